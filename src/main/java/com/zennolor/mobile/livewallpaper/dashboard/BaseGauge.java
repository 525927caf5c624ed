package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.PorterDuff;
import android.os.Handler;

public class BaseGauge {
    
    protected static final PorterDuff.Mode blendMode = PorterDuff.Mode.SRC_ATOP;
    protected static final int[] onBitmapIds = new int[]{
        R.drawable.gauge_01_on, R.drawable.gauge_02_on, R.drawable.gauge_03_on, R.drawable.gauge_04_on, R.drawable.gauge_05_on
    };
    protected static final int[] offBitmapIds = new int[]{
        R.drawable.gauge_01_off, R.drawable.gauge_02_off, R.drawable.gauge_03_off, R.drawable.gauge_04_off, R.drawable.gauge_05_off
    };
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected int alpha;
    protected int maxValue;
    

    protected int value;
    protected boolean enabled;
    protected Handler handler = new Handler();
}
