// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): constants the app passes or compares.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
