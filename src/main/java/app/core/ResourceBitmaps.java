package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 
 * Class for loading bitmaps within the application. Loaded bitmaps are cached in
 * a SoftCache to allow them to persist until garbage collection occurs.
 * 
 */
public final class ResourceBitmaps
{

	private static final byte[]	pngHeader	= { (byte) 0x89, 0x50, 0x4e, 0x47, 0x0d,
			0x0a, 0x1a, 0x0a, 0x00, 0x00, 0x00, 0x0d, 0x49, 0x48, 0x44, 0x52 };
	private static final byte[]	jpegHeader	= { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF };

	public static final Bitmap loadBitmap(int id, BitmapFactory.Options options)
	{
		Bitmap bitmap;

		bitmap = BitmapCache.getBitmap(String.valueOf(id));
		// A recycled or collected bitmap is treated as missing.
		if (bitmap == null || bitmap.isRecycled())
		{
			// Cleared first because putBitmap would otherwise keep the stale entry.
			BitmapCache.removeBitmap(String.valueOf(id));

			if (options != null)
			{
			   // Overrides any sample size the caller set, so the resource is always decoded at
			   // full size.
			   options.inSampleSize = 1;
				bitmap = BitmapFactory.decodeResource(AppGlobals.context.getResources(), id,
						options);
			}
			else
				bitmap = BitmapFactory.decodeResource(AppGlobals.context.getResources(), id);

			// A failed decode caches an empty reference, so the next call tries again.
			BitmapCache.putBitmap(String.valueOf(id), bitmap);
		}

		return bitmap;
	}

}
