/*
 * Restyles the quick-login and protocol screens after their activities are created, using the
 * settings held in a UnifyUiConfig. The static entry points take the builder explicitly and use
 * the same shared state as the instance methods: the config, a Context, resourceHelper for turning
 * resource names into ids, and weak references to views found or inserted along the way.
 * adjustLoginLayout is the main path: navigation, logo and slogan first, then a scan of every
 * child view, then the masked number, the login button and the privacy row, in that order. Most
 * settings treat zero, null or empty as "not set" and leave the layout's default alone.
 */
package app.login.action;

import helpers.GMAdEventHelper;

import resource.ConfigCache;

import layout.DialogLayoutHelper;

import app.core.ClickListenerImpl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.R;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.ui.CmccLoginActivity;
import com.netease.nis.quicklogin.ui.ProtocolDetailActivity;
import com.netease.nis.quicklogin.ui.YDQuickLoginActivity;
import com.netease.nis.quicklogin.view.FastClickButton;
import com.netease.nis.quicklogin.view.GifView;
import com.netease.nis.quicklogin.view.PlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import listener.BackClickListener;

public final class QuickLoginUiBuilder {
    /**
     * Source of every style value read here; each method that reads it assumes it is non-null.
     */
    public UnifyUiConfig config;
    public Context context;

    /**
     * Set by adjustLoginLayout to the last foreign CheckBox found during its scan;
     * applyPrivacyView later forces that box to checked.
     */
    public WeakReference<CheckBox> checkBoxRef;
    /**
     * WeakReference fields hold views without keeping a finished activity's view tree alive, so
     * readers must check the reference before use.
     */
    public WeakReference<LinearLayout> loginRef;
    public WeakReference<View> rootContainerRef;
    public WeakReference<View> navigationContainerRef;
    public WeakReference<View> bodyRef;
    /**
     * Set only when applyBackground chooses the video background.
     */
    public PlayerView videoPlayer;
    /**
     * Only read here to add detail to the resumed and destroyed lifecycle log lines.
     */
    public boolean loginUiNotSet = false;
    public String appId;
    public WeakReference<QuickLoginTokenListener> tokenListenerRef;
    /**
     * Converts drawable and animation resource names from the config into ids.
     */
    public ConfigCache resourceHelper;
    /**
     * Points at this layout's own privacy CheckBox, as looked up in applyPrivacyView; the lookup
     * result may be null, so the reference may hold nothing.
     */
    public WeakReference<CheckBox> privacyCheckBoxRef;

    /**
     * The result depends only on the activity's type and is true for the two login activities.
     */
    public static boolean isLoginActivity(QuickLoginUiBuilder builder, Activity activity) {
        return (activity instanceof CmccLoginActivity || activity instanceof YDQuickLoginActivity);
    }

