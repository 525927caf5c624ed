/*
 * Base for the engine tests. start builds a Main service under Robolectric, adds orientation and
 * light sensors, creates an engine, and plants the host-side fields it needs: a wrapper holding
 * the preview flag and a surface holder that draws into a 480x800 bitmap and counts posted frames.
 * It then runs onCreate and onSurfaceChanged as the host would. The helpers run the main looper,
 * tick the scene on the test thread, send sensor events and taps, and read private fields by name;
 * every started engine is destroyed after each test.
 */
package com.zennolor.mobile.livewallpaper.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

/**
 * Starts Main's engine as the host does: attach (preview or not), a surface, onCreate, a 480x800 surface.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTest {
    Main main;
    final AtomicInteger frames = new AtomicInteger();
    private final List<Main.lwEngine> engines = new ArrayList<>();

    Main.lwEngine start(boolean preview) throws Exception {
        main = Robolectric.setupService(Main.class);
        SensorManager sensors = (SensorManager) main.getSystemService(Main.SENSOR_SERVICE);
        // Added before onCreate, which registers for the default sensors of these two types.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        Main.lwEngine engine = (Main.lwEngine) main.onCreateEngine();
        // The wrapper is allocated without running its constructor; only mIsPreview is set, so the
        // engine's preview check reads the flag chosen by the test.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object wrapper = ((Unsafe) unsafe.get(null)).allocateInstance(
                Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
        Bitmap surface = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        ReflectionHelpers.setField(engine, "mSurfaceHolder", new BaseSurfaceHolder() {
            // The short sleep paces the render loop; if interrupted it returns null so drawFrame
            // skips the frame. Each call wraps the same bitmap in a new Canvas.
            public Canvas lockCanvas() {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return null;
                }
                return new Canvas(surface);
            }
            public void unlockCanvasAndPost(Canvas canvas) {
                // Counts frames handed back to the holder; MainTest waits on this count.
                frames.incrementAndGet();
            }
            public boolean onAllowLockCanvas() {
                return true;
            }
            public void onUpdateSurface() {
            }
            public void onRelayoutContainer() {
            }
            public boolean isCreating() {
                return false;
            }
            public void setKeepScreenOn(boolean screenOn) {
            }
        });
        // Recorded before onCreate so that the cleanup destroys the engine even if a later step
        // fails.
        engines.add(engine);
        engine.onCreate(engine.getSurfaceHolder());
        // The 480x800 size builds the scene; tap coordinates in the tests are in this space.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
        return engine;
    }

    @After
    public void destroyEngines() {
        // The list is cleared after destroying, so a test that calls this itself does not destroy
        // the same engines twice when the cleanup runs again.
        for (Main.lwEngine engine : engines)
            engine.onDestroy();
        engines.clear();
    }

    /** Runs what the main thread has due now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on, e.g. for the bars' delayed fades. */
    static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Frame ticks as FrameTickThread gives them, each followed by the main thread's posted work. */
    static void tick(Main.lwEngine engine, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Calls the scene's update on the test thread in place of the tick thread, then runs
            // what it posted to the main looper.
            engine.scene.update();
            idle();
        }
    }

    /** A sensor event to the listeners of the sensor of that type. */
    void sense(int type, float value) {
        SensorManager sensors = (SensorManager) main.getSystemService(Main.SENSOR_SERVICE);
        // The first value is the azimuth for orientation or the lux for light; the rest are zero.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(new float[] {value, 0, 0}).build());
    }

    static void tap(Main.lwEngine engine, float x, float y) {
        // A finger lift, the only action the engine passes on, at the given surface coordinates.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A field of the scene, or of one of its parts. */
    static <T> T part(Object owner, String name) {
        // The result is cast to whatever type the caller expects, so a wrong type fails there
        // rather than here.
        return ReflectionHelpers.getField(owner, name);
    }
}
