/*
 * Shows the settings screen: a titled bar with a back button, rows for feedback mail, privacy
 * policy and user agreement, the installed version name, and the ICP filing entry. Everything is
 * wired once in onCreate. Each row hands off to a helper or launches an activity, and the screen
 * keeps no state besides the view binding.
 */
package com.ralrotro.magnifier.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dotools.dtcommon.privacy.AgreementActivity
import com.dotools.dtcommon.privacy.ICPActivity
import com.dotools.dtcommon.privacy.PrivacyPolicyActivity
import com.dotools.dtcommon.utils.Utils
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.R
import com.ralrotro.magnifier.databinding.ActivityMainSettingBinding

class MainSettingActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityMainSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //初始化埋点
        UMPostUtils.initAuto(this)

        //初始化标题
        binding.titleInclude.backToBefore.visibility = View.VISIBLE
        binding.titleInclude.titleText.text = "设置"
        binding.titleInclude.backToBefore.setOnClickListener {
            finish()
        }

        //发送意见反馈邮件的方式
        binding.textToBtnFeedback.setOnClickListener {
            // The subject is the app name string with a fixed feedback suffix appended.
            Utils.sendEmail(this,"feedback@mail.example",getString(R.string.app_name) + ":意见反馈")
        }

        //隐私条款
        binding.textToBtnPrivacyRight.setOnClickListener {
            val intent = Intent(this@MainSettingActivity, PrivacyPolicyActivity::class.java)
            startActivity(intent)
        }

        //使用协议
        binding.textToBtnAgreement.setOnClickListener {
            val intent = Intent(this@MainSettingActivity, AgreementActivity::class.java)
            startActivity(intent)
        }

        //应用的版本号 和 应用的备案号
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        // The version name is read from the installed package's own info, so it matches the build
        // that is running.
        binding.appVersion.text = packageInfo.versionName
        // The u tag underlines the filing number so it looks like a link; the click handler below
        // opens the filing page.
        binding.icpTxt.text = Html.fromHtml("<u>备案号:京ICP备18003326号-25A</u>")
        binding.icpTxt.setOnClickListener {
            startActivity(Intent(this@MainSettingActivity,ICPActivity::class.java))
        }
    }
}
