/*
 * Holds one fading bar for BaseGauge: its on and off bitmaps and current alpha. It also keeps a
 * size that picks its slot in the owner's layout arrays, and a run flag that is set while a
 * self-reposting fade task is active.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Bitmap;

final class FadeAnimator {
    final BaseGauge owner;
    int alpha;
    Bitmap offBitmap;
    Bitmap onBitmap;
    int x;
    int y;
    int size;
    /**
     * Checked by updateBars so it does not start a second fade on a bar that is already animating.
     */
    boolean run;

    Runnable fadeOutTask;
    Runnable fadeInTask;

    FadeAnimator(BaseGauge owner, Bitmap on, Bitmap off, final int x, final int y, final int size) {
        this.owner = owner;
        run = false;
        fadeInTask = new FadeInTask(this);
        fadeOutTask = new FadeOutTask(this);
        onBitmap = on;
        offBitmap = off;
        this.x = x;
        this.y = y;
        run = false;
        alpha = 0;
        this.size = size;
    }
}
