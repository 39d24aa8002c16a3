/*
 * Acts as the launch screen: it asks for privacy consent on first run, then either runs a short
 * countdown (half-splash mode) or waits for the ad SDK to initialize and shows a splash through
 * SMHolder's splash factory, before opening MainActivity. Every exit path goes through
 * jumpWhenCanClick. That method uses canJumpImmediately as a two-step gate shared with onResume
 * and onPause, so navigation happens only while the screen is in the foreground. One Handler
 * carries both the retry runnable and the countdown runnable. initRunnable and setSplashView must
 * run in onCreate before showSplash, which dereferences runnable and shows the view the factory
 * created.
 */
package com.ralrotro.magnifier

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dotools.dtcommon.privacy.AgreementDialog
import com.dotools.switchmodel.SMADVTypeEnum
import com.dotools.switchmodel.SMHolder
import com.dotools.switchmodel.splash.SMSplashCallBack
import com.dotools.switchmodel.splash.SplashViewBuilder
import com.dotools.toutiaolibrary.TTManagerHolder
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.gromore.ADVConstant
import com.ralrotro.magnifier.utils.Utils
import com.tools.permissions.library.DOPermissions
import java.util.HashMap

class SplashFlashActivity : AppCompatActivity(), DOPermissions.DOPermissionsCallbacks {

    /**
     * Set only by the countdown path and handed to MainActivity as the isShowHalfSplash extra.
     */
    private var isShowHalfSplash = false

    private lateinit var mContainer: FrameLayout

    /**
     * Two-step gate: the first jumpWhenCanClick call only sets it and the second navigates;
     * onPause clears it and onResume sets it.
     */
    var canJumpImmediately = false
    /**
     * Keeps the retry runnable from being queued twice when showSplash is reached again.
     */
    private var isShowed = false

    private val handler = Handler()
    /**
     * Countdown ticks for the half-splash; starting at 2, the first tick only decrements and the
     * jump comes about one second later.
     */
    private var time = 2
    private var isIcon = true

    /**
     * Number of 300 ms rechecks already queued while the ad SDK is not yet initialized.
     */
    private var count = 0
    private lateinit var runnableHalfSplash: Runnable

    private var runnable: Runnable? = null
    private var pers = arrayOf(Manifest.permission.READ_PHONE_STATE)

