package com.android.vending.licensing;

/**
 * Stand-in for the Play licensing library's callback interface (obfuscated name "l"),
 * which no registry serves; holds only what LicenseCallback implements.
 * 
 */
public interface l {

    /** The application is licensed. */
    void a();

    /**
     * The check could not be made.
     * 
     * @param reason the error reason
     */
    void a(m reason);

    /** The application is not licensed. */
    void b();
}
