package com.zennolor.mobile.livewallpaper.dashboard;

import android.os.Process;

/**
 * Kills the current process when run.
 * 
 */
final class ProcessKiller implements Runnable {

    /** The owner. */
    final LicenseCallback owner;
    
    /**
     * Instantiates a new process killer.
     * 
     * @param licenseCallback the license callback
     */
    ProcessKiller(LicenseCallback licenseCallback) {
        owner = licenseCallback; 
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // Kills this app's own process, which ends every thread in it, the wallpaper included.
        Process.killProcess(Process.myPid());
    }
}
