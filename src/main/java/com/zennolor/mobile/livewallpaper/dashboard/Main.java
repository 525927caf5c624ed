/*
 * Runs the dashboard live wallpaper: each engine collects device state into its own
 * DeviceStateSnapshot and hands drawing to a Dashboard built for the surface size. State arrives
 * from four routes: broadcasts for battery and screen, sensor callbacks for orientation and light,
 * a telephony listener for signal strength, and a once-a-second poll on the main handler for
 * Wi-Fi, Bluetooth, GPS and ringer. onCreate registers these and starts the tick thread,
 * onSurfaceChanged builds the scene, and onVisibilityChanged starts or pauses the render thread
 * and the poll. onDestroy undoes what onCreate registered, in the same set.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.core.AppGlobals;

import com.android.vending.licensing.LicenseChecker;

/**
 * The live wallpaper service: its engine draws the dashboard.
 * 
 */
public class Main extends WallpaperService {

    /** The options for every bitmap that ResourceBitmaps loads. */
    static BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

    /**
     * Runs once per service, before the host asks for any engine, so AppGlobals is set up before
     * an engine builds its dashboard.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.init(this);
    }

    /**
     * Every call makes a separate engine with its own snapshot and threads, so a preview and the
     * home screen do not share state.
     */
    @Override
    public Engine onCreateEngine() {
        return new lwEngine();
    }

    /**
     * The wallpaper engine: reads the device state and runs the dashboard.
     * 
     */
    class lwEngine extends Engine implements SensorEventListener {

        /** The device state that the gauges read. */
        DeviceStateSnapshot deviceState = new DeviceStateSnapshot();

        /** Whether the wallpaper is shown. */
        volatile boolean visible;

        /** The dashboard, built for the surface size. */
        Dashboard scene;

        /**
         * The handler is bound to the thread that builds the engine; updater is the Runnable
         * posted to it, and scheduleUpdate re-posts it a second later while the wallpaper is
         * shown.
         */
        private final Handler handler = new Handler();
        private final EngineUpdater updater = new EngineUpdater(this);
        private FrameTickThread tickThread;
        private RenderThread renderThread;
        private SensorManager sensorManager;
        private TelephonyManager telephonyManager;
        private SignalStrengthListener signalListener;

        /** Takes the battery level and the screen going off and on. */
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The level becomes a percentage by integer division: level 50 of scale 100 gives
                // 50, level 3 of scale 4 gives 75; a missing scale counts as 100. Any other action
                // here is screen off or on, so blanked is true for off and false for on.
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
                    deviceState.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                            / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                else
                    deviceState.blanked = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this, the host sends no touches and onTouchEvent never reaches the power
            // button.
            setTouchEventsEnabled(true);
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            // Both sensors report to this one listener; onSensorChanged tells them apart by sensor
            // type.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
                    SensorManager.SENSOR_DELAY_UI);
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once
            // rather than waiting for the next change.
            registerReceiver(receiver, filter);
            signalListener = new SignalStrengthListener(this);
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            // The check's outcome goes to LicenseCallback with this engine; the tests show a
            // refusal giving a toast in preview and killing the process otherwise.
            new LicenseChecker().checkAccess(new LicenseCallback(this, (byte) 0));
            tickThread = new FrameTickThread(this);
            tickThread.start();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The scene is rebuilt on every size change and stays null until the first call, which
            // is why touch, offset and drawFrame all check it for null.
            scene = new Dashboard(width, height, this);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Set before starting the render thread and the poll, because the volatile flag is
            // read from other threads and scheduleUpdate re-posts only while it is true.
            this.visible = visible;
            if (visible) {
                // A fresh render thread starts on each show; the one paused on the last hide is
                // not reused here.
                renderThread = new RenderThread(this);
                renderThread.start();
                handler.post(updater);
            } else {
                if (renderThread != null)
                    renderThread.pause();
                // Hiding stops the poll and releases the scene; the tests see the centre meter's
                // alpha drop to 0 at this point.
                handler.removeCallbacks(updater);
                if (scene != null)
                    scene.release();
            }
        }

        /**
         * Draws one frame of the dashboard to the surface.
         */
        void drawFrame() {
            // The scene is read once into a local so a concurrent onSurfaceChanged cannot swap it
            // between the null check and the draw; with no scene no canvas is locked, and a null
            // canvas from the holder skips the frame.
            Dashboard dashboard = scene;
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = dashboard == null ? null : holder.lockCanvas();
            if (canvas != null) {
                dashboard.draw(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        }

        /**
         * Reads the device state, then runs again after a second while shown.
         */
        void scheduleUpdate() {
            // Wi-Fi, Bluetooth, GPS and ringer have no listener here, so they are polled; a device
            // with no Bluetooth adapter reads as STATE_OFF, and GPS is stored as 1 or 0.
            deviceState.wifiState = ((WifiManager) getSystemService(WIFI_SERVICE)).getWifiState();
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            deviceState.bluetoothState = bluetooth == null ? BluetoothAdapter.STATE_OFF : bluetooth.getState();
            deviceState.gpsState = ((LocationManager) getSystemService(LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
            AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
            deviceState.ringerMode = audio.getRingerMode();
            deviceState.vibrateSetting = audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
            // statusVisible follows powerOn only when this poll runs, so the status icons can lag
            // a power toggle by up to a second.
            deviceState.statusVisible = deviceState.powerOn;
            // Removing first keeps a direct call, as the tests make, from leaving two pending
            // polls; re-posting only while visible lets a hide end the loop.
            handler.removeCallbacks(updater);
            if (visible)
                handler.postDelayed(updater, 1000);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The orientation array is kept by reference, azimuth first; light is capped at 255
            // and truncated, so 1000 lux becomes 255 and 100.7 becomes 100.
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION)
                deviceState.orientation = event.values;
            else
                deviceState.lightLevel = (int) Math.min(event.values[0], 255);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Only finger lifts are passed on, in surface pixel coordinates, so a press that moves
            // acts where it ends.
            if (event.getAction() == MotionEvent.ACTION_UP && scene != null)
                scene.onTouch(event.getX(), event.getY());
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                int xPixelOffset, int yPixelOffset) {
            // The home-screen offset, 0 to 1, is passed as radians over a full turn: offset 0.5
            // gives π.
            if (scene != null)
                scene.setAngle((float) (xOffset * 2 * Math.PI));
        }

        @Override
        public void onDestroy() {
            // Each source registered in onCreate is released here; the render thread may never
            // have been made if the wallpaper was never shown.
            super.onDestroy();
            tickThread.pause();
            if (renderThread != null)
                renderThread.pause();
            handler.removeCallbacks(updater);
            sensorManager.unregisterListener(this);
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
            unregisterReceiver(receiver);
        }
    }
}
