/*
 * Supplies, on each get, what the renderer's reflective video frame processor factory helper
 * returns.
 */
package androidx.media3.exoplayer.video;

import common.Supplier;

public final class OooO0OO implements Supplier {
    @Override
    public final Object get() {
        return MediaCodecVideoRenderer.ReflectiveDefaultVideoFrameProcessorFactory.OooO00o();
    }
}
