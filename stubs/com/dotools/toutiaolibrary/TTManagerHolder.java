// Plain stand-in for the ad SDK (no ad server here): every load comes back unfilled.
package com.dotools.toutiaolibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTManagerHolder {
    private static boolean sInitSuccess;

    public interface FullScreenVideoListener {
        void onCached();

        void onError(int code, String message);

        void onClose();
    }

    public static void doInit(Context context) {
        sInitSuccess = true;
    }

    public static boolean getInitSuccess() {
        return sInitSuccess;
    }

    public static void loadFullScreenVideo(Activity activity, String codeId, FullScreenVideoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad server"));
    }

    public static void showFullScreenVideo(Activity activity) {
    }
}