    /**
     * Forwards an event code and result to the listener registered on the config, if any. Any
     * exception from the listener is caught and printed, so a faulty listener cannot interrupt the
     * UI code that reports the event.
     */
    public static void handleClickEvent(QuickLoginUiBuilder builder, int eventType, int result) {
        try {
            if (builder.config != null && builder.config.getClickEventListener() != null) {
                builder.config.getClickEventListener().onClick(eventType, result);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Logs lifecycle callbacks only for the two login activities and the protocol page. The
     * resumed and destroyed callbacks also log loginUiNotSet.
     */
    public static void logActivityLifecycle(QuickLoginUiBuilder builder, Activity activity, String methodDesc) {
        if (activity instanceof CmccLoginActivity || activity instanceof YDQuickLoginActivity || activity instanceof ProtocolDetailActivity) {
            if ("onActivityResumed".equals(methodDesc) || "onActivityDestroyed".equals(methodDesc)) {
                Logger.d(GMAdEventHelper.newBuilder("[ActivityLifecycle] ", methodDesc, " ---> ").append(activity.getLocalClassName())
                        .append(" isNotSetLoginUi=").append(builder.loginUiNotSet).toString());
            } else {
                Logger.d(GMAdEventHelper.newBuilder("[ActivityLifecycle] ", methodDesc, " ---> ").append(activity.getLocalClassName())
                        .toString());
            }
        }
    }

    /**
     * Only CmccLoginActivity is checked: if its root layout cannot be found, the layout was not
     * added to it. The token listener, when still alive, gets an error, a monitor record is filled
     * and uploaded, and the activity is finished. Returns false only in that case, and callers
     * should then stop styling; every other activity returns true.
     */
    public static boolean handleMissingLayout(QuickLoginUiBuilder builder, Activity activity) {
        if (activity instanceof CmccLoginActivity) {
            RelativeLayout layout = activity.findViewById(R.id.rl_quick_login_root);
            if (layout == null) {
                // The listener is held weakly, so it may already be gone; the report and finish
                // still happen.
                if (LoginUtils.isReferenceAlive(builder.tokenListenerRef)) {
                    builder.tokenListenerRef.get().onGetMobileNumberError(builder.appId, "移动接口添加易盾布局文件失败");
                }

                MonitorReporter.getInstance().fillInfo(3, 7,
                        builder.appId,
                        2, 0, "移动接口添加易盾布局文件失败",
                        System.currentTimeMillis());
                MonitorReporter.getInstance().upload();

                activity.finish();
                return false;
            }
        }
        return true;
    }

    public static void applyStatusBar(QuickLoginUiBuilder builder, Activity activity) {
        // Despite the name, the value is passed to setStatusBarColor as a color int; zero means no
        // color was configured.
        int colorRes = builder.config.getStatusBarColor();
        Window window = activity.getWindow();
        if (colorRes != 0) {
            // A translucent status bar ignores setStatusBarColor, so that flag is cleared and
            // system-bar drawing enabled first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorRes);
        }

        boolean statusBarDarkColor = builder.config.isStatusBarDarkColor();
        Window localWindow = activity.getWindow();
        // Added on every call, even when no color was set, so the light-status-bar flag below
        // takes effect.
        localWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (statusBarDarkColor) { // 浅色模式, 状态栏黑色文字
            localWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {  // 深色模式, 状态栏白色文字
            // Writing zero replaces the whole system UI visibility bitmask, which also clears any
            // other flags set on the decor view.
            localWindow.getDecorView().setSystemUiVisibility(0);
        }
    }

    public static void applyBackground(QuickLoginUiBuilder builder, Activity activity) {
        String bgImage = builder.config.getBackgroundImage();
        Drawable bgImageDrawable = builder.config.getBackgroundImageDrawable();
        String gifName = builder.config.getBackgroundGif();
        Drawable gifBackgroundDrawable = builder.config.getBackgroundGifDrawable();
        // A static image is applied only when one is set, as a name or a drawable, and no GIF is
        // configured, because a GIF background overrides it.
        if (!(TextUtils.isEmpty(bgImage) && bgImageDrawable == null) && TextUtils.isEmpty(gifName) && gifBackgroundDrawable == null) {
            View layout = activity.findViewById(R.id.rl_quick_login_root);
            View target = layout;
            // In CmccLoginActivity the root is made transparent and the image goes on its parent,
            // so the image shows behind the whole screen rather than only the inner root.
            if (activity instanceof CmccLoginActivity) {
                layout.setBackgroundColor(0);
                target = (View) layout.getParent();
            }
            // A drawable from the config takes priority over a resource name.
            if (bgImageDrawable != null) {
                target.setBackground(bgImageDrawable);
            } else {
                target.setBackgroundResource(builder.resourceHelper.getDrawableResId(bgImage));
            }
        }

        String videoBgPath = builder.config.getBackgroundVideo();
        String videoBgImage = builder.config.getBackgroundVideoImage();
        Drawable videoBgDrawable = builder.config.getBackgroundVideoImageDrawable();
        // GIF is checked before video, so when both are configured only the GIF is shown.
        if (!TextUtils.isEmpty(gifName) || gifBackgroundDrawable != null) {
            RelativeLayout mainLay = activity.findViewById(R.id.rl_quick_login_root);
            // Turning off fitsSystemWindows lets the full-size background run under the system
            // bars instead of being inset.
            mainLay.setFitsSystemWindows(false);
            GifView gifView = new GifView(builder.context);
            if (gifBackgroundDrawable != null) {
                gifView.setGifDrawable(gifBackgroundDrawable);
            } else {
                int gifRes = builder.resourceHelper.getDrawableResId(gifName);
                gifView.setGifResId(gifRes);
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            gifView.setLayoutParams(lp);
            // Index zero puts the background first among the root's children, so it is drawn
            // beneath every existing view.
            mainLay.addView(gifView, 0);
        } else if (!TextUtils.isEmpty(videoBgPath) && (!TextUtils.isEmpty(videoBgImage) || videoBgDrawable != null)) {
            RelativeLayout mainLay = activity.findViewById(R.id.rl_quick_login_root);
            mainLay.setFitsSystemWindows(false);

            builder.videoPlayer = new PlayerView(builder.context);
            // The path is parsed as a URI, so it must be a URI string rather than a resource name.
            builder.videoPlayer.setVideoURI(Uri.parse(videoBgPath));
            if (builder.config.getBackgroundVideoImageDrawable() != null) {
                builder.videoPlayer.setLoadingImageResId(videoBgDrawable);
            } else {
                builder.videoPlayer.setLoadingImageResId(builder.resourceHelper.getDrawableResId(videoBgImage));
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            builder.videoPlayer.setLayoutParams(lp);
            mainLay.addView(builder.videoPlayer, 0);
        }
    }

    /**
     * Inserts the app's custom views into one of three containers chosen by type: 2 for the screen
     * root, 0 for the body and 1 for the navigation bar. Each container used is recorded in a weak
     * reference. A view whose type is none of these is not added but still gets a click listener.
     */
    public static void addCustomViews(QuickLoginUiBuilder builder, Activity activity) {
        ArrayList<ViewConfig> viewHolders = builder.config.getCustomViewHolders();
        if (viewHolders != null) {
            for (ViewConfig viewHolder : viewHolders) {
                if (viewHolder.view != null) {
                    // A view that already has a parent is skipped, since a view can have only one
                    // parent; this makes a repeated call on the same holders add nothing twice.
                    if (viewHolder.view.getParent() == null) {
                        if (viewHolder.type == 2) {
                            //悬浮View
                            RelativeLayout mainLay = activity.findViewById(R.id.rl_quick_login_root);
                            mainLay.addView(viewHolder.view);
                            builder.rootContainerRef = new WeakReference<>(mainLay);
                        } else if (viewHolder.type == 0) {
                            //本体View
                            RelativeLayout bodyLay = activity.findViewById(R.id.yd_quick_login_body);
                            bodyLay.addView(viewHolder.view);
                            builder.bodyRef = new WeakReference<>(bodyLay);
                        } else if (viewHolder.type == 1) {
                            //标题栏中View
                            RelativeLayout navLay = activity.findViewById(R.id.yd_navigation_rl);
                            navLay.addView(viewHolder.view);
                            builder.navigationContainerRef = new WeakReference<>(navLay);
                        }
                    }
                    if (viewHolder.view != null) {
                        // Set on every custom view with code 7, including views that already had a
                        // parent and were not added on this call.
                        viewHolder.view.setOnClickListener(new ClickListenerImpl(viewHolder, 7));
                    }
                }
            }
        }
    }

    /**
     * Adapts the carrier's layout to this module's views. Each step relies on the one before it:
     * the scan copies the masked number into oauth_mobile_et before applyMaskNumberStyle hands
     * that text to its listener, and the scan sets checkBoxRef before applyPrivacyView reads it.
     */
    public static void adjustLoginLayout(QuickLoginUiBuilder builder, Activity activity) {
        View root = (View) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // The first child of the content frame is the activity's own layout; the scan and the
        // login-button step below both start from it.
        ViewGroup containerLayout = (ViewGroup) ((ViewGroup) root)
                .getChildAt(0);
        //适配layout
        //1-导航栏
        builder.applyNavStyle(activity);

        //2-logo
        builder.applyLogoStyle(activity);

        //3-文案
        builder.applySloganStyle(activity);

        //4-遍历body
        ArrayList<View> allViews = (ArrayList<View>) DialogLayoutHelper.getAllChildViews(containerLayout);
        // Any TextView whose text contains four asterisks is taken to be the carrier's masked
        // phone number.
        for (View view : allViews) {
            if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (text.contains("****")) {
                        // Skips our own number field, which also counts as a TextView, so it is
                        // not hidden and its text is not copied onto itself.
                        if (view.getId() != R.id.oauth_mobile_et) {
                            //适配oauth_mobile
                            if (activity.findViewById(R.id.oauth_mobile_et) != null) {
                                EditText mobileView = activity.findViewById(R.id.oauth_mobile_et);
                                // For example, carrier text 138****0000 is copied into our field,
                                // and the carrier's container for that text is hidden.
                                mobileView.setText(text);
                                ((ViewGroup) view.getParent()).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            if (view instanceof CheckBox) {
                //适配CheckBox
                if (view.getId() != R.id.yd_quick_login_privacy_checkbox) {
                    CheckBox checkBox = (CheckBox) view;
                    ((ViewGroup) checkBox.getParent().getParent()).setVisibility(View.GONE);
                    builder.checkBoxRef = new WeakReference<>(checkBox);
                }
            }
        }


        //5-文案
        builder.applyMaskNumberStyle(activity);

        //6-登录按钮
        ViewGroup relativeLayout = null;
        // The login-button step needs at least three children and works on the third one (index
        // 2).
        if (containerLayout.getChildCount() >= 3) {
            View privacyView = containerLayout.getChildAt(2);
            if (privacyView instanceof ViewGroup) {
                relativeLayout = (ViewGroup) privacyView;
            }
        }
        if (relativeLayout instanceof RelativeLayout) {
            // Applies only when that child is a RelativeLayout with exactly one child. It is
            // hidden, our button is styled, and its clicks go through PrivacyAgreeClickListener,
            // which also gets the hidden layout.
            if (relativeLayout.getChildCount() == 1) {
                relativeLayout.setVisibility(View.GONE);
                builder.applyLoginButton(activity);
                if (activity.findViewById(R.id.oauth_login) != null) {
                    FastClickButton loginButton = activity.findViewById(R.id.oauth_login);
                    loginButton.setOnClickListener(new PrivacyAgreeClickListener(builder, loginButton, (RelativeLayout) relativeLayout, activity));
                }
            }
        }
        // Passes 0 as the firstLogin value given to buildPrivacyText.
        builder.applyPrivacyView(activity,0);
    }

    /**
     * Applies the protocol page's nav bar settings. Each setting is applied only when non-zero or
     * non-empty, and each view is looked up and null-checked on its own.
     */
    public static void applyProtocolNav(QuickLoginUiBuilder builder,Activity activity) {
        RelativeLayout navLay = activity.findViewById(R.id.yd_navigation_rl);
        if (navLay != null) {
            if (builder.config.getProtocolNavColor() != 0) {
                navLay.setBackgroundColor(builder.config.getProtocolNavColor());
            }

            if (builder.config.getProtocolNavHeight() != 0) {
                // The cast assumes the nav bar's parent on the protocol page is a LinearLayout,
                // unlike the RelativeLayout assumed in applyNavStyle.
                LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams) navLay.getLayoutParams();
                LayoutParams.height = DialogLayoutHelper.dpToPx(builder.context, builder.config.getProtocolNavHeight());
                navLay.setLayoutParams(LayoutParams);
            }
        }

        TextView navTitle = activity.findViewById(R.id.yd_navigation_title);
        if (navTitle != null) {
            // The sp size wins when both are set; setTextSize with no unit treats the value as sp.
            if (builder.config.getProtocolNavTitleSize() != 0) {
                navTitle.setTextSize(builder.config.getProtocolNavTitleSize());
            } else if (builder.config.getProtocolNavTitleDpSize() != 0) {
                navTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, builder.config.getProtocolNavTitleDpSize());
            }

            if (builder.config.getProtocolNavTitleColor() != 0) {
                navTitle.setTextColor(builder.config.getProtocolNavTitleColor());
            }
        }

        ImageView navBackIcon = activity.findViewById(R.id.yd_navigation_back);
        if (navBackIcon != null) {
            // A configured drawable wins over a name. The name is resolved as a drawable in the
            // helper's context package, and if it does not resolve, the icon is set to null and
            // left empty.
            if (builder.config.getProtocolNavBackIconDrawable() != null) {
                navBackIcon.setImageDrawable(builder.config.getProtocolNavBackIconDrawable());
            } else if (!TextUtils.isEmpty(builder.config.getProtocolNavBackIcon())) {
                //判断资源是否存在
                String iconNav = builder.config.getProtocolNavBackIcon();
                ConfigCache resourceHelper = builder.resourceHelper;
                Resources resources = (Resources) resourceHelper.resources;
                Drawable drawable = null;
                if (resources != null && iconNav != null) {
                    int identifier = resources.getIdentifier(iconNav, "drawable",
                            ((Context) resourceHelper.context).getPackageName());
                    if (identifier != 0) {
                        drawable = resources.getDrawable(identifier);
                    }
                }
                navBackIcon.setImageDrawable(drawable);
            }

            // Width and height are converted from dp one at a time, so setting only one keeps the
            // other at its layout value.
            ViewGroup.LayoutParams navBackIconLayoutParams = navBackIcon.getLayoutParams();
            if (builder.config.getProtocolNavBackIconWidth() != 0) {
                navBackIconLayoutParams.width = DialogLayoutHelper.dpToPx(builder.context, builder.config.getProtocolNavBackIconWidth());
            }
            if (builder.config.getProtocolNavBackIconHeight() != 0) {
                navBackIconLayoutParams.height = DialogLayoutHelper.dpToPx(builder.context, builder.config.getProtocolNavBackIconHeight());
            }
            navBackIcon.setLayoutParams(navBackIconLayoutParams);
        }
    }


    /**
     * Does nothing unless at least one animation name is set. The missing side passes 0, which the
     * platform treats as no animation for that side.
     */
    public static void applyActivityAnimation(QuickLoginUiBuilder builder, final Activity activity) {
        if (!TextUtils.isEmpty(builder.config.getActivityEnterAnimation()) || !TextUtils.isEmpty(builder.config.getActivityExitAnimation())) {
            int enterAnim = 0;
            if (!TextUtils.isEmpty(builder.config.getActivityEnterAnimation())) {
                enterAnim = builder.resourceHelper.getAnimResId(builder.config.getActivityEnterAnimation());
            }
            int exitAnim = 0;
            if (!TextUtils.isEmpty(builder.config.getActivityExitAnimation())) {
                exitAnim = builder.resourceHelper.getAnimResId(builder.config.getActivityExitAnimation());
            }
            // overridePendingTransition affects the activity transition that was just requested.
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public QuickLoginUiHelper uiHelper;

    /**
     * Styles the login page's navigation bar, back icon and title, each only if the view exists in
     * the current layout.
     */
    public final void applyNavStyle(Activity activity) {
        RelativeLayout mainLay = null;
        mainLay = activity.findViewById(R.id.yd_navigation_rl);
        if (mainLay != null) {
            if (config.getNavBackgroundColor() != 0) {
                mainLay.setBackgroundColor(config.getNavBackgroundColor());
            }
            if (config.isHideNav()) {
                // INVISIBLE keeps the bar's space, so the content below it does not move up.
                mainLay.setVisibility(View.INVISIBLE);
            }

            RelativeLayout.LayoutParams navRl = (RelativeLayout.LayoutParams) mainLay
                    .getLayoutParams();
            // Unlike the other settings, height is applied without a zero check, so the configured
            // value is always used.
            navRl.height = DialogLayoutHelper.dpToPx(context, config.getNavHeight());
            mainLay.setLayoutParams(navRl);
        }

        ImageView navImg = null;
        navImg = activity.findViewById(R.id.yd_navigation_back);
        if (navImg != null) {
            if (config.isHideBackIcon()) {
                navImg.setVisibility(View.INVISIBLE);
            }

            //整一个图标
            if (config.getNavBackIconDrawable() != null) {
                navImg.setImageDrawable(config.getNavBackIconDrawable());
            } else if (!TextUtils.isEmpty(config.getNavBackIcon())) {
                String navIcon = config.getNavBackIcon();
                navImg.setImageResource(resourceHelper.getDrawableResId(navIcon));
            }

            RelativeLayout.LayoutParams backrl = (RelativeLayout.LayoutParams) navImg.getLayoutParams();
            // Width and height are always replaced with the configured dp sizes, and the layout
            // params must be RelativeLayout ones.
            backrl.width = DialogLayoutHelper.dpToPx(context, config.getNavBackIconWidth());
            backrl.height = DialogLayoutHelper.dpToPx(context, config.getNavBackIconHeight());
            // The icon goes to the right when RIGHT is set, or when no gravity is set (zero) in
            // dialog mode; in every other case it goes to the left.
            if (config.getNavBackIconGravity() == Gravity.RIGHT || (config.getNavBackIconGravity() == 0 && config.isDialogMode())) {
                backrl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                backrl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (config.getNavBackIconMargin() != 0) {
                // One margin value is used on all four sides.
                backrl.setMargins(config.getNavBackIconMargin(), config.getNavBackIconMargin(),
                        config.getNavBackIconMargin(), config.getNavBackIconMargin());
            }
            navImg.setLayoutParams(backrl);
            // Code 4 tells BackClickListener which back action the tap comes from.
            BackClickListener backClickListener = new BackClickListener(this, activity, 4);
            navImg.setOnClickListener(backClickListener);
        }

        TextView navTitle = null;
        navTitle = activity.findViewById(R.id.yd_navigation_title);
        if (navTitle != null) {
            if (!TextUtils.isEmpty(config.getNavTitle())) {
                navTitle.setText(config.getNavTitle());
            }
            if (config.getNavTitleColor() != 0) {
                navTitle.setTextColor(config.getNavTitleColor());
            }
            if (config.getNavTitleSize() != 0) {
                navTitle.setTextSize(config.getNavTitleSize());
            } else if (config.getNavTitleDpSize() != 0) {
                navTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getNavTitleDpSize());
            }
            if (config.isNavTitleBold()) {
                navTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (config.getNavTitleDrawable() != null) {
                // setCompoundDrawables uses the drawable's own bounds, so the config's drawable
                // must already have bounds or it will not show.
                navTitle.setCompoundDrawables(config.getNavTitleDrawable(), null, null, null);

                // Padding is only applied when a drawable was set, because it is the gap between
                // the drawable and the text.
                if (config.getNavTitleDrawablePadding() != 0) {
                    navTitle.setCompoundDrawablePadding(config.getNavTitleDrawablePadding());
                }
            }
        }
    }


    /**
     * Styles our login button. Sizes are in dp, offsets are applied through DialogLayoutHelper,
     * and the button is centered horizontally when no x offset is set.
     */
    public final void applyLoginButton(Activity activity) {
        FastClickButton loginButton = activity.findViewById(R.id.oauth_login);
        if (loginButton != null) {
            Context applicationContext = activity.getApplicationContext();
            // Keeps the configured text in its own case instead of the button's default all-caps
            // style.
            loginButton.setAllCaps(false);
            if (config.getLoginBtnWidth() != 0) {
                loginButton.getLayoutParams().width = DialogLayoutHelper.dpToPx(applicationContext, config.getLoginBtnWidth());
            }
            if (config.getLoginBtnHeight() != 0) {
                loginButton.getLayoutParams().height = DialogLayoutHelper.dpToPx(applicationContext, config.getLoginBtnHeight());
            }
            if (!TextUtils.isEmpty(config.getLoginBtnText())) {
                loginButton.setText(config.getLoginBtnText());
            }
            // 设置loginBtn字体颜色
            if (config.getLoginBtnTextColor() != 0) {
                loginButton.setTextColor(config.getLoginBtnTextColor());
            }

            if (config.getLoginBtnTextSize() != 0) {
                loginButton.setTextSize(config.getLoginBtnTextSize());
            } else if (config.getLoginBtnTextDpSize() != 0) {
                loginButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getLoginBtnTextDpSize());
            }

            if (config.getLoginBtnTopYOffset() != 0) {
                // Top and bottom offsets are separate checks, so both are applied when both are
                // set.
                DialogLayoutHelper.setTopOffset(loginButton, config.getLoginBtnTopYOffset());
            }
            if (config.getLoginBtnBottomYOffset() != 0) {
                DialogLayoutHelper.setBottomOffset(config.getLoginBtnBottomYOffset(), loginButton);
            }
            if (config.getLoginBtnXOffset() != 0) {
                DialogLayoutHelper.setXOffset(loginButton, config.getLoginBtnXOffset());
            } else {
                DialogLayoutHelper.centerHorizontally(loginButton);
            }

            if (config.getLoginBtnBackgroundDrawable() != null) {
                loginButton.setBackground(config.getLoginBtnBackgroundDrawable());
            } else if (!TextUtils.isEmpty(config.getLoginBtnBackgroundRes())) {
                // Gets the ConfigCache instance for the application context instead of using the
                // resourceHelper field; a name that doesn't resolve sets a null background.
                ConfigCache resourceHelper = ConfigCache.getInstance(applicationContext);
                String backgroundRes = config.getLoginBtnBackgroundRes();
                Resources resources = (Resources) resourceHelper.resources;
                Drawable drawable = null;
                if (resources != null && backgroundRes != null) {
                    int identifier = resources.getIdentifier(backgroundRes, "drawable",
                            ((Context) resourceHelper.context).getPackageName());
                    if (identifier != 0) {
                        drawable = resources.getDrawable(identifier);
                    }
                }
                loginButton.setBackground(drawable);
            }
        }
    }

    /**
     * Styles the slogan text with the same rules as the other text views: the sp size wins over
     * the dp size, and it is centered when no x offset is set.
     */
    public final void applySloganStyle(Activity activity) {
        TextView slogan = activity.findViewById(R.id.brand);
        if (slogan != null) {
            if (config.getSloganSize() != 0) {
                slogan.setTextSize(config.getSloganSize());
            } else if (config.getSloganDpSize() != 0) {
                slogan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getSloganDpSize());
            }
            if (config.getSloganColor() != 0) {
                slogan.setTextColor(config.getSloganColor());
            }
            if (config.getSloganTopYOffset() != 0) {
                DialogLayoutHelper.setTopOffset(slogan, config.getSloganTopYOffset());
            }

            if (config.getSloganBottomYOffset() != 0) {
                DialogLayoutHelper.setBottomOffset(config.getSloganBottomYOffset(), slogan);
            }
            if (config.getSloganXOffset() != 0) {
                DialogLayoutHelper.setXOffset(slogan, config.getSloganXOffset());
            } else {
                DialogLayoutHelper.centerHorizontally(slogan);
            }

        }
    }

    /**
     * Sets up the privacy row: the checkbox and its layout, the clickable agreement text, and
     * where the row sits. The firstLogin value is only passed on to buildPrivacyText.
     */
    public final void applyPrivacyView(Activity activity,int firstLogin) {

        LinearLayout privacyLayout = null;
        privacyLayout = activity.findViewById(R.id.protocol_ll);
        if (privacyLayout != null) {
            CheckBox privacyCheckbox = privacyLayout.findViewById(R.id.yd_quick_login_privacy_checkbox);
            privacyCheckBoxRef = new WeakReference<>(privacyCheckbox);

            RelativeLayout privacyCheckboxLayout = privacyLayout.findViewById(R.id.yd_quick_login_privacy_rl);
            // A hidden checkbox layout is GONE, so it takes no space; gravity is only applied when
            // it stays visible.
            if (config.isHidePrivacyCheckBox()) {
                privacyCheckboxLayout.setVisibility(View.GONE);
            } else if (config.getCheckBoxGravity() != 0) {
                LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) privacyCheckboxLayout
                        .getLayoutParams();
                localLayoutParams.gravity = config.getCheckBoxGravity();
                privacyCheckboxLayout.setLayoutParams(localLayoutParams);
            }

            if (config.getPrivacyCheckBoxWidth() != 0) {
                // These lines do not check for null, so the layout must contain the privacy
                // checkbox.
                privacyCheckbox.getLayoutParams().width =
                        DialogLayoutHelper.dpToPx(activity, config.getPrivacyCheckBoxWidth());
            }
            if (config.getPrivacyCheckBoxHeight() != 0) {
                privacyCheckbox.getLayoutParams().height =
                        DialogLayoutHelper.dpToPx(activity, config.getPrivacyCheckBoxHeight());
            }

            // The carrier's hidden checkbox, found by adjustLoginLayout, is always checked here,
            // whatever the privacy state is set to.
            if (LoginUtils.isReferenceAlive(checkBoxRef)) {
                checkBoxRef.get().setChecked(true);
            }
            if (LoginUtils.isReferenceAlive(privacyCheckBoxRef)) {
                // The configured privacy state sets both the initial check and which background is
                // shown; a drawable wins over a resource name in both branches.
                if (config.isPrivacyState() == true) {
                    privacyCheckBoxRef.get().setChecked(true);

                    //实现checkbox背景
                    if (config.getCheckedImageDrawable() != null) {
                        privacyCheckBoxRef.get().setBackground(config.getCheckedImageDrawable());
                    } else if (!TextUtils.isEmpty(config.getCheckedImageName())) {
                        String checkedIconName = config.getCheckedImageName();
                        privacyCheckBoxRef.get().setBackgroundResource(resourceHelper.getDrawableResId(checkedIconName));
                    }

                } else {
                    privacyCheckBoxRef.get().setChecked(false);
                    //使用未选中样式
                    if (config.getUnCheckedImageNameDrawable() != null) {
                        privacyCheckBoxRef.get().setBackground(config.getUnCheckedImageNameDrawable());
                    } else if (!TextUtils.isEmpty(config.getUnCheckedImageName())) {
                        String uncheckedIconName = config.getUnCheckedImageName();
                        privacyCheckBoxRef.get().setBackgroundResource(resourceHelper.getDrawableResId(uncheckedIconName));
                    }
                }
                // The listener is added after the initial setChecked, so setting the starting
                // state does not trigger it.
                privacyCheckBoxRef.get().setOnCheckedChangeListener(new SelectionChangeListener(this, 0));
            }

            //初始化协议文本
            TextView privacyTextView = (TextView) privacyLayout
                    .findViewById(R.id.yd_quick_login_privacy_text);
            if (privacyTextView != null) {
                // Code 6 identifies a tap on the privacy text.
                privacyTextView.setOnClickListener(new ClickListenerImpl(this,6));

                //行间距
                if (config.getPrivacyLineSpacingAdd() != 0) {
                    int add = DialogLayoutHelper.dpToPx(context, config.getPrivacyLineSpacingAdd());
                    // The spacing multiplier falls back to 1 when it is zero or negative. For
                    // example, add = 4 on a screen with density 2 gives 8 px extra, with
                    // multiplier 1.
                    float mul = config.getPrivacyLineSpacingMul() > 0 ? config.getPrivacyLineSpacingMul() : 1;
                    privacyTextView.setLineSpacing(add, mul);
                }

                SpannableString ss = LoginUtils.buildPrivacyText(firstLogin, config,config.getPrivacyTextStart(), config.getPrivacyTextEnd());
                if (config.getPrivacyTextStartSize() != 0) {
                    Context c = privacyTextView.getContext();
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.getPrivacyTextStartSize(), c.getResources().getDisplayMetrics());
                    ss.setSpan(new AbsoluteSizeSpan(size), 0, config.getPrivacyTextStart().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //去除文本点击阴影
                privacyTextView.setHighlightColor(Color.TRANSPARENT);
                //设置第可以点击
                privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
                privacyTextView.setText(ss);

                if (config.getPrivacySize() != 0) {
                    privacyTextView.setTextSize(config.getPrivacySize());
                } else if (config.getPrivacyDpSize() != 0) {
                    privacyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getPrivacyDpSize());
                }
                if (config.getPrivacyTextMarginLeft() != 0) {
                    int textMarginLeft = config.getPrivacyTextMarginLeft();
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) privacyTextView.getLayoutParams();
                    marginParams.leftMargin = DialogLayoutHelper.dpToPx(privacyTextView.getContext(), textMarginLeft);
                    privacyTextView.setLayoutParams(marginParams);
                }
                // The top offset is used only when no bottom offset is set, and the top inset is
                // added to it; a top of 20 with an inset of 24 passes 44.
                if (config.getPrivacyTopYOffset() != 0 && config.getPrivacyBottomYOffset() == 0) {
                    DialogLayoutHelper.setTopOffset(privacyLayout, config.getPrivacyTopYOffset() + DialogLayoutHelper.getTopInset(context));
                }
                if (config.getPrivacyBottomYOffset() != 0) {
                    DialogLayoutHelper.setBottomOffset(config.getPrivacyBottomYOffset(), privacyLayout);
                }
                if (config.getPrivacyMarginLeft() != 0) {
                    // With no left margin, the row is centered and aligned to the parent's bottom,
                    // but only if it sits in a RelativeLayout.
                    DialogLayoutHelper.setXOffset(privacyLayout, config.getPrivacyMarginLeft());
                } else {
                    if (privacyLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams)privacyLayout.getLayoutParams();
                        pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        pl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        privacyLayout.setLayoutParams(pl);
                    }
                }
                if (config.getPrivacyMarginRight() != 0) {
                    int marginRight = config.getPrivacyMarginRight();
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) privacyTextView.getLayoutParams();
                    marginParams.rightMargin = DialogLayoutHelper.dpToPx(privacyTextView.getContext(), marginRight);
                    privacyTextView.setLayoutParams(marginParams);
                }
                if (config.isPrivacyTextGravityCenter()) {
                    privacyTextView.setGravity(Gravity.CENTER);
                }

                if (config.getPrivacyTextLayoutGravity() != 0) {
                    // This cast assumes the text view's parent is a LinearLayout.
                    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) privacyTextView
                            .getLayoutParams();
                    localLayoutParams.gravity = config.getPrivacyTextLayoutGravity();
                    privacyTextView.setLayoutParams(localLayoutParams);
                }
            }
        }
    }

    //手机号码
    public final void applyMaskNumberStyle(Activity activity) {
        // Styles the field that holds the masked number, which adjustLoginLayout may already have
        // filled with the carrier's text.
        EditText mobileNumberTv = activity.findViewById(R.id.oauth_mobile_et);
        if (mobileNumberTv != null) {
            if (config.getMaskNumberSize() != 0) {
                mobileNumberTv.setTextSize(config.getMaskNumberSize());
            } else if (config.getMaskNumberDpSize() != 0) {
                mobileNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getMaskNumberDpSize());
            }
            if (config.getMaskNumberColor() != 0) {
                mobileNumberTv.setTextColor(config.getMaskNumberColor());
            }

            if (config.getMaskNumberTypeface() != null) {
                mobileNumberTv.setTypeface(config.getMaskNumberTypeface());
            }

            if (config.getMaskNumberTopYOffset() != 0) {
                DialogLayoutHelper.setTopOffset(mobileNumberTv, config.getMaskNumberTopYOffset());
            }
            if (config.getMaskNumberBottomYOffset() != 0) {
                DialogLayoutHelper.setBottomOffset(config.getMaskNumberBottomYOffset(), mobileNumberTv);
            }
            if (config.getMaskNumberXOffset() != 0) {
                DialogLayoutHelper.setXOffset(mobileNumberTv, config.getMaskNumberXOffset());
            } else {
                DialogLayoutHelper.centerHorizontally(mobileNumberTv);
            }
            // The listener is called last, so it receives the styled view and its final text; its
            // exceptions are caught and printed.
            if (config.getMaskNumberListener() != null) {
                try {
                    config.getMaskNumberListener().onGetMaskNumber(mobileNumberTv, mobileNumberTv.getText().toString());
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    /**
     * Sizes, positions, sets the image of and optionally hides the logo. The image is set even
     * when the logo is hidden.
     */
    public final void applyLogoStyle(Activity activity) {
        ImageView logo = activity.findViewById(R.id.oauth_logo);
        if (logo != null) {

            int width = config.getLogoWidth();
            int height = config.getLogoHeight();
            // New LayoutParams replace the old ones, dropping any rules and margins from the XML;
            // the offset calls below then set the position again.
            if (width != 0 || height != 0) {
                //重置layoutparams
                RelativeLayout.LayoutParams layoutParams;
                if (width == 0) {
                    // A missing side defaults to 70 dp. For example, width 0 and height 50 give 70
                    // dp by 50 dp.
                    layoutParams = new RelativeLayout.LayoutParams(DialogLayoutHelper.dpToPx(context, 70), DialogLayoutHelper.dpToPx(context, height));
                } else if (height == 0) {
                    layoutParams = new RelativeLayout.LayoutParams(DialogLayoutHelper.dpToPx(context, width), DialogLayoutHelper.dpToPx(context, 70));
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(DialogLayoutHelper.dpToPx(context, width), DialogLayoutHelper.dpToPx(context, height));
                }
                logo.setLayoutParams(layoutParams);
            }
            if (config.getLogoTopYOffset() != 0) {
                DialogLayoutHelper.setTopOffset(logo, config.getLogoTopYOffset());
            }
            if (config.getLogoBottomYOffset() != 0) {
                DialogLayoutHelper.setBottomOffset(config.getLogoBottomYOffset(), logo);
            }
            if (config.getLogoXOffset() != 0) {
                DialogLayoutHelper.setXOffset(logo, config.getLogoXOffset());
            } else {
                DialogLayoutHelper.centerHorizontally(logo);
            }

            if (config.getLogoIconDrawable() != null) {
                logo.setImageDrawable(config.getLogoIconDrawable());
            } else if (!TextUtils.isEmpty(config.getLogoIconName())) {
                String logoResName = config.getLogoIconName();
                logo.setImageResource(resourceHelper.getDrawableResId(logoResName));
            }
            if (config.isHideLogo()) {
                // INVISIBLE keeps the logo's space, so views placed relative to it do not move.
                logo.setVisibility(View.INVISIBLE);
            }
        }
    }
}
