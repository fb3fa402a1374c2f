/*
 * Keys written by saveBoolean are read back by loadBoolean from the same default preferences, so
 * both sides must use the same key strings, such as "SOUND" or "UNL_EASY". The instance helpers
 * act on the calling activity itself: its action bar, its string resources and its context for
 * loading animations.
 */
package app.torrilin.flag;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.torrilin.flagquiz.R;
import app.torrilin.util.DebugLog;

/**
 * Base of the app's activities: saved flags, event logging, the score in the action bar and view
 * animations.
 */
public class BaseActivity extends Activity {

    /** Reads a flag from the app's shared preferences. */
    @SuppressWarnings("deprecation")
    public static boolean loadBoolean(String key, boolean defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    @SuppressWarnings("deprecation")
    public static void saveBoolean(String key, boolean value, Context context) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // loadBoolean right after this already sees it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /** There is no analytics service, so the event goes to the debug log. */
    public void logEvent(String event, Context context) {
        DebugLog.log("EVENT: " + event);
    }

    /** Shows the score, labelled, as the action bar's subtitle. */
    public void updateScore(int score) {
        // Needs a theme that gives the activity an action bar, because getActionBar() is used
        // without a null check.
        getActionBar().setSubtitle(getString(R.string.score) + ": " + score);
    }

    public void animateView(int animationId, View view) {
        // The animation is loaded anew on each call, and starting it replaces any animation
        // already running on the view.
        view.startAnimation(AnimationUtils.loadAnimation(this, animationId));
    }
}
