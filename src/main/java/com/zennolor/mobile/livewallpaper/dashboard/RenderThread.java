package com.zennolor.mobile.livewallpaper.dashboard;

/**
 * Thread that repeatedly runs the engine's frame step while running.
 * 
 */
final class RenderThread extends Thread {
    
    /** The engine. */
    final Main.lwEngine engine;
    
    /** Whether the loop keeps running. */
    private boolean running;
    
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
     * Resume.
     */
    public final void resumeLoop() {
        running = true;
    }
}
