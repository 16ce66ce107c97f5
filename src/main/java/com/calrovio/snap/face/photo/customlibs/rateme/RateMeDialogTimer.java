package com.calrovio.snap.face.photo.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Decides when the rate dialog is offered, from the first launch's date, the count of launches and
 * the user's opt-out, all kept in SharedPreferences.
 */
public class RateMeDialogTimer {
    static final String PREFS = "rate_me";
    static final String FIRST_LAUNCH = "first_launch";
    static final String LAUNCHES = "launches";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";

    /**
     * Counts this call as one launch, and is true when the user has not opted out, at least
     * installDays days have passed since the first launch and at least launchTimes are counted.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        // The first call stores now, so the day test fails on that call unless installDays is 0;
        // for example, installDays 3 needs 259,200,000 ms since then.
        long firstLaunch = prefs.getLong(FIRST_LAUNCH, now);
        int launches = prefs.getInt(LAUNCHES, 0) + 1;
        prefs.edit().putLong(FIRST_LAUNCH, firstLaunch).putInt(LAUNCHES, launches).apply();
        // Counting happens before the opt-out test, so launches still count while the user is
        // opted out.
        return !prefs.getBoolean(OPT_OUT, false)
                && now - firstLaunch >= TimeUnit.DAYS.toMillis(installDays)
                && launches >= launchTimes;
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    /**
     * Kept apart from the opt-out; shouldShowRateDialog never reads it.
     */
    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
