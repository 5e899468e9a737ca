/*
 * Callback interface for a Bundle; BundleCallbackStub decodes incoming calls into
 * onBundleReceived.
 */
package app.cast.control;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface
{
    void onBundleReceived(Bundle bundle);
}
