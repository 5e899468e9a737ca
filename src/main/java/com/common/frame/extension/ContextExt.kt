/*
 * Extensions for starting activities with extras built from key-value pairs, returning a result,
 * and opening a URL or the app's settings page. They also read intent extras lazily. The vararg
 * navigateTo and navigateForResult overloads convert the pairs into a Bundle through arrayToBundle
 * before starting the activity.
 */
package com.common.frame.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/*页面跳转*/
fun Context.navigateTo(clazz: Class<*>, vararg pairs: Pair<String, Any?>) {
    // bundleOf accepts only value types that a Bundle can hold, and it throws for any other type.
    navigateTo(clazz, arrayToBundle(pairs))
}

fun Context.navigateTo(clazz: Class<*>, bundle: Bundle) {
    val intent = Intent(this, clazz).putExtras(bundle)
    // Started from a non-activity context, the new activity needs its own task.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Fragment.navigateTo(clazz: Class<*>, vararg pairs: Pair<String, Any?>) {
    navigateTo(clazz, arrayToBundle(pairs))
}

fun Fragment.navigateTo(clazz: Class<*>, bundle: Bundle) {
    startActivity(Intent(requireContext(), clazz).putExtras(bundle))
}

/**
 * The result comes back to this activity's onActivityResult with the same requestCode.
 */
fun Activity.navigateForResult(requestCode: Int, clazz: Class<*>, vararg pairs: Pair<String, Any?>) {
    @Suppress("DEPRECATION")
    startActivityForResult(Intent(this, clazz).putExtras(arrayToBundle(pairs)), requestCode)
}

@JvmName("navigateForResultFrom")
fun navigateForResult(activity: Activity, requestCode: Int, clazz: Class<*>, vararg pairs: Pair<String, Any?>) {
    activity.navigateForResult(requestCode, clazz, *pairs)
}

/**
 * 返回 RESULT_OK 和 intent 并关闭页面
 */
fun Activity.finishWithResult(intent: Intent) {
    setResult(Activity.RESULT_OK, intent)
    finish()
}

/**
 * 键值对转 Bundle，值为 null 时存为 null
 */
fun arrayToBundle(pairs: Array<out Pair<String, Any?>>): Bundle = bundleOf(*pairs)

/**
 * 外部浏览器打开链接
 */
fun Context.openExternalBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * 打开本应用的系统设置页
 */
fun Activity.openSetting() {
    // The package URI makes the settings screen open this app's details page.
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    )
}

fun Context.getSimpleName(): String = javaClass.simpleName

/**
 * Read lazily, when the intent is available; null when the key is missing or not a T.
 */
inline fun <reified T> Activity.intentExtras(name: String): Lazy<T?> {
    // The cast to the reified T is checked, so a value of another type reads as null; the value is
    // read once and then cached.
    return lazy { intent.extras?.get(name) as? T }
}

inline fun <reified T> Activity.intentExtras(name: String, default: T): Lazy<T> {
    // A missing intent, a missing key or a value of the wrong type all yield the default.
    return lazy { intent?.extras?.get(name) as? T ?: default }
}
