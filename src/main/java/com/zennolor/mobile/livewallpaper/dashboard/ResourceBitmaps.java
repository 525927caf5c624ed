package com.zennolor.mobile.livewallpaper.dashboard;

import android.graphics.Bitmap;

/**
 * Loads bitmaps from drawable resources.
 * 
 */
public final class ResourceBitmaps {

    /**
     * PNG file signature followed by the IHDR chunk header.
     */
    private static final byte PNG_HEADER[] = {
        -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 
        0, 13, 73, 72, 68, 82
    };

    /**
     * Loads the bitmap for the given drawable resource.
     * 
     * @param resId the resource id
     * @return the bitmap
     */
    static Bitmap loadIcon(int resId) {
        // Every dashboard icon is decoded with the shared Main.bitmapOptions, so changing them
        // changes all icons.
        return app.core.ResourceBitmaps.loadBitmap(resId, Main.bitmapOptions);
    }
}
