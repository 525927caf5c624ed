package com.zennolor.mobile.livewallpaper.dashboard;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import app.core.Logger;

/**
 * Stores signal strength updates in the engine's device state.
 * 
 */
final class SignalStrengthListener extends PhoneStateListener {

    /** The engine. */
    final Main.lwEngine engine;

    /**
     * Instantiates a new signal strength listener.
     * 
     * @param lwengine the wallpaper engine
     */
    SignalStrengthListener(Main.lwEngine lwengine) {
        this.engine = lwengine;
    }

    /**
     * On signal strength changed.
     * 
     * @param asu the asu
     */
    @Override
    public final void onSignalStrengthChanged(int asu) {
        // This only logs. The stored state comes from onSignalStrengthsChanged.
        Logger.debug("dashboard Main", (new StringBuilder("asu[")).append(asu).append("]").toString());
    }

    /**
     * On signal strengths changed: GSM uses the GSM strength, otherwise the
     * stronger of the EVDO and CDMA dBm values is used.
     * 
     * @param signalstrength the signal strength
     */
    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalstrength) {
        boolean isCdma = false;
        int reading = 0;
        int strength = 0;
        if (signalstrength.isGsm()) {
            // GSM gives an ASU reading, not dBm, so the meaning of signalStrength depends on
            // signalType.
            reading = signalstrength.getGsmSignalStrength();
            strength = reading;
            engine.deviceState.gsmSignalStrength = reading;
        } else {
            strength = signalstrength.getEvdoDbm();
            reading = signalstrength.getCdmaDbm();
            engine.deviceState.evdoDbm = strength;
            engine.deviceState.cdmaDbm = reading;
            // Both raw values are stored first. dBm values are negative, so the larger one is
            // stronger: EVDO -90 and CDMA -75 keep -75.
            if (reading > strength)
                strength = reading;
            isCdma = true;
        }
        // signalType 1 marks a CDMA/EVDO dBm value and 0 marks a GSM reading.
        if (isCdma) {
            engine.deviceState.signalType = 1;
            engine.deviceState.signalStrength = strength;
            return;
        } else {
            engine.deviceState.signalType = 0;
            engine.deviceState.signalStrength = reading;
            return;
        }
    }
}
