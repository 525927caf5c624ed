/*
 * Holds the state that rotating gauges share: centre fields, scale, size, two angles, an alpha
 * from 0 to 255 and a drawable. One-step fade tasks are posted to a Handler bound to the creating
 * thread.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public class AngleGauge {
    
    protected static final PorterDuff.Mode blendMode = PorterDuff.Mode.SRC_ATOP;
    protected Handler handler = new Handler();
    protected int x;
    protected int y;
    protected float scale;
    protected int size;
    protected double monthAngle;
    protected double angle;
    protected int alpha;
    protected Drawable drawable;
    
    protected Runnable fadeInTask = new AngleIncreaseTask(this);
    protected Runnable fadeOutTask = new AngleDecreaseTask(this);

}
