/*
 * Fills three roles in one object. As a consumer, id 0 sends each value to the sample queue's
 * shared-metadata handler and any other id to the spanned-data handler. As an extractor factory it
 * builds a media-parser adapter for the given player, and as a bundle creator it rebuilds a track
 * group array.
 */
package androidx.media3.exoplayer.source;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.analytics.PlayerId;

public final class Oooo000 implements Consumer, ProgressiveMediaExtractor.Factory, Bundleable.Creator {
    public final int OooO0O0;

    public Oooo000(int id) {
        this.OooO0O0 = id;
    }

    @Override
    public void accept(Object value) {
        switch (this.OooO0O0) {
            case 0:
                SampleQueue.OooO00o((SampleQueue.SharedSampleMetadata) value);
                return;
            default:
                SpannedData.OooO00o(value);
                return;
        }
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return MediaParserExtractorAdapter.OooO00o(playerId);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return TrackGroupArray.OooO00o(bundle);
    }
}
