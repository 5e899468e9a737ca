/*
 * Holds a push message as eight mutable, non-null strings.
 */
package com.jm.qsy.bean

data class PushBean (
    var after_open: String,
    var ticker: String,
    var custom: String,
    var title: String,
    var play_sound: String,
    var activity: String,
    var url: String,
    var text: String
) {
    /**
     * Unlike the generated form, this wraps each value in single quotes, so an empty field shows
     * as ''.
     */
    override fun toString(): String {
        return "PushBean(after_open='$after_open', ticker='$ticker', custom='$custom', title='$title', play_sound='$play_sound', activity='$activity', url='$url', text='$text')"
    }
}
