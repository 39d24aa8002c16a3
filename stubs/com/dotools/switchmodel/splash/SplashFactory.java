// Plain stand-in for the ad-switch service's splash (no server here): shows the app logo, never an ad.
package com.dotools.switchmodel.splash;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class SplashFactory {
    private SplashViewBuilder mBuilder;

    public void createSplashView(SplashViewBuilder builder) {
        mBuilder = builder;
    }

    public void showSplashView() {
        SplashViewBuilder b = mBuilder;
        ImageView logo = new ImageView(b.activity);
        logo.setScaleType(ImageView.ScaleType.CENTER);
        logo.setImageDrawable(b.activity.getApplicationInfo().loadIcon(b.activity.getPackageManager()));
        b.viewGroup.addView(logo);
        b.callBack.onShow();
        // An ad was asked for but none can be had here.
        boolean adAsked = !b.onlyShowLogo && b.order != null;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adAsked) {
                b.callBack.onFailed();
            } else {
                b.callBack.onSuccess();
            }
        }, b.countDownDuration * 1000L);
    }
}
