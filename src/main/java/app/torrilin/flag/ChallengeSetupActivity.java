/*
 * Lets the player pick a challenge difficulty from three buttons. Each button stays locked until a
 * saved unlock flag is set or FlagDatabase reports enough finished levels: 45, 90 and 135 for
 * easy, medium and hard. The lifecycle order matters: onCreate finds the buttons, onStart creates
 * the AdHelper, and onResume runs updateButtons to draw the lock state and attach the click
 * listeners. An unlocked click starts ChallengeLoopActivity with a difficulty code. If too few
 * levels are finished, the click shows NotEnoughLevelsDialog instead.
 */
package app.torrilin.flag;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.torrilin.flag.data.FlagDatabase;
import app.torrilin.flag.data.ScoreStore;
import app.torrilin.flagquiz.R;
import app.torrilin.util.AdHelper;
import app.torrilin.util.SoundPlayer;

public class ChallengeSetupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Difficulty code chosen through a saved unlock flag: 1 easy, 2 medium, 3 hard.
     */
    private int selectedLevel;
    /**
     * Holds the activity itself, so the anonymous listeners can pass it to SoundPlayer,
     * loadBoolean and the dialog.
     */
    private Context context;
    /**
     * Set in onStart, which runs before onResume attaches any listener, so it is ready for
     * startLevel and the home button.
     */
    private AdHelper adHelper;
    private FlagDatabase progressTracker;

    private Button
            easyButton,
            mediumButton,
            hardButton;

    /**
     * The interstitial is requested first, and it only appears if an ad was loaded. Finishing
     * afterwards means that going back from the loop screen does not land here.
     */
    private void startLevel(int level) {

        adHelper.showInterstitial();
        logEvent("Player", this);
        Intent intent = new Intent(this, ChallengeLoopActivity.class);
        intent.putExtra("DIFF", level);
        startActivity(intent);
        finish();
    }

    /**
     * Only looks up the button views. Their icons, texts and listeners come later from
     * updateButtons, which needs these fields to be set.
     */
    private void bindButtons() {
        updateScore(ScoreStore.getInstance().getValue("S_SCORE", this));


        easyButton = findViewById(R.id.btn_diff_easy);
        mediumButton = findViewById(R.id.btn_diff_medium);
        hardButton = findViewById(R.id.btn_diff_hard);

    }

    /**
     * Runs on every resume, so levels finished on another screen unlock the buttons on return. For
     * example, with 60 finished levels and no flags, easy shows unlocked while medium and hard
     * show locked. The listeners are replaced on each call.
     */
    private void updateButtons() {
        updateScore(ScoreStore.getInstance().getValue("S_SCORE", this));

        Drawable locked = getResources().getDrawable(R.drawable.icon_chall_lock);
        Drawable unlocked = getResources().getDrawable(R.drawable.icon_chall_unl);

        // A button shows as locked only when both conditions hold: its flag is unset and too few
        // levels are finished.
        if (!loadBoolean("UNL_EASY", false, this) && progressTracker.countFinishedLevels() < 45) {
            easyButton.setCompoundDrawablesWithIntrinsicBounds(locked, null, null, null);
            easyButton.setText(R.string.easy_locked);
        } else {
            easyButton.setCompoundDrawablesWithIntrinsicBounds(unlocked, null, null, null);
            easyButton.setText(R.string.easy);
        }

        if (!loadBoolean("UNL_MEDIUM", false, this) && progressTracker.countFinishedLevels() < 90) {
            // Unlike the other two buttons, medium draws its icon at the right edge.
            mediumButton.setCompoundDrawablesWithIntrinsicBounds(null, null, locked, null);
            mediumButton.setText(R.string.medium_locked);
        } else {
            mediumButton.setCompoundDrawablesWithIntrinsicBounds(null, null, unlocked, null);
            mediumButton.setText(R.string.medium);
        }

        if (!loadBoolean("UNL_HARD", false, this) && progressTracker.countFinishedLevels() < 135) {
            hardButton.setCompoundDrawablesWithIntrinsicBounds(locked, null, null, null);
            hardButton.setText(R.string.hard_locked);
        } else {
            hardButton.setCompoundDrawablesWithIntrinsicBounds(unlocked, null, null, null);
            hardButton.setText(R.string.hard);
        }


        easyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance().play(context, 1);

                // With the flag already saved, the level starts without querying the database.
                // Otherwise the finished-level count is checked.
                if (loadBoolean("UNL_EASY", false, context)) {
                    selectedLevel = 1;
                    startLevel(selectedLevel);

                } else {
                    if (progressTracker.countFinishedLevels() < 45) {
                        new NotEnoughLevelsDialog(context, 45).show();
                    } else {
                        // Saves the flag once the threshold is reached, so later clicks skip the
                        // count. For example, 50 finished levels unlocks easy and starts
                        // difficulty 1.
                        saveBoolean("UNL_EASY", true, ChallengeSetupActivity.this);
                        startLevel(1);
                    }
                }
            }
        });

        mediumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance().play(context, 1);

                if (loadBoolean("UNL_MEDIUM", false, context)) {
                    selectedLevel = 2;
                    startLevel(selectedLevel);

                } else {
                    if (progressTracker.countFinishedLevels() < 90) {
                        new NotEnoughLevelsDialog(context, 90).show();
                    } else {
                        saveBoolean("UNL_MEDIUM", true, ChallengeSetupActivity.this);
                        startLevel(2);
                    }
                }
            }
        });

        hardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance().play(context, 1);

                if (loadBoolean("UNL_HARD", false, context)) {
                    selectedLevel = 3;
                    startLevel(selectedLevel);

                } else {
                    if (progressTracker.countFinishedLevels() < 135) {
                        new NotEnoughLevelsDialog(context, 135).show();
                    } else {
                        saveBoolean("UNL_HARD", true, ChallengeSetupActivity.this);
                        startLevel(3);
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressTracker = new FlagDatabase(this);

        setContentView(R.layout.challenge_setup);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        bindButtons();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Shows the interstitial if one is loaded, then finishes and returns to the
                // activity underneath.
                adHelper.showInterstitial();
                finish();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateButtons();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Mode 2 is not 0, so AdHelper leaves the ad view as it is. A new helper is built on every
        // start.
        adHelper = new AdHelper(this, this, 2);
    }

    /**
     * Reuses the promo dialog layout with its positive button hidden, and tells the player how
     * many more levels a difficulty needs.
     */
    public class NotEnoughLevelsDialog extends Dialog implements View.OnClickListener {

        private TextView titleView, bodyView;
        private Button negativeButton, positiveButton;
        private ImageButton closeButton;
        private int requiredLevels;

        public NotEnoughLevelsDialog(Context context, int requiredLevels) {
            // A translucent theme without a title bar, so only the dimmed layout shows over the
            // activity.
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
            this.requiredLevels = requiredLevels;
        }

        private void bindViews() {

            bodyView = findViewById(R.id.TV_body);
            titleView = findViewById(R.id.TV_title);
            negativeButton = findViewById(R.id.BTN_negative);
            positiveButton = findViewById(R.id.BTN_positive);
            closeButton = findViewById(R.id.IV_closeView);

            negativeButton.setOnClickListener(this);
            positiveButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }

        private void fillContent() {
            positiveButton.setVisibility(View.GONE);

            titleView.setText(R.string.not_enough_levels);
            // The required level count is divided by 15, so the message starts with 3, 6 or 9 for
            // easy, medium and hard.
            bodyView.setText(requiredLevels / 15 + " " + getResources().getString(R.string.not_enough_levels_message));
            negativeButton.setText(R.string.ok);
        }

        @Override
        public void onClick(View v) {
            // The close icon and the negative button both cancel the dialog. The positive button
            // is hidden, so it needs no branch.
            if (v.getId() == R.id.IV_closeView || v.getId() == R.id.BTN_negative) cancel();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Android requires window features to be requested before setContentView adds content,
            // so this call has to come first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
            setContentView(R.layout.promo_dialog);

            this.setCanceledOnTouchOutside(true);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Dims the activity behind the dialog to 60 percent.
            params.dimAmount = 0.6f;
            getWindow().setAttributes(params);

            bindViews();
            fillContent();
        }
    }
}
