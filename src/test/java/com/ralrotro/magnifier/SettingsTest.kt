/*
 * Opens settings from the main screen and checks what each entry does. Feedback sends a mailto
 * intent whose subject is the app name plus ":意见反馈". The privacy, agreement and ICP entries start
 * their pages. The version text, the underlined ICP link and the back button that finishes the
 * screen are checked too.
 */
package com.ralrotro.magnifier

import android.content.Intent
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.dotools.dtcommon.privacy.AgreementActivity
import com.dotools.dtcommon.privacy.ICPActivity
import com.dotools.dtcommon.privacy.PrivacyPolicyActivity
import com.ralrotro.magnifier.setting.MainSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun settings() {
        Host.setUp()
        val main = Host.start(Intent(Host.app, MainActivity::class.java).putExtra("isSplash", true))
        main.findViewById<View>(R.id.all_page_set).performClick()
        val s = Host.next(main) as MainSettingActivity
        // Clicks the view and returns the next activity intent s started; taking it clears it, so
        // each call sees only its own click.
        fun tap(id: Int): Intent {
            s.findViewById<View>(id).performClick()
            return shadowOf(s).nextStartedActivity
        }
        val mail = tap(R.id.text_to_btn_feedback)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals(s.getString(R.string.app_name) + ":意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(PrivacyPolicyActivity::class.java.name, tap(R.id.text_to_btn_privacy_right).component!!.className)
        assertEquals(AgreementActivity::class.java.name, tap(R.id.text_to_btn_agreement).component!!.className)
        assertEquals("1.2.2", s.findViewById<TextView>(R.id.app_version).text.toString())
        // The cast fails unless the ICP text is a Spanned, and the underline must cover part of
        // it.
        val icp = s.findViewById<TextView>(R.id.icp_txt).text as Spanned
        assertTrue(icp.getSpans(0, icp.length, UnderlineSpan::class.java).isNotEmpty())
        assertEquals(ICPActivity::class.java.name, tap(R.id.icp_txt).component!!.className)
        s.findViewById<View>(R.id.back_to_before).performClick()
        assertTrue(s.isFinishing)
    }
}
