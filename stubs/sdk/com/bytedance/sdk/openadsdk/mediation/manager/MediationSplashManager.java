// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): mediation side of a loaded splash ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationSplashManager {
    void destroy();
}
