// Plain stand-in for the remote ad-switch service (no server here): reads the local "switch_model" preferences.
package com.dotools.switchmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.dotools.switchmodel.splash.SplashFactory;

public class SMHolder {
    public static final SMHolder instance = new SMHolder();
    public final HotHolder hot = new HotHolder();
    private final SplashFactory mSplash = new SplashFactory();

    public static SMHolder getInstance() {
        return instance;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("switch_model", Context.MODE_PRIVATE);
    }

    // No server to register with: the settings come from the local cache alone.
    public void init(Context context, String pkg, int versionCode, String channel) {
    }

    public boolean isOpen(Context context, String key) {
        return prefs(context).getBoolean("open_" + key, false);
    }

    public SMADVTypeEnum[] getADVModeOrder(Context context, String key) {
        String value = prefs(context).getString("order_" + key, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        String[] names = value.split(",");
        SMADVTypeEnum[] order = new SMADVTypeEnum[names.length];
        for (int i = 0; i < names.length; i++) {
            order[i] = SMADVTypeEnum.valueOf(names[i].trim());
        }
        return order;
    }

    public SplashFactory getSplash() {
        return mSplash;
    }

    public static class HotHolder {
        public int getHotIntervalTime(Context context, String key) {
            return prefs(context).getInt("interval_" + key, 0);
        }
    }
}
