/*
 * A caller's block fills a PermissionCallback. If every permission is already held, the allow
 * handler runs at once. Otherwise an invisible RequestFragment is added to launch the system
 * dialog. The fragment reduces the result to one Boolean, routes it to allow or refuse, and then
 * removes itself. Handlers that were never set are skipped.
 */
package com.common.frame.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 运行时权限申请
 *
 * ```
 * PermissionHelper.request(activity, perms) {
 *     onAllow { }
 *     onRefuse { }
 * }
 * ```
 * Already granted permissions call onAllow at once; otherwise the system dialog is shown through a
 * headless fragment, and onAllow runs only when every permission is granted.
 */
object PermissionHelper {
    private const val TAG = "PermissionHelper"

    fun request(activity: FragmentActivity, permissions: Array<String>, callback: PermissionCallback.() -> Unit) {
        val permissionCallback = PermissionCallback().apply(callback)
        // An empty array also counts as all granted, so onAllow runs without any dialog.
        if (permissions.all { isGranted(activity, it) }) {
            permissionCallback.allow?.invoke()
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = permissions
        fragment.onResult = { granted ->
            if (granted) permissionCallback.allow?.invoke() else permissionCallback.refuse?.invoke()
        }
        // The fragment is attached synchronously rather than on a later frame. Allowing state loss
        // keeps the commit from throwing after the activity has saved its state.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
    }

    private fun isGranted(activity: FragmentActivity, permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    class PermissionCallback {
        internal var allow: (() -> Unit)? = null
        internal var refuse: (() -> Unit)? = null

        fun onAllow(block: () -> Unit) {
            allow = block
        }

        fun onRefuse(block: () -> Unit) {
            refuse = block
        }
    }

    /**
     * Asks once and removes itself. A fragment recreated by the system has no callback and only
     * removes itself.
     */
    class RequestFragment : Fragment() {
        internal var permissions: Array<String> = emptyArray()
        internal var onResult: ((Boolean) -> Unit)? = null

        /**
         * Registered in a field initializer, so registration happens when the fragment is
         * constructed, before it is created, as the Activity Result API requires.
         */
        private val launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                val granted = permissions.all { result[it] == true || isGranted(requireActivity(), it) }
                // A permission counts as granted if the dialog reported it or a fresh check finds
                // it held. Example: if camera and microphone are asked for and only camera comes
                // back true, granted is false and refuse runs.
                onResult?.invoke(granted)
                // Cleared so the handler cannot fire twice.
                onResult = null
                remove()
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A null onResult marks an instance recreated by the system with no caller waiting, so
            // it removes itself instead of asking.
            if (onResult == null) remove() else launcher.launch(permissions)
        }

        private fun remove() {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
