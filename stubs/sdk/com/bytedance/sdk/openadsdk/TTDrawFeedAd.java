// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): a loaded draw feed ad (never produced: no fill).
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
