/*
 * One address entry tied back to its host record through hostId, with a toString that renders its
 * fields as a pipe-separated debug string.
 */
package com.alibaba.sdk.android.httpdns.b;

import androidx.compose.ui.graphics.vector.OooO00o_2;

import util.GMAdEventHelper;

public class IpRecord {
    public long hostId;
    public long id;
    public String ip;
    public String ttl;

    @Override
    public String toString() {
        StringBuilder sb = OooO00o_2.OooOOo(128, "[IpRecord] id:");
        sb.append(this.id);
        sb.append("|host_id:").append(this.hostId);
        sb.append("|ip:").append(this.ip);
        sb.append("|ttl:");
        return GMAdEventHelper.appendAndBuild(sb, this.ttl, "|");
    }
}
