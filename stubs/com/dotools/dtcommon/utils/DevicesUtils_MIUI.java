// Working replacement for the common library's MIUI helper.
package com.dotools.dtcommon.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public class DevicesUtils_MIUI {

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "Xiaomi".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean checkBackstagePop(Context context) {
        return !isMIUI() || Settings.canDrawOverlays(context);
    }

    public static void openMiuiPermissionsActivity(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // not a MIUI build with the permission editor
        }
    }
}
