package com.zennolor.mobile.livewallpaper.dashboard;

/**
 * Device and dashboard state shared by the engine and the gauges.
 * 
 */
final class DeviceStateSnapshot {

    /** Whether the dashboard power is on. */
    boolean powerOn;

    /** Whether a power toggle is pending. */
    boolean powerPending;

    /** Ticks left before the power button takes another touch. */
    int powerCooldown;

    /** Whether the status icons and bars are shown. */
    boolean statusVisible;

    /** Whether the screen is off. */
    boolean blanked;

    /** The battery level in percent. */
    int batteryLevel;

    /** The light level, 0 to 255. */
    int lightLevel;

    /** The ringer vibrate setting. */
    int vibrateSetting;

    /** The ringer mode. */
    int ringerMode;

    /** The Bluetooth adapter state. */
    int bluetoothState;

    /** The Wi-Fi state. */
    int wifiState;

    /** 1 while the GPS provider is enabled, else 0. */
    int gpsState;

    /** The orientation sensor values; azimuth first. */
    float[] orientation;

    /** The GSM signal strength (asu). */
    int gsmSignalStrength;

    /** The EVDO dBm. */
    int evdoDbm;

    /** The CDMA dBm. */
    int cdmaDbm;

    /** 0 for GSM, 1 for CDMA. */
    int signalType;

    /** The GSM asu, or the stronger CDMA/EVDO dBm. */
    int signalStrength;
}
