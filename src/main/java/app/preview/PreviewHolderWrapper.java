/*
 * Holds a fixed reference to one PreviewVideoHolder, set once in the constructor.
 */
package app.preview;

import com.luck.picture.lib.adapter.holder.PreviewVideoHolder;

public final class PreviewHolderWrapper {
    public final PreviewVideoHolder holder;

    public PreviewHolderWrapper(PreviewVideoHolder previewVideoHolder) {
        this.holder = previewVideoHolder;
    }
}
