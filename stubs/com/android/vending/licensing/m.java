package com.android.vending.licensing;

/**
 * Stand-in for the Play licensing library's error reason (obfuscated name "m"),
 * which no registry serves; LicenseCallback only logs it.
 * 
 */
public enum m {
}
