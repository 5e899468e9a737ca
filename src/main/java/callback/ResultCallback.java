/*
 * Callback contract that reports either cancellation or a raw list of results.
 */
package callback;

import java.util.ArrayList;

public interface ResultCallback {
   void onCancel();

   void onResult(ArrayList results);
}
