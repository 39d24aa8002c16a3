// Working replacement for the common library's mail helper.
package com.dotools.dtcommon.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    public static void sendEmail(Context context, String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no mail app on this device
        }
    }
}
