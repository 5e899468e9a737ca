/*
 * Routes clicks on a preview video holder's views by type. Every type first checks
 * holder.OooO0o.o00000 and calls the static PreviewVideoHolder.OooO when it is set. Otherwise type
 * 0 calls OooOO0o, and the other types notify the holder's ApiClientInfo.
 */
package app.preview;

import android.view.View;

import com.luck.picture.lib.adapter.holder.PreviewVideoHolder;

import app.listener.ApiClientInfo;

public final class PreviewClickListener implements View.OnClickListener {
    public final PreviewVideoHolder holder;
    /**
     * 0 selects the OooOO0o branch; any other value selects the listener branch.
     */
    public final int type;

    public PreviewClickListener(PreviewVideoHolder previewVideoHolder, int i) {
        this.type = i;
        this.holder = previewVideoHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PreviewVideoHolder previewVideoHolder = this.holder;
                if (previewVideoHolder.OooO0o.o00000) {
                    PreviewVideoHolder.OooO(previewVideoHolder);
                    return;
                } else {
                    previewVideoHolder.OooOO0o();
                    return;
                }
            default:
                PreviewVideoHolder previewVideoHolder2 = this.holder;
                if (previewVideoHolder2.OooO0o.o00000) {
                    PreviewVideoHolder.OooO(previewVideoHolder2);
                    return;
                }
                // With no listener set, the click is dropped.
                ApiClientInfo apiClientInfo = previewVideoHolder2.OooO0oo;
                if (apiClientInfo != null) {
                    apiClientInfo.onPreviewClick();
                    return;
                }
                return;
        }
    }
}
