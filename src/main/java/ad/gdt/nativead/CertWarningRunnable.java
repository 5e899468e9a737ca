/*
 * Runs one of two deferred jobs chosen by type. Type 0 loads a native ad through the loader in
 * target, using the slot values in extra, then records a sampled preference keyed by this class
 * name. Any other type builds and shows a non-cancelable alert dialog on the Activity held in
 * context.
 */
package ad.gdt.nativead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.core.BackKeyListener;
import app.core.DialogClickListener;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CertWarningRunnable
        implements Runnable
{
	public final int type;
	public final Object target;
	public final Context context;
	public final Object extra;

	public CertWarningRunnable(Object target, Context cxt, Object sl, int type)
	{
		this.type = type;
		this.target = target;
		this.context = cxt;
		this.extra = sl;
	}

	@Override
	public void run()
	{
		switch(type)
		{
			case 0:
				NativeAdLoader dl = (NativeAdLoader) target;
				Context cxt = context;
				MediationAdSlotValueSet valueSet = (MediationAdSlotValueSet) extra;
				dl.loadAd(cxt, valueSet);
				AdThreads.saveSampledPref(cxt, CertWarningRunnable.class.getName());
				break;


			default:
				DialogInterface.OnClickListener clickListener = new DialogClickListener(this, 0);
				AlertDialog.Builder builder = null;
				// Context must be an Activity in this branch, or the cast throws
				// ClassCastException before any dialog exists.
				builder = new AlertDialog.Builder((Activity) context);
				TextUtils.isEmpty(null);

				String caption = "\u786e\u5b9a";
				if(!TextUtils.isEmpty(caption))
					builder.setNegativeButton(caption, clickListener);

				builder.setTitle("\u5b89\u5168\u8b66\u544a");
				builder.setMessage("\u5b89\u5168\u8fde\u63a5\u8bc1\u4e66\u6821\u9a8c\u65e0\u6548\uff0c\u5c06\u65e0\u6cd5\u4fdd\u8bc1\u8bbf\u95ee\u6570\u636e\u7684\u5b89\u5168\u6027\uff0c\u8bf7\u5b89\u88c5\u652f\u4ed8\u5b9d\u540e\u91cd\u8bd5\u3002");

				Dialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.setOnKeyListener(new BackKeyListener());

				try
				{
					// show() can throw, for example once the Activity's window is gone; the catch
					// formats the stack trace so no error propagates out of run().
					dialog.show();
				}
				catch (Throwable e)
				{
					StringWriter writer = new StringWriter();
					PrintWriter printer = new PrintWriter(writer);
					e.printStackTrace(printer);
					writer.toString();
				}
				break;
		}
	}
}
