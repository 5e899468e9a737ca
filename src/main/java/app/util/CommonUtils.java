/*
 * Provides static helpers for AES-GCM encryption, MD5 hex digests, pulling a trade_token out of a
 * semicolon-separated result string, opening content URIs and forwarding log, record and stat
 * entries to the clientSettings held by an AppContext. The logging helpers share one pattern: they
 * return silently when the AppContext (and, where taken, the Context) is null, then delegate to
 * ClientSettings or ActivityHelper. trackEvent and reportEvent are static synchronized, so calls
 * to them serialize on the CommonUtils class lock. The class is abstract and declares get, put and
 * compareAndSet operations on o0OOooO0 owners for subclasses to implement.
 */
package app.util;

import app.device.DeviceInfoHolder;
import app.injection.AppContext;
import androidx.compose.foundation.OooO0O0_2;
import androidx.compose.ui.graphics.vector.OooO00o_2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.internal.cast.o0OO0O0;
import com.google.android.gms.internal.cast.o0OOooO0;
import com.google.android.gms.internal.cast.oo0oO0;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ks.adapter.AsyncTaskRunner;

public abstract class CommonUtils {
    public static Method reflectMethod = null;

    public static String encryptAes(String content, String skey, String siv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Key bytes come from the platform default charset, so skey must encode to 16, 24 or 32
        // bytes or init throws InvalidKeyException.
        SecretKeySpec spec = new SecretKeySpec(skey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit authentication tag is appended to the ciphertext by doFinal, so the output
        // is 16 bytes longer than the input; the IV is taken verbatim from siv's bytes.
        cipher.init(Cipher.ENCRYPT_MODE, spec, new GCMParameterSpec(128, siv.getBytes()));
        // NO_WRAP keeps the Base64 text on one line with no trailing newline.
        return new String(Base64.encode(cipher.doFinal(content.getBytes()), Base64.NO_WRAP));
    }

    /**
     * Returns null for null or empty input and when no matching token is found.
     */
    public static String parseTradeToken(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        String tradeToken = null;

        // Example: "resultStatus={9000};result={a=1&trade_token=abc}" has one item that passes the
        // check below, giving "a=1&trade_token=abc" and then "abc".
        String[] items = s.split(";");
        for (int i = 0; i < items.length; i++) {
            // The outer loop does not stop on a match, so a later result={...} item overwrites a
            // token found in an earlier one.
            if (items[i].startsWith("result={") && items[i].endsWith("}")) {
                // Offset 8 skips the "result={" prefix and length - 1 drops the closing brace.
                String substring = items[i].substring(8, items[i].length() - 1);
                for (String sub : substring.split("&")) {
                    // quoted value
                    if (sub.startsWith("trade_token=\"") && sub.endsWith("\"")) {
                        tradeToken = OooO00o_2.OooO0Oo(1, 13, sub);
                        // Each break leaves only the inner loop over '&' pairs.
                        break;
                    }
                    if (sub.startsWith("trade_token=")) {
                        // Offset 12 skips the "trade_token=" prefix, so "trade_token=abc" yields
                        // "abc".
                        tradeToken = sub.substring(12);
                        break;
                    }
                }
            }
        }
        return tradeToken;
    }

    public static String md5Hex(byte[] bytes) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.reset();
            messagedigest.update(bytes);
            byte[] array = messagedigest.digest();
            StringBuilder localStringBuilder = new StringBuilder();
            try {
                for (int i = 0; i < array.length; ++i) {
                    // Masking with 0xFF turns the signed byte into 0..255, so negative bytes do
                    // not produce sign-extended hex.
                    String s = Integer.toHexString(0xFF & array[i]);
                    // Single-digit values get a leading zero, e.g. 0x0A becomes "0a", keeping the
                    // result at two characters per byte (32 for MD5).
                    if (s.length() == 1) {
                        localStringBuilder.append("0");
                    }
                    localStringBuilder.append(s).append("");
                }
            } catch (Exception ex) {
                // whatever was built so far is returned
            }
            return localStringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on the Java platform, so this wrap is reached only on a
            // broken runtime.
            throw new RuntimeException(e);
        }
    }

    public static void executeTask(MiscUtils callback) {
        // A one-element array because execute takes varargs URLs.
        String[] apiUrl = {ActivityHelper.resolveUrl("")};
        DeviceInfoHolder asyncTask = new DeviceInfoHolder(callback, 22);
        AsyncTaskRunner asyncTaskRunner = new AsyncTaskRunner();
        // The callback wrapper is attached before execute is called.
        asyncTaskRunner.mContext = asyncTask;
        asyncTaskRunner.execute(apiUrl);
    }

    /**
     * Shares the class lock with reportEvent, so the two never run concurrently.
     */
    public static synchronized void trackEvent(AppContext appContext, Context context, String category, String actionInfo) {
        if (context == null || appContext == null) {
            return;
        }

        ActivityHelper.sendEvent(context, appContext.clientSettings, category, actionInfo);
    }

    public static void logEventWithSuffix(AppContext appContext, String category, String biz, String suffix) {
        if (appContext == null) {
            return;
        }

        ClientSettings clientSettings = appContext.clientSettings;
        // Biz and suffix are joined with '|', e.g. "pay" and "ok" give "pay|ok".
        clientSettings.addEvent(category, biz + "|" + suffix);
    }

    public static void logEvent(AppContext appContext, String message) {
        if (appContext == null) {
            return;
        }

        // The category is fixed to "biz".
        appContext.clientSettings.addEvent("biz", message);
    }

    public static void logRecord(AppContext appContext, String category, String biz, String message) {
        if (appContext == null) {
            return;
        }

        ClientSettings clientSettings = appContext.clientSettings;
        clientSettings.addRecord(category, biz, message);
    }

    public static synchronized void reportEvent(AppContext appContext, Context context, String bizCode, String message) {
        if (context == null || appContext == null) {
            return;
        }

        // Any Throwable from building or saving the record is caught, so reporting never fails the
        // caller.
        try {
            ClientSettings clientSettings = appContext.clientSettings;
            OauthHelper.saveStatRecord(context, clientSettings.buildStatRecord(bizCode), message);
        } catch (Throwable th) {
            MiscUtils.logStackTrace(th);
        }
    }

    public static void logError(AppContext appContext, String category, String biz, Throwable th) {
        if (appContext == null) {
            return;
        }

        ClientSettings clientSettings = appContext.clientSettings;
        clientSettings.addRecord(category, biz, ClientSettings.describeThrowable(th));
    }

    public static void logErrorWithMessage(AppContext appContext, String biz, Throwable th, String message) {
        if (appContext == null) {
            return;
        }

        ClientSettings clientSettings = appContext.clientSettings;
        // Recorded under the fixed category "biz".
        clientSettings.addRecord("biz", biz, OooO0O0_2.OooOOO(message, ": ", ClientSettings.describeThrowable(th)));
    }

    /**
     * Returns null if the resolver throws; a non-null stream belongs to the caller, who must close
     * it.
     */
    public static InputStream openUriStream(Context context, Uri uri) {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The static helpers above need no instance; only these operations require a concrete
     * subclass.
     */
    public abstract o0OO0O0 getNode(o0OOooO0 owner);

    public abstract oo0oO0 getEntry(o0OOooO0 owner);

    public abstract void putNode(o0OO0O0 node, o0OO0O0 value);

    public abstract void putThread(o0OO0O0 node, Thread thread);

    public abstract boolean compareAndSetValue(o0OOooO0 owner, Object expect, Object update);

    public abstract boolean compareAndSetEntry(o0OOooO0 owner, oo0oO0 expect, oo0oO0 update);

    public abstract boolean compareAndSetNode(o0OOooO0 owner, o0OO0O0 expect, o0OO0O0 update);
}
