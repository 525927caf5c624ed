package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public class AlphaGauge {
    
    protected static final PorterDuff.Mode blendMode = PorterDuff.Mode.SRC_ATOP;
    protected Handler handler = new Handler();
    protected int width;
    protected int height;
    protected int x;
    protected int y;
    protected int alpha;
    protected Drawable onDrawable;
    protected Drawable offDrawable;
    protected boolean enabled;
    
    
    protected Runnable fadeInTask = new AlphaIncreaseTask(this);
    protected Runnable fadeOutTask = new AlphaDecreaseTask(this);

}
