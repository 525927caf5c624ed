package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells whether the application was built debuggable.
 * 
 */
public final class DebugCheck {

	/**
	 * @param context
	 *            the application context
	 * @return true when the application's flags hold FLAG_DEBUGGABLE
	 */
	public static boolean isDebuggable(Context context) {
		// FLAG_DEBUGGABLE is a single bit, so any nonzero masked result means the flag is set.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
