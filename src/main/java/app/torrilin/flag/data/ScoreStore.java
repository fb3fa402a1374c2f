/*
 * Lazily created singleton that reads and adds to int totals in the default shared preferences. It
 * keeps no state of its own, so every call works on the preferences of the context it is given.
 */
package app.torrilin.flag.data;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Process-wide access to the player's stored totals, such as S_SCORE and S_COINS, kept in the
 * app's shared preferences. A key never stored reads 0.
 */
public class ScoreStore {

    private static ScoreStore instance = null;

    private ScoreStore() {
    }

    public static ScoreStore getInstance() {
        if (instance == null) {
            instance = new ScoreStore();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public int getValue(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    /** Adds amount to the stored value. */
    @SuppressWarnings("deprecation")
    public void addValue(String key, int amount, Context context) {
        // Read, then write: a stored 5 with amount 2 becomes 7, and a negative amount subtracts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(key, getValue(key, context) + amount).apply();
    }
}
