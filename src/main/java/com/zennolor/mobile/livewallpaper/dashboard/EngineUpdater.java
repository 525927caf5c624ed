/*
 * Runnable that calls scheduleUpdate on the engine it was built with each time it runs.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

final class EngineUpdater implements Runnable {

    final Main.lwEngine engine;

    EngineUpdater(Main.lwEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        engine.scheduleUpdate();
    }

}
