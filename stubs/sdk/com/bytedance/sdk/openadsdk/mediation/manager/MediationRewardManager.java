// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): mediation side of a loaded reward video ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager {
    void destroy();
}
