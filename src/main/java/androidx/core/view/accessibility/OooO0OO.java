/*
 * Static helpers over media and accessibility platform types: read frame rate, bitrate, channel
 * count or any integer key from a MediaFormat with a fallback, construct a TouchDelegateInfo or a
 * video PerformancePoint, and set an audio capture policy on an AudioAttributes builder.
 */
package androidx.core.view.accessibility;

import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class OooO0OO {
    public static AccessibilityNodeInfo.TouchDelegateInfo OooO(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static float OooO00o(MediaFormat mediaFormat) {
        // Falls back to -1.0 when the format has no frame-rate entry, so callers can tell absence
        // from a real rate.
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static int OooO0O0(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int OooO0OO(MediaFormat mediaFormat, String key) {
        // A missing key yields 0 here, unlike the -1 fallback the fixed-key readers use.
        return mediaFormat.getInteger(key, 0);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint OooO0oO(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void OooOOO0() {
    }

    public static void OooOOOo(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static int OooOoO(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }
}
