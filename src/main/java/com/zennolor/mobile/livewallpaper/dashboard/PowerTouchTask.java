/*
 * Toggles the shared power state when a queued touch lands inside the power button.
 * Dashboard.onTouch stores the point with setTouchPoint and then posts this task, so run() uses
 * the last point stored before it runs.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import app.core.Logger;

final class PowerTouchTask implements Runnable {
    
    int touchX;
    int touchY;
    final PowerButton owner;

    PowerTouchTask(final PowerButton owner) {
        this.owner = owner;
    }

    public final void setTouchPoint(final int x, final int y) {
        touchX = x;
        touchY = y;
    }

    @Override
    public final void run() {
        synchronized(this) {
            // toggle the power state on a touch inside the button, once the cooldown has run out
            if (owner.settings.powerCooldown <= 0 && owner.hitRect.contains(touchX, touchY)) {
                if (owner.settings.powerOn) {
                    owner.settings.powerOn = false;
                    owner.settings.powerPending = false;
                    // Either branch clears powerPending and restarts the cooldown at 60 update
                    // calls.
                    owner.settings.powerCooldown = 60;
                    Logger.debug("dashboard power", "powerAction true["
                        + owner.settings.powerOn
                        + "]");
                } else {
                    owner.settings.powerOn = true;
                    owner.settings.powerPending = false;
                    owner.settings.powerCooldown = 60;
                    Logger.debug("dashboard power", "powerAction false["
                        + owner.settings.powerOn
                        + "]");
                }
                Logger.debug("dashboard power", "action[" + touchX + "][" + touchY + "]");
            }
        }
    }
}
