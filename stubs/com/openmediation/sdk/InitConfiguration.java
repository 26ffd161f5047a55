// Stand-in for OpenMediation's init configuration: the app key and the ad types to preload.
package com.openmediation.sdk;

import java.util.Arrays;
import java.util.List;

public class InitConfiguration {
    final String appKey;
    final List<OmAds.AD_TYPE> preloadAdTypes;

    private InitConfiguration(Builder builder) {
        appKey = builder.appKey;
        preloadAdTypes = builder.preloadAdTypes;
    }

    public static class Builder {
        private String appKey;
        private List<OmAds.AD_TYPE> preloadAdTypes = Arrays.asList();

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * The flag is ignored here, unlike OpenMediation, where it switches the SDK's logging.
         */
        public Builder logEnable(boolean logEnable) {
            return this;
        }

        public Builder preloadAdTypes(OmAds.AD_TYPE... types) {
            preloadAdTypes = Arrays.asList(types);
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(this);
        }
    }
}
