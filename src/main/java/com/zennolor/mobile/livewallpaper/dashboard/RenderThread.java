package com.zennolor.mobile.livewallpaper.dashboard;

/**
 * Thread that repeatedly runs the engine's frame step while running.
 * 
 */
final class RenderThread extends Thread {
    
    /** The engine. */
    final Main.lwEngine engine;
    
    /** Whether the loop keeps running. */
    private volatile boolean running;

    /** The thread that runs the loop: this one, then a new one on each resume. */
    private Thread loop = this;
    
    /**
     * Instantiates a new render thread.
     * 
     * @param lwengine the wallpaper engine
     */
    RenderThread(Main.lwEngine lwengine) {
        running = true;
        engine = lwengine;
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public final void run() {
        // There is no sleep here. drawFrame runs back to back until pause clears running.
        while (running) {
            engine.drawFrame();
        }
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
            // Joining the old loop first keeps two threads from calling drawFrame at once. A
            // thread that never started joins at once.
            loop.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        running = true;
        loop = new Thread(this);
        loop.start();
    }
}
