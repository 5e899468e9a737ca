/*
 * Starts an Alipay payment through the SDK's PayTask and turns its resultStatus into PayListener
 * callbacks. The blocking payV2 call runs on the IO dispatcher inside the activity's
 * lifecycleScope, and the outcome is then handled back on that scope's main-thread context.
 */
package com.jm.qsy.pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.common.frame.extension.debugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 object PayUtil {

    fun startAliPay(activity: FragmentActivity?, payString:String, payListener: PayListener? = null){
        // A null activity returns without starting anything or notifying the listener.
        if (activity != null){
            activity.lifecycleScope.launch {

                val result = withContext(Dispatchers.IO){
                    val aliPay = PayTask(activity)
                    val result = aliPay.payV2(payString, true)
                    PayResult(result)
                }
                "aliPay : result = $result".debugLog()
                // 9000 calls paySuccess, 6001 calls onPayCancel, and 6002 or any other code,
                // including null, calls payFail with the log text; 8000 is only logged and fires
                // no callback.
                when(result.resultStatus){
                    "9000" ->{
                        "aliPay : resultStatus = 9000 [支付成功]".debugLog()
                        payListener?.paySuccess()
                    }
                    "8000" ->{
                        "aliPay : resultStatus = 8000 [正在处理结果中]".debugLog()
                    }
                    "6002" ->{
                        val str = "aliPay : resultStatus = 6002 [网络连接出错]"
                        str.debugLog()
                        payListener?.payFail(str)
                    }
                    "6001" ->{
                        "aliPay : resultStatus = 6001 [取消支付]".debugLog()
                        payListener?.onPayCancel()
                    }
                    else ->{
                        val str = "aliPay : resultStatus = ${result.resultStatus} [其他错误]"
                        str.debugLog()
                        payListener?.payFail(str)
                    }
                }


            }
        }

    }


}
