/*
 * Checks FlagDatabase against its seeded rows under Robolectric: counts per difficulty, name
 * order, counting and summing level states, unlocking episodes, resetting, and building a
 * question. Each test starts from the seed, which is why it can expect zero finished levels.
 */
package app.torrilin.flag.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlagDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final FlagDatabase db = new FlagDatabase(app);

    /**
     * Sets the first count levels of the episode, in the order getLevels returns them, to state
     * and stores each one.
     */
    private void finishLevels(int episodeId, int count, int state) {
        List<Level> levels = db.getLevels(episodeId);
        for (int i = 0; i < count; i++) {
            levels.get(i).setState(state);
            db.updateLevelState(levels.get(i));
        }
    }

    private String name(int number) {
        // The string cnty_N is the name of the level whose image is N.
        return app.getString(app.getResources().getIdentifier("cnty_" + number, "string", app.getPackageName()));
    }

    @Test
    public void seedHasElevenEpisodesAndSortedLevels() {
        List<Episode> episodes = db.getEpisodes();
        assertEquals(11, episodes.size());
        assertEquals(1, episodes.get(0).getState());
        for (Episode episode : episodes.subList(1, 11)) assertEquals(0, episode.getState());

        // 50 + 50 + 65 = 165, the number of names checked below.
        assertEquals(50, db.countLevelsByDifficulty(1));
        assertEquals(50, db.countLevelsByDifficulty(2));
        assertEquals(65, db.countLevelsByDifficulty(3));
        assertEquals(0, db.countFinishedLevels());

        ArrayList<String> names = db.getLevelNames();
        assertEquals(165, names.size());
        ArrayList<String> sorted = new ArrayList<>(names);
        java.util.Collections.sort(sorted);
        // getLevelNames must already be in alphabetical order.
        assertEquals(sorted, names);
        assertEquals("Afghanistan", names.get(0));
    }

    @Test
    public void levelStatesCountAndSum() {
        // Two episode-1 levels at state 3 and one episode-2 level at state 4 make 3 finished
        // levels, leave 15 - 2 = 13 and 15 - 1 = 14 unfinished, and give episode 1 2 × 3 = 6
        // points.
        finishLevels(1, 2, 3);
        finishLevels(2, 1, 4);
        assertEquals(3, db.countFinishedLevels());
        assertEquals(13, db.countUnfinishedLevels(1));
        assertEquals(14, db.countUnfinishedLevels(2));
        assertEquals(6, db.getEpisodePoints(1));
        assertEquals(0, db.getEpisodePoints(2));
    }

    @Test
    public void nextEpisodeOpensAtFifteenFinishedLevels() {
        // 14 of the 15 levels are not enough. Calling again with 15 restores the same 14 and adds
        // one, which opens episode 2 only.
        finishLevels(1, 14, 1);
        assertFalse(db.checkAndUnlockNextEpisode());
        assertEquals(0, db.getEpisodes().get(1).getState());

        finishLevels(1, 15, 1);
        assertTrue(db.checkAndUnlockNextEpisode());
        assertEquals(1, db.getEpisodes().get(1).getState());
        assertEquals(0, db.getEpisodes().get(2).getState());
    }

    @Test
    public void resetBringsTheSeedBack() {
        finishLevels(1, 15, 1);
        db.checkAndUnlockNextEpisode();
        db.resetDatabase();
        assertEquals(0, db.countFinishedLevels());
        assertEquals(0, db.getEpisodes().get(1).getState());
        // Reset keeps all 165 levels and only brings their states back.
        assertEquals(165, db.getLevelNames().size());
    }

    @Test
    public void questionHasFourNamesOfItsDifficulty() {
        Set<String> medium = new HashSet<>();
        // Levels 51 to 100 are taken as the medium ones.
        for (int i = 51; i <= 100; i++) medium.add(name(i));

        Question q = db.createQuestion(2);
        Set<String> names = new HashSet<>(List.of(q.getCorrect(), q.getWrong1(), q.getWrong2(), q.getWrong3()));
        // A set of four means the four names are all different.
        assertEquals(4, names.size());
        assertTrue(medium.containsAll(names));
        // The image number leads to the right name through cnty_N.
        assertEquals(name(q.getImage()), q.getCorrect());
    }
}
