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
        width = posX;
        height = posY;
        y = size;
        enabled = true;
        onDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_light_off));
        offDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_light_on));
        iconPadding = size / 10;
    }

    public final void update() {
        if (engine.statusVisible)
            alpha = engine.lightLevel;
        else if (alpha != 0)
            handler.post(fadeOutTask);
    }

    public final void draw(Canvas canvas) {
        onDrawable.setBounds(width + iconPadding, height + iconPadding, width + (y - iconPadding), height + (y - iconPadding));
        onDrawable.draw(canvas);
        offDrawable.setBounds(width + iconPadding, height + iconPadding, width + (y - iconPadding), height + (y - iconPadding));
        offDrawable.setAlpha(alpha);
        offDrawable.draw(canvas);
    }

    public final void reset() {
        alpha = 0;
    }
}
