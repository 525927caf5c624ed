/*
 * Checks the bitmap cache: two loads of the same drawable return one Bitmap, and once it is
 * recycled the next load returns a new, live one.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.zennolor.mobile.livewallpaper.dashboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceBitmapsTest {

    /** A bitmap is loaded once and cached; a recycled one is loaded again. */
    @Test
    public void cachesAndReloadsRecycled() {
        // Set by hand before the first load, since no service onCreate runs in this test to set
        // it.
        AppGlobals.context = RuntimeEnvironment.getApplication();
        Bitmap first = ResourceBitmaps.loadBitmap(R.drawable.bg, null);
        assertSame(first, ResourceBitmaps.loadBitmap(R.drawable.bg, null));
        first.recycle();
        Bitmap again = ResourceBitmaps.loadBitmap(R.drawable.bg, null);
        assertNotSame(first, again);
        assertFalse(again.isRecycled());
    }
}
