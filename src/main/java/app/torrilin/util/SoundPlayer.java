/*
 * Lazily created singleton that plays short sound effects through a SoundPool. load has to run
 * before play, because play uses the pool that load builds. Each load releases any earlier pool
 * and registers the click, ok and wrong sounds under keys 1 to 3. play checks the "SOUND"
 * preference, which defaults to true, and scales the volume to the music stream's current level.
 */
package app.torrilin.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.torrilin.flag.BaseActivity;
import app.torrilin.flagquiz.R;

import java.util.HashMap;

public class SoundPlayer {

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static SoundPlayer instance = null;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds;

    private SoundPlayer() {
            /* cannot instantiate externally. */
    }

    public static SoundPlayer getInstance() {
        if(instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void load(Context context) {
        // At most three sounds play at once; each load call releases the old pool and builds a
        // new one.
        if (soundPool != null) soundPool.release();
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

        soundIds = new HashMap<Integer, Integer>();
        soundIds.put(1, soundPool.load(context, R.raw.click, 1));
        soundIds.put(2, soundPool.load(context, R.raw.ok, 1));
        soundIds.put(3, soundPool.load(context, R.raw.wrong, 1));


    }

    public void play(Context context, int reference) {

        boolean sound = BaseActivity.loadBoolean("SOUND", true, context);
        if (sound) {
            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The ratio of the current to the maximum music volume. For example, a current level
            // of 6 out of 15 gives 0.4 for both channels.
            float volume = streamVolumeCurrent / streamVolumeMax;
            // Plays at priority 1 with no loop and at normal speed.
            soundPool.play(reference, volume, volume, 1, 0, 1f);
        }
    }
}
