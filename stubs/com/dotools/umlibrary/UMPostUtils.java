// Plain stand-in for the analytics SDK (no server here): logs each call, sends nothing.
package com.dotools.umlibrary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMPostUtils {
    private static final String TAG = "UMPostUtils";

    public static void preInit(Context context, String key, String channel) {
        Log.d(TAG, "preInit channel=" + channel);
    }

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void initAuto(Activity activity) {
        Log.d(TAG, "initAuto " + activity.getLocalClassName());
    }

    public static void onEvent(Context context, String event) {
        Log.d(TAG, "onEvent " + event);
    }

    public static void onEventMap(Context context, String event, Map<String, String> map) {
        Log.d(TAG, "onEventMap " + event + " " + map);
    }

    public static void onActivityResume(Activity activity) {
        Log.d(TAG, "onActivityResume " + activity.getLocalClassName());
    }

    public static void onActivityPause(Activity activity) {
        Log.d(TAG, "onActivityPause " + activity.getLocalClassName());
    }

    public static void submitPolicyGrant(Context context, boolean granted) {
        Log.d(TAG, "submitPolicyGrant " + granted);
    }
}
