/*
 * Static helpers for the login flow. They map the network info reported by AuthnHelper to an
 * internal operator code, and build the privacy agreement text with clickable, colored spans for
 * the operator agreement and up to three configured protocols. They also turn JSON into the known
 * entity classes with Gson and check weak references before they are dereferenced. The class also
 * has formatters for packed IPv4 addresses and for hex strings.
 */
package app.login.action;

import helper.GMAdEventHelper;
import androidx.compose.foundation.OooO0O0_2;
import app.login.ui.ProtocolSpan;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.google.gson.GsonBuilder;
import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.entity.CMPrefetchNumber;
import com.netease.nis.quicklogin.entity.CTLoginAuth;
import com.netease.nis.quicklogin.entity.CTPrefetchNumber;
import com.netease.nis.quicklogin.entity.PreCheckEntity;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginListener;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginUtils {
    // Maps the network and operator type reported by AuthnHelper to an internal operator code.
    public static int getOperatorType(Context context, QuickLoginListener quickLoginListener) throws JSONException {
        // i is 1 only for networktype "1" or "3". It gates the operator lookup, so any other type
        // falls through to code 5.
        int i;
        JSONObject networkType = AuthnHelper.getInstance(context).getNetworkType(context);
        Logger.d("checkNetWork [callback]" + networkType.toString());
        if (networkType.has("networktype")) {
            String string = networkType.getString("networktype");
            if ("1".equals(string) || "3".equals(string)) {
                i = 1;
            } else if (string.equals("2")) {
                // Returns before the errorDes check, so on this path any reported error never
                // reaches the listener.
                return 4;
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        // Any errorDes in the response goes to the listener, even when a usable operator code is
        // returned afterwards.
        if (networkType.has("errorDes") && quickLoginListener != null) {
            quickLoginListener.onGetMobileNumberError("易盾token为空", networkType.getString("errorDes"));
        }
        // Example: networktype "3" with operatortype "2" gives 3. networktype "1" with no
        // operatortype, or with an unknown value, gives 5.
        if (i != 0 && networkType.has("operatortype")) {
            String string2 = networkType.getString("operatortype");
            if ("1".equals(string2)) {
                return 2;
            }
            if ("2".equals(string2)) {
                return 3;
            }
            if ("3".equals(string2)) {
                return 1;
            }
        }
        return 5;
    }

    /**
     * Builds the privacy text as prefix str, then the operator agreement title, then optional
     * protocols joined by connector characters, then suffix str2. i picks the operator: 1, 2, or
     * any other value for the default. Example with brackets shown, str "A", protocolText "P" and
     * str2 "Z": the text is "A《…》和PZ", where the title span covers the bracketed part and P is
     * found by searching after it.
     */
    public static SpannableString buildPrivacyText(int i, UnifyUiConfig unifyUiConfig, String str, String str2) {
        String str3;
        String str4;
        String cmProtocolNavTitle;
        // The opening bracket is dropped, and later the closing one too, when the config hides the
        // brackets.
        String str5 = unifyUiConfig.isHidePrivacySmh() ? "" : "《";
        if (i == 1) {
            str3 = OooO0O0_2.OooOOO0(str5, "中国联通认证服务协议");
            cmProtocolNavTitle = unifyUiConfig.getCuProtocolNavTitle();
            str4 = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        } else if (i != 2) {
            str3 = OooO0O0_2.OooOOO0(str5, "中国移动认证服务协议");
            cmProtocolNavTitle = unifyUiConfig.getCmProtocolNavTitle();
            str4 = "https://wap.cmpassport.com/resources/html/contract.html";
        } else {
            str3 = OooO0O0_2.OooOOO0(str5, "天翼账号服务协议与隐私政策");
            cmProtocolNavTitle = unifyUiConfig.getCtProtocolNavTitle();
            str4 = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true";
        }
        // An empty operator-specific navigation title falls back to the shared protocol navigation
        // title.
        if (TextUtils.isEmpty(cmProtocolNavTitle)) {
            cmProtocolNavTitle = unifyUiConfig.getProtocolNavTitle();
        }
        String str6 = unifyUiConfig.isHidePrivacySmh() ? str3 : OooO0O0_2.OooOOO0(str3, "》");
        String protocolText = unifyUiConfig.getProtocolText();
        String protocol2Text = unifyUiConfig.getProtocol2Text();
        String protocol3Text = unifyUiConfig.getProtocol3Text();
        // The third protocol's offset is recorded while appending, because searching for the last
        // connector could land inside user-supplied text.
        int protocol3Start = 0;
        StringBuilder builder = GMAdEventHelper.concatBuilder(str, str6);
        if (!TextUtils.isEmpty(protocolText)) {
            builder.append("和");
            builder.append(protocolText);
        }
        if (!TextUtils.isEmpty(protocol2Text)) {
            builder.append("、");
            builder.append(protocol2Text);
        }
        if (!TextUtils.isEmpty(protocol3Text)) {
            builder.append("、");
            protocol3Start = builder.length();
            builder.append(protocol3Text);
        }
        builder.append(str2);
        String sb = builder.toString();
        SpannableString spannableString = new SpannableString(sb);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The operator title is always clickable; the
        // trailing 1 to 4 in each ProtocolSpan tells which agreement was tapped.
        spannableString.setSpan(new ProtocolSpan(unifyUiConfig.getClickEventListener(), str4, cmProtocolNavTitle, 1), sb.indexOf(str6), sb.indexOf(str6) + str6.length(), 33);
        int privacyProtocolColor = unifyUiConfig.getPrivacyProtocolColor();
        // Only when a protocol color is set are the three optional protocols colored and made
        // clickable; with color 0 only the operator title gets a span.
        if (privacyProtocolColor != 0) {
            spannableString.setSpan(new ForegroundColorSpan(privacyProtocolColor), sb.indexOf(str6), str6.length() + sb.indexOf(str6), 33);
            if (!TextUtils.isEmpty(protocolText)) {
                // Searching starts after the operator title, so protocol text that also appears in
                // the prefix is not matched there.
                int indexOf = sb.indexOf(protocolText, str6.length() + sb.indexOf(str6));
                spannableString.setSpan(new ForegroundColorSpan(privacyProtocolColor), indexOf, protocolText.length() + indexOf, 33);
                // A custom navigation title, when set, replaces the protocol text as the detail
                // page title; the same rule holds for the second and third protocols.
                spannableString.setSpan(!TextUtils.isEmpty(unifyUiConfig.getCustomProtocolNavTitle()) ? new ProtocolSpan(unifyUiConfig.getClickEventListener(), unifyUiConfig.getProtocolLink(), unifyUiConfig.getCustomProtocolNavTitle(), 2) : new ProtocolSpan(unifyUiConfig.getClickEventListener(), unifyUiConfig.getProtocolLink(), protocolText, 2), indexOf, protocolText.length() + indexOf, 33);
            }
            if (!TextUtils.isEmpty(protocol2Text)) {
                // The search starts at the first connector, which exists only when protocol2Text
                // was appended, so the match cannot fall in the prefix.
                int indexOf2 = sb.indexOf(protocol2Text, sb.indexOf("、"));
                spannableString.setSpan(new ForegroundColorSpan(privacyProtocolColor), indexOf2, protocol2Text.length() + indexOf2, 33);
                spannableString.setSpan(!TextUtils.isEmpty(unifyUiConfig.getCustomProtocol2NavTitle()) ? new ProtocolSpan(unifyUiConfig.getClickEventListener(), unifyUiConfig.getProtocol2Link(), unifyUiConfig.getCustomProtocol2NavTitle(), 3) : new ProtocolSpan(unifyUiConfig.getClickEventListener(), unifyUiConfig.getProtocol2Link(), protocol2Text, 3), indexOf2, protocol2Text.length() + indexOf2, 33);
            }
            if (!TextUtils.isEmpty(protocol3Text)) {
                int indexOf3 = protocol3Start;
                spannableString.setSpan(new ForegroundColorSpan(privacyProtocolColor), indexOf3, protocol3Text.length() + indexOf3, 33);
                spannableString.setSpan(!TextUtils.isEmpty(unifyUiConfig.getCustomProtocol3NavTitle()) ? new ProtocolSpan(unifyUiConfig.getClickEventListener(), unifyUiConfig.getProtocol3Link(), unifyUiConfig.getCustomProtocol3NavTitle(), 4) : new ProtocolSpan(unifyUiConfig.getClickEventListener(), unifyUiConfig.getProtocol3Link(), protocol3Text, 4), indexOf3, protocol3Text.length() + indexOf3, 33);
            }
        }
        int privacyTextColor = unifyUiConfig.getPrivacyTextColor();
        if (privacyTextColor != 0) {
            // The prefix color runs from the prefix up to the start of the operator title, and the
            // connectors are colored one character each.
            spannableString.setSpan(new ForegroundColorSpan(privacyTextColor), sb.indexOf(str), sb.indexOf(str6), 33);
            if (!TextUtils.isEmpty(protocolText)) {
                int indexOf4 = sb.indexOf("和");
                spannableString.setSpan(new ForegroundColorSpan(privacyTextColor), indexOf4, indexOf4 + 1, 33);
            }
            if (!TextUtils.isEmpty(protocol2Text)) {
                int indexOf5 = sb.indexOf("、");
                spannableString.setSpan(new ForegroundColorSpan(privacyTextColor), indexOf5, indexOf5 + 1, 33);
            }
            if (!TextUtils.isEmpty(protocol3Text)) {
                int lastIndexOf = sb.lastIndexOf("、");
                spannableString.setSpan(new ForegroundColorSpan(privacyTextColor), lastIndexOf, lastIndexOf + 1, 33);
            }
            if (!TextUtils.isEmpty(str2)) {
                // The suffix is found by its first occurrence and colored through to the end of
                // the text.
                spannableString.setSpan(new ForegroundColorSpan(privacyTextColor), sb.indexOf(str2), sb.length(), 33);
            }
        }
        return spannableString;
    }

    /**
     * cls needs a public no-arg constructor, because an instance is created only to test its type
     * before Gson parses str into that class. An unsupported class, a failed instantiation or a
     * parse error all give null; errors are logged.
     */
    public static Object parseEntity(Class<?> cls, String str) {
        try {
            Object newInstance = cls.newInstance();
            if (newInstance instanceof PreCheckEntity) {
                return new GsonBuilder().create().fromJson(str, PreCheckEntity.class);
            }
            if (newInstance instanceof PreCheckEntity.Data) {
                return new GsonBuilder().create().fromJson(str, PreCheckEntity.Data.class);
            }
            if (newInstance instanceof CTPrefetchNumber) {
                return new GsonBuilder().create().fromJson(str, CTPrefetchNumber.class);
            }
            if (newInstance instanceof CMPrefetchNumber) {
                return new GsonBuilder().create().fromJson(str, CMPrefetchNumber.class);
            }
            if (newInstance instanceof CTLoginAuth) {
                return new GsonBuilder().create().fromJson(str, CTLoginAuth.class);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return null;
    }

    // Converts a little-endian packed IPv4 address to dotted notation.
    public static String intToIpAddress(int i) {
        return (i & 255) + "." + ((i >> 8) & 255) + "." + ((i >> 16) & 255) + "." + ((i >> 24) & 255);
    }

    /**
     * Guards the many dereferences of weakly held views and activities, whose referents may
     * already have been collected.
     */
    public static boolean isReferenceAlive(WeakReference<?> weakReference) {
        return weakReference != null && weakReference.get() != null;
    }

    public static String toHexString(String str) {
        // Uses the platform default charset, so the output depends on it for non-ASCII input.
        byte[] bytes = str.getBytes();
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            int i = b & 255;
            // Single-digit values are zero-padded, so each byte gives exactly two lowercase
            // digits: "A" gives "41" and byte 10 gives "0a". An empty string gives "".
            if (Integer.toHexString(i).length() == 1) {
                sb.append("0");
                sb.append(Integer.toHexString(i));
            } else {
                sb.append(Integer.toHexString(i));
            }
        }
        return sb.toString();
    }
}
