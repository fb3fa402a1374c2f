// Stand-in for the ad SDK's banner view: an ad service is not rebuilt here, so this is a plain,
// empty View that lets the layouts that hold one inflate and be shown or hidden.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ignores the attribute set's adSize and adUnitId, which the SDK's AdView reads.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
