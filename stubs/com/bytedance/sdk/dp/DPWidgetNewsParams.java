// plain stand-in for the news content SDK (no server here)
package com.bytedance.sdk.dp;

public final class DPWidgetNewsParams {
    IDPNewsListener listener;
    IDPAdListener adListener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetNewsParams adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
