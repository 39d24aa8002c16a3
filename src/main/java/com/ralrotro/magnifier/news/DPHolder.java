/*
 * Holds one lazily created entry point to the DPSdk news content library. init starts the SDK from
 * an Application with a named settings asset, and the build methods obtain the SDK's widget
 * factory to create news widgets from caller-supplied parameters.
 */
package com.ralrotro.magnifier.news;

import android.app.Application;
import android.util.Log;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * 内容联盟平台
 */
public final class DPHolder {

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed instance
     * published by another thread.
     */
    private static volatile DPHolder sInstance;

    public static DPHolder getInstance() {
        if (sInstance == null) {
            synchronized (DPHolder.class) {
                if (sInstance == null) {
                    sInstance = new DPHolder();
                }
            }
        }
        return sInstance;
    }

    private DPHolder() {

    }

    public void init(Application application) {
        DPSdkConfig.InitListener initListener = new DPSdkConfig.InitListener() {
            @Override
            public void onInitComplete(boolean isSuccess) {
                // The outcome is only logged; nothing here records whether initialization
                // succeeded.
                Log.e("DPHolder", "init result=" + isSuccess);
            }
        };
        DPSdk.init(application, "SDK_Setting_5218426.json", new DPSdkConfig.Builder()
                .debug(false)
                .needInitAppLog(false)
                .initListener(initListener)
                .build());
    }

    /**
     * 组装新闻SDK(top tabs)
     */
    public IDPWidget buildNewsTabsWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsTabs(params);
    }

    /**
     * 组装新闻SDK(no tabs)
     */
    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsOneTab(params);
    }

    /**
     * The factory is fetched from DPSdk on every call rather than stored.
     */
    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }
}
