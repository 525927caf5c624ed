/*
 * Checks the calendar, compass and clock gauges through a preview engine with power off unless set
 * otherwise. Each test ticks the scene, then compares the gauge's fields with values worked out
 * from the current date, a sensed azimuth or a planted hour and minute. Gauges are also drawn
 * straight onto a spare canvas to inspect the paints and digits they choose.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class GaugesTest extends EngineTest {

    /**
     * A canvas apart from the engine's surface, so drawing here counts no frames.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

    /** Job 6: the needles stand at today's month and date, today's ticks are highlighted, all tinted while off. */
    @Test
    public void calendarShowsToday() throws Exception {
        Main.lwEngine engine = start(true);
        tick(engine, 1);
        Calendar today = Calendar.getInstance();
        CalendarGauge calendar = part(engine.scene, "gaugeCalendar");
        // Each month is 30 degrees, so March (month 2) gives 60; each date is 11.6 degrees from
        // the first, so the 15th gives 162.4.
        assertEquals(today.get(Calendar.MONTH) * 30.0, calendar.monthAngle, 0.001);
        assertEquals((today.get(Calendar.DAY_OF_MONTH) - 1) * 11.6f, calendar.angle, 0.001);
        calendar.draw(canvas);
        Paint highlight = ((Paint[]) part(calendar, "paints"))[0];
        CalendarTick[] months = part(calendar, "months");
        CalendarTick[] dates = part(calendar, "dates");
        int month = today.get(Calendar.MONTH);
        int date = today.get(Calendar.DAY_OF_MONTH) - 1;
        assertSame(highlight, part(months[month], "paint"));
        assertSame(highlight, part(dates[date], "paint"));
        // The next date's tick, wrapping from the 31st to the 1st, is not highlighted and is
        // tinted while power is off; the tint goes once power is on.
        Paint other = part(dates[(date + 1) % 31], "paint");
        assertNotNull("tinted while off", other.getColorFilter());
        engine.deviceState.powerOn = true;
        calendar.draw(canvas);
        assertNull(((Paint) part(dates[(date + 1) % 31], "paint")).getColorFilter());
    }

    /** Job 7: the dial turns a tenth of the way toward the azimuth each tick, the short way round 0/360. */
    @Test
    public void compassTurnsTheShortWay() throws Exception {
        Main.lwEngine engine = start(true);
        CompassGauge compass = part(engine.scene, "compassGauge");
        sense(Sensor.TYPE_ORIENTATION, 350);
        tick(engine, 1);
        // From 0 the short way to 350 is -10; a tenth is -1, wrapped to 359, and the dial angle is
        // its negative.
        assertEquals(359f, compass.heading, 0.001f);
        assertEquals(-359.0, compass.angle, 0.001);
        sense(Sensor.TYPE_ORIENTATION, 20);
        tick(engine, 1);
        // From 359 the short way to 20 is +21; a tenth is 2.1, giving 361.1, wrapped to 1.1.
        assertEquals(1.1f, compass.heading, 0.001f);
    }

    /** Job 8: hh:mm on a 12-hour clock with its AM/PM, 0 o'clock shown as 12. */
    @Test
    public void clockShowsTwelveHourTime() throws Exception {
        Main.lwEngine engine = start(true);
        tick(engine, 1);
        Calendar now = Calendar.getInstance();
        ClockDisplay clock = part(engine.scene, "clockDisplay");
        assertEquals(now.get(Calendar.HOUR), (int) part(clock, "hour"));
        assertEquals(now.get(Calendar.MINUTE), (int) part(clock, "minute"));
        assertEquals(now.get(Calendar.AM_PM), (int) part(clock, "amPm"));
        // Hour 0 is shown as 12, so 0:07 gives digits 1, 2, 0, 7; hour 10 then gives 1, 0, 0, 7.
        ReflectionHelpers.setField(clock, "hour", 0);
        ReflectionHelpers.setField(clock, "minute", 7);
        clock.draw(canvas);
        assertEquals("[1, 2, 0, 7]", Arrays.toString((int[]) part(clock, "digitIndices")));
        ReflectionHelpers.setField(clock, "hour", 10);
        clock.draw(canvas);
        assertEquals("[1, 0, 0, 7]", Arrays.toString((int[]) part(clock, "digitIndices")));
    }
}
