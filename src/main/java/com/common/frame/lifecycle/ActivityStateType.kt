/*
 * Lifecycle stages that ActivityManager publishes, one for each lifecycle callback it forwards.
 */
package com.common.frame.lifecycle

/**
 * Activity 生命周期状态，由 [ActivityManager] 分发
 */
enum class ActivityStateType {
    ACTIVITY_ON_CREATE,
    ACTIVITY_ON_START,
    ACTIVITY_ON_RESUME,
    ACTIVITY_ON_PAUSE,
    ACTIVITY_ON_STOP,
    ACTIVITY_ON_DESTROY
}
