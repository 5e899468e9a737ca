/*
 * Serves as an extractors factory for one container format, fixed by the id given at construction.
 * Each createExtractors call delegates to that format's static helper and returns its array. Id 0
 * uses the helper declared on ExtractorsFactory, ids 1 to 13 map to AMR, FLAC, FLV, Matroska, MP3,
 * fragmented MP4, MP4, Ogg, AC-3, AC-4, ADTS, PS and TS, and every other id gives WAV.
 */
package androidx.media3.extractor;

import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

/** Extractors factory that creates the extractors of one container format, chosen by id. */
public final class OooO00o_2 implements ExtractorsFactory {
    public final int OooO00o;

    public OooO00o_2(int id) {
        this.OooO00o = id;
    }

    @Override
    public final Extractor[] createExtractors() {
        // For example, an id of 7 selects the MP4 case and 14 selects the WAV default.
        switch (this.OooO00o) {
            case 0:
                return ExtractorsFactory.OooO00o();
            case 1:
                return AmrExtractor.OooO00o();
            case 2:
                return FlacExtractor.OooO00o();
            case 3:
                return FlvExtractor.OooO00o();
            case 4:
                return MatroskaExtractor.OooO00o();
            case 5:
                return Mp3Extractor.OooO00o();
            case 6:
                return FragmentedMp4Extractor.OooO00o();
            case 7:
                // This case calls the MP4 helper OooO0O0, where most other cases call OooO00o.
                return Mp4Extractor.OooO0O0();
            case 8:
                return OggExtractor.OooO00o();
            case 9:
                return Ac3Extractor.OooO00o();
            case 10:
                return Ac4Extractor.OooO00o();
            case 11:
                return AdtsExtractor.OooO00o();
            case 12:
                return PsExtractor.OooO00o();
            case 13:
                return TsExtractor.OooO00o();
            // Any id outside 0 to 13, negatives included, ends here, so a mistyped id still yields
            // WAV extractors instead of an error.
            default:
                return WavExtractor.OooO00o();
        }
    }
}
