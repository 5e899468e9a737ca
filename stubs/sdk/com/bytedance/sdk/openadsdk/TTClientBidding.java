// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): common type of the loaded ads the app keeps per page.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
}
