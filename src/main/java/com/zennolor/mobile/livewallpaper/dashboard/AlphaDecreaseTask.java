/*
 * Lowers the owning gauge's alpha by one step of 10 each time it runs and never leaves it below 0,
 * so 5 becomes 0.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

final class AlphaDecreaseTask implements Runnable {
    final AlphaGauge owner;

    AlphaDecreaseTask(final AlphaGauge owner) {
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
