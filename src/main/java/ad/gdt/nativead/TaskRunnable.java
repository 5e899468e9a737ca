/*
 * Runs one of two deferred jobs chosen by type, casting target, arg and extra differently per
 * case. Type 0 loads a native ad and records a sampled preference under this class name. Any other
 * type starts the Intent in arg for the LaunchState in target. If that start fails, it logs the
 * failure, calls the activity error handler and wakes a thread waiting on extra.
 */
package ad.gdt.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.CommonUtils;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

import launch.ActivityErrorHandler;
import launch.LaunchState;

public final class TaskRunnable
        implements Runnable
{
	public final int type;
	public final Object target;
	public final Object arg;
	public final Object extra;

	public TaskRunnable(int type, Object target, Object arg, Object extra)
	{
		this.type = type;
		this.target = target;
		this.arg = arg;
		this.extra = extra;
	}

	@Override
	public void run()
	{
		switch(type)
		{
			case 0:
			{
				GdtNativeLoader2 pl = (GdtNativeLoader2) target;
				Context cxt = (Context) arg;
				MediationAdSlotValueSet valueSet = (MediationAdSlotValueSet) extra;
				// Both the ad load and the preference write use the application context rather
				// than the Context passed in arg.
				Context ctx = cxt.getApplicationContext();
				pl.loadAd(ctx, valueSet);
				String key = TaskRunnable.class.getName();
				AdThreads.saveSampledPref(cxt.getApplicationContext(), key);
				break;
			}


			default:
			{
				try
				{
					LaunchState state = (LaunchState) target;
					Activity active = state.activity;
					Intent intent = (Intent) arg;

					// start from the activity, falling back to the record's context
					if(active != null)
					{
						active.startActivity(intent);
					}
					else
					{
						CommonUtils.logRecord(state.record, "biz", "ErrActNull2", "");

						Context ctx = state.record.context;
						if(ctx != null)
						{
							ctx.startActivity(intent);
						}
					}
				}
				catch (Throwable e)
				{
					LaunchState state = (LaunchState) target;
					CommonUtils.logError(state.record, "biz", "ErrActEx2", e);

					ActivityErrorHandler.handleActivityError(state.record, state.activity, "startActivityEx");

					// report the failure to the thread waiting on extra
					synchronized(extra)
					{
						try
						{
							// The status is set before notify, so the woken thread sees
							// scheme_failed once it reacquires the monitor on extra.
							state.schemeStatus = "scheme_failed";
							extra.notify();
						}
						catch(Throwable e2)
						{
							CommonUtils.logError(state.record, "biz", "BSAResultEx", e2);
						}
					}
				}
				break;
			}
		}
	}
}
