/*
 * Acts as a text output whose every cue group goes unchanged to the download helper's static
 * handler.
 */
package androidx.media3.exoplayer.offline;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;

public final class OooO0OO implements TextOutput {
    @Override
    public final void onCues(CueGroup cueGroup) {
        DownloadHelper.OooO00o(cueGroup);
    }
}
