// Plain stand-in for the ad-switch service's splash settings (no server here; ad slot ids and the VIP button go unused).
package com.dotools.switchmodel.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.dotools.switchmodel.SMADVTypeEnum;

public class SplashViewBuilder {
    final Activity activity;
    int countDownDuration;
    SMSplashCallBack callBack;
    ViewGroup viewGroup;
    boolean onlyShowLogo;
    SMADVTypeEnum[] order;

    public SplashViewBuilder(Activity activity) {
        this.activity = activity;
    }

    public SplashViewBuilder setTtNativePosID(String id) {
        return this;
    }

    public SplashViewBuilder setTtMoreNativePosID(String id) {
        return this;
    }

    public SplashViewBuilder setTxNativePosID(String id) {
        return this;
    }

    public SplashViewBuilder setCountDownDuration(int seconds) {
        countDownDuration = seconds;
        return this;
    }

    public SplashViewBuilder setIsShowVip(boolean show) {
        return this;
    }

    public SplashViewBuilder setCallBack(SMSplashCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public SplashViewBuilder setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        return this;
    }

    public SplashViewBuilder setOnlyShowLogoMode(boolean onlyShowLogo) {
        this.onlyShowLogo = onlyShowLogo;
        return this;
    }

    public SplashViewBuilder setADVOrderArr(SMADVTypeEnum[] order) {
        this.order = order;
        return this;
    }
}
