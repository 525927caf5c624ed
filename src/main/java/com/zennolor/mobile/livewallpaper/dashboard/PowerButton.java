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
        width = x;
        height = y;
        this.y = size;
        enabled = false;
        this.onDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.power_off));
        this.offDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.power_on));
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
        
        if (settings.powerCooldown > 0) {
            --settings.powerCooldown;
        }
    }

    public final void draw(Canvas canvas) {
        
        onDrawable.setBounds(
                width,
                height,
                width + y,
                height + y
        );
        onDrawable.draw(canvas);

        offDrawable.setBounds(
                width,
                height,
                width + y,
                height + y
        );
        offDrawable.setAlpha(alpha);
        offDrawable.draw(canvas);
    }

    public final void reset() {
        alpha = 0;
    }
    
}
