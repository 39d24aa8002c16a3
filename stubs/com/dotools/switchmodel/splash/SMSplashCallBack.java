// Plain stand-in for the ad-switch service's splash callback (no server here).
package com.dotools.switchmodel.splash;

public interface SMSplashCallBack {
    void onShow();

    void onSuccess();

    void onFailed();

    void onClick();

    void onVipClick();
}
