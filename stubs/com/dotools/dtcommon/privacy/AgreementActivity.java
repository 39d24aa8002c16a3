// Working replacement for the common library's user agreement page.
package com.dotools.dtcommon.privacy;

import com.dotools.dtcommon.R;

public class AgreementActivity extends TextPageActivity {

    @Override
    int textRes() {
        return R.string.agreement_text;
    }
}
