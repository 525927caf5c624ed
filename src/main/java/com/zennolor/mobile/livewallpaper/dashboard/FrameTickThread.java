package com.zennolor.mobile.livewallpaper.dashboard;

/**
 * Advances the engine's scene in fixed 33 ms steps while visible.
 * 
 */
final class FrameTickThread extends Thread {
    
    /** The engine. */
    final Main.lwEngine engine;
    
    /** Whether the loop keeps running. */
    private volatile boolean running;

    /** The thread that runs the loop: this one, then a new one on each resume. */
    private Thread loop = this;
    
    /**
     * Instantiates a new frame tick thread.
     * 
     * @param lwengine the wallpaper engine
     */
    FrameTickThread(Main.lwEngine lwengine) {
        running = true;
        engine = lwengine;
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public final void run() {
        long lastTime = System.currentTimeMillis();
        do {
            if (!running)
                break;
            try {
                // The short sleep keeps the loop from spinning. An interrupt is only printed and
                // the loop goes on.
                sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!engine.visible) {
                // While hidden, lastTime is kept current, so becoming visible does not set off a
                // burst of catch-up updates.
                lastTime = System.currentTimeMillis();
            } else {
                long now = System.currentTimeMillis();
                long elapsed = now - lastTime;
                for (lastTime = now; elapsed >= 33L; elapsed -= 33L) {
                    if (engine.scene != null)
                        engine.scene.update();
                }

                // The leftover under 33 ms carries over to the next pass. For example, 80 ms
                // elapsed gives two updates and sets lastTime 14 ms back.
                lastTime -= elapsed;
            }
        } while (true);
    }

    /**
     * Pause.
     */
    public final void pause() {
        running = false;
    }

    /**
     * Resume: once the paused loop has ended, runs it again on a new thread.
     */
    public final synchronized void resumeLoop() {
        if (running)
            return;
        try {
            // Waits for the paused loop to leave run, so the old and new loops never step the
            // scene at the same time.
            loop.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        running = true;
        loop = new Thread(this);
        loop.start();
    }
}
