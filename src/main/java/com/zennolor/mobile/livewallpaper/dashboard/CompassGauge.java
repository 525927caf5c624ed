/*
 * Draws a compass gauge whose dial eases toward the device heading. The constructor loads the
 * bitmaps and builds square draw rectangles around the point (y, size). updateHeading reads the
 * shared DeviceStateSnapshot, moves heading a tenth of the way to the target and posts fade tasks
 * by power state. draw then paints the layers using the current angle and alpha.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

// 羅針盤
public final class CompassGauge extends AngleGauge {

    // 目盛ベース
    private final Bitmap meterBackground;
    // コンパス針オン
    private final Bitmap needleOn;
    // コンパス針オフ
    private final Bitmap needleOff;
    // 回転する文字盤
    private final Bitmap compassChar;
    // 下部メーター前面
    private final Bitmap lowerMeterFront;
    
    private final Bitmap centerPoint;

    /**
     * Each rectangle is a square centered on (y, size) whose half-width is baseSize times its
     * factor; with baseSize 100 the outer one spans 125 either side of the center.
     */
    private RectF outerRect;
    private RectF compassRect;

    private RectF lowerRect;

    private RectF centerRect;
    private RectF meterRect;
    private int iconWidth;

    // 角度
    float heading;
    /**
     * Holds the last value read from state.orientation[0]; it keeps that value while orientation
     * is null, so the dial keeps easing toward it.
     */
    float targetHeading;

    private float baseSize;
    private float borderWidth;

    // 色合い
    private static final ColorFilter tintFilter =
              new PorterDuffColorFilter(0x55333333, PorterDuff.Mode.SRC_ATOP);

    DeviceStateSnapshot state;

    CompassGauge(int y, int size, float scale, DeviceStateSnapshot state) {
        this.state = state;
        this.x = 9;
        this.y = y;
        this.size = size;
        this.scale = scale;

        baseSize = scale;
        // The center cap's half-width is a tenth of baseSize, for example 10 when scale is 100.
        borderWidth = baseSize * 0.1f;

        meterBackground = ResourceBitmaps.loadIcon(R.drawable.meter_bg);
        needleOn = ResourceBitmaps.loadIcon(R.drawable.compass_needle_on);
        needleOff = ResourceBitmaps.loadIcon(R.drawable.compass_needle_off);
        compassChar = ResourceBitmaps.loadIcon(R.drawable.compass_char);
        lowerMeterFront = ResourceBitmaps.loadIcon(R.drawable.lowermeter_front);
        centerPoint = ResourceBitmaps.loadIcon(R.drawable.centerpoint);

        outerRect = new RectF(this.y - baseSize * 1.25f, this.size - baseSize * 1.25f,
                this.y + baseSize * 1.25f, this.size + baseSize * 1.25f);
              
        compassRect = new RectF(this.y - baseSize * 0.98f, this.size - baseSize * 0.98f,
        this.y + baseSize * 0.98f, this.size + baseSize * 0.98f);
        
        lowerRect = new RectF(this.y - baseSize * 1.2f, this.size - baseSize * 1.2f,
                this.y + baseSize * 1.2f, this.size + baseSize * 1.2f);
              
        centerRect = new RectF(this.y - borderWidth, this.size - borderWidth,
                this.y + borderWidth, this.size + borderWidth);
              
        meterRect = new RectF(this.y - baseSize * 1.22f, this.size - baseSize * 1.22f,
                this.y + baseSize * 1.22f, this.size + baseSize * 1.22f);

        drawable = new BitmapDrawable(compassChar);
        iconWidth = drawable.getIntrinsicWidth();

        heading = targetHeading = 0;
    }

    // 角度更新
    public final void updateHeading() {
        // オリエンテーション情報から
        if (state.orientation != null) {
            // 角度取得
            targetHeading = state.orientation[0];
        }
        
        // 現在角度を差し引き
        float delta = targetHeading - heading;
        // Wraps the difference into -180..180 so the dial turns the short way: a target of 350
        // with heading 10 gives 340, which becomes -20.
        if (delta < -180)
            delta += 360;
        if (delta > 180)
            delta -= 360;
        // 差分の1割ずつ目標角度へ近づける
        heading += delta * (0.10f);
        // Each call covers a tenth of the gap, so the -20 above moves heading from 10 to 8; these
        // checks keep heading in 0 up to but not including 360.
        if (heading >= 360)
            heading -= 360;
        if (heading < 0)
            heading += 360;

        // マイナスにすると左回転
        this.angle = -heading;

        // アクティブ時
        if (state.powerOn) {
            // 不透明でなければフェードイン
            if (alpha < 255) 
                handler.post(fadeInTask);
        } else {
            // フェードアウト
            if (alpha != 0) 
                handler.post(fadeOutTask);
        }
    }

    // 描画処理
    public final void draw(Canvas canvas) {
        // paint1 draws at full opacity with no tint, for the center cap and the lower front.
        Paint paint1 = new Paint();
        paint1.setColorFilter(null);
        paint1.setFilterBitmap(true);
        paint1.setAntiAlias(true);
        
        Paint paint2 = new Paint();
        paint2.setColorFilter(null);
        paint2.setFilterBitmap(true);
        paint2.setAntiAlias(true);

        paint2.setAlpha(alpha);
        
        Paint paint3 = new Paint();
        // paint3 greys its layers with the shared SRC_ATOP tint when power is off; it draws the
        // needle, the meter background and the dial.
        if (state.powerOn) {
            paint3.setColorFilter(null); // アクティブなら色つけなし
        } else {
            paint3.setColorFilter(tintFilter); // 色つけ
        }
        paint3.setFilterBitmap(true);
        paint3.setAntiAlias(true);

        paint3.setAlpha(alpha >= 85 ? alpha : 85); // 不透明度は最低でも85

        // Layers are painted back to front, so the meter background covers the needle image and
        // later layers cover both.
        canvas.drawBitmap(needleOn, null, outerRect, paint3);
        // 針背景
        canvas.drawBitmap(meterBackground, null, meterRect, paint3);

        canvas.save();
        // Rotates only the dial around the gauge center, using the negated heading; restore undoes
        // the rotation before the cap and lower front are drawn.
        canvas.rotate((float) angle, y, size);
        // 文字盤を回転させて表示
        canvas.drawBitmap(compassChar, null, compassRect, paint3);
        canvas.restore();
        canvas.save();
        canvas.drawBitmap(centerPoint, null, centerRect, paint1);

        // コンパス下部
        canvas.drawBitmap(lowerMeterFront, null, lowerRect, paint1);
        canvas.restore();
    }

    // ゲージを隠す
    public final void hide() {
        // Drops alpha to 0 at once, without posting the fade task.
        alpha = 0;
    }
}
