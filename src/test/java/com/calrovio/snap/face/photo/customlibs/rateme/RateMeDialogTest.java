/*
 * Robolectric tests of the rate prompt, reached through SaveActivity's Rate us button. They cover
 * launch counting and the opt-out in RateMeDialogTimer, and where each dialog action leads.
 * Preferences start empty in each test, so the first-launch time and the launch count begin from
 * the test's own calls.
 */
package com.calrovio.snap.face.photo.customlibs.rateme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrovio.snap.face.photo.activity.SaveActivity;
import com.calrovio.snap.face.photo.app.CalledClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RateMeDialogTest {
    private final SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();

    /**
     * Idles the looper so that a pending fragment transaction commits before the dialog is looked
     * up by its tag.
     */
    private DialogFragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    /**
     * Depth-first search: a null text finds the first RatingBar; otherwise it finds the first
     * TextView, buttons included, whose text matches exactly.
     */
    private static View find(View view, String text) {
        if (text == null ? view instanceof RatingBar : view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the dialog with SaveActivity's "Rate us" button and taps one of its words. */
    private void tap(String word, float stars) {
        find(activity.getWindow().getDecorView(), "Rate us").performClick();
        View dialog = shown().getDialog().getWindow().getDecorView();
        ((RatingBar) find(dialog, null)).setRating(stars);
        find(dialog, word).performClick();
    }

    /**
     * Backdates the stored first launch; shouldShowRateDialog keeps an existing value, so later
     * calls measure days from it.
     */
    private void setFirstLaunchDaysAgo(int days) {
        RateMeDialogTimer.prefs(activity).edit()
                .putLong(RateMeDialogTimer.FIRST_LAUNCH, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).apply();
    }

    @Test
    public void rateUsWaitsForTheSixthLaunchAfterThreeDays() {
        setFirstLaunchDaysAgo(3);
        for (int i = 0; i < 5; i++) {
            CalledClass.RateUs(activity);
        }
        assertNull(shown());
        CalledClass.RateUs(activity);
        assertTrue(shown().isAdded());
    }

    @Test
    public void timerCountsDaysAndHonoursTheOptOut() {
        // The first call stores now as the first launch, so 0 days fall short of 3; launchTimes 0
        // is met by any count.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 3, 0));
        setFirstLaunchDaysAgo(3);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 3, 0));
        RateMeDialogTimer.setOptOut(activity, true);
        // The opt-out wins even with both thresholds at zero.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }

    @Test
    public void highRatingOpensTheStoreAndLeavesRateTypeAlone() {
        SaveActivity.rate_type = 5;
        tap("OK", 4);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        assertEquals(5, SaveActivity.rate_type);
        // act sets the opt-out on this path, so the timer says no even with zero thresholds.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
        assertNull(shown());
    }

    @Test
    public void lowRatingAsksForFeedbackByEmail() {
        tap("OK", 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(shown());
        assertEquals("mailto:feedback@app.example", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(RateMeDialogTimer.wasRated(activity));
    }

    @Test
    public void listedActionResetsRateTypeAndClearsTheOptOut() {
        SaveActivity.rate_type = 5;
        // This taps the cross with 0 stars. The listener from CalledClass is expected to set
        // rate_type to -1 and clear the opt-out that act wrote.
        tap("\u2715", 0);
        assertEquals(-1, SaveActivity.rate_type);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }
}
