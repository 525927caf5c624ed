package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Icon that fades in while Bluetooth is turning on or on.
 * 
 */
public final class BluetoothIcon extends AlphaGauge {

    /** The device state. */
    DeviceStateSnapshot engine;
    
    /** The icon padding. */
    private int iconPadding;

    /**
     * Instantiates a new bluetooth icon.
     * 
     * @param posX the left position
     * @param posY the top position
     * @param size the icon size
     * @param state the device state
     */
    BluetoothIcon(int posX, int posY, int size, DeviceStateSnapshot state) {
        x = 0;
        engine = state;
        left = posX;
        top = posY;
        this.size = size;
        enabled = false;
        offDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_bluetooth_off));
        onDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_bluetooth_on));
        // One tenth of size is inset on every side. With size 48 the icon is drawn 40 by 40.
        iconPadding = size / 10;
    }

    public final void update() {
        // While the status area is hidden, the icon fades out whatever the Bluetooth state.
        if (engine.statusVisible)
            switch (engine.bluetoothState) {
                // BluetoothAdapter states: turning on (11) and on (12) fade in. Off (10) and
                // turning off (13) fade out. Any other value keeps the current alpha.
                case 11:
                case 12:
                    // A fade is posted only while alpha is not yet at its end value, so a finished
                    // fade is not queued again on every tick.
                    if (alpha != 255)
                        handler.post(fadeInTask);
                    break;

                case 10:
                case 13:
                    if (alpha != 0)
                        handler.post(fadeOutTask);
                    break;

                default:
                    break;
            }
        else if (alpha != 0)
            handler.post(fadeOutTask);
    }

    public final void draw(Canvas canvas) {
        // The off icon is drawn in full and the on icon is drawn over it at alpha. As alpha rises,
        // the on icon covers the off one.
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
