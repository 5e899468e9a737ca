/*
 * Binds the three views of an album folder row and styles them from an AlbumWindowStyle. Each
 * background, text color and text size is applied only when its style field holds a non-default
 * value, so unset fields keep the layout's own look.
 */
package app.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.style.AlbumWindowStyle;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public final ImageView firstImage;
    public final TextView folderName;
    public final TextView selectTag;

    public AlbumViewHolder(View view) {
        super(view);
        this.firstImage = (ImageView) view.findViewById(R.id.first_image);
        this.folderName = (TextView) view.findViewById(R.id.tv_folder_name);
        this.selectTag = (TextView) view.findViewById(R.id.tv_select_tag);
        // Dereferences the shared selection config, so construction throws a NullPointerException
        // when it has not been set.
        PictureSelectionConfig.o0000Ooo.getClass();
        AlbumWindowStyle albumWindowStyle = new AlbumWindowStyle();
        int i = albumWindowStyle.OooO0O0;
        if (i != 0) {
            view.setBackgroundResource(i);
        }
        int i2 = albumWindowStyle.OooO0OO;
        if (i2 != 0) {
            this.selectTag.setBackgroundResource(i2);
        }
        int i3 = albumWindowStyle.OooO0o0;
        if (i3 != 0) {
            this.folderName.setTextColor(i3);
        }
        int i4 = albumWindowStyle.OooO0Oo;
        // Text size is skipped unless it is positive, while the other fields are skipped only at
        // zero; a value of 14 sets 14sp.
        if (i4 > 0) {
            this.folderName.setTextSize(i4);
        }
    }
}
