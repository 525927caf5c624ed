/*
 * Draws a calendar dial with a day needle and a month needle about one centre, plus 12 month
 * labels and 31 day labels placed by CalendarTick. update() reads today's date, turns it into two
 * needle angles and posts one fade step, toward 255 while settings.powerOn is set and toward 0
 * otherwise. draw() paints the needles, dial and labels with that alpha, never dimmer than 85, and
 * adds a tint while power is off. The current month and day labels get a black-filtered paint so
 * they stand out. reset() only zeroes alpha, so the next update starts the fade in from 0.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import java.util.Calendar;

public final class CalendarGauge extends AngleGauge {

    /**
     * SRC_ATOP keeps each bitmap pixel's own alpha and replaces its colour with opaque black,
     * which keeps the label's shape.
     */
    private static final ColorFilter blackFilter;
    /**
     * Added to the dial paint only while power is off.
     */
    private static final ColorFilter whiteFilter;
    /**
     * Entry i is the label for number i + 1; day ticks use entries 0 to 30 and month ticks use
     * entries 0 to 11.
     */
    static final int[] calendarNumbers;
    private final Paint[] paints;
    private CalendarTick[] months;
    private CalendarTick[] dates;
    private final Bitmap meterBackground;
    private final Bitmap needleOffBitmap1;
    private final Bitmap needleOnBitmap1;
    private final Bitmap needleOnBitmap2;
    private final Bitmap needleOffBitmap2;
    private final Bitmap frontBitmap;
    private final Bitmap centerBitmap;
    /**
     * Half-width of the dial; the other radii and rects are fractions or multiples of it.
     */
    private float radius;
    private float outerRadius;
    private float innerRadius;
    /**
     * Zero-based day of the month, 0 to 30. It is compared with each day tick's index to pick the
     * highlight.
     */
    private int dateValue;
    /**
     * Zero-based month from Calendar.MONTH, 0 to 11, compared with each month tick's index.
     */
    private int monthValue;
    private RectF needleRect;
    private RectF centerRect;
    private RectF needleDrawRect;
    private RectF backgroundRect;
    private RectF frontRect;
    /**
     * Shared device state; only powerOn is read here.
     */
    DeviceStateSnapshot settings;

    static {
        blackFilter = new PorterDuffColorFilter(0xFF000000, PorterDuff.Mode.SRC_ATOP);
        whiteFilter = new PorterDuffColorFilter(0x55333333, PorterDuff.Mode.SRC_ATOP);

        calendarNumbers = new int[]{
                R.drawable.calendar_no_01, R.drawable.calendar_no_02, R.drawable.calendar_no_03, R.drawable.calendar_no_04, R.drawable.calendar_no_05,
                R.drawable.calendar_no_06, R.drawable.calendar_no_07, R.drawable.calendar_no_08, R.drawable.calendar_no_09, R.drawable.calendar_no_10,
                R.drawable.calendar_no_11, R.drawable.calendar_no_12, R.drawable.calendar_no_13, R.drawable.calendar_no_14, R.drawable.calendar_no_15,
                R.drawable.calendar_no_16, R.drawable.calendar_no_17, R.drawable.calendar_no_18, R.drawable.calendar_no_19, R.drawable.calendar_no_20,
                R.drawable.calendar_no_21, R.drawable.calendar_no_22, R.drawable.calendar_no_23, R.drawable.calendar_no_24, R.drawable.calendar_no_25,
                R.drawable.calendar_no_26, R.drawable.calendar_no_27, R.drawable.calendar_no_28, R.drawable.calendar_no_29, R.drawable.calendar_no_30,
                R.drawable.calendar_no_31
        };
    }

    /**
     * The first argument is stored in this.y and the second in size. That pair is the dial centre
     * that every rect, tick position and needle rotation below uses.
     */
    CalendarGauge(final int x, final int y, final float radius, DeviceStateSnapshot dev) {
        paints = new Paint[2];
        months = new CalendarTick[12];
        dates = new CalendarTick[31];

        settings = dev;
        this.x = 8;
        this.y = x;
        size = y;
        scale = radius;
        this.radius = scale;
        // For radius 100 the month labels sit on a ring of radius 38. outerRadius is the half-size
        // of the 20-pixel centre cap.
        innerRadius = this.radius * 0.38f;
        outerRadius = this.radius * 0.1f;

        meterBackground = ResourceBitmaps.loadIcon(R.drawable.meter_bg);
        needleOnBitmap1 = ResourceBitmaps.loadIcon(R.drawable.cal_needle_on_01);
        needleOnBitmap2 = ResourceBitmaps.loadIcon(R.drawable.cal_needle_on_02);
        needleOffBitmap1 = ResourceBitmaps.loadIcon(R.drawable.cal_needle_off_01);
        needleOffBitmap2 = ResourceBitmaps.loadIcon(R.drawable.cal_needle_off_02);
        frontBitmap = ResourceBitmaps.loadIcon(R.drawable.lowermeter_front);
        centerBitmap = ResourceBitmaps.loadIcon(R.drawable.centerpoint);

        needleRect = new RectF(
                this.y - this.radius,
                size - this.radius,
                this.y + this.radius,
                size + this.radius
        );
        centerRect = new RectF(
                this.y - this.outerRadius,
                size - this.outerRadius,
                this.y + this.outerRadius,
                size + this.outerRadius
        );
        // A square of 2.5 × radius is drawn for both needles; with the Dashboard's width × 0.14 on
        // a 720-pixel screen that is 252 pixels.
        needleDrawRect = new RectF(
                this.y - this.radius * 1.25f,
                size - this.radius * 1.25f,
                this.y + this.radius * 1.25f,
                size + this.radius * 1.25f
        );
        backgroundRect = new RectF(
                this.y - this.radius * 1.22f,
                size - this.radius * 1.22f,
                this.y + this.radius * 1.22f,
                size + this.radius * 1.22f);
        frontRect = new RectF(
                this.y - this.radius * 1.2f,
                size - this.radius * 1.2f,
                this.y + this.radius * 1.2f,
                size + this.radius * 1.2f
        );

        // Month ticks are type 1, on the innerRadius ring, each label innerRadius × 0.55 wide.
        for (int i = 0; i < 12; ++i) {
            months[i] = new CalendarTick(this, i, 1, this.y, size, innerRadius, (int) (innerRadius * 0.55));
        }
        
        // Day ticks lie just inside the dial edge at 0.99 × radius, each label innerRadius × 0.5
        // wide.
        for (int i = 0; i < 31; ++i) {
            dates[i] = new CalendarTick(this, i, 0, this.y, size, (int)(this.radius * 0.99), (int) (innerRadius * 0.5));
        }
        
        // Used for the highlighted month and day labels.
        paints[0] = new Paint();
        paints[0].setAntiAlias(true);
        paints[0].setFilterBitmap(true);
        paints[0].setColorFilter(blackFilter);
        paints[1] = new Paint();
        paints[1].setAntiAlias(true);
        paints[1].setFilterBitmap(true);
        paints[1].setColorFilter(null);
    }

    /**
     * Dashboard.update calls this once per step, so alpha moves by a single fade step per call.
     */
    public final void update() {
        
        final Calendar calendar = Calendar.getInstance();
        // DAY_OF_MONTH is 1-based and tick indexes start at 0, so the 15th becomes 14.
        dateValue = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        monthValue = calendar.get(Calendar.MONTH);
        // 11.6 degrees per day and 30 per month: the 15th gives 14 × 11.6 = 162.4 degrees, and
        // March (2) gives 60.
        angle = (dateValue * 11.6f);
        monthAngle = (monthValue * 30.0f);
        
        // Only one step is posted per call: alpha climbs 15 per update to 255, or falls 10 per
        // update to 0.
        if (settings.powerOn) {
            if (alpha < 255) {
                handler.post(fadeInTask);
            }
        } else {
            if (alpha != 0) {
                handler.post(fadeOutTask);
            }
        }
    }

    public final void draw(Canvas canvas) {
        
        Paint bitmapPaint1 = new Paint();
        bitmapPaint1.setColorFilter(null);
        bitmapPaint1.setFilterBitmap(true);
        bitmapPaint1.setAntiAlias(true);
        
        Paint bitmapPaint2 = new Paint();
        bitmapPaint2.setColorFilter(null);
        bitmapPaint2.setFilterBitmap(true);
        bitmapPaint2.setAntiAlias(true);
        bitmapPaint2.setAlpha(alpha);
        
        // Serves the needles, the dial background and every label that is not highlighted.
        Paint bitmapPaint3 = new Paint();
        if (settings.powerOn) {
            bitmapPaint3.setColorFilter(null);
        } else {
            bitmapPaint3.setColorFilter(whiteFilter);
        }
        
        bitmapPaint3.setFilterBitmap(true);
        bitmapPaint3.setAntiAlias(true);
        // Flooring the alpha at 85 keeps the dial visible while it is faded out: alpha 40 draws at
        // 85, alpha 200 at 200.
        bitmapPaint3.setAlpha((alpha < 85) ? 85 : alpha);
        
        // Each rotation about the dial centre is wrapped in save/restore, so it does not carry
        // into later drawing.
        canvas.save();
            canvas.rotate((float) angle, y, size);
            canvas.drawBitmap(needleOnBitmap2, null, needleDrawRect, bitmapPaint3);
        canvas.restore();
        
        canvas.save();
            canvas.rotate((float) monthAngle, y, size);
            canvas.drawBitmap(needleOnBitmap1, null, needleDrawRect, bitmapPaint3);
        canvas.restore();
        
        // Drawn after the needles, so it covers them wherever its pixels are opaque.
        canvas.drawBitmap(meterBackground, null, backgroundRect, bitmapPaint3);
        
        // setPaint keeps the paint object itself, so the paint is reassigned before each draw. The
        // highlighted tick shares paints[0], the others share bitmapPaint3.
        for (CalendarTick t: months) {
            if (t.index == monthValue) {
                t.setPaint(paints[0]);
            } else {
                t.setPaint(bitmapPaint3);
            }
            t.draw(canvas);
        }

        for (CalendarTick t: dates) {
            if (t.index == dateValue) {
                t.setPaint(paints[0]);
            } else {
                t.setPaint(bitmapPaint3);
            }
            t.draw(canvas);
        }
        
        // The centre cap and front overlay go last with a paint that has no alpha set, so the fade
        // never dims them.
        canvas.save();
            canvas.drawBitmap(centerBitmap, null, centerRect, bitmapPaint1);
            canvas.drawBitmap(frontBitmap, null, frontRect, bitmapPaint1);
        canvas.restore();
    }

    /**
     * The needle angles stay as they are; only the fade restarts.
     */
    public final void reset() {
        alpha = 0;
    }
}
