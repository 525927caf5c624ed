/*
 * Draws the central meter: layered backgrounds, a clock face and a needle. Each has an off layer
 * at full alpha under an on layer at the fading alpha. setRotation stores an angle that update()
 * reads as radians; while power is on, half of it in degrees becomes the target, and while power
 * is off the target is 0. Each update then eases the shown angle 10% of the way toward the target,
 * clamps it to 0..180 and posts one fade step. draw() turns the needle about the meter centre by
 * that eased angle. reset() zeroes the alpha and all three angles at once.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CenterMeter extends AngleGauge {

    private final Bitmap[] bgBitmaps;
    private Bitmap pointBitmap;
    private final Bitmap bgOnBitmap;
    private final Bitmap lightBitmap;
    private final Bitmap needleOffBitmap;
    private final Bitmap needleOnBitmap;
    private final Bitmap bgOffBitmap;
    private float needleLength;
    private float needleWidth;
    private RectF bgRect;
    private RectF pointRect;
    private RectF needleRect;
    private float currentAngle;
    private float displayAngle;
    private float targetAngle;
    private RectF lightRect;
    private Bitmap clockOnBitmap;
    private Bitmap clockOffBitmap;
    private float[] ticks;
    private Rect clockRect;
    DeviceStateSnapshot settings;
    private float rotation;

    /**
     * The first argument goes into this.y and the second into size; that pair is the meter centre
     * used by every rect and by the needle rotation.
     */
    CenterMeter(final int x, final int y, float scale, final int w, final int h, DeviceStateSnapshot dev) {
        bgBitmaps = new Bitmap[3];
        ticks = new float[30];
        
        this.x = 9;
        settings = dev;
        this.y = x;
        size = y;
        this.scale = scale;
        bgBitmaps[0] = ResourceBitmaps.loadIcon(R.drawable.centermeter_bg_01);
        bgBitmaps[1] = ResourceBitmaps.loadIcon(R.drawable.centermeter_bg_02);
        bgBitmaps[2] = ResourceBitmaps.loadIcon(R.drawable.centermeter_bg_03d);
        lightBitmap = ResourceBitmaps.loadIcon(R.drawable.centermeter_bg_light);
        bgOnBitmap = ResourceBitmaps.loadIcon(R.drawable.centermeter_bg_02_on);
        bgOffBitmap = ResourceBitmaps.loadIcon(R.drawable.centermeter_bg_02_off);
        needleOnBitmap = ResourceBitmaps.loadIcon(R.drawable.centermeter_needle_on);
        needleOffBitmap = ResourceBitmaps.loadIcon(R.drawable.centermeter_needle_off);
        pointBitmap = ResourceBitmaps.loadIcon(R.drawable.centerpoint);
        clockOnBitmap = ResourceBitmaps.loadIcon(R.drawable.clock_on);
        clockOffBitmap = ResourceBitmaps.loadIcon(R.drawable.clock_off);
        // A square of side 2 × scale about the centre, shared by every background layer.
        bgRect = new RectF(
                this.y - this.scale,
                size - this.scale,
                this.y + this.scale,
                size + this.scale
        );
        // The centre cap is a square of side scale / 8.
        pointRect = new RectF(
                this.y - this.scale / 16.0f,
                size - this.scale / 16.0f,
                this.y + this.scale / 16.0f,
                size + this.scale / 16.0f
                );
        
        lightRect = new RectF(
                this.y - this.scale * 1f,
                size - this.scale * 1f,
                this.y + this.scale * 1f,
                size + this.scale * 1f
        );

        // w / 5 is integer division before it becomes a float, so w = 721 gives 144.
        needleLength = w / 5;
        needleWidth = needleLength * 0.163f;
        // The needle reaches needleLength left of the centre and 8% of it to the right, so it
        // pivots near its right end. With w = 720 that is 144 pixels left, about 11.5 right and
        // 23.5 tall.
        needleRect = new RectF(
                this.y - needleLength,
                size - needleWidth / 2.0f,
                this.y + needleLength * 0.08f,
                size + needleWidth / 2.0f
                );
        
        currentAngle = 0.0f;
        targetAngle = 0.0f;
        displayAngle = 0.0f;
        // Integer steps: w = 720 gives 90 − 72 = 18 pixels, which lifts the clock rect.
        final int ivx = (w / 8 - w / 10);
        final float ivSize = w * 0.04375f * 1.62f;
        // With w = 720 the clock rect spans x 266 to 468; its vertical extent is set about h / 2
        // and then raised by ivx.
        clockRect = new Rect(
                (int)(w * 0.37f),
                (int) (h / 2 - ivSize * 0.55 * 1.4) - ivx,
                (int)(w * 0.37f + w * 0.28),
                (int) (h / 2 + ivSize * 0.45 * 1.25) - ivx
        );
        rotation = 0f;
    }

    public final void update() {
        
        if (settings.powerOn) {
            // The rotation is read as radians, so π gives a target of 90 degrees.
            targetAngle = (float) (Math.toDegrees(this.rotation) / 2.0f);
            if (alpha < 255) {
                handler.post(fadeInTask);
            }
        } else {
            targetAngle = 0.0f;
            if (alpha != 0) {
                handler.post(fadeOutTask);
            }
        }

        // ease the displayed angle toward the target, kept within 0..180 degrees
        displayAngle -= (displayAngle - targetAngle) * 0.1f;
        // Starting from 0 toward 90, the shown angle runs 9, 17.1, 24.39 and on without passing
        // the target. The clamps matter for targets outside the range, such as a negative rotation
        // or one above 2π.
        if (displayAngle > 180.0f) {
            displayAngle = 180.0f;
        }
        
        if (displayAngle < 0.0f) {
            displayAngle = 0.0f;
        }
        
        // draw() reads only currentAngle.
        currentAngle = displayAngle;
    }

    /**
     * The value only takes effect on the next update().
     */
    public final void setRotation(final float rotation) {
        this.rotation = rotation;
    }

    public final void draw(Canvas canvas) {
        
        Paint bitmapPaint1 = new Paint();
        bitmapPaint1.setColorFilter(null);
        bitmapPaint1.setFilterBitmap(true);
        bitmapPaint1.setAntiAlias(true);
        
        // Carries the fade alpha, so the on layers fade over the off layers.
        Paint bitmapPaint2 = new Paint();
        bitmapPaint2.setColorFilter(null);
        bitmapPaint2.setFilterBitmap(true);
        bitmapPaint2.setAntiAlias(true);
        bitmapPaint2.setAlpha(alpha);
        
        // Back to front: two base layers, the background off and on pair, the clock off and on
        // pair, then the third layer over all of them.
        canvas.drawBitmap(bgBitmaps[0], null, bgRect, bitmapPaint1);
        canvas.drawBitmap(bgBitmaps[1], null, bgRect, bitmapPaint1);
        canvas.drawBitmap(bgOffBitmap, null, bgRect, bitmapPaint1);
        canvas.drawBitmap(bgOnBitmap, null, bgRect, bitmapPaint2);
        canvas.drawBitmap(clockOffBitmap, null, clockRect, bitmapPaint1);
        canvas.drawBitmap(clockOnBitmap, null, clockRect, bitmapPaint2);
        canvas.drawBitmap(bgBitmaps[2], null, bgRect, bitmapPaint1);
        // The needle's off and on pair turn together about the meter centre.
        canvas.save();
            canvas.rotate(currentAngle, y, size);
            canvas.drawBitmap(needleOffBitmap, null, needleRect, bitmapPaint1);
            canvas.drawBitmap(needleOnBitmap, null, needleRect, bitmapPaint2);
        canvas.restore();
        // The cap and light overlay come last at full alpha, above the needle.
        canvas.drawBitmap(pointBitmap, null, pointRect, bitmapPaint1);
        canvas.drawBitmap(lightBitmap, null, lightRect, bitmapPaint1);
    }

    /**
     * Snaps the needle to 0 at once instead of easing it, and sets alpha to 0 so the next powered
     * update fades in from nothing.
     */
    public final void reset() {
        alpha = 0;
        for (int i = 0; i < ticks.length; ++i) {
            ticks[i] = 0.0f;
        }
        currentAngle = 0.0f;
        targetAngle = 0.0f;
        displayAngle = 0.0f;
    }
}
