/*
 * Runs the engine's lifecycle and power button on real threads and the main looper. powerCooldown
 * serves as a tick counter: set high, its fall shows the tick thread running, and its staying
 * still shows it stopped. The frame count from the test surface shows the render thread drawing.
 * Other tests tap the button, move the home-screen offset, and watch the licence outcome with and
 * without preview.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends EngineTest {

    /** Job 1: shown, the wallpaper ticks and draws frames; hidden it stops and releases; destroyed it ends; resumed loops run again. */
    @Test
    public void wallpaperTicksAndDrawsWhileVisible() throws Exception {
        Main.lwEngine engine = start(true);
        assertNotNull(engine.scene);
        // A large cooldown lets ten or more ticks be counted before it reaches zero.
        engine.deviceState.powerCooldown = 100000;
        engine.onVisibilityChanged(true);
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds for at least three frames and ten ticks.
        while ((frames.get() < 3 || engine.deviceState.powerCooldown > 99990) && System.currentTimeMillis() < end)
            Thread.sleep(10);
        assertTrue(frames.get() >= 3);
        assertTrue(engine.deviceState.powerCooldown <= 99990);
        AngleGauge meter = part(engine.scene, "centerMeter");
        meter.alpha = 255;
        // Hiding releases the scene, which drops the meter's alpha to 0, and pauses the render
        // thread, which then ends.
        engine.onVisibilityChanged(false);
        assertEquals(0, meter.alpha);
        RenderThread renderer = part(engine, "renderThread");
        renderer.join(2000);
        assertFalse(renderer.isAlive());
        Thread.sleep(100);
        // The cooldown is read after a pause and again later; equal values show no ticks while
        // hidden.
        int cooldownHidden = engine.deviceState.powerCooldown;
        Thread.sleep(200);
        assertEquals(cooldownHidden, engine.deviceState.powerCooldown);
        int drawn = frames.get();
        renderer.resumeLoop();
        Thread.sleep(200);
        assertTrue("frames after resume", frames.get() > drawn);
        // Destroying pauses the tick thread; setting visible and resuming its loop shows it ticks
        // again.
        destroyEngines();
        FrameTickThread ticker = part(engine, "tickThread");
        ticker.join(1000);
        assertFalse(ticker.isAlive());
        engine.visible = true;
        ticker.resumeLoop();
        Thread.sleep(200);
        ticker.pause();
        assertTrue("ticks after resume", engine.deviceState.powerCooldown < cooldownHidden);
    }

    /** Job 2: a tap on the button toggles power after the cooldown; a tap elsewhere does nothing. */
    @Test
    public void powerButtonTogglesPowerAndCentreGauges() throws Exception {
        Main.lwEngine engine = start(true);
        // (20, 20) lies outside the power button and (240, 613) on it, on the 480x800 surface.
        tap(engine, 20, 20);
        assertFalse(engine.deviceState.powerOn);
        tap(engine, 240, 613);
        assertTrue(engine.deviceState.powerOn);
        engine.scheduleUpdate();
        assertTrue(engine.deviceState.statusVisible);
        tick(engine, 20);
        for (String gauge : new String[] {"centerMeter", "gaugeCalendar", "compassGauge"})
            assertEquals(gauge, 255, ((AngleGauge) part(engine.scene, gauge)).alpha);
        assertEquals(255, ((AlphaGauge) part(engine.scene, "powerButton")).alpha);
        // A second tap within the cooldown is ignored; after 60 ticks the next tap turns power
        // off.
        tap(engine, 240, 613);
        assertTrue("cooldown", engine.deviceState.powerOn);
        tick(engine, 60);
        tap(engine, 240, 613);
        assertFalse(engine.deviceState.powerOn);
        tick(engine, 30);
        assertEquals(0, ((AngleGauge) part(engine.scene, "centerMeter")).alpha);
    }

    /** Job 9: with power on the needle eases toward the home-screen offset, and back to 0 when off. */
    @Test
    public void centreNeedleFollowsOffset() throws Exception {
        Main.lwEngine engine = start(true);
        engine.deviceState.powerOn = true;
        // Offset 0.5 is passed as π radians; after one tick the needle has eased to 9 degrees.
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
        tick(engine, 1);
        AngleGauge meter = part(engine.scene, "centerMeter");
        assertEquals(9f, (float) part(meter, "currentAngle"), 0.001f);
        engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
        // Two hundred ticks let the needle settle at its target; with power off it returns to 0.
        tick(engine, 200);
        assertEquals(180f, (float) part(meter, "currentAngle"), 0.01f);
        engine.deviceState.powerOn = false;
        tick(engine, 200);
        assertEquals(0f, (float) part(meter, "currentAngle"), 0.01f);
    }

    /** Job 10: the licensing stand-in refuses: a toast in preview, else the process is killed. */
    @Test
    public void refusedLicenceToastsInPreviewElseKills() throws Exception {
        // In preview a refusal shows the toast and leaves the process alive; outside preview the
        // process is killed.
        start(true);
        idle();
        assertEquals("License Error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        start(false);
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
