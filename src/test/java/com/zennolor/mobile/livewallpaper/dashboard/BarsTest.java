/*
 * Drives the battery and signal bars through a running engine. poweredOn starts a preview engine
 * with power on and polls once so the status is visible; levels then arrive by broadcast, through
 * the telephony shadow, or by writing the snapshot. bars ticks the scene once, lets the main
 * looper run three seconds for the delayed fades, and reads each bar's alpha bottom first, as in
 * "255 255 255 0 0".
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SignalStrengthBuilder;

/**
 * Native graphics make getPixel return real pixel colours for the lit-image check.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarsTest extends EngineTest {

    /** The bars' alphas, bottom first, after a tick and the fades that it starts. */
    private static String bars(Main.lwEngine engine, String indicator) {
        tick(engine, 1);
        idleFor(3000);
        // The battery indicator keeps its bars in a field named segments, the signal indicator in
        // one named bars.
        FadeAnimator[] bars = part(part(engine.scene, indicator), indicator.equals("batteryIndicator") ? "segments" : "bars");
        StringBuilder alphas = new StringBuilder();
        for (FadeAnimator bar : bars)
            alphas.append(bar.alpha).append(' ');
        return alphas.toString().trim();
    }

    private Main.lwEngine poweredOn() throws Exception {
        Main.lwEngine engine = start(true);
        engine.deviceState.powerOn = true;
        // The poll copies powerOn into statusVisible; without it the bars stay dark whatever the
        // level.
        engine.scheduleUpdate();
        return engine;
    }

    private void broadcast(Intent intent) {
        // The engine's receiver runs only when the main looper runs, hence the idle after sending.
        main.sendBroadcast(intent);
        idle();
    }

    private void battery(int level) {
        // With scale 100 the level given is the percentage the receiver stores.
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** Job 4: the battery bars light bottom up by level. */
    @Test
    public void batteryBarsFollowLevel() throws Exception {
        Main.lwEngine engine = poweredOn();
        battery(50);
        assertEquals("255 255 255 0 0", bars(engine, "batteryIndicator"));
        FadeAnimator bottom = ((FadeAnimator[]) part(part(engine.scene, "batteryIndicator"), "segments"))[0];
        assertEquals("the lit image is drawn at the bar's alpha", Color.rgb(0x76, 0xFF, 0x03),
                bottom.onBitmap.getPixel(bottom.onBitmap.getWidth() / 2, bottom.onBitmap.getHeight() / 2));
        battery(10);
        assertEquals("255 0 0 0 0", bars(engine, "batteryIndicator"));
    }

    /** Job 5: the signal bars light by the GSM asu, or by the stronger CDMA/EVDO dBm. */
    @Test
    public void signalBarsFollowGsmAndCdmaStrength() throws Exception {
        Main.lwEngine engine = poweredOn();
        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Main.TELEPHONY_SERVICE);
        // An rssi of -75 dBm is asu 19 under the usual GSM mapping, and 19 / 6 truncates to 3, so
        // three bars light.
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(List.of(
                CellSignalStrengthGsmBuilder.newBuilder().setRssi(-75).setBer(0).build())).build());
        assertEquals("255 255 255 0 0", bars(engine, "signalBars"));
        // CDMA reads -90 dBm and EVDO -80; the stronger, -80, is at least -85, so four bars light.
        shadowOf(telephony).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(-90, -10, -80, -10, 5),
                new CellSignalStrengthGsm(), new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(),
                new CellSignalStrengthLte(), new CellSignalStrengthNr()));
        assertEquals("255 255 255 255 0", bars(engine, "signalBars"));
    }

    /** The level rule's edges: unknown and top asu, and each CDMA step's boundary. */
    @Test
    public void signalLevelEdges() throws Exception {
        Main.lwEngine engine = poweredOn();
        // Each case is signal type, strength and bars lit: asu 99 means unknown and lights none,
        // 31 / 6 caps at 5, and each CDMA threshold is inclusive, so -110 still lights one and
        // -111 none.
        int[][] cases = {{0, 99, 0}, {0, 31, 5}, {1, -75, 5}, {1, -85, 4}, {1, -95, 3}, {1, -100, 2}, {1, -110, 1},
            {1, -111, 0}};
        for (int[] c : cases) {
            engine.deviceState.signalType = c[0];
            engine.deviceState.signalStrength = c[1];
            // Builds the alphas for the lit count, e.g. 2 gives "255 255 0 0 0".
            String expected = ("255 ".repeat(c[2]) + "0 ".repeat(5 - c[2])).trim();
            assertEquals(c[0] + "/" + c[1], expected, bars(engine, "signalBars"));
        }
    }

    /** Bars fade out top down when the power goes off, and are cleared at once when the screen blanks. */
    @Test
    public void barsFadeWithStatusAndClearWhenBlanked() throws Exception {
        Main.lwEngine engine = poweredOn();
        battery(100);
        assertEquals("255 255 255 255 255", bars(engine, "batteryIndicator"));
        // With power off the next poll clears statusVisible, and the bars fade to 0.
        engine.deviceState.powerOn = false;
        engine.scheduleUpdate();
        assertEquals("0 0 0 0 0", bars(engine, "batteryIndicator"));
        engine.deviceState.powerOn = true;
        engine.scheduleUpdate();
        assertEquals("255 255 255 255 255", bars(engine, "batteryIndicator"));
        // Screen off sets blanked, which clears the bars even though power and status stay on;
        // screen on brings them back.
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals("0 0 0 0 0", bars(engine, "batteryIndicator"));
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals("255 255 255 255 255", bars(engine, "batteryIndicator"));
    }
}
