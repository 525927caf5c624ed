/*
 * Steps a bar's alpha down by 10 and reposts itself every 16 ms on the owning gauge's Handler
 * until it reaches 0. It sets run while it works, then clears it and floors the alpha, so 5 ends
 * at 0.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

final class FadeOutTask implements Runnable {
    final FadeAnimator owner;

    FadeOutTask(final FadeAnimator o) {
        owner = o;
    }

    @Override
    public final void run() {
        synchronized(this) {
            if (owner.alpha > 0) {
                owner.run = true;
                owner.alpha -= 10;
                owner.owner.handler.postDelayed(owner.fadeOutTask, 16);
            }
            if (owner.alpha <= 0) {
                owner.run = false;
                owner.alpha = 0;
                owner.owner.handler.removeCallbacks(owner.fadeOutTask);
            }
        }
    }
}
