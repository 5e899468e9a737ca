// Stand-in for Baidu mobads SDK (not served by a registry): the config builder the ad holder sets by reflection; no Baidu ad network is behind it.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BDAdConfig {
    private final Map<String, String> extras;

    private BDAdConfig(Map<String, String> extras) {
        this.extras = extras;
    }

    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();

        public Builder() {
        }

        public Builder putExtraParam(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(extras);
        }
    }
}
