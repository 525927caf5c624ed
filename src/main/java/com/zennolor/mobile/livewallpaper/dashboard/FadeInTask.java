/*
 * Steps a bar's alpha up by 10 and reposts itself every 16 ms on the owning gauge's Handler until
 * it reaches 255. It sets run while it works, then clears it and caps the alpha, so 250 ends at
 * 255.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

final class FadeInTask implements Runnable {
    final FadeAnimator owner;

    FadeInTask(final FadeAnimator o) {
        owner = o;
    }

    @Override
    public final void run() {
        synchronized(this) {
            if (owner.alpha < 255) {
                owner.run = true;
                owner.alpha += 10;
                owner.owner.handler.postDelayed(owner.fadeInTask, 16);
            }
            if (owner.alpha >= 255) {
                owner.run = false;
                owner.alpha = 255;
                owner.owner.handler.removeCallbacks(owner.fadeInTask);
            }
        }
    }
}
