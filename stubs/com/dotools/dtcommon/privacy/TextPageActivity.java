// Working replacement: shared page of the common library's text screens (agreement, privacy policy, ICP filing).
package com.dotools.dtcommon.privacy;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

abstract class TextPageActivity extends AppCompatActivity {

    abstract int textRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        ScrollView scroll = new ScrollView(this);
        TextView text = new TextView(this);
        text.setPadding(pad, pad, pad, pad);
        text.setText(getText(textRes()));
        scroll.addView(text);
        setContentView(scroll);
    }
}
