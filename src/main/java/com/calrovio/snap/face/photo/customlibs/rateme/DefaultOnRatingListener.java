package com.calrovio.snap.face.photo.customlibs.rateme;

import android.os.Parcel;
import android.util.Log;

/**
 * Logs each action and writes nothing to a parcel; callers override what they need.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {
    @Override
    public void onRating(RatingAction action, float rating) {
        Log.d("RateMeDialog", "Rating changed to " + rating + ", action " + action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so a subclass's own fields are not carried through a parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
