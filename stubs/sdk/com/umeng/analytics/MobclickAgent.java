// Stand-in for Umeng analytics (not served by a registry): keeps the page-collection mode; no statistics are sent.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
