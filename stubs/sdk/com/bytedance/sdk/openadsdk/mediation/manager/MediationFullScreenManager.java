// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): mediation side of a loaded full-screen video ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationFullScreenManager {
    void destroy();
}
