/*
 * Reports an ad holder's state: type 0 yields 2 when the holder's ad exists and is valid,
 * otherwise 4; any other type returns holder.queryState() unchanged.
 */
package ad.gdt.nativead;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdStateCallable
        implements Callable
{
	public final int type;
	public final AdHolder holder;

	public AdStateCallable(AdHolder holder, int type)
	{
		this.type = type;
		this.holder = holder;
	}

	@Override
	public Object call()
	{
		switch(type)
		{
			case 0:
				LiteAbstractAD ad = holder.ad;
				return ad != null && ad.isValid() ? 2 : 4;

			default:
				Object obj = holder.queryState();
				return obj;
		}
	}
}
