/*
 * Shows the sound icon as an off image with an on image over it, whose alpha is driven by the
 * ringer mode. Each update() copies engine.ringerMode into mode. Mode 2 posts fadeInTask and modes
 * 0 and 1 post fadeOutTask; any other mode leaves alpha alone. When statusVisible is false the
 * icon fades out whatever the mode.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Icon that fades in while the ringer mode is normal.
 * 
 */
public final class SoundIcon extends AlphaGauge {
    SoundIcon(int posX, int posY, int size, DeviceStateSnapshot state) {
        x = 3;
        engine = state;
        left = posX;
        top = posY;
        this.size = size;
        // With size 60 the padding is 6, so the icon is drawn 48 px square inside its cell.
        iconPadding = size / 10;
        offDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_sound_off));
        onDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_sound_on));
        enabled = true;
        mode = engine.ringerMode;
    }

    public final void update() {
        mode = engine.ringerMode;
        if (engine.statusVisible) {
            switch (mode) {
            case 0:
                // A fade is posted only while alpha is not yet at its end value, so no task is
                // posted again once the icon is fully shown or hidden.
                if (alpha > 0)
                    handler.post(fadeOutTask);
                break;

            // In android.media.AudioManager, 2 is RINGER_MODE_NORMAL, 1 is vibrate and 0 is
            // silent.
            case 2:
                if (alpha < 255)
                    handler.post(fadeInTask);
                break;

            case 1:
                if (alpha > 0)
                    handler.post(fadeOutTask);
                break;

            default:
                break;
            }
        } else if (alpha != 0)
            handler.post(fadeOutTask);
    }

    public final void draw(Canvas canvas) {
        offDrawable.setBounds(left + iconPadding, top + iconPadding, left + (size - iconPadding), top + (size - iconPadding));
        offDrawable.draw(canvas);
        // The off image is always drawn at full strength, so alpha 0 shows only it and alpha 255
        // covers it completely.
        onDrawable.setBounds(left + iconPadding, top + iconPadding, left + (size - iconPadding), top + (size - iconPadding));
        onDrawable.setAlpha(alpha);
        onDrawable.draw(canvas);
    }

    public final void reset() {
        // Hides the icon at once, with no fade.
        alpha = 0;
    }

    DeviceStateSnapshot engine;
    private int iconPadding;
    int mode;
}
