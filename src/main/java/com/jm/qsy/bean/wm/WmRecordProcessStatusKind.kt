/*
 * Status categories produced by WmRecordProcessStatus; UNKNOWN covers missing or unrecognized
 * task_status values.
 */
package com.jm.qsy.bean.wm

enum class WmRecordProcessStatusKind {
    SUCCESS,
    FAILED,
    PROCESSING,
    UNKNOWN,
}
