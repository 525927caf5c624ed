package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Battery indicator with five bars that fade in by charge level.
 * 
 */
public final class BatteryIndicator extends BaseGauge {

    /**
     * Instantiates a new battery indicator.
     * 
     * @param posX the left position
     * @param posY the base position
     * @param size the size
     * @param value the scale used for bar sizes and positions
     * @param maxValue the maximum value
     * @param state the device state
     */
    public BatteryIndicator(int posX, int posY, int size, int value, int maxValue, DeviceStateSnapshot state) {
        segments = new SignalBar[5];
        segWidths = new int[5];
        segHeights = new int[5];
        segX = new float[5];
        segY = new float[5];
        engine = state;
        alpha = engine.batteryLevel;
        x = 6;
        width = posX;
        height = posY;
        this.value = value;
        this.maxValue = maxValue;
        enabled = true;
        y = size;
        baseHeight = size;
        segmentStep = (int) ((double) size * 0.79D);
        // Bar bitmaps are mirrored horizontally.
        Matrix matrix = new Matrix();
        matrix.preScale(-1F, 1.0F);
        for (int i = 0; i < 5; i++) {
            Bitmap offSource = ResourceBitmaps.loadIcon(offBitmapIds[i]);
            Bitmap offMirrored = Bitmap.createBitmap(offSource, 0, 0, offSource.getWidth(), offSource.getHeight(), matrix, false);
            Bitmap onSource = ResourceBitmaps.loadIcon(onBitmapIds[i]);
            Bitmap onMirrored = Bitmap.createBitmap(onSource, 0, 0, onSource.getWidth(), onSource.getHeight(), matrix, false);
            segments[i] = new SignalBar(this, offMirrored, onMirrored, posX, height - segmentStep * i, i);
        }

        batteryImage = ResourceBitmaps.loadIcon(R.drawable.icon_battery);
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
        segX[4] = ((float) value * 0.9527F - (float) segWidths[4]) + (float) value * 0.02F;
        segX[3] = ((float) value * 0.9527F - (float) segWidths[3]) + (float) value * 0.02F;
        segX[2] = ((float) value * 0.9417F - (float) segWidths[2]) + (float) value * 0.02F;
        segX[1] = ((float) value * 0.917F - (float) segWidths[1]) + (float) value * 0.02F;
        segX[0] = ((float) value * 0.892F - (float) segWidths[0]) + (float) value * 0.02F;
        segY[4] = ((float) posY - (float) value * 0.31875F) - (float) value * 0.07F;
        segY[3] = ((float) posY - (float) value * 0.21875F) - (float) value * 0.07F;
        segY[2] = ((float) posY - (float) value * 0.129F) - (float) value * 0.07F;
        segY[1] = ((float) posY - (float) value * 0.05625F) - (float) value * 0.07F;
        segY[0] = (float) posY - (float) value * 0.07F;
        batteryRect = new RectF(segX[4], segY[4] - (float) (value / 20), segX[4] + (float) value * 0.05625F, (segY[4] + (float) value * 0.0646F) - (float) (value / 20));
        int i = 4;
        do {
            if (i < 0)
                break;
            segments[i].fading = false;
            segments[i].alpha = 0;
            i--;
        } while (true);
    }

    public final void update() {
        alpha = engine.batteryLevel;
        if (alpha > 80)
            level = 5;
        else
        if (alpha > 60)
            level = 4;
        else
        if (alpha > 40)
            level = 3;
        else
        if (alpha > 20)
            level = 2;
        else
        if (alpha > 0)
            level = 1;
        else
            level = 0;
        if (engine.blanked) {
            int i = 4;
            do {
                if (i < 0)
                    break;
                segments[i].fading = false;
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
                if (segments[i].alpha != 0 && !segments[i].fading) {
                    handler.removeCallbacks(segments[i].fadeInTask);
                    handler.postDelayed(segments[i].fadeOutTask, (4 - i) * 300);
                }
                i--;
            } while (true);
        } else {
            int i = 0;
            do {
                if (i >= 5)
                    break;
                if (i < level) {
                    if (segments[i].alpha < 255 && !segments[i].fading)
                        handler.postDelayed(segments[i].fadeInTask, i * 300);
                } else
                if (segments[i].alpha > 0 && !segments[i].fading) {
                    handler.removeCallbacks(segments[i].fadeInTask);
                    handler.post(segments[i].fadeOutTask);
                }
                i++;
            } while (true);
        }
    }

    public final void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(batteryImage, null, batteryRect, paint);
        SignalBar bars[] = segments;
        for (int i = 0; i < bars.length; i++) {
            SignalBar bar = bars[i];
            float left = segX[bar.index];
            float top = segY[bar.index];
            canvas.drawBitmap(bar.offBitmap, null, new Rect((int) left, (int) top, (int) left + segWidths[bar.index], (int) top + segHeights[bar.index]), paint);
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setFilterBitmap(true);
            paint1.setAlpha(bar.alpha);
            canvas.drawBitmap(bar.onBitmap, null, new Rect((int) left, (int) top, (int) left + segWidths[bar.index], (int) top + segHeights[bar.index]), paint1);
        }

    }

    public final void reset() {
        for (int i = 0; i < 5; i++) {
            segments[i].fading = false;
            segments[i].alpha = 0;
        }

    }

    private int level;
    private final Bitmap batteryImage;
    private RectF batteryRect;
    DeviceStateSnapshot engine;
    private int baseHeight;
    private int segmentStep;
    private SignalBar segments[];
    int segWidths[];
    int segHeights[];
    float segX[];
    float segY[];
}
