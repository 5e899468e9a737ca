// Stand-in for NetEase Yidun QuickLogin (not served by a registry): the one-tap login page, shown as a full-screen dialog over the app's page.
package com.netease.nis.quicklogin.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class LoginUiHelper {
    private final UnifyUiConfig config;
    private Dialog dialog;
    private CheckBox checkBox;

    public LoginUiHelper(UnifyUiConfig config) {
        this.config = config;
    }

    /**
     * 显示授权页：脱敏号码、登录按钮、协议勾选与自定义控件。勾选后点登录即 onLogin；返回键即 onCancel。
     */
    public void show(String maskNumber, Runnable onLogin, Runnable onCancel) {
        Context ctx = config.context;
        RelativeLayout root = new RelativeLayout(ctx);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout body = new LinearLayout(ctx);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(0, dp(ctx, 60), 0, 0);
        root.addView(body, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (config.logoDrawable != null) {
            ImageView logo = new ImageView(ctx);
            logo.setImageDrawable(config.logoDrawable);
            body.addView(logo, new LinearLayout.LayoutParams(dp(ctx, config.logoWidth), dp(ctx, config.logoHeight)));
        }
        TextView number = new TextView(ctx);
        number.setText(maskNumber);
        number.setTextColor(config.maskNumberColor);
        if (config.maskNumberSize > 0) number.setTextSize(config.maskNumberSize);
        if (config.maskNumberTypeface != null) number.setTypeface(config.maskNumberTypeface);
        body.addView(number);

        Button login = new Button(ctx);
        login.setText(config.loginBtnText);
        login.setTextColor(config.loginBtnTextColor);
        if (config.loginBtnTextSize > 0) login.setTextSize(config.loginBtnTextSize);
        int bg = config.loginBtnBackgroundRes == null ? 0
                : ctx.getResources().getIdentifier(config.loginBtnBackgroundRes, "drawable", ctx.getPackageName());
        if (bg != 0) login.setBackgroundResource(bg);
        body.addView(login, new LinearLayout.LayoutParams(
                config.loginBtnWidth > 0 ? dp(ctx, config.loginBtnWidth) : ViewGroup.LayoutParams.WRAP_CONTENT,
                config.loginBtnHeight > 0 ? dp(ctx, config.loginBtnHeight) : ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout privacyRow = new LinearLayout(ctx);
        privacyRow.setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(ctx);
        checkBox.setChecked(config.privacyState);
        if (config.hidePrivacyCheckBox) checkBox.setVisibility(android.view.View.GONE);
        privacyRow.addView(checkBox);
        TextView privacy = new TextView(ctx);
        SpannableStringBuilder text = new SpannableStringBuilder(config.privacyTextStart);
        appendColored(text, config.protocolText, config.privacyProtocolColor);
        text.append("及");
        appendColored(text, config.protocol2Text, config.privacyProtocolColor);
        text.append(config.privacyTextEnd);
        privacy.setText(text);
        privacy.setTextColor(config.privacyTextColor);
        if (config.privacySize > 0) privacy.setTextSize(config.privacySize);
        privacyRow.addView(privacy);
        body.addView(privacyRow);

        for (android.view.View v : config.customViews) {
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            root.addView(v);
        }

        checkBox.setOnCheckedChangeListener((b, checked) -> click(2, checked ? 1 : 0));
        // Tapping the protocol text only reports click type 1. No protocol page opens, unlike the
        // real SDK, which shows the linked protocol.
        privacy.setOnClickListener(v -> click(1, 0));
        login.setOnClickListener(v -> {
            boolean checked = checkBox.isChecked();
            click(4, checked ? 1 : 0);
            if (checked) {
                onLogin.run();
            } else if (config.loginListener == null || !config.loginListener.onDisagreePrivacy(privacy, login)) {
                Toast.makeText(ctx, "请阅读并勾选同意协议", Toast.LENGTH_SHORT).show();
            }
        });

        // The login page is a full-screen Dialog over the current page, while the real SDK opens
        // its own Activity for it.
        dialog = new Dialog(ctx, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> onCancel.run());
        dialog.show();
    }

    public void setPrivacyState(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    public void quit() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void click(int viewType, int code) {
        if (config.clickEventListener != null) {
            config.clickEventListener.onClick(viewType, code);
        }
    }

    private static void appendColored(SpannableStringBuilder sb, String s, int color) {
        int start = sb.length();
        sb.append(s);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static int dp(Context ctx, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }
}
