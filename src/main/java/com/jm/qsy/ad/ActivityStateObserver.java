/*
 * Observer that casts each value it receives to ActivityStateType and hands it to
 * AdManager$activityObserve$2's static handler.
 */
package com.jm.qsy.ad;

import androidx.lifecycle.Observer;

import com.common.frame.lifecycle.ActivityStateType;

public final class ActivityStateObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AdManager$activityObserve$2.onActivityStateChanged((ActivityStateType) obj);
    }
}
