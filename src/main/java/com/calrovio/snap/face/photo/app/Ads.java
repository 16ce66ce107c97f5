/*
 * Wraps one interstitial ad that the constructor starts loading, and shows it before a follow-up
 * action: finishing an activity, opening an activity class or starting an intent. Each show path
 * sets an AdListener whose onAdClosed loads a fresh ad and then runs the action; if no ad is
 * loaded yet, the action runs at once. A static counter shared by all instances is raised on each
 * showInterstitial call, but only the Context overload waits for it to reach MaxIntertitial before
 * showing an ad.
 */
package com.calrovio.snap.face.photo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    /**
     * Static, so the count carries across Ads instances and activities for as long as the process
     * lives.
     */
    private static int countClickIntertitial = 1;
    private Context mContext;
    private InterstitialAd mmInterstitialAd;
    /**
     * The counter starts at 1 and is raised before the check, so the Context overload shows
     * nothing on calls that reach 2 and 3 and shows the ad on the call that reaches 4, if an ad is
     * loaded.
     */
    private int MaxIntertitial = 4;


    public Ads(@NonNull Context mContext) {
        this.mContext = mContext;
        // The ad unit id is stored Base64-encoded and turned back into a string here.
        byte[] decoded = Base64.decode("Y2EtYXBwLXB1Yi05OTUxNDM3NTg3MDkzMDQ4LzQ4ODIxNjA3MDA=", Base64.DEFAULT);

        mmInterstitialAd = new InterstitialAd(mContext);
        mmInterstitialAd.setAdUnitId(new String(decoded));
        // Loading is asynchronous; isLoaded stays false until it finishes, so early calls take the
        // no-ad branches.
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Context context) {
        countClickIntertitial++;
        // If the ad is not ready or the count is too low, the activity is finished at once and the
        // counter is not reset, so the next call with a loaded ad shows it.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            showAdThen(context);
            countClickIntertitial = 1;

        } else {
            if (context instanceof Activity)
            {
                ((Activity) context).finish();
            }

        }
    }

    public void showInterstitialEditor() {
        countClickIntertitial++;
        // The counter is raised here but not checked, so the ad shows whenever it is loaded.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mmInterstitialAd.show();
        }
    }

    public void showInterstitial(Class<?> c) {
        countClickIntertitial++;
        // No threshold check here, but the reset to 1 still delays the next Context-overload ad.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {


            showAdThen(c);


            countClickIntertitial = 1;
        } else {
            // The activity is started from the constructor's context, not from the caller's.
            mContext.startActivity(new Intent(mContext, c));
        }
    }

    public void showInterstitial(Intent intent) {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {


            showAdThen(intent);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }


    /**
     * Shows the ad only if it is ready, and does nothing otherwise; the counter is not touched.
     */
    public void selfInterstitial(Intent intent) {
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }

    private void selfInvokerInter() {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });
        mmInterstitialAd.show();


    }


    /**
     * setAdListener holds one listener, so the action of the most recent show call is the one run
     * on close.
     */
    private void showAdThen(Context context) {

        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The next ad is requested before the activity finishes, so a fresh ad can load
                // while the user moves on.
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());

                if (context instanceof Activity)
                {
                    ((Activity) context).finish();
                }

            }
        });
        mmInterstitialAd.show();

    }


    private void showAdThen(final Class<?> c) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The activity starts only after the ad closes, so the user sees the ad first.
                mContext.startActivity(new Intent(mContext, c));

            }
        });
        mmInterstitialAd.show();
    }

    private void showAdThen(final Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);

            }
        });
        mmInterstitialAd.show();
    }
}
