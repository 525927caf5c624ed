/*
 * Collects app-wide state from a running Service: the application context, its resources, the
 * default display metrics, and sizes derived from them. init must run before other code reads
 * these static fields, which stay null or zero until then. It also sets ready from a debuggability
 * check, which gates debug logging.
 */
package app.core;

import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * Global application constants and access to global objects.
 * 
 */
public final class AppGlobals {
	private static float			offset					= 0;

	public static Context			context;
	public static Resources			resources;
	public static DisplayMetrics	displayMetrics;
	public static int				screenWidth;
	public static int				screenHeight;
	public static float				density;
	public static int				halfWidth;
	public static int				halfHeight;
	public static float				aspectRatio;
	public static boolean			ready;

	public static final void init(Service service) {
		AppGlobals.context = service.getApplicationContext();
		AppGlobals.resources = context.getResources();

		// Get screen metrics
		AppGlobals.displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) service
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);

		AppGlobals.screenWidth = displayMetrics.widthPixels;
		AppGlobals.screenHeight = displayMetrics.heightPixels;
		// scaledDensity includes the user's font scale setting, so it can differ from the plain
		// display density.
		AppGlobals.density = displayMetrics.scaledDensity;

		// Integer division rounds down, so an odd width such as 1081 gives 540.
		AppGlobals.halfWidth = displayMetrics.widthPixels / 2;
		AppGlobals.halfHeight = displayMetrics.heightPixels / 2;

		// The cast comes before the division so the fraction is kept: 1920 over 1080 gives about
		// 1.78 rather than 1.
		AppGlobals.aspectRatio = (float) AppGlobals.screenHeight
				/ AppGlobals.screenWidth;

		// Enables debug logging in Logger
		AppGlobals.ready = DebugCheck.isDebuggable(AppGlobals.context);

		Log.i("Gloabl", "width[" + screenWidth + "] height[" + screenHeight
				+ "]");
	}
}