    /**
     * Built with the activity at construction; the container, ad order and logo mode are filled in
     * later. Success, failure and click all route through jumpWhenCanClick, so whichever arrives
     * after onResume has opened the gate ends the screen.
     */
    private val builder = SplashViewBuilder(this)
            .setTtNativePosID("887747861")
            .setTtMoreNativePosID("102343093")
            .setTxNativePosID("3022856676375760")
            .setCountDownDuration(3)
            .setIsShowVip(false)
            .setCallBack(object : SMSplashCallBack {
                override fun onShow() {
                    UMPostUtils.onEvent(this@SplashFlashActivity, "flash_show_in_app")
                }

                override fun onSuccess() {
                    jumpWhenCanClick()
                }

                override fun onFailed() {
                    jumpWhenCanClick()
                }

                override fun onClick() {
                    jumpWhenCanClick()
                }

                override fun onVipClick() {

                }
            })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_flash)
        mContainer = findViewById(R.id.container)
        initRunnable()
        //初始化闪屏view
        setSplashView()

        // The permission list is replaced with an empty array before any permission check below
        // uses it.
        pers = arrayOf()
        val preferences = getSharedPreferences("IsUserAllowIn", MODE_PRIVATE)

        val editor = preferences.edit()

        // The key defaults to true, so a fresh install shows the dialog. Agreeing stores false,
        // and later launches go straight to showSplash. Refusing only reports the choice and leaves
        // the activity on screen.
        if (preferences.getBoolean("IsAllow", true)) {
            val dialog = AgreementDialog(this, getString(R.string.privacy_text))
            dialog.setOkClick(object : AgreementDialog.OnBtnClickListener {
                override fun onOkClick() {
                    //同意隐私政策==初始化第三方服务====还要保存一下状态信息，下次启动就不需要提示了
                    UMPostUtils.submitPolicyGrant(this@SplashFlashActivity, true)
                    Utils.initThirdSdk(this@SplashFlashActivity)
                    editor.putBoolean("IsAllow", false)
                    editor.apply()

                    //开始权限获取+开屏广告展示逻辑
                    initPermissionAndShowSplash()
                }

                override fun onUnOKClick() {
                    //不同意
                    UMPostUtils.submitPolicyGrant(this@SplashFlashActivity, false)
                }
            })
            dialog.show()

        } else {
            if (!preferences.getBoolean("IsAllow", true)) {
                //开始权限获取+开屏广告展示逻辑
                showSplash()
            }
        }

        // Reports which launch entry was used; a missing isIcon extra counts as isIcon.
        if (intent != null) {
            isIcon = intent.getBooleanExtra("isIcon", true)
            val map: MutableMap<String, String> = HashMap()
            if (isIcon) {
                map["splash"] = "isIcon"
            } else {
                map["splash"] = "noIcon"
            }
            //这个统计的splash启动图标名:isIcon  ||  noIcon
            UMPostUtils.onEventMap(this, "flash_show_in_app", map)
            UMPostUtils.onEvent(this, "splash_activity_create")
        }
    }

    private fun setSplashView() {
        //设置开屏父容器
        builder.setViewGroup(mContainer)
        //调用行为层获取开屏view
        val splashFactory = SMHolder.getInstance().getSplash()
        splashFactory.createSplashView(builder)
    }

    private fun initPermissionAndShowSplash() {


        if (DOPermissions.getInstance().hasPermission(this, *pers)) {
            //权限通过,直接展示开屏
            showSplash()
        } else {
            // Denied and granted both end in showSplash, so refusing the permission never blocks the
            // splash.
            DOPermissions.getInstance().getPermissions(this, "", 11, *pers)
        }
    }

    private fun showSplash() {
        //开屏前需要检测是否有开屏半屏的权限
        //如果没有开屏半屏权限：展示开屏广告
        //有开屏半屏权限：直接跳转主页面==》半屏开屏展示
        if (SMHolder.getInstance().isOpen(this, "interaction")) {
            showHalfSplashImg()

        } else {
            //需要做下只执行一次的操作，避免重复添加任务队列
            if (!isShowed) {
                isShowed = true
                // The 600 ms delay comes before the first SDK readiness check.
                handler.postDelayed(runnable!!, 600)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back presses return false without reaching super.onKeyDown; every other key keeps the
        // default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            //不允许用户点返回键

        } else {
            return super.onKeyDown(keyCode, event)
        }
        return false

    }

    /**
     * Example: onResume sets the gate to true, then onSuccess arrives and navigates. If a click
     * opened another screen, onPause has cleared the gate, onClick sets it again, and the next
     * onResume performs the jump. Transitions are set to 0 so the switch to MainActivity has no
     * animation.
     */
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("isSplash", true)
            intent.putExtra("isShowHalfSplash", isShowHalfSplash)
            startActivity(intent)
            finish()
            overridePendingTransition(0, 0)

        } else {
            canJumpImmediately = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Catches a jump that became due while paused, such as onClick arriving after the user
        // left the screen.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
        UMPostUtils.onActivityResume(this)
    }

    override fun onPause() {
        super.onPause()
        canJumpImmediately = false
        UMPostUtils.onActivityPause(this)
    }

    override fun onDestroy() {
        // Pending retries and the countdown end with this screen; a recreated one starts its own.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so DOPermissions can answer through onPermissionsGranted or
        // onPermissionsDenied.
        DOPermissions.getInstance().setRequestPermission(this, requestCode, permissions, grantResults)
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        showSplash()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        showSplash()
    }

    private fun initRunnable() {
        if (runnable == null) {
            // Trace: the first check runs at 600 ms, then up to five rechecks follow at 300 ms
            // each. If the SDK is still not ready at about 2100 ms, the gate is forced open, so
            // the jump happens at once.
            runnable = Runnable {
                //如果服务初始化成功，展示开屏；如果没有初始化成功，延迟300ms重复检查，最多5次
                if (TTManagerHolder.getInitSuccess()) {
                    var order: Array<SMADVTypeEnum>? = null
                    val isCsjOpen = ADVConstant.getSpOpen(applicationContext)
                    if (!isCsjOpen) {
                        Log.e("SplashActivity", "SplashActivity IS OFF")
                    }
                    // With the switch off, order stays null and the builder is told to show only
                    // the logo.
                    if (isCsjOpen) {
                        order = ADVConstant.getSpOrder(applicationContext)
                    }
                    //设置只显示logo
                    builder.setOnlyShowLogoMode(!isCsjOpen)
                    builder.setADVOrderArr(order)
                    //展示开屏广告
                    SMHolder.getInstance().getSplash().showSplashView()
                } else {
                    if (count >= 5) {
                        canJumpImmediately = true
                        jumpWhenCanClick()
                    } else {
                        count++
                        handler.postDelayed(runnable!!, 300)
                    }
                }
            }
        }
    }


    /**
     * =======有开屏半屏权限===========
     */
    private fun showHalfSplashImg() {
        try {

            // Set before the countdown starts so the flag reaches MainActivity.
            isShowHalfSplash = true

            // Each tick reschedules itself one second later until time reaches 1.
            runnableHalfSplash = Runnable {
                if (time == 1) {
                    handler.removeCallbacks(runnableHalfSplash)
                    jumpWhenCanClick()

                } else {
                    time--
                    handler.postDelayed(runnableHalfSplash, 1000)
                }
            }

            handler.post(runnableHalfSplash)

        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while setting up the countdown still leaves the screen through the gate.
            jumpWhenCanClick()
        }
    }

}
