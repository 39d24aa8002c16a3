// Working replacement for the permission explanation popup of the common library.
package com.dotools.dtcommon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionAlertPopWin extends Dialog {

    public interface onClickCallback {
        void onClickAgree();
    }

    public PermissionAlertPopWin(Activity activity, String text, onClickCallback callback) {
        super(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(activity);
        message.setText(text);
        root.addView(message);
        Button agree = new Button(activity);
        agree.setText("同意");
        agree.setOnClickListener(v -> callback.onClickAgree());
        root.addView(agree);
        setContentView(root);
    }
}
