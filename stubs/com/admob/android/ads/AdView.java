/*
 * Stand-in for the ad service's banner view, so that the main layout can inflate it: a plain,
 * empty View that fetches and shows no ads.
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
