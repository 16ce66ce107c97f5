package com.calrovio.snap.face.photo.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told of each action taken in the rate dialog; a Parcelable so that it travels in the dialog's
 * arguments.
 */
public interface OnRatingListener extends Parcelable {
    /**
     * rating is the last value the bar reported, whole stars from 0 to 5, or 0 if it was never
     * touched.
     */
    void onRating(RatingAction action, float rating);

    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }
}
