/*
 * Shows a GPS icon that fades between its off and on states. update reads the shared
 * DeviceStateSnapshot and posts fade tasks to the handler. draw stacks the on icon over the off
 * icon at the current alpha, so a fade crossfades the two icons.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

// GPSインジケータ
public final class GpsIndicator extends AlphaGauge {

    private int inset;

    DeviceStateSnapshot state;

    // コンストラクタ
    GpsIndicator(int posX, int posY, int size, DeviceStateSnapshot state) {
        this.x = 2;
        
        this.state = state;
        this.left = posX;
        this.top = posY;
        this.size = size;
        enabled = false;
        offDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_gps_off));
        onDrawable = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.icon_gps_on));
        // Shrinks the icon box by a tenth of size on each side; size 40 gives inset 4 and a
        // 32-pixel icon.
        inset = size / 10;
    }

    // 更新
    public final void update() {
        // アクティブ時
        if (state.statusVisible) {
            // GPS状態
            switch (state.gpsState) {
            // State 0 fades the icon out and state 1 fades it in; any other value leaves alpha as
            // it is.
            case 0:
                if (alpha > 0) {
                    handler.post(fadeOutTask);
                }
                break;

            case 1:
                if (alpha < 255) {
                    handler.post(fadeInTask);
                }
                break;
            }
        } else {
            // While the status is hidden the icon fades out whatever the GPS state.
            if (alpha != 0) {
                handler.post(fadeOutTask);
            }
        }
    }

    // 描画処理
    public final void draw(Canvas canvas) {
        // 消灯アイコンを描き、その上に点灯アイコンを現在の不透明度で重ねる
        offDrawable.setBounds(left + inset, top + inset, left + size - inset, top + size
                - inset);
        
        offDrawable.draw(canvas);

        onDrawable.setBounds(left + inset, top + inset, left + size - inset, top + size
                - inset);
        onDrawable.setAlpha(alpha);
        
        onDrawable.draw(canvas);
    }

    public final void reset() {
        // Clears alpha at once, without posting a fade.
        alpha = 0;
    }
}
