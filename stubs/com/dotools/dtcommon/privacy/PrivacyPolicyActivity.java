// Working replacement for the common library's privacy policy page.
package com.dotools.dtcommon.privacy;

import com.dotools.dtcommon.R;

public class PrivacyPolicyActivity extends TextPageActivity {

    @Override
    int textRes() {
        return R.string.privacy_policy_text;
    }
}
