// Working replacement for the common library's ICP filing page.
package com.dotools.dtcommon.privacy;

import com.dotools.dtcommon.R;

public class ICPActivity extends TextPageActivity {

    @Override
    int textRes() {
        return R.string.icp_text;
    }
}
