package com.zennolor.mobile.livewallpaper.dashboard;

/**
 * Advances the engine's scene in fixed 33 ms steps while visible.
 * 
 */
final class FrameTickThread extends Thread {
    
    /** The engine. */
    final Main.lwEngine engine;
    
    /** Whether the loop keeps running. */
    private boolean running;
    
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
                sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!engine.visible) {
                lastTime = System.currentTimeMillis();
            } else {
                long now = System.currentTimeMillis();
                long elapsed = now - lastTime;
                for (lastTime = now; elapsed >= 33L; elapsed -= 33L) {
                    if (engine.scene != null)
                        engine.scene.update();
                }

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
     * Resume.
     */
    public final void resumeLoop() {
        running = true;
    }
}
