/*
 * Lowers the owning angle gauge's alpha by 10 per run and clamps it at 0, so 5 becomes 0 rather
 * than −5.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

final class AngleDecreaseTask implements Runnable {
    final AngleGauge owner;

    AngleDecreaseTask(final AngleGauge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.alpha > 0) {
            owner.alpha -= 10;
        }
        
        if (owner.alpha < 0) {
            owner.alpha = 0;
        }
    }
}
