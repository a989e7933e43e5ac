// Stand-in for the Google Mobile Ads banner, which is not served here: a plain empty View that
// the layouts hold. loadAd loads nothing from anywhere.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
