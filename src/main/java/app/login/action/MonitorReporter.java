/*
 * Collects diagnostics for a login attempt into one shared MonitorInfo and posts them encrypted as
 * a form request. The process-wide singleton holds that record and a Context. The context is never
 * assigned in this class, yet fillInfo dereferences it, so it must be set before fillInfo runs.
 * fillInfo reads network, DNS and device details and maps the call type to a monitor type. upload
 * then serializes the record to JSON, encrypts it with a fresh random AES key and IV, RSA-wraps
 * that key material, and hands the result to UploadCallback. businessId, phone, requestUrl and
 * startTime are read here but never assigned in this class.
 */
package app.login.action;

import app.util.CommonUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.compose.ui.graphics.vector.OooO00o_2;

import com.netease.nis.basesdk.EncryptUtil;
import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.QuickLogin;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class MonitorReporter {
    /**
     * Volatile so the double-checked lock in getInstance cannot publish a partly constructed
     * object to another thread.
     */
    public static volatile MonitorReporter instance;
    public Context context;
    /**
     * One record is reused across calls. fillInfo overwrites most fields, but token and code keep
     * earlier values when the new token is null or the new errorCode is 0.
     */
    public final MonitorInfo info = new MonitorInfo();

    public MonitorReporter() {
        this.info.isAltMode = false;
    }

    /**
     * Only the first calls, while instance is still null, take the lock. The second null check
     * stops two racing threads from each creating an instance.
     */
    public static MonitorReporter getInstance() {
        if (instance == null) {
            synchronized (MonitorReporter.class) {
                if (instance == null) {
                    instance = new MonitorReporter();
                }
            }
        }
        return instance;
    }

    public final void fillInfo(int type, int code, String token, int otIndex, int errorCode, String errorMsg, long clientTime) {
        String deviceIp = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. Any other type, or no
            // connected network, leaves deviceIp null.
            if (networkInfo.getType() == 0) {
                // mobile data: take the first non-loopback IPv4 address
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    // The label lets the inner break leave both loops at the first matching
                    // address.
                    search:
                    while (true) {
                        if (!en.hasMoreElements()) {
                            break;
                        }
                        Enumeration<InetAddress> inetAddresses = en.nextElement().getInetAddresses();
                        while (true) {
                            if (!inetAddresses.hasMoreElements()) {
                                break;
                            }
                            InetAddress inetAddress = inetAddresses.nextElement();
                            if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                                deviceIp = inetAddress.getHostAddress();
                                break search;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                    // Any failure while listing interfaces reports the IP as null rather than
                    // aborting fillInfo.
                    deviceIp = null;
                }
            } else if (networkInfo.getType() == 1) {
                deviceIp = LoginUtils.intToIpAddress(((WifiManager) this.context.getApplicationContext().getSystemService("wifi")).getConnectionInfo().getIpAddress());
            }
        }
        String dnsInfo = null;
        // DNS is read from the Wi-Fi DHCP info whatever the active network type is.
        WifiManager wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService("wifi");
        if (wifiManager != null) {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            dnsInfo = OooO00o_2.OooOO0o("dns1:", LoginUtils.intToIpAddress(dhcpInfo.dns1), " dns2:", LoginUtils.intToIpAddress(dhcpInfo.dns2));
        }
        this.info.ip = deviceIp;
        this.info.dns = dnsInfo;
        String phoneModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        this.info.phoneModel = phoneModel;
        this.info.osVersion = osVersion;
        // In normal mode type 1 gives 1 and type 2 gives 2. In alt mode they give 4 and 5. For
        // example, type 2 with isAltMode true gives 5. The constructor sets isAltMode to false and
        // nothing here changes it.
        if (!this.info.isAltMode) {
            if (type == 1) {
                this.info.monitorType = 1;
            } else if (type == 2) {
                this.info.monitorType = 2;
            }
        } else if (type == 1) {
            this.info.monitorType = 4;
        } else if (type == 2) {
            this.info.monitorType = 5;
        }
        // Any other type, in either mode, gives 3. For example, type 7 gives 3.
        if (type != 1 && type != 2) {
            this.info.monitorType = 3;
        }
        this.info.errorType = code;
        if (token != null) {
            this.info.token = token;
        }
        if (errorCode != 0) {
            this.info.code = errorCode;
        }
        // Elapsed time since startTime. For example, startTime 1000 and current time 1500 give 500
        // ms.
        this.info.duration = System.currentTimeMillis() - this.info.startTime;
        this.info.ot = otIndex;
        this.info.message = errorMsg;
        this.info.clientTime = clientTime;
    }

    /**
     * Does nothing unless QuickLogin.isAllowedUploadInfo is set. httpCode and envType are always
     * sent as the constants 0 and 1.
     */
    public final void upload() {
        if (QuickLogin.isAllowedUploadInfo) {
            MonitorInfo info = this.info;
            JSONObject jsonObject = new JSONObject();
            String data;
            try {
                jsonObject.put("businessId", info.businessId);
                jsonObject.put("token", info.token);
                jsonObject.put("monitorType", info.monitorType);
                jsonObject.put("errorType", info.errorType);
                jsonObject.put("httpCode", 0);
                jsonObject.put("code", info.code);
                jsonObject.put("message", info.message);
                jsonObject.put("ip", info.ip);
                jsonObject.put("dns", info.dns);
                // The elapsed duration from fillInfo goes out under the requestTime key.
                jsonObject.put("requestTime", info.duration);
                jsonObject.put("requestURL", info.requestUrl);
                jsonObject.put("ot", info.ot);
                jsonObject.put("phone", info.phone);
                jsonObject.put("envType", 1);
                jsonObject.put("phoneModel", info.phoneModel);
                jsonObject.put("osInfo", info.osVersion);
                jsonObject.put("clientTime", info.clientTime);
                jsonObject.put("version", "3.1.9");
                Logger.d(jsonObject.toString());
                data = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                data = null;
            }
            // When JSON building failed, data is null and nothing is sent.
            if (!TextUtils.isEmpty(data)) {
                // A new 16-character key and 12-character IV are made for each upload, so no two
                // uploads share key material.
                String aesKey = EncryptUtil.getRandomString(16);
                String aesIv = EncryptUtil.getRandomString(12);
                String encryptedData;
                try {
                    encryptedData = CommonUtils.encryptAes(data, aesKey, aesIv);
                } catch (Exception e2) {
                    Logger.e(e2.getMessage());
                    // If encryption fails, the upload still proceeds with an empty d parameter.
                    encryptedData = "";
                }
                // rk carries the RSA-encrypted IV followed by the key, 12 + 16 = 28 characters, so
                // the order of concatenation is part of the payload format.
                HashMap params = anet.channel.thread.OooO00o_2.OooOOO("d", encryptedData, "rk", EncryptUtil.RSAEncrypt(aesIv + aesKey, "MIIBIjANBgkqhkiG9w0HEGPKGMVNHO1TQHBJPoYVWDZGiSGQEOjzlMgb4GPahijy47orS8wZfI/PFx/hWRlY7pPL8Tx/NdMvqqRWuAlmKVcScODc/IvKvpsj40iJbqzgUPukNYL+DGc8FTWQkHTMdf4AGnx6UTgBqgtNqVI5Gj7QnG2VVmwLgHdEuh0PGSE+v7jyVfjM9l1va36GmF/nVcUa0//1s754KbXB2INu9ZTN9Mwg6NhyBT1iNZ6mQ6DgDPY3IM4B2V+EIwpsKNYccSt6OtOlwQeJz4x/V+s+Mek39jLbSmmRthxSbHBffQ/bMUIcA2RckGL1vQA3igd6UzZVe/PmnUyclcMFrf4acEq2jJQNSbUrPHGKHeI/JbRJATSCWIMB"));
                params.put("version", "3.1.9");
                // The callback only logs the outcome. Nothing is retried, and the record is not
                // cleared.
                HttpUtil.doPostRequestByForm("https://ye.dun.163yun.com/v2/collect", params, null, new UploadCallback());
            }
        }
    }
}
