/*
 * Wraps a deferred call in one Runnable. The constructor stores a target, an argument and an
 * integer kind, and run() later casts the two objects and passes them to the helper that kind
 * selects. Kinds 0 to 17 go to static helpers across fragment, layout, media, Room and UI code,
 * and every other value finishes a scheduler job. Building an instance does nothing else; all of
 * the work happens in run().
 */
package dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.viewpager2.widget.ViewPager2;

import com.common.frame.extension.ViewExtKt;
import com.common.frame.extension.ViewExtKt$updatePagerHeightForChild$1;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.o00oO0o_2;
import com.google.common.util.concurrent.o0O0O00_2;
import com.jm.qsy.ui.photo.PicRemoveWatermarkResultActivity;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** Runnable that dispatches to one of several deferred calls, selected by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * The three fields are fixed at construction, and run() reads them without further checks.
     */
    public final Object argument;
    public final int kind;
    public final Object target;

    /**
     * Takes the target first, then the argument, then the kind; nothing is validated here.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        // Each case casts target and argument to the types its helper expects, in that helper's
        // parameter order; a wrong pairing throws ClassCastException only when run() executes.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 both report a Violation, with the target being either a Policy or
                // a String.
                FragmentStrictMode.OooO0O0((FragmentStrictMode.Policy) target, (Violation) argument);
                break;
            case 1:
                FragmentStrictMode.OooO00o((String) target, (Violation) argument);
                break;
            case 2:
                ViewTransition.OooO00o((ViewTransition) target, (View[]) argument);
                break;
            case 3:
                ResourcesCompat.FontCallback.OooO00o((ResourcesCompat.FontCallback) target, (Typeface) argument);
                break;
            case 4:
                // The target is a DispatchQueue and the argument the Runnable passed along with
                // it.
                DispatchQueue.OooO00o((DispatchQueue) target, (Runnable) argument);
                break;
            case 5:
                SimpleBasePlayer.OooOOOo((SimpleBasePlayer) target, (o00oO0o_2) argument);
                break;
            case 6:
                NetworkTypeObserver.OooO00o((NetworkTypeObserver) target, (NetworkTypeObserver.Listener) argument);
                break;
            case 7:
                Util.OooO0O0((o0O0O00_2) target, (o00oO0o_2) argument);
                break;
            case 8:
                AudioRendererEventListener.EventDispatcher.OooOO0o((AudioRendererEventListener.EventDispatcher) target, (String) argument);
                break;
            case 9:
                DefaultAudioSink.OooO0O0((AudioSink.Listener) target, (AudioSink.AudioTrackConfig) argument);
                break;
            case 10:
                SphericalGLSurfaceView.OooO0O0((SphericalGLSurfaceView) target, (SurfaceTexture) argument);
                break;
            case 11:
                ProfileInstallerInitializer.OooO00o((ProfileInstallerInitializer) target, (Context) argument);
                break;
            case 12:
                MultiInstanceInvalidationClient$callback$1.OooOOo((MultiInstanceInvalidationClient) target, (String[]) argument);
                break;
            case 13:
                // Roles are reversed from kind 4: here the Runnable is the target and the executor
                // the argument.
                TransactionExecutor.OooO00o((Runnable) target, (TransactionExecutor) argument);
                break;
            case 14:
                // The target is a Kotlin Function2 and the argument the View passed to runGetWH.
                ViewExtKt.runGetWH((Function2) target, (View) argument);
                break;
            case 15:
                // The target is a View and the argument a ViewPager2.
                ViewExtKt$updatePagerHeightForChild$1.measureChild((View) target, (ViewPager2) argument);
                break;
            case 16:
                PicRemoveWatermarkResultActivity.postBindResultImage((PicRemoveWatermarkResultActivity) target, (String) argument);
                break;
            case 17:
                BannerViewPager.OooO0O0((BannerViewPager) target, (List) argument);
                break;
            // Any kind outside 0 to 17, negative values included, lands here; the target must be a
            // JobInfoSchedulerService, and false tells the job scheduler not to reschedule the
            // finished job.
            default:
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                break;
        }
    }
}
