package app.core;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * Stores bitmaps in a cache that can be found by a map key. Bitmaps are kept in
 * soft references, enabling them to be garbage collected when the memory is
 * needed elsewhere.
 * 
 */
public final class BitmapCache {
	private static ConcurrentHashMap cache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

	public static Bitmap getBitmap(String key) {
		// Returns null both for an unknown key and for an entry whose bitmap has been collected.
		if (cache.containsKey(key)) {
			SoftReference<Bitmap> softReference = (SoftReference<Bitmap>) cache
					.get(key);
			if (softReference != null) {
				return softReference.get();
			}
		}
		return null;
	}

	/**
	 * Save the bitmap under the given key
	 * 
	 * @param key
	 *            search key
	 * @param bitmap
	 *            to store
	 */
	public static void putBitmap(String key, Bitmap bitmap) {
		// An existing key keeps its old entry, even an emptied one. Callers must remove the key
		// first to replace it.
		cache.putIfAbsent(key, new SoftReference<Bitmap>(bitmap));
	}

	/**
	 * Delete the bitmap with the given key
	 * 
	 * @param key
	 */
	public static void removeBitmap(String key) {
		if (cache.containsKey(key))
			cache.remove(key);
	}

}
