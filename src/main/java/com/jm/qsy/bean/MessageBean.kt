/*
 * Holds one message: a display type, a PushBean body and a message id, all non-null. equals
 * compares all three fields, so equality depends on body's own equals, and hashCode folds the same
 * fields in the same order with the multiplier 31.
 */
package com.jm.qsy.bean

data class MessageBean(
    var display_type:String,
    var body: PushBean,
    var msg_id:String

){
    override fun toString(): String {
        return "MessageBean(display_type='$display_type', body=$body, msg_id='$msg_id')"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageBean) return false

        if (display_type != other.display_type) return false
        if (body != other.body) return false
        if (msg_id != other.msg_id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = display_type.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + msg_id.hashCode()
        return result
    }

}
