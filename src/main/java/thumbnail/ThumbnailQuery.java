/*
 * Looks up the MediaStore thumbnail row for an image or video URI. The URI's last path segment is
 * used as the media id, and kind = 1 restricts the query to MINI_KIND thumbnails. Only the _data
 * column, the thumbnail's file path, is requested.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuery implements UriQuery {
   public static final String[] IMAGE_PROJECTION = {"_data"};
   public static final String[] VIDEO_PROJECTION = {"_data"};
   public final ContentResolver resolver;
   /**
    * Only the value 0 selects images; every other value selects videos.
    */
   public final int mediaType;

   public ThumbnailQuery(ContentResolver resolver, int mediaType) {
      this.mediaType = mediaType;
      this.resolver = resolver;
   }

   @Override
   public final Cursor queryThumbnail(Uri uri) {
      // 0 queries image thumbnails, anything else video thumbnails
      switch (this.mediaType) {
         case 0:
            // The last path segment is bound through "?" rather than put into the selection
            // string.
            String[] args = new String[]{uri.getLastPathSegment()};
            return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, "kind = 1 AND image_id = ?", args, null);
         default:
            String[] string = new String[]{uri.getLastPathSegment()};
            return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, "kind = 1 AND video_id = ?", string, null);
      }
   }
}
