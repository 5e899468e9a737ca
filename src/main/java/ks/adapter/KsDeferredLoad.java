/*
 * Runnable that later runs a full-screen video load with the slot captured at construction. It
 * then registers this class's name against the context through ClassNameRegistry.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class KsDeferredLoad implements Runnable {
    
    public final FullVideoAdRequester fullVideoRequester;
    public final MediationAdSlotValueSet slotSet;
    public final Context context;
    
    public KsDeferredLoad(FullVideoAdRequester requester, MediationAdSlotValueSet slot, Context context) {
        this.fullVideoRequester = requester;
        this.slotSet = slot;
        this.context = context;
    }
    

    @Override
    public void run() {
        // Registration runs only after loadFullVideo returns, so it is skipped if that call
        // throws.
        fullVideoRequester.loadFullVideo(slotSet);
        String className = KsDeferredLoad.class.getName();
        ClassNameRegistry.register(context, className);
    }
}
