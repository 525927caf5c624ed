/*
 * Builds and drives the dashboard of a wallpaper engine: six status icons, battery and signal-bar
 * indicators, the centre meter, the calendar and compass gauges, a clock display and the power
 * button. All of them share the engine's DeviceStateSnapshot. Every position and size comes from
 * the screen width and height given to the constructor. Callers use update() to step animations,
 * draw() to paint a frame back to front, setAngle() to feed the centre meter, onTouch() to queue
 * the power button's hit test, and release() to reset the elements.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import app.core.Logger;

public final class Dashboard {
    
    private CenterMeter centerMeter;
    
    private ClockDisplay clockDisplay;
    
    private PowerButton powerButton;

    Dashboard(int width, int height, WallpaperService.Engine engine) {
        this.width = width;
        this.height = height;

        halfWidth = width / 2;
        halfHeight = height / 2;
        
        // The engine must be a Main.lwEngine; any other Engine makes this cast throw
        // ClassCastException.
        deviceState = ((Main.lwEngine) engine).deviceState;
        
        // On a 720 × 1280 screen, margin is 144 and top is 640 − 489.6, stored as 150.
        margin = (int) (width * 0.2);
        top = (int) (halfHeight - this.width*0.68);
        
        bg = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.bg));
        meterBackground = new BitmapDrawable(ResourceBitmaps.loadIcon(R.drawable.lowermeter_bg));
        
        // The lower meter takes 94% of the width and is centred: 720 gives 676 wide from x = 22,
        // with a height of 676 × 0.438 = 296.
        int meterWidth = (int) (this.width * 0.94f);
        int left = (this.width - meterWidth) / 2;
        int lowerTop = halfHeight + (int) (width * 0.02);
        meterBounds = new Rect(left, lowerTop, left + meterWidth, lowerTop + (int) (meterWidth * 0.438));
        
        // scale the background to the screen width and centre it vertically
        bgBitmapWidth = bg.getIntrinsicWidth();
        bgBitmapHeight = bg.getIntrinsicHeight();
        // A 1080 × 2400 bitmap on a 720 × 1280 screen scales to 720 × 1600. bgTop is then 160, so
        // 160 pixels are trimmed at both top and bottom; a shorter bitmap gives a negative bgTop.
        bgScale = (float) this.width / bgBitmapWidth;
        bgHeight = bgBitmapHeight * bgScale;
        bgRight = this.width;
        bgTop = (bgHeight - height) * 0.5f;
        
        // Step between the six icons, 115 pixels on a 720-wide screen; multiples 0 to 5 are passed
        // below.
        int space = (int) (width * 0.16);
        
        wifiIcon = new WifiIcon(0 * space,top, margin, deviceState);
        bluetoothIcon  = new BluetoothIcon(1 * space, top, margin, deviceState);
        gpsIndicator   = new GpsIndicator(2 * space,top, margin, deviceState);
        soundIcon   = new SoundIcon (3 * space,top, margin, deviceState);
        vibrationIcon   = new VibrationIcon (4 * space,top, margin, deviceState);
        lightIcon  = new LightIcon(5 * space,top, margin, deviceState);
        batteryIndicator = new BatteryIndicator(this.width - margin, height / 2, (int)(this.width * 0.12), 
        		this.width, height, deviceState);
        signalBars = new SignalBarsRenderer(margin / 2, height / 2, (int)(this.width * 0.12), 
        		this.width, height, deviceState, engine);
        
        // The calendar and compass gauges sit at 23.5% and 76.5% of the width on the same line,
        // each with a radius of 14% of the width.
        gaugeCalendar = new CalendarGauge((int) (this.width * 0.235), (int)(halfHeight + bgHeight * 0.072)+ (int) (width * 0.02), this.width * 0.14f, deviceState);
        compassGauge = new CompassGauge((int) (this.width * 0.765), (int)(halfHeight + bgHeight * 0.072) + (int) (width * 0.02), this.width * 0.14f, deviceState);
        
        centerMeter = new CenterMeter(halfWidth, halfHeight - this.width / 8, this.width *0.33125f, this.width, height, deviceState);
        
        clockDisplay = new ClockDisplay(halfWidth - 108, halfHeight - this.width / 8, this.width, height);
        
        // The button is a square of width / 4 whose left edge is halfWidth − width / 8, so it is
        // centred horizontally.
        powerButton = new PowerButton(halfWidth - this.width / 8, halfHeight - this.width / 8 + (int)(this.width * 0.425) + (int) (width * 0.02), this.width / 4, deviceState);
    }
    
    /**
     * Fade steps are posted rather than run; when this is called on the Handler's thread, the
     * alpha changes apply after it returns.
     */
    public final void update() {
        
        wifiIcon.update();
        gpsIndicator.update();
        bluetoothIcon.update();
        soundIcon.update();
        vibrationIcon.update();
        lightIcon.update();
        batteryIndicator.update();
        signalBars.updateSignalLevel();
        
        centerMeter.update();
        gaugeCalendar.update();
        compassGauge.updateHeading();
        clockDisplay.refreshTime();
        
        powerButton.update();
    }

    /**
     * Passed on unchanged; the meter reads it on its next update.
     */
    public final void setAngle(float angle) {
        centerMeter.setRotation(angle);
    }

    /**
     * The point is stored on the one shared task and then posted. A second touch that comes before
     * the task runs overwrites the first point.
     */
    public final void onTouch(float x, float y) {
        powerButton.touchTask.setTouchPoint((int)x, (int)y);
        handler.post(powerButton.touchTask);
    }

    /**
     * Back to front: background, centre meter, lower meter background over it where they overlap,
     * icons, indicators, gauges, clock, then the power button.
     */
    public final void draw(Canvas canvas) {

        // Uses the offsets worked out in the constructor; a positive bgTop starts the image above
        // the screen top.
        bg.setBounds(0, (int) -bgTop, bgRight, (int) (bgHeight - bgTop));
        bg.draw(canvas);
        
        centerMeter.draw(canvas);
        meterBackground.setBounds(meterBounds);
        meterBackground.draw(canvas);
        
        wifiIcon.draw(canvas);
        gpsIndicator.draw(canvas);
        bluetoothIcon.draw(canvas);
        soundIcon.draw(canvas);
        vibrationIcon.draw(canvas);
        lightIcon.draw(canvas);
        batteryIndicator.draw(canvas);
        signalBars.draw(canvas);

        gaugeCalendar.draw(canvas);
        compassGauge.draw(canvas);
        clockDisplay.draw(canvas);
        
        powerButton.draw(canvas);
    }

    /**
     * Called to set the elements back to their hidden state, so the next update fades them in from
     * zero.
     */
    public final void release() {
        centerMeter.reset();
        wifiIcon.reset();
        gpsIndicator.reset();
        bluetoothIcon.reset();
        soundIcon.reset();
        vibrationIcon.reset();
        lightIcon.reset();
        batteryIndicator.reset();
        signalBars.resetBars();
        gaugeCalendar.reset();
        compassGauge.hide();
        clockDisplay.noop();
        
        powerButton.reset();

        Logger.debug("dashboard Class", "end of Release");
    }
    
    
    /**
     * Runs the power button's touch task.
     */
    private Handler handler = new Handler();
    
    /**
     * The snapshot that every element built above shares.
     */
    DeviceStateSnapshot deviceState;
    private Drawable bg;
    private Drawable meterBackground;
    private Rect meterBounds;
    private final float bgScale;
    private final float bgHeight;
    private final float bgTop;
    private int width;
    private int height;
    private int halfWidth;
    private int halfHeight;
    private final int bgRight;
    private final int bgBitmapWidth;
    private final int bgBitmapHeight;
    
    private int top;
    private int margin;
    
    private WifiIcon wifiIcon;
    private BluetoothIcon bluetoothIcon;
    private GpsIndicator gpsIndicator;
    private SoundIcon soundIcon;
    private VibrationIcon vibrationIcon;
    private LightIcon lightIcon;
    private BatteryIndicator batteryIndicator;
    private SignalBarsRenderer signalBars;
    
    private CalendarGauge gaugeCalendar;
    private CompassGauge compassGauge;
    
    private float angle = 0f;
    
    ColorMatrix colorMatrix = new ColorMatrix();
    
}
