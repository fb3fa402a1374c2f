// Stand-in for the ad SDK's full-screen ad: an ad service is not rebuilt here, so nothing is ever
// loaded and show() shows nothing.
package com.google.android.gms.ads;

public class InterstitialAd {

    public void show() {
    }
}
