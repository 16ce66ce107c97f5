/*
 * Static helpers that show a rating dialog: RateUs only when RateMeDialogTimer's thresholds are
 * met and the user has not rated yet, showRateMe every time. Both build the same dialog with app
 * colours, the launcher icon, share and email-feedback options and a rating listener. The context
 * must be an Activity, since the dialog is shown through its fragment manager.
 */
package com.calrovio.snap.face.photo.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.calrovio.snap.face.photo.R;
import com.calrovio.snap.face.photo.activity.SaveActivity;
import com.calrovio.snap.face.photo.customlibs.rateme.DefaultOnRatingListener;
import com.calrovio.snap.face.photo.customlibs.rateme.OnRatingListener;
import com.calrovio.snap.face.photo.customlibs.rateme.RateMeDialog;
import com.calrovio.snap.face.photo.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {

    public static void RateUs(Context context) {

        // 3 and 6 are passed straight to the timer's own rule; the dialog is skipped once wasRated
        // reports a rating.
        if (RateMeDialogTimer.shouldShowRateDialog(context,3,6) && !RateMeDialogTimer.wasRated(context)) {
            showCustomRateMeDialog(context);
        }
    }

    public static void showRateMe(Context context)
    {

        showCustomRateMeDialog(context);
    }


    /**
     * The cast at show time throws ClassCastException if the context is not an Activity.
     */
    private static void showCustomRateMeDialog(final Context mContext) {
        RateMeDialog rateMeDialog = new RateMeDialog.Builder(mContext.getPackageName(),mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@app.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)

                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate",action.name());
                        // "SHARED_APP" appears twice, which does not change the contains check
                        // below.
                        List<String> arrayList = Arrays.asList(
                                "LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP",
                                "DISMISSED_WITH_BACK_OR_CLICK","DISMISSED_WITH_CROSS","SHARED_APP");
                        // Actions are matched by enum name, so the spellings above must match the
                        // RatingAction constants exactly; a match sets SaveActivity.rate_type to
                        // -1 and calls setOptOut with false.
                        if (arrayList.contains(action.name())) {

                            SaveActivity.rate_type=-1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);

                        }

                    }

                    // The listener is Parcelable and writes no fields, so it carries no state
                    // through a parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build();


        // The dialog is added under the tag "custom-dialog" in the activity's fragment manager.
        rateMeDialog.show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }


}
