/*
 * Loads the SoundPlayer sounds in the process's first onCreate, before any activity can ask to
 * play one.
 */
package app.torrilin.flag;

import android.app.Application;

import app.torrilin.util.SoundPlayer;

/**
 * Loads the sounds once per process, before any activity plays one.
 */
public class FlagQuizApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SoundPlayer.getInstance().load(this);
    }
}
