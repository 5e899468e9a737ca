/*
 * Holds package details and reads them in two ways, depending on the caller. writeEntries treats
 * the fields as a header map plus a list of entries for a PacketWriter. isVersionTooOld and
 * isSignatureMismatched treat them as an installed PackageInfo checked against a minimum version
 * and an expected public-key string.
 */
package app.session;

import app.request.PacketWriter;

import app.util.CommonUtils;

import app.injection.AppContext;

import app.support.ActivityErrorHandler;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import androidx.compose.ui.graphics.vector.OooO00o_2;

import anet.channel.bytes.ByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PackageVerifier {
    /**
     * Each method casts these untyped fields to the type it needs, so their runtime contents must
     * match the method being called.
     */
    public Object packageInfo;
    public Serializable expectedKey;
    public int minVersionCode;

    /**
     * Writes the header first, then numbers the entries from 1 up. It returns the next unused
     * number, so two entries get 1 and 2 and the method returns 3.
     */
    public int writeEntries(PacketWriter writer, int offset) {
        writer.writeHeader(this.minVersionCode, (Map) this.packageInfo);
        int i = 1;
        Iterator iterator = ((ArrayList) this.expectedKey).iterator();
        while (iterator.hasNext()) {
            writer.writeEntry(i, offset, (ByteArray) iterator.next());
            i++;
        }
        return i;
    }
    /**
     * Uses the integer versionCode, so a version equal to minVersionCode passes.
     */
    public boolean isVersionTooOld() {
        return ((PackageInfo) packageInfo).versionCode < minVersionCode;
    }

    public boolean isSignatureMismatched(AppContext context) {
        Signature[] signatures = ((PackageInfo) packageInfo).signatures;
        boolean flush = false;
        // A null or empty signature array counts as a match and returns false.
        if (signatures != null && signatures.length != 0) {
            for (Signature sig : signatures) {
                String currentKey = ActivityErrorHandler.getPublicKey(context, sig.toByteArray());
                // A signature whose public key cannot be derived is skipped instead of counting as
                // a mismatch.
                if (currentKey != null) {
                    String expected = (String) expectedKey;
                    if (!TextUtils.equals(currentKey, expected)) {
                        String msg = OooO00o_2.OooOO0o("Got ", currentKey, ", expected ", expected);
                        CommonUtils.logRecord(context, "biz", "PublicKeyUnmatch", msg);
                        // The first mismatching key is logged under "PublicKeyUnmatch" and ends
                        // the scan, so any later signatures go unchecked.
                        flush = true;
                        break;
                    }
                }
            }
        }
        return flush;
    }
}
