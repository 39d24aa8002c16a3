// Working replacement for the runtime permission helper library.
package com.tools.permissions.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DOPermissions {
    private static final DOPermissions sInstance = new DOPermissions();

    public interface DOPermissionsCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static DOPermissions getInstance() {
        return sInstance;
    }

    public boolean hasPermission(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void getPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    public void setRequestPermission(Activity activity, int requestCode, String[] perms, int[] grantResults) {
        if (!(activity instanceof DOPermissionsCallbacks)) {
            return;
        }
        DOPermissionsCallbacks callbacks = (DOPermissionsCallbacks) activity;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(perms[i]);
            }
        }
        // An interrupted request comes back with empty arrays and counts as denied.
        if (perms.length > 0 && denied.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, new ArrayList<>(Arrays.asList(perms)));
        } else {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }
}
