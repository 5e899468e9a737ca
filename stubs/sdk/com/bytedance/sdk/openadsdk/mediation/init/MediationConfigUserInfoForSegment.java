// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): user segment info (channel) for mediation.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
