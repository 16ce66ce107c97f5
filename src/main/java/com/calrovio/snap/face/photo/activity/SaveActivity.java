/*
 * Builds its layout in code, with the sticker image above a rate button, and loads the asset named
 * by the EXTRA_PATH extra through the Universal Image Loader. The back key goes to Ads instead of
 * the default finish.
 */
package com.calrovio.snap.face.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrovio.snap.face.photo.app.Ads;
import com.calrovio.snap.face.photo.app.CalledClass;
import com.calrovio.snap.face.photo.constants.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the chosen sticker, offers the rate dialog, and leaves through the interstitial.
 */
public class SaveActivity extends Activity {
    public static final String EXTRA_PATH = "path";
    public static int rate_type;
    Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads = new Ads(this);
        ImageView sticker = new ImageView(this);
        Button rate = new Button(this);
        rate.setText("Rate us");
        rate.setOnClickListener(v -> CalledClass.showRateMe(this));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the image take whatever height the button leaves.
        layout.addView(sticker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(rate);
        setContentView(layout);
        ImageLoader.getInstance().displayImage("assets://" + getIntent().getStringExtra(EXTRA_PATH), sticker, Constants.optionsadapter);
    }

    @Override
    public void onBackPressed() {
        ads.showInterstitial(this);
    }
}
