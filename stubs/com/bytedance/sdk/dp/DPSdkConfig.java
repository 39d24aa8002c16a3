// plain stand-in for the news content SDK (no server here)
package com.bytedance.sdk.dp;

public final class DPSdkConfig {
    final InitListener listener;

    private DPSdkConfig(InitListener listener) {
        this.listener = listener;
    }

    public interface InitListener {
        void onInitComplete(boolean isSuccess);
    }

    public static final class Builder {
        private InitListener listener;

        /**
         * debug and needInitAppLog do nothing in this stub; the SDK's builder applies them.
         */
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            return this;
        }

        public Builder initListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(listener);
        }
    }
}
