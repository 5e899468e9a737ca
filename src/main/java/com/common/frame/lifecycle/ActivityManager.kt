/*
 * Tracks activities through application lifecycle callbacks: each created activity is added to a
 * list and is removed when it is destroyed. Every create, start, resume, pause, stop and destroy
 * callback is published as an ActivityStateType on a LiveData. Callers read the newest activity,
 * finish activities by simple class name, or observe the state stream. The list and the states
 * stay empty until init has run with the Application.
 */
package com.common.frame.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Activity 栈管理，由 Utils.init 注册生命周期回调。
 *
 * Activities are kept in creation order until destroyed; the current activity is the last one
 * created.
 */
object ActivityManager {
    private val activityList = mutableListOf<Activity>()
    /**
     * Set from lifecycle callbacks on the main thread. Observers see only the latest state, and
     * the state alone does not tell which activity changed.
     */
    private val activityState = MutableLiveData<ActivityStateType>()
    private var lastFinishActivityName = ""

    /**
     * 当前 Activity，没有时为 null
     */
    val currentActivity: Activity?
        @JvmName("currentActivity")
        get() = activityList.lastOrNull()

    fun getCurrentActivity(): Activity? = currentActivity

    /**
     * 最近一个销毁的 Activity 的类名
     */
    fun lastFinishActivityName(): String = lastFinishActivityName

    /**
     * 关闭类名为 simpleName 的所有 Activity
     */
    fun finishActivity(simpleName: String) {
        // The loop runs over a filtered copy, so removals from activityList during destroy cannot
        // disturb it.
        activityList.filter { it.javaClass.simpleName == simpleName }.forEach { it.finish() }
    }

    /**
     * Observers added here are not tied to any lifecycle and stay registered until removeObserver
     * is called.
     */
    fun observeForever(observer: Observer<ActivityStateType>) {
        activityState.observeForever(observer)
    }

    fun removeObserver(observer: Observer<ActivityStateType>) {
        activityState.removeObserver(observer)
    }

    /**
     * Removes only the observers registered with this owner, so observers added through
     * observeForever are kept.
     */
    fun removeObserver(owner: LifecycleOwner) {
        activityState.removeObservers(owner)
    }

    internal fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The activity is added at creation, so currentActivity is the newest created
                // activity even while an older one is resumed.
                activityList.add(activity)
                activityState.value = ActivityStateType.ACTIVITY_ON_CREATE
            }

            override fun onActivityStarted(activity: Activity) {
                activityState.value = ActivityStateType.ACTIVITY_ON_START
            }

            override fun onActivityResumed(activity: Activity) {
                activityState.value = ActivityStateType.ACTIVITY_ON_RESUME
            }

            override fun onActivityPaused(activity: Activity) {
                activityState.value = ActivityStateType.ACTIVITY_ON_PAUSE
            }

            override fun onActivityStopped(activity: Activity) {
                activityState.value = ActivityStateType.ACTIVITY_ON_STOP
            }

            // Saving state changes neither the list nor the published state.
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityList.remove(activity)
                // Set before the state, so an observer of ACTIVITY_ON_DESTROY reads this name.
                lastFinishActivityName = activity.javaClass.simpleName
                activityState.value = ActivityStateType.ACTIVITY_ON_DESTROY
            }
        })
    }
}
