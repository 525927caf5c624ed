/*
 * Holds the state that fading gauges share: position, size, an alpha from 0 to 255, and off and on
 * drawables. Its one-step fade tasks are posted to a Handler, which a no-argument constructor
 * binds to the creating thread's Looper.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public class AlphaGauge {
    
    protected static final PorterDuff.Mode blendMode = PorterDuff.Mode.SRC_ATOP;
    protected Handler handler = new Handler();
    protected int left;
    protected int top;
    protected int x;
    protected int size;
    protected int alpha;
    protected Drawable offDrawable;
    protected Drawable onDrawable;
    protected boolean enabled;
    
    
    protected Runnable fadeInTask = new AlphaIncreaseTask(this);
    protected Runnable fadeOutTask = new AlphaDecreaseTask(this);

}
