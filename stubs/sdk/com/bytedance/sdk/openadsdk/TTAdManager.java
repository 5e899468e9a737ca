// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
