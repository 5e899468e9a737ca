/*
 * Adapts a plain function into a LiveData Observer, passing each emitted value on unchanged.
 */
package com.jm.qsy.ui.record

import androidx.lifecycle.Observer

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
