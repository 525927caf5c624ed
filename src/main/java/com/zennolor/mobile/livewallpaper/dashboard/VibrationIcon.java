package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Icon that fades in while vibration is on.
 * 
 */
public final class VibrationIcon extends AlphaGauge {

    /** The device state. */
    DeviceStateSnapshot engine;
    
    /** The icon padding. */
    private int iconPadding;

    /**
     * Instantiates a new vibration icon.
     * 
     * @param posX the left position
     * @param posY the top position
     * @param size the icon size
     * @param state the device state
     */
    VibrationIcon(int posX, int posY, int size, DeviceStateSnapshot state) {
        engine = state;
        x = 4;
        left = posX;
        top = posY;
        this.size = size;
        enabled = false;
        offDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_vibration_off));
        onDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_vibration_on));
        // One tenth of size is inset on every side. With size 48 the icon is drawn 40 by 40.
        iconPadding = size / 10;
    }

    public final void update() {
        // While the status area is hidden, the icon fades out whatever the setting.
        if (engine.statusVisible) {
            // Any positive vibrateSetting fades the icon in. Zero or below fades it out.
            if (engine.vibrateSetting > 0) {
                // A fade is posted only while alpha is short of its end value, so a finished fade
                // is not queued again on every tick.
                if (alpha < 255) {
                    handler.post(fadeInTask);
                }
            } else if (alpha > 0) {
                handler.post(fadeOutTask);
            }
        } else if (alpha != 0) {
            handler.post(fadeOutTask);
        }
    }

    public final void draw(Canvas canvas) {
        offDrawable.setBounds(iconPadding + left, iconPadding + top, left + (size - iconPadding), top + (size - iconPadding));
        offDrawable.draw(canvas);
        onDrawable.setBounds(iconPadding + left, iconPadding + top, left + (size - iconPadding), top + (size - iconPadding));
        onDrawable.setAlpha(alpha);
        onDrawable.draw(canvas);
    }

    public final void reset() {
        alpha = 0;
    }
}
