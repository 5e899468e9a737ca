/*
 * Callback interface through which a loaded Bitmap is handed back.
 */
package app.cast.media;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
