/*
 * Draws one numbered label on the calendar dial. The bitmap is picked by index from
 * CalendarGauge.calendarNumbers and placed on a circle around the given centre, then turned to
 * match its angle. The owning gauge swaps its paint before each draw to highlight the current
 * month or day.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

final class CalendarTick {
    final CalendarGauge owner;
    private Paint paint;
    int index;
    private int boundsSize;
    private float radius;
    private int x;
    private int y;
    private final Bitmap bm;
    double angle;
    private RectF bounds;

    CalendarTick(CalendarGauge o, final int index, final int type, final int x, final int y, float r, final int itemSize) {
        owner = o;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        this.index = index;
        boundsSize = itemSize;
        radius = r;
        this.x = x;
        this.y = y;
        // index must be 0 to 30, the range of calendarNumbers.
        bm = ResourceBitmaps.loadIcon(CalendarGauge.calendarNumbers[index]);
        // type 1 places the tick on the 30-degree ring, any other type on the 11.6-degree ring
        switch (type) {
            case 1: {
                angle = (index + 3) * 30f;
                break;
            }
            default: {
                // Day index 0 gets 11.6 × 8 − 3 = 89.8 degrees, and each later day adds 11.6.
                angle = 11.6f * (index + 8) - 3f;
                break;
            }
        }
        
        final double radians = Math.toRadians(angle);
        // Subtracting the cosine and sine puts angle 0 left of the centre and angle 90 above it.
        // Month index 0, at 90 degrees, lands at the top. Taking half of boundsSize centres the
        // label's square on that point.
        final double dx = x - (boundsSize / 2) - radius * Math.cos(radians);
        final double dy = y - (boundsSize / 2) - radius * Math.sin(radians);
        bounds = new RectF((float) dx, (float) dy, (float) (dx + boundsSize), (float) (dy + boundsSize));
    }

    final void draw(Canvas canvas) {
        canvas.save();
            // Turns the label about its own centre so it lies along its angle, offset by 90
            // degrees.
            canvas.rotate((float) angle - 90.0f, bounds.centerX(), bounds.centerY());
            canvas.drawBitmap(bm, null, bounds, paint);
        canvas.restore();
    }

    final void setPaint(Paint p) {
        // Sets the flags on the paint that is passed in, which other ticks may share.
        paint = p;
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }
}
