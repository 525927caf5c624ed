package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Icon that fades in while Wi-Fi is enabling or enabled.
 * 
 */
public final class WifiIcon extends AlphaGauge {

    /** The device state. */
    DeviceStateSnapshot engine;
    
    /** The icon padding. */
    private int iconPadding;

    /**
     * Instantiates a new wifi icon.
     * 
     * @param posX the left position
     * @param posY the top position
     * @param size the icon size
     * @param state the device state
     */
    WifiIcon(int posX, int posY, int size, DeviceStateSnapshot state) {
        engine = state;
        x = 0;
        left = posX;
        top = posY;
        this.size = size;
        enabled = false;
        offDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_wifi_off));
        onDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_wifi_on));
        iconPadding = size / 10;
    }

    public final void update() {
        // While the status area is hidden, the icon fades out whatever the Wi-Fi state.
        if (engine.statusVisible)
            switch (engine.wifiState) {
                // WifiManager states: disabling (0), disabled (1) and unknown (4) fade out.
                // Enabling (2) and enabled (3) fade in. Any other value leaves alpha unchanged.
                case 0:
                case 1:
                case 4:
                    // A fade is posted only while alpha is not yet at its end value, so a finished
                    // fade is not queued again on every tick.
                    if (alpha != 0)
                        handler.post(fadeOutTask);
                    break;

                case 2:
                case 3:
                    if (alpha != 255)
                        handler.post(fadeInTask);
                    break;

                default:
                    break;
            }
        else if (alpha != 0)
            handler.post(fadeOutTask);
    }

    public final void draw(Canvas canvas) {
        // The off icon is drawn in full and the on icon is drawn over it at alpha.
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
