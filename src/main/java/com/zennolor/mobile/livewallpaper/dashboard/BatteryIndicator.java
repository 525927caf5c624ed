/*
 * Shows the battery charge as a battery image with five bars above it. The constructor loads an on
 * and an off bitmap for each bar, mirrors both, stacks the bars upward by segmentStep, lays out
 * the battery image and starts with every bar hidden. Each update() reads engine.batteryLevel,
 * turns it into a count of lit bars from 0 to 5 and passes that to updateBars. draw() paints the
 * battery image first and the bars on top of it.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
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
        segments = new FadeAnimator[5];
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
        // Vertical distance between bars, for example 79 when size is 100, so bar i starts 79 * i
        // above height.
        segmentStep = (int) ((double) size * 0.79D);
        // Bar bitmaps are mirrored horizontally.
        Matrix matrix = new Matrix();
        matrix.preScale(-1F, 1.0F);
        for (int i = 0; i < 5; i++) {
            Bitmap offSource = ResourceBitmaps.loadIcon(offBitmapIds[i]);
            Bitmap offMirrored = Bitmap.createBitmap(offSource, 0, 0, offSource.getWidth(), offSource.getHeight(), matrix, false);
            Bitmap onSource = ResourceBitmaps.loadIcon(onBitmapIds[i]);
            Bitmap onMirrored = Bitmap.createBitmap(onSource, 0, 0, onSource.getWidth(), onSource.getHeight(), matrix, false);
            segments[i] = new FadeAnimator(this, onMirrored, offMirrored, posX, height - segmentStep * i, i);
        }

        batteryImage = ResourceBitmaps.loadIcon(R.drawable.icon_battery);
        // batteryRect below reads segX[4] and segY[4], so this call has to come first.
        layoutBars(value, posY);
        // value / 20 is integer division. With value 400 the image is shifted up by 20 and is 22.5
        // wide and 25.84 tall.
        batteryRect = new RectF(segX[4], segY[4] - (float) (value / 20), segX[4] + (float) value * 0.05625F, (segY[4] + (float) value * 0.0646F) - (float) (value / 20));
        // Hides all five bars from index 4 down to 0, the same as reset(), so none shows before
        // the first update.
        int i = 4;
        do {
            if (i < 0)
                break;
            segments[i].run = false;
            segments[i].alpha = 0;
            i--;
        } while (true);
    }

    public final void update() {
        // alpha holds the battery percentage here, not an opacity.
        alpha = engine.batteryLevel;
        // Each bar covers 20 points, counting only values strictly above a threshold: 81 gives 5,
        // 55 gives 3, 20 gives 1. Zero or a negative value gives 0.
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
        updateBars(segments, level, engine);
    }

    public final void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // A null source rectangle scales the whole battery bitmap into batteryRect.
        canvas.drawBitmap(batteryImage, null, batteryRect, paint);
        drawBars(canvas, segments, paint);
    }

    public final void reset() {
        for (int i = 0; i < 5; i++) {
            segments[i].run = false;
            segments[i].alpha = 0;
        }

    }

    /**
     * Number of lit bars, 0 to 5, set by update().
     */
    private int level;
    private final Bitmap batteryImage;
    private RectF batteryRect;
    DeviceStateSnapshot engine;
    private int baseHeight;
    private int segmentStep;
    private FadeAnimator segments[];
}
