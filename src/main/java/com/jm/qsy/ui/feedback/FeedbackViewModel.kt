/*
 * Sends the feedback content through NetManager and posts the result to dataEvent under the action
 * "feedback", which FeedbackActivity matches in handleEvent.
 */
package com.jm.qsy.ui.feedback

import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.jm.qsy.http.NetManager

class FeedbackViewModel : BaseViewModel() {

    fun feedback(content: String) {
        request(
            NetManager.feedback(content)
        ) {
            dataEvent.value = Data("feedback", it)
        }
    }

}
