/*
 * Checks three helpers under Robolectric: SoundPlayer against the SOUND flag, UsernameValidator's
 * rules, and AdHelper hiding the banner view on the setup screen.
 */
package app.torrilin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.SoundPool;
import android.view.View;

import app.torrilin.flag.BaseActivity;
import app.torrilin.flag.ChallengeSetupActivity;
import app.torrilin.flagquiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void soundPlaysUnlessSwitchedOff() {
        SoundPool pool = ReflectionHelpers.getField(SoundPlayer.getInstance(), "soundPool");
        // Sound number 1 plays R.raw.click. The pool has sounds because FlagQuizApplication loads
        // them at startup.
        SoundPlayer.getInstance().play(app, 1);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.click));

        // Clears the shadow's record so that the second check sees only the next play.
        shadowOf(pool).clearPlayed();
        // A stored false for SOUND keeps play from playing anything.
        BaseActivity.saveBoolean("SOUND", false, app);
        SoundPlayer.getInstance().play(app, 1);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void usernameRules() {
        // Spaces are removed, even inside the name, before validation.
        UsernameValidator spaced = new UsernameValidator("  ab c1");
        assertTrue(spaced.isValid());
        assertEquals("abc1", spaced.getUsername());
        // A name that starts with a digit, one of 3 characters, or one of 17 characters is
        // rejected.
        assertFalse(new UsernameValidator("1abc").isValid());
        assertFalse(new UsernameValidator("abc").isValid());
        assertFalse(new UsernameValidator("a2345678901234567").isValid());
    }

    @Test
    public void modeZeroHidesTheAdView() {
        ChallengeSetupActivity setup = Robolectric.buildActivity(ChallengeSetupActivity.class).setup().get();
        // The layout's ad view starts visible, and an AdHelper with mode 0 sets it to GONE.
        assertEquals(View.VISIBLE, setup.findViewById(R.id.adView).getVisibility());
        new AdHelper(setup, setup, 0);
        assertEquals(View.GONE, setup.findViewById(R.id.adView).getVisibility());
    }
}
