/*
 * Draws a 12-hour clock as bitmaps: an AM/PM mark, two hour digits, a colon and two minute digits,
 * left to right. The constructor loads all sixteen images once and works out six fixed rectangles
 * from the width and height. refreshTime() copies the current hour, minute and AM/PM from Calendar
 * into fields, and draw() turns those into image indices and paints each image into its rectangle.
 * refreshTime() therefore has to run before draw() shows the real time. Until then the fields are
 * zero and the clock reads AM 12:00.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Calendar;

/**
 * Digital 12-hour clock with an AM/PM indicator.
 * 
 */
public final class ClockDisplay {

    /** The digit icons. */
    private static final int DIGIT_ICONS[] = {
        R.drawable.no_0, R.drawable.no_1, R.drawable.no_2, R.drawable.no_3, R.drawable.no_4, 
        R.drawable.no_5, R.drawable.no_6, R.drawable.no_7, R.drawable.no_8, R.drawable.no_9, 
        R.drawable.colon_on, R.drawable.am_offpm_on, R.drawable.am_onpm_off, R.drawable.am_offpm_off, R.drawable.no_0_empty, R.drawable.colon_off
    };
    
    /** The hour. */
    private int hour;
    
    /** The minute. */
    private int minute;
    
    /** The am pm. */
    private int amPm;
    /**
     * Slot 0 holds the AM/PM mark, slots 1 and 2 the hour digits, slot 3 the colon and slots 4 and
     * 5 the minute digits.
     */
    private Rect digitRects[];
    /**
     * One drawable for each DIGIT_ICONS entry, at the same index, so index 0 to 9 draws that
     * digit.
     */
    private Drawable digitDrawables[];
    /**
     * Hour tens, hour ones, minute tens and minute ones, each an index into digitDrawables.
     */
    private int digitIndices[];
    private int originX, originY;
    private int textSize;
    private int width, height;
    /**
     * With width 1000, spacing is about 43 px and digitHeight about 69.66 px.
     */
    private float spacing;
    private float digitHeight;
    
    ClockDisplay(int x, int y, int width, int height) {
        digitRects = new Rect[6];
        digitDrawables = new Drawable[16];
        digitIndices = new int[4];
        originX = x;
        originY = y;
        textSize = 36;
        this.width = width;
        this.height = height;
        spacing = (float) width * 0.043F;
        digitHeight = spacing * 1.62F;
        for (int i = 0; i < 16; i++)
            digitDrawables[i] = new BitmapDrawable(ResourceBitmaps.loadIcon(DIGIT_ICONS[i]));

        // With width 1000 this gives 125 - 100 = 25, which raises every rectangle by 25 px, and
        // gap is 5.
        int yOffset = width / 8 - width / 10;
        int gap = width / 200;
        // Each box reaches 0.55 of digitHeight above the middle and 0.45 below it. With width 1000
        // and height 800 that is top 336 and bottom 406. The left edges come out at 380, 423, 471,
        // 517, 530 and 578, and the colon box is only 9 px wide.
        digitRects[0] = new Rect((int)((float)width * 0.38F), (int)((double)(height / 2) - (double)digitHeight * 0.55000000000000004D) - yOffset, (int)((float)width * 0.38F + spacing), (int)((double)(height / 2) + (double)digitHeight * 0.45000000000000001D) - yOffset);
        digitRects[1] = new Rect((int)((float)width * 0.38F + spacing * 1.0F), (int)((double)(height / 2) - (double)digitHeight * 0.55000000000000004D) - yOffset, (int)((float)width * 0.38F + spacing * 2.0F), (int)((double)(height / 2) + (double)digitHeight * 0.45000000000000001D) - yOffset);
        digitRects[2] = new Rect(gap + (int)((float)width * 0.38F + spacing * 2.0F), (int)((double)(height / 2) - (double)digitHeight * 0.55000000000000004D) - yOffset, gap + (int)((float)width * 0.38F + spacing * 3F), (int)((double)(height / 2) + (double)digitHeight * 0.45000000000000001D) - yOffset);
        digitRects[3] = new Rect(gap / 2 + (int)((float)width * 0.38F + spacing * 3.1499999999999999D), (int)((double)(height / 2) - (double)digitHeight * 0.55000000000000004D) - yOffset, gap / 2 + (int)((float)width * 0.38F + spacing * 3.3500000000000001D), (int)((double)(height / 2) + (double)digitHeight * 0.45000000000000001D) - yOffset);
        digitRects[4] = new Rect((int)((float)width * 0.38F + spacing * 3.5D), (int)((double)(height / 2) - (double)digitHeight * 0.55000000000000004D) - yOffset, (int)((float)width * 0.38F + spacing * 4.5D), (int)((double)(height / 2) + (double)digitHeight * 0.45000000000000001D) - yOffset);
        digitRects[5] = new Rect(gap + (int)((float)width * 0.38F + spacing * 4.5D), (int)((double)(height / 2) - (double)digitHeight * 0.55000000000000004D) - yOffset, gap + (int)((float)width * 0.38F + spacing * 5.5D), (int)((double)(height / 2) + (double)digitHeight * 0.45000000000000001D) - yOffset);
    }

    public final void refreshTime() {
        Calendar calendar = Calendar.getInstance();
        amPm = calendar.get(Calendar.AM_PM);
        // Calendar.HOUR runs from 0 to 11, so noon and midnight come back as 0.
        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
    }

    public final void draw(Canvas canvas) {
        // Hour 0 on the 12-hour clock is shown as 12.
        if (hour != 0) {
            // Hours below 10 keep a leading zero: 9 is drawn as 0 and 9.
            digitIndices[0] = hour / 10;
            digitIndices[1] = hour % 10;
        } else {
            digitIndices[0] = 1;
            digitIndices[1] = 2;
        }
        digitIndices[2] = minute / 10;
        digitIndices[3] = minute % 10;
        // Index 12 is drawn for AM and index 11 for PM.
        if (amPm == Calendar.AM) {
            digitDrawables[12].setBounds(digitRects[0]);
            digitDrawables[12].draw(canvas);
        } else {
            digitDrawables[11].setBounds(digitRects[0]);
            digitDrawables[11].draw(canvas);
        }
        digitDrawables[digitIndices[0]].setBounds(digitRects[1]);
        digitDrawables[digitIndices[0]].draw(canvas);
        digitDrawables[digitIndices[1]].setBounds(digitRects[2]);
        digitDrawables[digitIndices[1]].draw(canvas);
        // Index 10 draws the colon.
        digitDrawables[10].setBounds(digitRects[3]);
        digitDrawables[10].draw(canvas);
        digitDrawables[digitIndices[2]].setBounds(digitRects[4]);
        digitDrawables[digitIndices[2]].draw(canvas);
        digitDrawables[digitIndices[3]].setBounds(digitRects[5]);
        digitDrawables[digitIndices[3]].draw(canvas);
    }

    public static void noop() {}
}
