package app.torrilin.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.torrilin.flagquiz.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps an interstitial ad; showInterstitial does nothing unless adLoaded is true.
 */
public class AdHelper {
    private InterstitialAd interstitialAd;
    private boolean adLoaded=false;
    private boolean adEnabled=false;

    /**Helper for showing advertisements.
     * @param mode 0 hides the activity's ad view; any other value leaves it as it is.*/
    public AdHelper(final Activity activity, Context context, int mode){

        // The cast assumes the current layout holds an AdView with id adView.
        if (mode == 0)  ((AdView) activity.findViewById(R.id.adView)).setVisibility(View.GONE);
    }


    /** Shows the prepared interstitial ad, if one was loaded. */
    public void showInterstitial() {
        if (adLoaded){
            interstitialAd.show();
            DebugLog.log("AD: SHOWING INTERSTITAL ADMOB");
        }
    }


}
