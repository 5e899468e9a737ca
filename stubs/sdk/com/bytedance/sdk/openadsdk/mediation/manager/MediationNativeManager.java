// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): mediation side of a loaded feed ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean isExpress();
}
