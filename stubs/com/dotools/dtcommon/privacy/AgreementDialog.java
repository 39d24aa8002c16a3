// Working replacement for the privacy agreement dialog of the common library.
package com.dotools.dtcommon.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class AgreementDialog extends Dialog {
    private OnBtnClickListener mListener;

    public interface OnBtnClickListener {
        void onOkClick();

        void onUnOKClick();
    }

    public AgreementDialog(Activity activity, String text) {
        super(activity);
        setCancelable(false);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(activity);
        TextView message = new TextView(activity);
        message.setText(text);
        scroll.addView(message);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(activity);
        Button disagree = new Button(activity);
        disagree.setText("不同意");
        // The dialog stays up: the splash screen can only go on after agreeing.
        disagree.setOnClickListener(v -> {
            if (mListener != null) mListener.onUnOKClick();
        });
        buttons.addView(disagree, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button agree = new Button(activity);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onOkClick();
        });
        buttons.addView(agree, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setOkClick(OnBtnClickListener listener) {
        mListener = listener;
    }
}
