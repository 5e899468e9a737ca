package com.common.frame.listener

/**
 * 标记页面需要监听 EventBus 事件。
 * Kept at runtime, because the base classes look it up with isAnnotationPresent.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindEventListener
