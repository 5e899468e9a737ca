/*
 * Bundles the item list, the thumbnail query, an ArrayPool and a content resolver for one
 * thumbnail operation.
 */
package thumbnail;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.List;

import image.cache.ArrayPool;

public final class ThumbnailRequest {
   public final List items;
   public final UriQuery query;
   public final ArrayPool callback;
   public final ContentResolver resolver;

   public ThumbnailRequest(ArrayList items, UriQuery query, ArrayPool callback, ContentResolver resolver) {
      this.query = query;
      this.callback = callback;
      this.resolver = resolver;
      // The caller's list is stored by reference, so later changes to it are visible here.
      this.items = items;
   }
}
