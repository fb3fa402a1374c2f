/*
 * Starts the launcher activity, found through the manifest, and prints its title, subtitle and the
 * labels of the three difficulty buttons to standard output. It asserts nothing, so it fails only
 * when startup or a view lookup throws.
 */
package app.torrilin.flag;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.torrilin.flagquiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does, under Robolectric, and prints what its first screen shows.
 * Run: mvn -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the launch intent rather than named here; asSubclass throws if
        // it is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, launcher).setup().get();

        System.out.println("Title:    " + screen.getActionBar().getTitle());
        System.out.println("Subtitle: " + screen.getActionBar().getSubtitle());
        // Assumes the first screen has these three buttons; otherwise findViewById returns null
        // and getText throws.
        for (int id : new int[] {R.id.btn_diff_easy, R.id.btn_diff_medium, R.id.btn_diff_hard}) {
            System.out.println("Button:   " + ((TextView) screen.findViewById(id)).getText());
        }
    }
}
