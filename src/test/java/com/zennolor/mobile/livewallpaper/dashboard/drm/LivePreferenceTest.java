/*
 * Verifies under Robolectric that clicking the settings activity's link preference is reported as
 * handled and starts a view intent for the app's market page.
 */
package com.zennolor.mobile.livewallpaper.dashboard.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePreferenceTest {

    /** Job 11: the settings screen's link opens the app's market page. */
    @Test
    public void linkOpensMarketPage() {
        // create() runs onCreate, so the preferences exist before the lookup below.
        LivePreference activity = Robolectric.buildActivity(LivePreference.class).create().get();
        Preference link = activity.findPreference("preferenceLink");
        // The listener must return true, marking the click as consumed.
        assertTrue(link.getOnPreferenceClickListener().onPreferenceClick(link));
        // The shadow records started activities instead of launching them.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.zennolor.mobile.livewallpaper.dashboard", intent.getDataString());
    }
}
