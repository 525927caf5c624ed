package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Icon whose alpha follows the light level.
 * 
 */
public final class LightIcon extends AlphaGauge {

    /** The device state. */
    DeviceStateSnapshot engine;
    
    /** The icon padding. */
    private int iconPadding;

    /**
     * Instantiates a new light icon.
     * 
     * @param posX the left position
     * @param posY the top position
     * @param size the icon size
     * @param state the device state
     */
    LightIcon(int posX, int posY, int size, DeviceStateSnapshot state) {
        x = 0;
        engine = state;
        left = posX;
        top = posY;
        this.size = size;
        enabled = true;
        offDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_light_off));
        onDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_light_on));
        // One tenth of size is inset on every side. With size 48 the icon is drawn 40 by 40.
        iconPadding = size / 10;
    }

    public final void update() {
        // While visible, alpha is copied straight from lightLevel with no fade and passed as-is to
        // setAlpha, so it should stay within 0 to 255. When hidden, the icon fades out instead.
        if (engine.statusVisible)
            alpha = engine.lightLevel;
        else if (alpha != 0)
            handler.post(fadeOutTask);
    }

    public final void draw(Canvas canvas) {
        offDrawable.setBounds(left + iconPadding, top + iconPadding, left + (size - iconPadding), top + (size - iconPadding));
        offDrawable.draw(canvas);
        onDrawable.setBounds(left + iconPadding, top + iconPadding, left + (size - iconPadding), top + (size - iconPadding));
        onDrawable.setAlpha(alpha);
        onDrawable.draw(canvas);
    }

    public final void reset() {
        alpha = 0;
    }
}
