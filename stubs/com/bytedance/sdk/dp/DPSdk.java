// plain stand-in for the news content SDK (no server here)
package com.bytedance.sdk.dp;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.io.IOException;

public final class DPSdk {

    public static void init(Application application, String configName, DPSdkConfig config) {
        boolean ok;
        try {
            application.getAssets().open(configName).close();
            ok = true;
        } catch (IOException e) {
            ok = false;
        }
        config.listener.onInitComplete(ok);
    }

    /**
     * Widgets here ignore their params and show an empty FrameLayout, so no listener ever fires;
     * the SDK's widgets load and show news.
     */
    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory() {
            @Override
            public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
                return NewsFragment::new;
            }

            @Override
            public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
                return NewsFragment::new;
            }
        };
    }

    public static class NewsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
