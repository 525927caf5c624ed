/*
 * Draws the power button as an off drawable with an on drawable over it, whose alpha fades toward
 * 255 while power is on and toward 0 while it is off. Each update() posts one fade step and counts
 * the shared powerCooldown down by one. hitRect matches the drawn square and is the area
 * PowerTouchTask tests.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public final class PowerButton extends AlphaGauge {

    public PowerTouchTask touchTask = new PowerTouchTask(this);
    Rect hitRect = new Rect();
    DeviceStateSnapshot settings;
    PowerButton(int x, int y, int size, DeviceStateSnapshot dev) {
        this.x = 10;
        settings = dev;
        left = x;
        top = y;
        this.size = size;
        enabled = false;
        this.offDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.power_off));
        this.onDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.power_on));
        // Matches the square that draw() uses, so touches are tested against exactly the area that
        // is drawn.
        hitRect.set(x, y, x + size, y + size);
    }

    public final void update() {
        
        if (settings.powerOn) {
            if (alpha < 255) {
                handler.post(fadeInTask);
            }
        } else {
            if (alpha > 0) {
                handler.post(fadeOutTask);
            }
        }
        
        // Counts down the 60 set by a toggle, so a further touch is refused until 60 more update
        // calls have passed.
        if (settings.powerCooldown > 0) {
            --settings.powerCooldown;
        }
    }

    public final void draw(Canvas canvas) {
        
        offDrawable.setBounds(
                left,
                top,
                left + size,
                top + size
        );
        offDrawable.draw(canvas);

        onDrawable.setBounds(
                left,
                top,
                left + size,
                top + size
        );
        // Only the on layer fades; the off layer beneath it always draws at the drawable's own
        // alpha.
        onDrawable.setAlpha(alpha);
        onDrawable.draw(canvas);
    }

    public final void reset() {
        alpha = 0;
    }
    
}
