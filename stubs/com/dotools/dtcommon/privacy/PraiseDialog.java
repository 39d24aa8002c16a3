// Working replacement for the rate-us dialog of the common library.
package com.dotools.dtcommon.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PraiseDialog extends Dialog {

    public interface PraiseBtnClickListener {
        void onCheckedClick(boolean isChecked);

        void onThumbUpClick();

        void onComplainClick();

        void onCloseClick();
    }

    public PraiseDialog(Activity activity, PraiseBtnClickListener listener) {
        super(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(activity);
        message.setText("喜欢这个应用吗？给我们一个好评吧！");
        root.addView(message);
        CheckBox noMore = new CheckBox(activity);
        noMore.setText("不再提示");
        noMore.setOnCheckedChangeListener((v, isChecked) -> listener.onCheckedClick(isChecked));
        root.addView(noMore);
        LinearLayout buttons = new LinearLayout(activity);
        Button thumbUp = new Button(activity);
        thumbUp.setText("好评");
        thumbUp.setOnClickListener(v -> {
            dismiss();
            listener.onThumbUpClick();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store app on this device
            }
        });
        Button complain = new Button(activity);
        complain.setText("吐槽");
        complain.setOnClickListener(v -> {
            dismiss();
            listener.onComplainClick();
        });
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            dismiss();
            listener.onCloseClick();
        });
        for (Button b : new Button[]{thumbUp, complain, close}) {
            buttons.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
    }
}
