// Stand-in for NetEase Yidun QuickLogin (not served by a registry): look and listeners of the one-tap login page.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.listener.CustomViewListener;
import com.netease.nis.quicklogin.listener.LoginListener;

import java.util.ArrayList;
import java.util.List;

public class UnifyUiConfig {
    Context context;
    Drawable logoDrawable;
    int logoWidth;
    int logoHeight;
    int maskNumberColor;
    int maskNumberSize;
    Typeface maskNumberTypeface;
    String loginBtnText;
    int loginBtnTextColor;
    String loginBtnBackgroundRes;
    int loginBtnWidth;
    int loginBtnHeight;
    int loginBtnTextSize;
    String privacyTextStart = "";
    String protocolText = "";
    String protocol2Text = "";
    String privacyTextEnd = "";
    int privacyTextColor;
    int privacyProtocolColor;
    int privacySize;
    boolean hidePrivacyCheckBox;
    boolean privacyState;
    final List<View> customViews = new ArrayList<>();
    ClickEventListener clickEventListener;
    LoginListener loginListener;

    public static class Builder {
        private final UnifyUiConfig c = new UnifyUiConfig();

        // 替身授权页是竖排的简单页面：状态栏、各处偏移与边距、对齐方式、slogan、勾选框图片等版式项只被接受，不逐项还原。
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setStatusBarDarkColor(boolean dark) { return this; }
        public Builder setLogoIconName(String name) { return this; }
        public Builder setLogoTopYOffset(int offset) { return this; }
        public Builder setMaskNumberTopYOffset(int offset) { return this; }
        public Builder setSloganSize(int size) { return this; }
        public Builder setSloganColor(int color) { return this; }
        public Builder setSloganTopYOffset(int offset) { return this; }
        public Builder setLoginBtnBottomYOffset(int offset) { return this; }
        /**
         * The protocol links are dropped here, so nothing opens them. The real SDK shows the
         * linked page when the protocol name is tapped.
         */
        public Builder setProtocolLink(String link) { return this; }
        public Builder setProtocol2Link(String link) { return this; }
        public Builder setPrivacyBottomYOffset(int offset) { return this; }
        public Builder setPrivacyMarginLeft(int margin) { return this; }
        public Builder setPrivacyMarginRight(int margin) { return this; }
        public Builder setPrivacyTextMarginLeft(int margin) { return this; }
        public Builder setCheckBoxGravity(int gravity) { return this; }
        public Builder setPrivacyTextGravityCenter(boolean center) { return this; }
        public Builder setPrivacyTextLayoutGravity(int gravity) { return this; }
        public Builder setPrivacyCheckBoxWidth(int width) { return this; }
        public Builder setPrivacyCheckBoxHeight(int height) { return this; }
        public Builder setCheckedImageName(String name) { return this; }
        public Builder setUnCheckedImageName(String name) { return this; }

        public Builder setLogoIconDrawable(Drawable drawable) { c.logoDrawable = drawable; return this; }
        public Builder setLogoWidth(int dp) { c.logoWidth = dp; return this; }
        public Builder setLogoHeight(int dp) { c.logoHeight = dp; return this; }
        public Builder setMaskNumberColor(int color) { c.maskNumberColor = color; return this; }
        public Builder setMaskNumberSize(int sp) { c.maskNumberSize = sp; return this; }
        public Builder setMaskNumberTypeface(Typeface typeface) { c.maskNumberTypeface = typeface; return this; }
        public Builder setLoginBtnText(String text) { c.loginBtnText = text; return this; }
        public Builder setLoginBtnTextColor(int color) { c.loginBtnTextColor = color; return this; }
        public Builder setLoginBtnBackgroundRes(String drawableName) { c.loginBtnBackgroundRes = drawableName; return this; }
        public Builder setLoginBtnWidth(int dp) { c.loginBtnWidth = dp; return this; }
        public Builder setLoginBtnHeight(int dp) { c.loginBtnHeight = dp; return this; }
        public Builder setLoginBtnTextSize(int sp) { c.loginBtnTextSize = sp; return this; }
        public Builder setPrivacyTextStart(String text) { c.privacyTextStart = text; return this; }
        public Builder setProtocolText(String text) { c.protocolText = text; return this; }
        public Builder setProtocol2Text(String text) { c.protocol2Text = text; return this; }
        public Builder setPrivacyTextEnd(String text) { c.privacyTextEnd = text; return this; }
        public Builder setPrivacyTextColor(int color) { c.privacyTextColor = color; return this; }
        public Builder setPrivacyProtocolColor(int color) { c.privacyProtocolColor = color; return this; }
        public Builder setPrivacySize(int sp) { c.privacySize = sp; return this; }
        public Builder setHidePrivacyCheckBox(boolean hide) { c.hidePrivacyCheckBox = hide; return this; }
        public Builder setPrivacyState(boolean checked) { c.privacyState = checked; return this; }
        public Builder setClickEventListener(ClickEventListener listener) { c.clickEventListener = listener; return this; }
        public Builder setLoginListener(LoginListener listener) { c.loginListener = listener; return this; }

        /** 自定义控件按其自带的 LayoutParams 加在授权页根布局（RelativeLayout）上。 */
        public Builder addCustomView(View view, String viewId, int positionType, CustomViewListener listener) {
            // The viewId and positionType are ignored, so a view the real SDK would place in the
            // title bar lands on the page root like any other.
            if (listener != null) {
                view.setOnClickListener(v -> listener.onClick(v.getContext(), v));
            }
            c.customViews.add(view);
            return this;
        }

        public UnifyUiConfig build(Context context) {
            c.context = context;
            return c;
        }
    }
}
