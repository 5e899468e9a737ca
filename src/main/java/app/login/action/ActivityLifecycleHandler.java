/*
 * Relays application-wide activity lifecycle events to the owning QuickLoginUiBuilder's config,
 * but only for activities that isLoginActivity accepts. On a login activity's resume while
 * loginUiNotSet is true, it applies the window mode, orientation, background, status bar, the
 * operator-specific styles and the custom views once, then clears the flag. onActivityDestroyed
 * sets the flag again and empties the weakly held containers, so the next login activity is built
 * from scratch. Protocol detail activities get their own dialog, background and navigation styling
 * on every resume. Each handler catches and prints exceptions, so a failure in UI setup never
 * reaches the app's lifecycle dispatch.
 */
package app.login.action;

import DialogLayoutHelper.DialogLayoutHelper;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.R$id;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.ui.CmccLoginActivity;
import com.netease.nis.quicklogin.ui.ProtocolDetailActivity;
import com.netease.nis.quicklogin.ui.YDQuickLoginActivity;
import com.netease.nis.quicklogin.view.PlayerView;

import java.lang.ref.WeakReference;

public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared with the builder: every handler reads and writes its config, loginUiNotSet, loginRef,
     * container references and videoPlayer directly.
     */
    public final QuickLoginUiBuilder owner;

    public ActivityLifecycleHandler(QuickLoginUiBuilder builder) {
        this.owner = builder;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        QuickLoginUiBuilder builder = this.owner;
        QuickLoginUiBuilder.logActivityLifecycle(builder, activity, "onActivityCreated");
        try {
            // The user's callback runs only when three things hold: the activity is a login
            // activity, a config exists, and that config carries a lifecycle callbacks object.
            if (QuickLoginUiBuilder.isLoginActivity(builder, activity) && builder.config != null && builder.config.getActivityLifecycleCallbacks() != null) {
                builder.config.getActivityLifecycleCallbacks().onCreate(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        QuickLoginUiBuilder builder = this.owner;
        try {
            if (QuickLoginUiBuilder.isLoginActivity(builder, activity)) {
                // Setting the flag back makes the next resumed login activity run the full setup
                // again instead of reusing state from this one.
                builder.loginUiNotSet = true;
                if (builder.config != null && builder.config.getActivityLifecycleCallbacks() != null) {
                    builder.config.getActivityLifecycleCallbacks().onDestroy(activity);
                }
                // Emptying the containers detaches views taken from the config, such as the
                // background shadow, so they can be added to the next login activity; addView
                // throws if a child still has a parent.
                if (LoginUtils.isReferenceAlive(builder.rootContainerRef)) {
                    builder.rootContainerRef.get().removeAllViews();
                }
                if (LoginUtils.isReferenceAlive(builder.navigationContainerRef)) {
                    builder.navigationContainerRef.get().removeAllViews();
                }
                if (LoginUtils.isReferenceAlive(builder.extraContainerRef)) {
                    builder.extraContainerRef.get().removeAllViews();
                }
                // Only the builder's reference is dropped; the player object itself is not stopped
                // or released here.
                PlayerView playerView = builder.videoPlayer;
                if (playerView != null) {
                    builder.videoPlayer = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other events, this one is logged after cleanup, so the log entry is written
        // even if cleanup threw and was caught.
        QuickLoginUiBuilder.logActivityLifecycle(builder, activity, "onActivityDestroyed");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        QuickLoginUiBuilder builder = this.owner;
        QuickLoginUiBuilder.logActivityLifecycle(builder, activity, "onActivityPaused");
        try {
            if (QuickLoginUiBuilder.isLoginActivity(builder, activity) && builder.config != null && builder.config.getActivityLifecycleCallbacks() != null) {
                builder.config.getActivityLifecycleCallbacks().onPause(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        QuickLoginUiBuilder builder = this.owner;
        QuickLoginUiBuilder.logActivityLifecycle(builder, activity, "onActivityResumed");
        // Logged on every resume of any activity, not only login ones.
        Logger.d("onePass [timeEnd]" + System.currentTimeMillis());
        try {
            // The reference is captured only while setup is pending, so later resumes keep
            // pointing at the activity that was set up.
            if (builder.loginUiNotSet && QuickLoginUiBuilder.isLoginActivity(builder, activity)) {
                builder.loginRef = new WeakReference<>(activity);
            }
            if (builder.config != null) {
                if (QuickLoginUiBuilder.isLoginActivity(builder, activity)) {
                    if (builder.config.getActivityLifecycleCallbacks() != null) {
                        builder.config.getActivityLifecycleCallbacks().onResume(activity);
                    }
                    // One-time setup. If handleMissingLayout returns false, the early return
                    // leaves loginUiNotSet true, so the next resume retries; the video and
                    // protocol-detail steps are skipped for this resume.
                    if (builder.loginUiNotSet) {
                        // Dialog mode sizes and places the window from the config and sets no
                        // orientation at all.
                        if (builder.config.isDialogMode()) {
                            DialogLayoutHelper.applyDialogLayout((Activity) builder.loginRef.get(), builder.config.getDialogWidth(), builder.config.getDialogHeight(), builder.config.getDialogX(), builder.config.getDialogY(), builder.config.isBottomDialog());
                        } else if (Build.VERSION.SDK_INT == 26) {
                            if (builder.config.isLandscape()) {
                                activity.setRequestedOrientation(3);
                            }
                        } else if (builder.config.isLandscape()) {
                            activity.setRequestedOrientation(0);
                        } else {
                            activity.setRequestedOrientation(1);
                        }
                        if (!QuickLoginUiBuilder.handleMissingLayout(builder, activity)) {
                            return;
                        }
                        QuickLoginUiBuilder.applyBackground(builder, activity);
                        QuickLoginUiBuilder.applyStatusBar(builder, activity);
                        // Mobile operator login screens get the config handed over and their
                        // layout adjusted before the shared steps that follow.
                        boolean z = activity instanceof CmccLoginActivity;
                        if (z) {
                            ((CmccLoginActivity) activity).OooO0O0 = builder.config;
                            QuickLoginUiBuilder.adjustLoginLayout(builder, activity);
                        }
                        if (activity instanceof YDQuickLoginActivity) {
                            QuickLoginUiBuilder.applyActivityAnimation(builder, activity);
                            YDQuickLoginActivity yDQuickLoginActivity = (YDQuickLoginActivity) activity;
                            yDQuickLoginActivity.OooO0o0 = builder.config;
                            yDQuickLoginActivity.OooO0o = builder.config.getLoginListener();
                            // The activity's own flag decides between privacy view variant 1 and
                            // variant 2.
                            boolean z2 = ((YDQuickLoginActivity) activity).OooOO0;
                            builder.applyNavStyle(activity);
                            builder.applyLogoStyle(activity);
                            builder.applyMaskNumberStyle(activity);
                            builder.applySloganStyle(activity);
                            builder.applyLoginButton(activity);
                            if (z2) {
                                builder.applyPrivacyView(activity, 1);
                            } else {
                                builder.applyPrivacyView(activity, 2);
                            }
                        }
                        if (builder.config.getBackgroundShadow() != null) {
                            Activity activity2 = (Activity) builder.loginRef.get();
                            View backgroundShadow = builder.config.getBackgroundShadow();
                            RelativeLayout relativeLayout = (RelativeLayout) activity2.findViewById(R$id.rl_quick_login_root);
                            // The shadow goes in at child index 1 only when the root layout is
                            // found and a video player exists. rootContainerRef is then replaced,
                            // so onActivityDestroyed empties this layout.
                            if (relativeLayout != null && builder.videoPlayer != null) {
                                relativeLayout.addView(backgroundShadow, 1);
                                builder.rootContainerRef = new WeakReference<>(relativeLayout);
                            }
                        }
                        // Custom views go into the activity held by loginRef, which is the one
                        // captured at the first pending resume.
                        QuickLoginUiBuilder.addCustomViews(builder, (Activity) builder.loginRef.get());
                        // Cleared only after every step above has succeeded; an exception leaves
                        // it true and setup reruns on the next resume.
                        builder.loginUiNotSet = false;
                    }
                    // Runs on every resume of a login activity, not only the first. The background
                    // is the player's stored resource id when it is nonzero, otherwise color 0
                    // (fully transparent).
                    if (builder.videoPlayer != null) {
                        int i = builder.videoPlayer.OooO0OO;
                        if (i != 0) {
                            builder.videoPlayer.setBackgroundResource(i);
                        } else {
                            builder.videoPlayer.setBackgroundColor(0);
                        }
                        builder.videoPlayer.start();
                    }
                }
                // Checked separately from the login-activity branch, but it still needs a non-null
                // config.
                if (activity instanceof ProtocolDetailActivity) {
                    if (builder.config.isProtocolDialogMode()) {
                        DialogLayoutHelper.applyDialogLayout(activity, builder.config.getDialogWidth(), builder.config.getDialogHeight(), builder.config.getDialogX(), builder.config.getDialogY(), builder.config.isBottomDialog());
                    }
                    if (!TextUtils.isEmpty(builder.config.getProtocolBackgroundImage())) {
                        // The configured image is a drawable name that resourceHelper turns into a
                        // resource id.
                        activity.findViewById(R$id.ll_protocol_detail_root).setBackgroundResource(builder.resourceHelper.getDrawableId(builder.config.getProtocolBackgroundImage()));
                    }
                    QuickLoginUiBuilder.applyStatusBar(builder, activity);
                    QuickLoginUiBuilder.applyProtocolNav(builder, activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is saved; all UI state lives in the builder.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        QuickLoginUiBuilder builder = this.owner;
        QuickLoginUiBuilder.logActivityLifecycle(builder, activity, "onActivityStarted");
        try {
            if (QuickLoginUiBuilder.isLoginActivity(builder, activity) && builder.config != null && builder.config.getActivityLifecycleCallbacks() != null) {
                builder.config.getActivityLifecycleCallbacks().onStart(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        QuickLoginUiBuilder builder = this.owner;
        QuickLoginUiBuilder.logActivityLifecycle(builder, activity, "onActivityStopped");
        try {
            if (QuickLoginUiBuilder.isLoginActivity(builder, activity) && builder.config != null && builder.config.getActivityLifecycleCallbacks() != null) {
                builder.config.getActivityLifecycleCallbacks().onStop(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
