/*
 * Checks that the status icons follow the device: sensor events and shadowed Wi-Fi, Bluetooth, GPS
 * and ringer settings feed the engine, a poll copies them and the power state into the snapshot,
 * and ticks let the icons fade. alphas reads each icon's alpha in the order of ICONS.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.hardware.Sensor;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import java.util.Arrays;

import org.junit.Test;

public class StatusTest extends EngineTest {

    private static final String[] ICONS = {"wifiIcon", "bluetoothIcon", "gpsIndicator", "soundIcon", "vibrationIcon", "lightIcon"};

    private int[] alphas(Main.lwEngine engine) {
        int[] alphas = new int[ICONS.length];
        for (int i = 0; i < ICONS.length; i++)
            alphas[i] = ((AlphaGauge) part(engine.scene, ICONS[i])).alpha;
        return alphas;
    }

    /**
     * Turns all four polled sources on or off together; nothing reaches the snapshot until the
     * next poll.
     */
    private void device(boolean on) {
        ((WifiManager) main.getSystemService(Main.WIFI_SERVICE)).setWifiEnabled(on);
        if (on)
            BluetoothAdapter.getDefaultAdapter().enable();
        else
            BluetoothAdapter.getDefaultAdapter().disable();
        shadowOf((LocationManager) main.getSystemService(Main.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        ((AudioManager) main.getSystemService(Main.AUDIO_SERVICE))
                .setRingerMode(on ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
    }

    /** Job 3: Wi-Fi, Bluetooth, GPS and sound icons follow the device, light its sensor; all hide with the status. */
    @Test
    public void iconsFollowDeviceState() throws Exception {
        Main.lwEngine engine = start(true);
        // 1000 lux is capped at 255; the later 100 becomes the light icon's alpha.
        sense(Sensor.TYPE_LIGHT, 1000);
        assertEquals(255, engine.deviceState.lightLevel);
        sense(Sensor.TYPE_LIGHT, 100);
        engine.deviceState.powerOn = true;
        device(true);
        engine.scheduleUpdate();
        tick(engine, 20);
        assertEquals("[255, 255, 255, 255, 0, 100]", Arrays.toString(alphas(engine)));
        device(false);
        engine.scheduleUpdate();
        // Set after the poll, so the next tick sees it before a later poll reads the ringer
        // setting again.
        engine.deviceState.vibrateSetting = 1;
        tick(engine, 30);
        assertEquals("[0, 0, 0, 0, 255, 100]", Arrays.toString(alphas(engine)));
        // With power off the poll clears the status, and every icon, light included, fades to 0.
        engine.deviceState.powerOn = false;
        engine.scheduleUpdate();
        tick(engine, 30);
        assertEquals("[0, 0, 0, 0, 0, 0]", Arrays.toString(alphas(engine)));
    }
}
