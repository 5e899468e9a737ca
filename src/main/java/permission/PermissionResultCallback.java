/*
 * Passes one activity-result callback back to a PermissionFragment, using the type given at
 * construction to pick which static handler gets the raw result.
 */
package permission;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.common.frame.permission.PermissionFragment;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {

    public final int type;

    public final PermissionFragment fragment;

    public PermissionResultCallback(final PermissionFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final Object result) {
        // Type 0 casts the result to ActivityResult; any other value treats it as a map from
        // permission name to granted flag, and a result of the wrong shape fails with
        // ClassCastException.
        switch (type) {
            default: {
                PermissionFragment.handlePermissionResult(fragment, (Map<String, Boolean>) result);
                break;
            }
            case 0: {
                PermissionFragment.handleActivityResult(fragment, (ActivityResult) result);
                break;
            }
        }
    }
}
