package com.zennolor.mobile.livewallpaper.dashboard;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.android.vending.licensing.l;
import com.android.vending.licensing.m;

import app.core.AppGlobals;
import app.core.Logger;

/**
 * License check callback.
 * 
 */
final class LicenseCallback implements l {

    /** The engine. */
    final Main.lwEngine engine;
    
    /** The kill runnable. */
    private Runnable killRunnable;
    
    private LicenseCallback(Main.lwEngine lwengine)
    {
        engine = lwengine;
        killRunnable = new ProcessKiller(this);
    }

    /**
     * In preview shows the message as a toast; otherwise kills the process.
     * 
     * @param context the context
     * @param msg the msg
     */
    private void showToast(Context context, String msg) {
        // The toast is built in both branches but shown only in preview.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        if (!engine.isPreview()) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. The kill runs later from that queue, after this callback has returned.
            Handler handler = new Handler();
            handler.post(killRunnable);
        } else {
            toast.show();
        }
    }

    /* (non-Javadoc)
     * @see com.android.vending.licensing.l#a()
     */
    @Override
    public final void a() {
        Logger.debug("dashboard Main", "PASS");
    }

    /* (non-Javadoc)
     * @see com.android.vending.licensing.l#a(com.android.vending.licensing.m)
     */
    @Override
    public final void a(m reason) {
        Logger.debug("dashboard Main", (new StringBuilder("ERROR ")).append(reason).toString());
        // Error and failure take the same path: a toast in preview, otherwise the process is
        // killed.
        showToast(AppGlobals.context, "License Error");
    }

    /* (non-Javadoc)
     * @see com.android.vending.licensing.l#b()
     */
    @Override
    public final void b() {
        Logger.debug("dashboard Main", "FAIL");
        showToast(AppGlobals.context, "License Error");
    }
    
    /**
     * Instantiates a new license callback.
     * 
     * @param lwengine the wallpaper engine
     * @param marker unused
     */
    LicenseCallback(Main.lwEngine lwengine, byte marker) {
        this(lwengine);
    }
}
