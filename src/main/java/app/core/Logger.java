/*
 * Sends debug messages to the Android log only when debug logging is enabled.
 */
package app.core;

import android.os.Environment;
import android.util.Log;

public final class Logger {
	private final static boolean	mounted		= Environment
														.getExternalStorageState().equals("mounted");

	private static final String		sdcardPath	= Environment
														.getExternalStorageDirectory()
														.getPath();
	private static final String		logFilePath	= sdcardPath + "sketchbook_log.txt";

	public static final void debug(String tag, String msg) {
		// ready stays false until AppGlobals.init runs and finds the app debuggable, so earlier
		// messages are dropped.
		if (AppGlobals.ready)
			Log.d(tag, msg);
	}
}
