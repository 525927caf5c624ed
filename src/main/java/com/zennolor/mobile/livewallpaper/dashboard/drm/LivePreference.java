/*
 * Settings screen that loads preferences from the XML resource and attaches a LinkClickListener to
 * the entry keyed "preferenceLink".
 */
package com.zennolor.mobile.livewallpaper.dashboard.drm;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.zennolor.mobile.livewallpaper.dashboard.R;

public class LivePreference extends PreferenceActivity {

	// 作成
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before the lookup, since findPreference searches the hierarchy added here.
		addPreferencesFromResource(R.xml.preference);
		PreferenceScreen screen = (PreferenceScreen)findPreference("preferenceLink");
		// リンククリックリスナー
		screen.setOnPreferenceClickListener(new LinkClickListener(this));
	}
}
