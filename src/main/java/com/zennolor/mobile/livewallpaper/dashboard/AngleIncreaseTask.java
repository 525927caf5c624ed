/*
 * Raises the owning angle gauge's alpha by 15 per run and caps it at 255, so 250 becomes 255
 * rather than 265.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

final class AngleIncreaseTask implements Runnable {
    final AngleGauge owner;

    AngleIncreaseTask(final AngleGauge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.alpha < 255) {
            owner.alpha += 15;
        }
        
        if (owner.alpha >= 255) {
            owner.alpha = 255;
        }
    }
}
