/*
 * Supplies track-selection orderings through a single Comparator type: the id fixed at
 * construction chooses which static comparison each compare call delegates to, and both arguments
 * are cast to the types that rule expects.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.Format;

import java.util.Comparator;
import java.util.List;

/** Comparator that delegates to one of several track ordering rules, chosen by id. */
public final class OooO0OO implements Comparator {
    public final int OooO0O0;

    public OooO0OO(int id) {
        this.OooO0O0 = id;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Ids 0 to 2 compare lists by the audio, video and text selection rules. Ids 3 and 4
        // compare two video track infos by two distinct orderings. Id 5 compares formats. Id 6 and
        // any other id compare Integers.
        switch (this.OooO0O0) {
            case 0:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) first, (List) second);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) first, (List) second);
            case 2:
                return DefaultTrackSelector.TextTrackInfo.compareSelections((List) first, (List) second);
            case 3:
                return DefaultTrackSelector.VideoTrackInfo.OooO0O0((DefaultTrackSelector.VideoTrackInfo) first, (DefaultTrackSelector.VideoTrackInfo) second);
            case 4:
                return DefaultTrackSelector.VideoTrackInfo.OooO00o((DefaultTrackSelector.VideoTrackInfo) first, (DefaultTrackSelector.VideoTrackInfo) second);
            case 5:
                return BaseTrackSelection.OooO00o((Format) first, (Format) second);
            case 6:
                return DefaultTrackSelector.OooO0Oo((Integer) first, (Integer) second);
            // Every id other than 0 to 6, negatives included, falls through to this Integer
            // ordering.
            default:
                return DefaultTrackSelector.OooO00o((Integer) first, (Integer) second);
        }
    }
}
