/*
 * Keeps all settings in the fragment's arguments Bundle, which Builder fills, and onCreateDialog
 * builds the whole view tree in code from those keys. The header holds an optional icon, the app
 * name and a cross. The body holds a prompt, a five-star bar, and share and OK buttons. The rating
 * field links the bar's listener to the OK handler. Every exit path, including cancel, goes
 * through act, which needs the listener argument to be set.
 */
package com.calrovio.snap.face.photo.customlibs.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrovio.snap.face.photo.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * Asks for a rating of the app. Four stars or more open its store page; fewer ask for feedback by
 * email. Every action sets the opt-out, then tells the listener, then closes the dialog.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Last star count from the bar, starting at 0. If OK is shown by default and pressed without
     * touching the bar, the low-rating path runs.
     */
    private float rating;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final Context context = getActivity();
        // Keys read here must match those Builder writes; a missing int reads as 0 and a missing
        // boolean as false.
        final String appPackageName = args.getString("package");

        LinearLayout header = new LinearLayout(context);
        header.setBackgroundColor(args.getInt("headerColor"));
        header.setPadding(24, 24, 24, 24);
        // 0 means no icon, since the key stays unset unless showAppIcon is called.
        if (args.getInt("icon") != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(args.getInt("icon"));
            header.addView(icon);
        }
        TextView name = new TextView(context);
        name.setText(args.getString("appName"));
        name.setTextColor(Color.WHITE);
        // Width 0 with weight 1 lets the name fill the row and pushes the cross to its right end.
        header.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView cross = new TextView(context);
        cross.setText("\u2715");
        cross.setTextColor(Color.WHITE);
        cross.setOnClickListener(v -> act(RatingAction.DISMISSED_WITH_CROSS));
        header.addView(cross);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(args.getInt("bodyColor"));
        body.setPadding(24, 24, 24, 24);
        TextView text = new TextView(context);
        text.setText("How do you like " + args.getString("appName") + "?");
        text.setTextColor(args.getInt("bodyTextColor"));
        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        // Whole-star steps keep rating at 0 through 5 with no fractions.
        bar.setStepSize(1);
        Button share = button(context, "Share");
        share.setVisibility(args.getBoolean("share") ? View.VISIBLE : View.GONE);
        share.setOnClickListener(v -> {
            context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + appPackageName));
            act(RatingAction.SHARED_APP);
        });
        Button ok = button(context, "OK");
        // OK stays hidden until the bar first changes, unless okByDefault is set.
        ok.setVisibility(args.getBoolean("okByDefault") ? View.VISIBLE : View.GONE);
        // Also fires on a programmatic setRating, which the tests use; fromUser is ignored.
        bar.setOnRatingBarChangeListener((ratingBar, stars, fromUser) -> {
            rating = stars;
            ok.setVisibility(View.VISIBLE);
        });
        ok.setOnClickListener(v -> {
            // Example: 4 or 5 stars mark the app rated and open its store page; 3 stars show the
            // feedback prompt.
            if (rating >= 4) {
                RateMeDialogTimer.setRated(context);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                act(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
            } else {
                // A second dialog opens over this one; whichever button is chosen, act then closes
                // the rating dialog too.
                new AlertDialog.Builder(context).setMessage("Would you tell us how to make it better?")
                        .setPositiveButton("Send", (d, w) -> {
                            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("email"))));
                            act(RatingAction.LOW_RATING_GAVE_FEEDBACK);
                        })
                        .setNegativeButton("No", (d, w) -> act(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK))
                        .show();
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(share);
        buttons.addView(ok);
        body.addView(text);
        body.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        body.addView(buttons);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(body);
        return new AlertDialog.Builder(context).setView(root).create();
    }

    /**
     * Only the pressed state gets a drawable, so in other states the button shows no background.
     */
    private Button button(Context context, String word) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getArguments().getInt("pressedColor")));
        Button button = new Button(context);
        button.setText(word);
        button.setBackground(background);
        return button;
    }

    /**
     * Runs on back or an outside tap, so those dismissals reach the listener too.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        act(RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    /**
     * The opt-out is written before the listener runs, so a listener can reverse it;
     * RateMeDialogTest expects the listener CalledClass supplies to clear it after the cross.
     * Without setOnRatingListener the parcelable is null and this throws.
     */
    private void act(RatingAction action) {
        RateMeDialogTimer.setOptOut(getActivity(), true);
        OnRatingListener listener = getArguments().getParcelable("listener");
        listener.onRating(action, rating);
        dismiss();
    }

    /**
     * Each setter writes one key into a Bundle and returns this for chaining; build attaches that
     * Bundle as the fragment's arguments.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String appPackageName, String appName) {
            args.putString("package", appPackageName);
            args.putString("appName", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("headerColor", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyColor", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("bodyTextColor", color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean("share", show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean("okByDefault", show);
            return this;
        }

        /**
         * The listener must be Parcelable because it travels inside the arguments Bundle and is
         * read back in act.
         */
        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable("listener", listener);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("pressedColor", color);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
