// Working replacement for the popup manager of the common library.
package com.dotools.dtcommon.utils;

import android.app.Activity;

public class PopwindowsManager {
    private static final PopwindowsManager sInstance = new PopwindowsManager();
    private PermissionAlertPopWin mPermissionPopWin;

    public static PopwindowsManager getInstance() {
        return sInstance;
    }

    public void showPermissionPopWin(Activity activity, String text, PermissionAlertPopWin.onClickCallback callback) {
        dismissPermissionPopWin();
        mPermissionPopWin = new PermissionAlertPopWin(activity, text, callback);
        mPermissionPopWin.show();
    }

    public void dismissPermissionPopWin() {
        if (mPermissionPopWin != null) {
            mPermissionPopWin.dismiss();
            mPermissionPopWin = null;
        }
    }
}
