/*
 * Opens a market details page for the running package when the preference is clicked, and returns
 * true so the click counts as handled.
 */
package com.zennolor.mobile.livewallpaper.dashboard.drm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the application's market page when the link preference is clicked.
 * 
 */
final class LinkClickListener implements Preference.OnPreferenceClickListener {

    /** The activity. */
    final Activity activity;

    LinkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        return true;
    }
}
