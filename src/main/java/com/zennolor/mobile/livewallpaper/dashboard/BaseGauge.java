package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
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
    int segWidths[];
    int segHeights[];
    float segX[];
    float segY[];

    /**
     * Fades the bars by level: lit bottom up, faded out top down while the
     * status is hidden, cleared at once when the screen blanks.
     * 
     * @param segments the bars, bottom first
     * @param level the number of bars to light
     * @param engine the device state
     */
    protected final void updateBars(FadeAnimator segments[], int level, DeviceStateSnapshot engine) {
        // Only indices 0 to 4 are touched, so segments must hold at least five entries. A blanked
        // screen zeroes every bar at once and posts nothing.
        if (engine.blanked) {
            int i = 4;
            do {
                if (i < 0)
                    break;
                segments[i].run = false;
                segments[i].alpha = 0;
                i--;
            } while (true);
        } else
        if (!engine.statusVisible) {
            // Fade bars out from the top one down, 300 ms apart.
            int i = 4;
            do {
                if (i < 0)
                    break;
                // Only lit bars not already stepping are scheduled. A pending fade-in is removed
                // first so it cannot relight the bar.
                if (segments[i].alpha != 0 && !segments[i].run) {
                    handler.removeCallbacks(segments[i].fadeInTask);
                    // The top bar (i = 4) starts at once and bar 0 starts after 1200 ms.
                    handler.postDelayed(segments[i].fadeOutTask, (4 - i) * 300);
                }
                i--;
            } while (true);
        } else {
            int i = 0;
            do {
                if (i >= 5)
                    break;
                // Bars below level fade in bottom up, bar i after i * 300 ms. Level 3 lights bars
                // 0, 1 and 2 at 0, 300 and 600 ms. Level 0 or less lights none, and 5 or more
                // lights all.
                if (i < level) {
                    if (segments[i].alpha < 255 && !segments[i].run)
                        handler.postDelayed(segments[i].fadeInTask, i * 300);
                } else
                if (segments[i].alpha > 0 && !segments[i].run) {
                    // Bars at or above level start fading out at once, with no delay.
                    handler.removeCallbacks(segments[i].fadeInTask);
                    handler.post(segments[i].fadeOutTask);
                }
                i++;
            } while (true);
        }
    }

    /**
     * Lays out the five bars at the right-hand edge.
     * 
     * @param value the scale used for bar sizes and positions
     * @param posY the base position
     */
    protected final void layoutBars(int value, int posY) {
        segWidths = new int[5];
        segHeights = new int[5];
        segX = new float[5];
        segY = new float[5];
        // Widths and heights use the same factors, so every bar is square and bar 4 is the
        // largest. A value of 1000 gives sides of about 100, 112, 131, 150 and 172.
        segWidths[0] = (int) ((double) value * 0.10000000000000001D);
        segWidths[1] = (int) ((double) value * 0.11249999999999999D);
        segWidths[2] = (int) ((double) value * 0.13125000000000001D);
        segWidths[3] = (int) ((double) value * 0.14999999999999999D);
        segWidths[4] = (int) ((double) value * 0.17199999999999999D);
        segHeights[0] = (int) ((double) value * 0.10000000000000001D);
        segHeights[1] = (int) ((double) value * 0.11249999999999999D);
        segHeights[2] = (int) ((double) value * 0.13125000000000001D);
        segHeights[3] = (int) ((double) value * 0.14999999999999999D);
        segHeights[4] = (int) ((double) value * 0.17199999999999999D);
        // segX plus width puts the right edges at 0.9727 * value for bars 4 and 3, 0.9617 for bar
        // 2, 0.937 for bar 1 and 0.912 for bar 0. With value 1000 these are about 972.7, 961.7,
        // 937 and 912.
        segX[4] = ((float) value * 0.9527F - (float) segWidths[4]) + (float) value * 0.02F;
        segX[3] = ((float) value * 0.9527F - (float) segWidths[3]) + (float) value * 0.02F;
        segX[2] = ((float) value * 0.9417F - (float) segWidths[2]) + (float) value * 0.02F;
        segX[1] = ((float) value * 0.917F - (float) segWidths[1]) + (float) value * 0.02F;
        segX[0] = ((float) value * 0.892F - (float) segWidths[0]) + (float) value * 0.02F;
        // Tops climb from posY. With value 1000 and posY 0, bars 0 to 4 start at -70, -126.25,
        // -199, -288.75 and -388.75.
        segY[4] = ((float) posY - (float) value * 0.31875F) - (float) value * 0.07F;
        segY[3] = ((float) posY - (float) value * 0.21875F) - (float) value * 0.07F;
        segY[2] = ((float) posY - (float) value * 0.129F) - (float) value * 0.07F;
        segY[1] = ((float) posY - (float) value * 0.05625F) - (float) value * 0.07F;
        segY[0] = (float) posY - (float) value * 0.07F;
    }

    /**
     * Draws each bar's off bitmap, then its on bitmap at the bar's alpha.
     * 
     * @param canvas the canvas
     * @param bars the bars
     * @param paint the paint for the off bitmaps
     */
    protected final void drawBars(Canvas canvas, FadeAnimator bars[], Paint paint) {
        for (int i = 0; i < bars.length; i++) {
            FadeAnimator bar = bars[i];
            // bar.size picks the layout slot, so it must be 0 to 4. layoutBars must run first, or
            // these arrays are null.
            float left = segX[bar.size];
            float top = segY[bar.size];
            // The off bitmap is always drawn in full. The on bitmap is laid over it at the bar's
            // alpha, so alpha 0 shows only the off state.
            canvas.drawBitmap(bar.offBitmap, null, new Rect((int) left, (int) top, (int) left + segWidths[bar.size], (int) top + segHeights[bar.size]), paint);
            // A new Paint per bar keeps this alpha out of the caller's paint.
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setFilterBitmap(true);
            paint1.setAlpha(bar.alpha);
            canvas.drawBitmap(bar.onBitmap, null, new Rect((int) left, (int) top, (int) left + segWidths[bar.size], (int) top + segHeights[bar.size]), paint1);
        }
    }
}
