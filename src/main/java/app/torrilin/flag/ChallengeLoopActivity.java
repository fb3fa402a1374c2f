/*
 * onCreate reads DIFF, opens the flag database, binds the flag image and the four answer buttons,
 * then shows the first question. Each click is scored against the question on screen, plays a
 * sound, and then either shows the next question or, after the tenth, passes the totals to the
 * result screen. The score, the counters and the current question live in fields that only this
 * instance changes.
 */
package app.torrilin.flag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.torrilin.flag.data.FlagDatabase;
import app.torrilin.flag.data.Question;
import app.torrilin.flagquiz.R;
import app.torrilin.util.SoundPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One challenge round of 10 flags at the difficulty given as the int extra DIFF. A right name adds
 * 10 points per difficulty step and a wrong one takes as many away, so the score can go negative.
 */
public class ChallengeLoopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Round length; it is also sent to the result screen as ALL.
     */
    private static final int QUESTIONS = 10;

    private int difficulty;
    private int score;
    private int questionCount;
    private int correct, wrong;
    private FlagDatabase flagDatabase;
    /**
     * onClick compares against this, so it must be set before any click, which the nextQuestion
     * call at the end of onCreate ensures.
     */
    private Question question;

    private ImageView flagView;
    private Button[] answerButtons;

    /** Shows the next flag (drawable flag_N for the question's image N) and its four names in random order. */
    private void nextQuestion() {
        question = flagDatabase.createQuestion(difficulty);
        // The drawable is found by name at run time, so image 42 shows flag_42.
        flagView.setImageResource(getResources().getIdentifier("flag_" + question.getImage(), "drawable", getPackageName()));

        // Arrays.asList gives a fixed-size list backed by the array, which shuffle can reorder in
        // place; its four entries match the four buttons.
        List<String> names = Arrays.asList(question.getCorrect(), question.getWrong1(),
                question.getWrong2(), question.getWrong3());
        Collections.shuffle(names);
        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i].setText(names.get(i));
        }
    }

    /** Hands the round's outcome to the result screen and finishes, so Back does not return here. */
    private void showResult() {
        Intent intent = new Intent(this, ChallengeResultActivity.class);
        intent.putExtra("SCORE", score);
        intent.putExtra("ALL", QUESTIONS);
        intent.putExtra("TRUE", correct);
        intent.putExtra("FALSE", wrong);
        // The result screen reads DIFF with getString.
        intent.putExtra("DIFF", Integer.toString(difficulty));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_loop);

        // With the default of 1, each answer is worth plus or minus 10.
        difficulty = getIntent().getIntExtra("DIFF", 1);
        flagDatabase = new FlagDatabase(this);

        flagView = findViewById(R.id.IV_flag);
        answerButtons = new Button[] {
                findViewById(R.id.BTN_answer1),
                findViewById(R.id.BTN_answer2),
                findViewById(R.id.BTN_answer3),
                findViewById(R.id.BTN_answer4)};
        for (Button button : answerButtons) {
            button.setOnClickListener(this);
        }

        nextQuestion();
    }

    @Override
    public void onClick(View v) {
        // The button's own text is the answer, so the right button is the one showing
        // question.getCorrect(). At difficulty 2, for example, 7 right and 3 wrong give 140 - 60 =
        // 80.
        if (((Button) v).getText().toString().equals(question.getCorrect())) {
            SoundPlayer.getInstance().play(this, 2);
            score += 10 * difficulty;
            correct++;
        } else {
            SoundPlayer.getInstance().play(this, 3);
            score -= 10 * difficulty;
            wrong++;
        }

        questionCount++;
        // The count goes up before the test, so the tenth click makes it 10 and goes to the result
        // instead of an eleventh question.
        if (questionCount < QUESTIONS) nextQuestion();
        else showResult();
    }
}
