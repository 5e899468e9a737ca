/*
 * Thin static wrappers over MediaParser and system-bar appearance. Most set one named MediaParser
 * parameter to true; two pass a caller-supplied value, one selects the transport-stream mode by
 * string, and one drives parsing forward with advance. The two WindowInsetsController helpers set
 * and clear the same appearance bit, 8.
 */
package androidx.core.view;

import android.media.MediaParser;
import android.view.WindowInsetsController;

import java.io.IOException;

public abstract class Oooo0 {
    public static void OooOOO0(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", (Object) true);
    }

    public static void OooOOOO(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        // Reads from the input and may throw IOException, which propagates to the caller.
        mediaParser.advance(seekableInputReader);
    }

    public static void OooOOOo(MediaParser mediaParser, Boolean override) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", (Object) override);
    }

    public static void OooOOo(WindowInsetsController windowInsetsController) {
        // The arguments are appearance and mask: mask 8 limits the change to bit 8 and appearance
        // 8 sets it. OooOoO0 passes 0 with the same mask to clear it, so other appearance bits are
        // left untouched.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    /**
     * The value is passed as Object, so no type check is made here on what the caller supplies.
     */
    public static void OooOOo0(MediaParser mediaParser, Object value) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", value);
    }

    public static void OooOo(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", (Object) true);
    }

    public static void OooOoO(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ignoreTimestampOffset", (Object) true);
    }

    public static void OooOoO0(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void OooOoOO(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", (Object) true);
    }

    public static void OooOoo(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAacStream", (Object) true);
    }

    public static void OooOoo0(MediaParser mediaParser) {
        // Unlike the other parameters here, this one takes a string rather than a boolean.
        mediaParser.setParameter("android.media.mediaparser.ts.mode", "hls");
    }

    public static void OooOooO(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", (Object) true);
    }
}
