/*
 * Raises the owning gauge's alpha by one step of 15 each time it runs and caps it at 255, so 250
 * becomes 255.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

final class AlphaIncreaseTask implements Runnable {
    final AlphaGauge owner;

    AlphaIncreaseTask(final AlphaGauge owner) {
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
