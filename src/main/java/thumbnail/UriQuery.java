/*
 * Strategy that turns a media URI into a thumbnail cursor.
 */
package thumbnail;

import android.database.Cursor;
import android.net.Uri;

public interface UriQuery {
   Cursor queryThumbnail(Uri uri);
}
