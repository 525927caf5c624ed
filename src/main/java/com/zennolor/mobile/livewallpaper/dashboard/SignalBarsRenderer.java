package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;

/**
 * Signal indicator with five bars that fade in by signal level: the battery
 * indicator's twin at the left-hand edge.
 * 
 */
public final class SignalBarsRenderer extends BaseGauge {

    /** The bars, bottom first. */
    private final FadeAnimator bars[] = new FadeAnimator[5];

    /** The device state. */
    DeviceStateSnapshot engine;

    /**
     * Instantiates a new signal bars renderer.
     * 
     * @param posX the left position
     * @param posY the base position
     * @param size the size
     * @param value the scale used for bar sizes and positions
     * @param maxValue the maximum value
     * @param state the device state
     * @param wallpaperEngine the wallpaper engine
     */
    SignalBarsRenderer(int posX, int posY, int size, int value, int maxValue, DeviceStateSnapshot state,
            WallpaperService.Engine wallpaperEngine) {
        engine = state;
        layoutBars(value, posY);
        // Bars stack upward at 79% of size, so size 100 puts bar i at posY - 79 * i.
        int segmentStep = (int) ((double) size * 0.79D);
        for (int i = 0; i < 5; i++) {
            // the battery's bars mirrored onto the left-hand edge
            segX[i] = value - segX[i] - segWidths[i];
            bars[i] = new FadeAnimator(this, ResourceBitmaps.loadIcon(onBitmapIds[i]),
                    ResourceBitmaps.loadIcon(offBitmapIds[i]), posX, posY - segmentStep * i, i);
        }
    }

    /**
     * Lights the bars by the signal level: the GSM asu (99 unknown) in steps
     * of 6, or the stronger CDMA/EVDO dBm.
     */
    public final void updateSignalLevel() {
        int strength = engine.signalStrength;
        int level;
        if (engine.signalType == 0)
            level = strength == 99 ? 0 : Math.min(strength / 6, 5);
        else if (strength >= -75)
            level = 5;
        else if (strength >= -85)
            level = 4;
        else if (strength >= -95)
            level = 3;
        else if (strength >= -100)
            level = 2;
        else if (strength >= -110)
            level = 1;
        else
            level = 0;
        updateBars(bars, level, engine);
    }

    public final void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Filtering smooths the bar bitmaps when they are drawn scaled.
        paint.setFilterBitmap(true);
        drawBars(canvas, bars, paint);
    }

    /**
     * This stops every fade and hides all bars at once, with no fade out.
     */
    public final void resetBars() {
        for (FadeAnimator bar : bars) {
            bar.run = false;
            bar.alpha = 0;
        }
    }
}
