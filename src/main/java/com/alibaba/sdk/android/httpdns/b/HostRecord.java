/*
 * Plain data holder for one resolved host, carrying its IPv4 and IPv6 address lists as IpRecord
 * entries plus identifying strings, with a toString that joins every field into one pipe-separated
 * debug line.
 */
package com.alibaba.sdk.android.httpdns.b;

import androidx.compose.ui.graphics.vector.OooO00o_2;

import java.util.ArrayList;
import java.util.Iterator;

import util.GMAdEventHelper;

public class HostRecord {
    public String extra;
    public ArrayList<IpRecord> ips;
    public String cacheKey;
    public ArrayList<IpRecord> ipsV6;
    public String host;
    public long id;
    public String sp;
    public String time;

    @Override
    public String toString() {
        StringBuilder sb = OooO00o_2.OooOOo(128, "[HostRecord] id:");

        sb.append(this.id);
        sb.append("|host:").append(this.host);
        sb.append("|sp:").append(this.sp);
        sb.append("|time:").append(this.time);

        sb.append("|ips:");
        // A null or empty list leaves only the label, so ips and ipsV6 may stay unset without
        // breaking logging.
        if (this.ips != null && this.ips.size() > 0) {
            Iterator<IpRecord> iterator = this.ips.iterator();
            while (iterator.hasNext()) {
                IpRecord ipRecord = iterator.next();
                // Each entry is rendered by IpRecord.toString, so its fields appear nested inside
                // this line.
                sb.append(ipRecord);
            }
        }

        sb.append("|ipsv6:");
        if (this.ipsV6 != null && this.ipsV6.size() > 0) {
            Iterator<IpRecord> iterator = this.ipsV6.iterator();
            while (iterator.hasNext()) {
                IpRecord ipRecord = iterator.next();
                sb.append(ipRecord);
            }
        }

        sb.append("|extra:").append(this.extra);
        return GMAdEventHelper.appendAndBuild(sb.append("|cacheKey:"), this.cacheKey, "|");
    }
}
