/*
 * Reports SDK startup timing to the configuration: each callback reads the current time and passes
 * a status (0 failed, 1 success), the stored start time and that end time to notifyInitTime.
 */
package ad.gdt.nativead;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class InitTimeListener
        implements GDTAdSdk.OnStartListener
{
	public final GdtAdapterConfiguration configuration;
	public final long startTime;

	public InitTimeListener(GdtAdapterConfiguration configuration, long sartTime)
	{
		this.configuration = configuration;
		this.startTime = sartTime;
	}

	@Override
	public void onStartFailed(Exception e)
	{
		long t1 = System.currentTimeMillis();
		configuration.notifyInitTime(0, startTime, t1);
	}

	@Override
	public void onStartSuccess()
	{
		long t1 = System.currentTimeMillis();
		configuration.notifyInitTime(1, startTime, t1);
	}
}
