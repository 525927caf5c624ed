package com.android.vending.licensing;

/**
 * Stand-in for the Play licensing service, which can't be had here.
 * It always refuses: every check answers "not licensed".
 * 
 */
public final class LicenseChecker {

    /**
     * Checks the licence and answers the callback.
     * 
     * @param callback the callback
     */
    public void checkAccess(l callback) {
        // Answers at once, always not licensed; the real checker queries the licensing service.
        callback.b();
    }
}
