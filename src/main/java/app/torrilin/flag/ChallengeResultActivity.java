/*
 * Shows the outcome of a finished challenge round. onCreate reads the score and answer counts from
 * the starting intent's extras and turns a non-negative score into coins, which it adds to the
 * stored "S_COINS" total. showResults then fills the text views and starts their animations. The
 * home button opens ChallengeSetupActivity and finishes this screen.
 */
package app.torrilin.flag;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.torrilin.flag.data.ScoreStore;
import app.torrilin.flagquiz.R;

public class ChallengeResultActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Coins earned this round; stays 0 for a negative score.
	 */
	private int coins;
	
	private int score;
	private int allQuestions;
	private int wrong, correct;
	private String difficulty;

	private TextView 
		scoreTV,
		allQuestionsTV,
		correctTV,
		wrongTV;
   


	private void showResults() {
		   scoreTV = findViewById(R.id.TV_score);
		   allQuestionsTV = findViewById(R.id.TV_allQuestions);
		   correctTV = findViewById(R.id.TV_correct);
		   wrongTV = findViewById(R.id.TV_wrong);
		   
		   scoreTV.setText(Integer.toString(score));
		   // The quantity picks the plural form of the resource, and the same number is passed
		   // again as the format argument, so the count appears in the text.
		   allQuestionsTV.setText(getResources().getQuantityString(R.plurals.logo, allQuestions, allQuestions));
		   correctTV.setText(getResources().getQuantityString(R.plurals.logo, correct, correct));
		   wrongTV.setText(getResources().getQuantityString(R.plurals.logo, wrong, wrong));
		   
		LinearLayout answersLL = findViewById(R.id.LL_answers);
		   TextView scoreLabel = findViewById(R.id.TV_score_label);

		   animateView(R.anim.chal_res1, answersLL);
		   animateView(R.anim.chal_res2, scoreTV);
		   animateView(R.anim.chal_res2, scoreLabel);
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.challenge_result);
                
        // The starting intent must carry extras, because getExtras returns null when there are
        // none.
        Bundle extras = getIntent().getExtras();
        score = extras.getInt("SCORE");
        allQuestions = extras.getInt("ALL");
        wrong = extras.getInt("FALSE");
        correct = extras.getInt("TRUE");
        difficulty = extras.getString("DIFF");
        
        // A negative score earns nothing and leaves the stored total untouched. Otherwise integer
        // division rounds down, so a score of 50 gives 4 coins and a score of 11 gives 0.
        if (score<0) coins=0; 
        else {
            // one coin for every 12 points
            coins = score / 12;
            ScoreStore.getInstance().addValue("S_COINS", coins, this);
        }
        
        showResults();
        
  
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
    }

    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = false;
		switch (item.getItemId()) {
		case android.R.id.home:
	     // Opens the setup screen again and finishes this one, instead of returning to the
	     // previous activity.
	     startActivity(new Intent(this, ChallengeSetupActivity.class));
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
	public void onClick(View v) {

	}
    

}
