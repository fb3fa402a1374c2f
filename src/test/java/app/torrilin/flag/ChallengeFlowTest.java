/*
 * Drives the challenge screens through Robolectric: setup is started as the launcher starts it,
 * the loop is built from the intent that setup started, and the result screen is built from
 * hand-made extras. Level states and preferences are changed only through the app's own classes,
 * and each test starts from fresh app storage.
 */
package app.torrilin.flag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.media.SoundPool;
import android.widget.ImageView;
import android.widget.TextView;

import app.torrilin.flag.data.FlagDatabase;
import app.torrilin.flag.data.Level;
import app.torrilin.flag.data.ScoreStore;
import app.torrilin.flagquiz.R;
import app.torrilin.util.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The setup, loop and result screens, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ChallengeSetupActivity launch() {
        // Resolves the launcher activity from the manifest; the cast below relies on it being
        // ChallengeSetupActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume and makes the activity visible, so the buttons'
        // labels are already set.
        return Robolectric.buildActivity(ChallengeSetupActivity.class, launcher).setup().get();
    }

    /** Finishes the levels of episodes 1 to 3, 45 in all. */
    private void finishFirstEpisodes() {
        FlagDatabase db = new FlagDatabase(app);
        for (int episode = 1; episode <= 3; episode++) {
            for (Level level : db.getLevels(episode)) {
                // State 1 marks a level finished. Three episodes of 15 levels give the 45 finished
                // levels that unlock easy.
                level.setState(1);
                db.updateLevelState(level);
            }
        }
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newPlayerSeesLockedButtonsAndTheDialog() {
        ChallengeSetupActivity setup = launch();
        assertEquals(app.getString(R.string.easy_locked), text(setup, R.id.btn_diff_easy));
        assertEquals(app.getString(R.string.medium_locked), text(setup, R.id.btn_diff_medium));
        assertEquals(app.getString(R.string.hard_locked), text(setup, R.id.btn_diff_hard));

        setup.findViewById(R.id.btn_diff_easy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // For a new player the body starts with the number 3, followed by the message string.
        assertEquals("3 " + app.getString(R.string.not_enough_levels_message),
                ((TextView) dialog.findViewById(R.id.TV_body)).getText().toString());
        dialog.findViewById(R.id.BTN_negative).performClick();
        assertFalse(dialog.isShowing());
        // Dismissing the dialog starts nothing.
        assertNull(shadowOf(setup).getNextStartedActivity());
    }

    @Test
    public void fortyFiveFinishedLevelsUnlockEasy() {
        finishFirstEpisodes();
        ChallengeSetupActivity setup = launch();
        assertEquals(app.getString(R.string.easy), text(setup, R.id.btn_diff_easy));
        assertEquals(app.getString(R.string.medium_locked), text(setup, R.id.btn_diff_medium));

        setup.findViewById(R.id.btn_diff_easy).performClick();
        // Clicking an unlocked easy button also stores the UNL_EASY flag.
        assertTrue(BaseActivity.loadBoolean("UNL_EASY", false, app));
        Intent loop = shadowOf(setup).getNextStartedActivity();
        assertEquals(ChallengeLoopActivity.class.getName(), loop.getComponent().getClassName());
        assertEquals(1, loop.getIntExtra("DIFF", 0));
        // The setup screen finishes after starting the loop.
        assertTrue(setup.isFinishing());
    }

    @Test
    public void roundOfTenLeadsToTheResult() {
        finishFirstEpisodes();
        ChallengeSetupActivity setup = launch();
        setup.findViewById(R.id.btn_diff_easy).performClick();
        // Building the loop from the intent that setup started means DIFF arrives exactly as the
        // app sends it.
        ChallengeLoopActivity loop = Robolectric.buildActivity(ChallengeLoopActivity.class,
                shadowOf(setup).getNextStartedActivity()).setup().get();

        Resources res = app.getResources();
        int[] answers = {R.id.BTN_answer1, R.id.BTN_answer2, R.id.BTN_answer3, R.id.BTN_answer4};
        for (int i = 0; i < 10; i++) {
            // flag_N shows the level whose name is cnty_N
            ImageView flag = loop.findViewById(R.id.IV_flag);
            // The entry name of the shown drawable, such as flag_42, loses its five-character
            // prefix "flag_" to leave 42, which picks the string cnty_42.
            String number = res.getResourceEntryName(shadowOf(flag.getDrawable()).getCreatedFromResId()).substring(5);
            String right = res.getString(res.getIdentifier("cnty_" + number, "string", app.getPackageName()));
            // The first 7 answers are right and the last 3 wrong, so at difficulty 1 the score is
            // 70 - 30 = 40.
            boolean answerRight = i < 7;
            for (int id : answers) {
                // For a wrong answer, the first button not showing the right name is clicked.
                if (text(loop, id).equals(right) == answerRight) {
                    loop.findViewById(id).performClick();
                    break;
                }
            }
        }

        Intent result = shadowOf(loop).getNextStartedActivity();
        assertEquals(ChallengeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(40, result.getIntExtra("SCORE", 0));
        assertEquals(10, result.getIntExtra("ALL", 0));
        assertEquals(7, result.getIntExtra("TRUE", 0));
        assertEquals(3, result.getIntExtra("FALSE", 0));
        // DIFF comes back as a string, not as the int the loop was given.
        assertEquals("1", result.getStringExtra("DIFF"));
        assertTrue(loop.isFinishing());
        // Reads SoundPlayer's private pool by reflection. Robolectric's shadow records played
        // resources, which shows that a right answer plays R.raw.ok and a wrong one R.raw.wrong.
        SoundPool pool = ReflectionHelpers.getField(SoundPlayer.getInstance(), "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.ok));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.wrong));
    }

    /**
     * Builds the result screen without the loop; ALL is the sum of right and wrong answers.
     */
    private ChallengeResultActivity result(int score, int correct, int wrong) {
        Intent intent = new Intent(app, ChallengeResultActivity.class)
                .putExtra("SCORE", score).putExtra("ALL", correct + wrong)
                .putExtra("TRUE", correct).putExtra("FALSE", wrong).putExtra("DIFF", "1");
        return Robolectric.buildActivity(ChallengeResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultEarnsCoinsOnlyForANonNegativeScore() {
        ChallengeResultActivity activity = result(30, 9, 1);
        // A score of 30 adds 2 coins to the empty store.
        assertEquals(2, ScoreStore.getInstance().getValue("S_COINS", app));
        assertEquals("30", text(activity, R.id.TV_score));
        // The unit's form follows the count: 9 flags, 1 flag.
        assertEquals("9 flags", text(activity, R.id.TV_correct));
        assertEquals("1 flag", text(activity, R.id.TV_wrong));

        result(-20, 4, 6);
        // A negative score adds no coins, so the total stays at 2.
        assertEquals(2, ScoreStore.getInstance().getValue("S_COINS", app));
    }

    @Test
    public void upOnTheResultOpensTheSetup() {
        ChallengeResultActivity activity = result(30, 9, 1);
        // android.R.id.home is the Up button of the action bar.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(ChallengeSetupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
