/*
 * Runs the home screen: the tool buttons open their activities, and the magnifier, mirror and
 * notebook buttons first check camera or storage permission, asking with codes 11, 22 or 33 that
 * onPermissionsGranted maps back to the same screens. checkListener builds the floating window
 * once and stores it in floatInAllTime. A tap on that window opens ScreenMagnifierActivity. The
 * screen-magnifier switch shows or hides the window after leading the user through overlay and
 * background-pop permission screens, and onResume keeps the switch and the window in step.
 * onCreate also decides from SharedPreferences whether to show the rating dialog, and
 * showHalfSplash schedules a full-screen video ad that waits for the ad SDK to finish starting.
 */
package com.ralrotro.magnifier

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.dotools.dtcommon.privacy.PraiseDialog
import com.dotools.dtcommon.utils.DevicesUtils_MIUI
import com.dotools.dtcommon.utils.DevicesUtils_Vivo
import com.dotools.dtcommon.utils.PermissionAlertPopWin
import com.dotools.dtcommon.utils.PopwindowsManager
import com.dotools.switchmodel.SMADVTypeEnum
import com.dotools.switchmodel.SMHolder
import com.dotools.toutiaolibrary.TTManagerHolder
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.databinding.ActivityMainBinding
import com.ralrotro.magnifier.databinding.PermissionAllowBinding
import com.ralrotro.magnifier.dialog.BackstagDialog
import com.ralrotro.magnifier.gromore.ADVFullVideoManage
import com.ralrotro.magnifier.life.MirrorActivity
import com.ralrotro.magnifier.life.NoteBookActivity
import com.ralrotro.magnifier.life.SosHelpActivity
import com.ralrotro.magnifier.maintool.FlashLightActivity
import com.ralrotro.magnifier.setting.MainSettingActivity
import com.ralrotro.magnifier.utils.TempADSwitchManager
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.tools.permissions.library.DOPermissions
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * Implements the DOPermissions callbacks so that results passed on from onRequestPermissionsResult
 * come back to onPermissionsGranted and onPermissionsDenied.
 */
class MainActivity : BaseActivity(), DOPermissions.DOPermissionsCallbacks {
    private lateinit var allowBinding: PermissionAllowBinding
    private lateinit var binding: ActivityMainBinding

    /**
     * Time of the last accepted tap, shared by all seven throttled buttons, so a tap within 1000
     * ms of an accepted tap on any of them is ignored; e.g. tapping SOS 400 ms after the magnifier
     * does nothing.
     */
    var mClickLastTime = 0L
    var praiseDialog: PraiseDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UMPostUtils.initAuto(this)
        // Must run before onResume, which reads the lateinit floatInAllTime that only
        // checkListener assigns.
        checkListener()
        showPraiseDialog()
        showHalfSplash()
    }

    /**
     * Reads three keys from the showMarket preferences: show_market (default true), isIt (default
     * true, marking the first launch) and today (the date of the last close, or null).
     */
    private fun showPraiseDialog() {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val sp = getSharedPreferences("showMarket", Context.MODE_PRIVATE)
        // All the listener callbacks and the first-launch write share one editor; each apply saves
        // every change made through it so far.
        val edit = sp.edit()
        val showMarket = sp.getBoolean("show_market", true)
        val isFirstLaunch = sp.getBoolean("isIt", true)
        val closedDay = sp.getString("today", null)
        praiseDialog = PraiseDialog(this, object : PraiseDialog.PraiseBtnClickListener {
            override fun onCheckedClick(isChecked: Boolean) {
                // Ticking the box stores false, so later launches skip the dialog; unticking it
                // stores true again.
                edit.putBoolean("show_market", !isChecked)
                edit.apply()
            }

            override fun onThumbUpClick() {
                // A thumbs-up stops the dialog for good, because nothing else in this class sets
                // show_market back to true.
                edit.putBoolean("show_market", false)
                edit.apply()
            }

            override fun onComplainClick() {
                edit.putBoolean("show_market", false)
                edit.apply()
            }

            override fun onCloseClick() {
                // Stores today's yyyy-MM-dd string, which the check below compares on the next
                // onCreate.
                edit.putString("today", sdf.format(Date()))
                edit.apply()
            }
        })
        // The whole date is compared, so a close hides the dialog on that day only.
        if (showMarket && closedDay != sdf.format(Date()) && !isFirstLaunch) {
            praiseDialog?.show()
        }
        // The first launch never shows the dialog and only clears isIt, so the dialog can first
        // appear on the second onCreate that meets the other conditions.
        if (isFirstLaunch) {
            edit.putBoolean("isIt", false)
            edit.apply()
        }
    }

    /**
     * Called only from onCreate. Besides wiring every click listener, it builds the floating
     * window but does not show it.
     */
    private fun checkListener() {
        binding.textToButtonMagnifier.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The shared timestamp is updated only when the tap passes this check, so repeated
                // fast taps cannot push the window forward.
                if (System.currentTimeMillis() - mClickLastTime < 1000) {
                    return
                }
                mClickLastTime = System.currentTimeMillis()
                UMPostUtils.onEvent(this@MainActivity, "fp_big_click")
                // Without camera permission a popup explains why it is needed. Agreeing requests
                // it with code 11, and a grant then opens MagnifierMainActivity from
                // onPermissionsGranted.
                if (!DOPermissions.getInstance().hasPermission(
                        this@MainActivity,
                        *persCamera
                    )
                ) {
                    PopwindowsManager.getInstance().showPermissionPopWin(
                        this@MainActivity, "相机权限:放大镜功能需要用到相机权限，请允许同意申请!",
                        object : PermissionAlertPopWin.onClickCallback {
                            override fun onClickAgree() {
                                PopwindowsManager.getInstance().dismissPermissionPopWin()
                                DOPermissions.getInstance().getPermissions(
                                    this@MainActivity,
                                    "运行程序需要摄像头", 11, *persCamera
                                )
                            }
                        }
                    )
                } else {
                    startActivity(
                        Intent(
                            this@MainActivity,
                            MagnifierMainActivity::class.java
                        )
                    )
                }
            }

        })
        binding.textToButtonSos.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (System.currentTimeMillis() - mClickLastTime < 1000) {
                    return
                }
                mClickLastTime = System.currentTimeMillis()
                UMPostUtils.onEvent(this@MainActivity, "fp_help_click")
                startActivity(
                    Intent(
                        this@MainActivity,
                        SosHelpActivity::class.java
                    )
                )
            }

        })
        binding.textToButtonFlashlight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (System.currentTimeMillis() - mClickLastTime < 1000) {
                    return
                }
                mClickLastTime = System.currentTimeMillis()
                UMPostUtils.onEvent(this@MainActivity, "fp_torch_click")
                startActivity(
                    Intent(
                        this@MainActivity,
                        FlashLightActivity::class.java
                    )
                )
            }

        })
        binding.textSizeSet.setOnClickListener(View.OnClickListener {
            // The flag is set before the throttle check, so it becomes true even when the tap is
            // ignored.
            App.isJumpFontSetting = true
            if (System.currentTimeMillis() - mClickLastTime < 1000) {
                return@OnClickListener
            }
            mClickLastTime = System.currentTimeMillis()
            UMPostUtils.onEvent(this@MainActivity, "fp_font_click")
            // Opens the system display settings by action string. Inside this activity,
            // getResources still forces the font scale back to 1.0.
            startActivity(Intent("android.settings.DISPLAY_SETTINGS"))
        })
        binding.textToButtonMirror.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (System.currentTimeMillis() - mClickLastTime < 1000) {
                    return
                }
                mClickLastTime = System.currentTimeMillis()
                UMPostUtils.onEvent(this@MainActivity, "fp_mirro_click")
                // Same flow as the magnifier button, but the request uses code 22, which
                // onPermissionsGranted maps to MirrorActivity.
                if (!DOPermissions.getInstance().hasPermission(
                        this@MainActivity,
                        *persCamera
                    )
                ) {
                    PopwindowsManager.getInstance().showPermissionPopWin(
                        this@MainActivity, "相机权限:镜子功能需要用到相机权限，请允许同意申请!",
                        object : PermissionAlertPopWin.onClickCallback {
                            override fun onClickAgree() {
                                PopwindowsManager.getInstance().dismissPermissionPopWin()
                                DOPermissions.getInstance().getPermissions(
                                    this@MainActivity,
                                    "运行程序需要摄像头", 22, *persCamera
                                )
                            }
                        }
                    )
                } else {
                    startActivity(
                        Intent(
                            this@MainActivity,
                            MirrorActivity::class.java
                        )
                    )
                }
            }

        })
        binding.allPageSet.setOnClickListener(View.OnClickListener {
            if (System.currentTimeMillis() - mClickLastTime < 1000) {
                return@OnClickListener
            }
            mClickLastTime = System.currentTimeMillis()
            UMPostUtils.onEvent(this@MainActivity, "fp_setting_click")
            startActivity(
                Intent(
                    this@MainActivity,
                    MainSettingActivity::class.java
                )
            )
        })
        binding.textToButtonNotebook.setOnClickListener(View.OnClickListener {
            if (System.currentTimeMillis() - mClickLastTime < 1000) {
                return@OnClickListener
            }
            mClickLastTime = System.currentTimeMillis()
            UMPostUtils.onEvent(this@MainActivity, "fp_notebook_click")
            // Both storage permissions must be held. Agreeing requests them with code 33, which
            // onPermissionsGranted maps to NoteBookActivity.
            if (!DOPermissions.getInstance().hasPermission(
                    this@MainActivity,
                    *persStorage
                )
            ) {
                PopwindowsManager.getInstance().showPermissionPopWin(
                    this@MainActivity,
                    "存储权限:记事本功能需要将数据存储在sdcard中，将会申请存储权限,请允许同意申请!",
                    object : PermissionAlertPopWin.onClickCallback {
                        override fun onClickAgree() {
                            PopwindowsManager.getInstance().dismissPermissionPopWin()
                            DOPermissions.getInstance().getPermissions(
                                this@MainActivity,
                                "使用记事本需要存储权限", 33, *persStorage
                            )
                        }
                    }
                )
            } else {
                startActivity(
                    Intent(
                        this@MainActivity,
                        NoteBookActivity::class.java
                    )
                )
            }
        })
        // Local variables captured by the touch callback, so their values carry from one touch
        // event to the next; each ACTION_DOWN resets the start point.
        var isFloatMove = false
        var lastX = 0f
        var lastY = 0f
        // Built once: it uses float_windows_xml, is set to show on all screens except
        // ScreenMagnifierActivity through setFilter, snaps to a horizontal side and starts at 800,
        // 800. The window only appears when floatInAllTime.show() is called.
        floatInAllTime = EasyFloat.with(this)
            .setLayout(R.layout.float_windows_xml)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setLocation(800, 800)
            .setFilter(ScreenMagnifierActivity::class.java)
            .registerCallback {
                touchEvent { view, motionEvent ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            lastX = motionEvent.rawX
                            lastY = motionEvent.rawY
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val nowX: Float = motionEvent.rawX - lastX
                            val nowY: Float = motionEvent.rawY - lastY
                            // A move of more than 5 px on either axis from the down point counts
                            // as a drag. For example, down at (100, 100) and a move to (104, 107)
                            // gives dy 7, so the release will not open the magnifier.
                            if (abs(nowX) > 5 || abs(nowY) > 5) {
                                isFloatMove = true
                            }
                        }
                        // ACTION_CANCEL is handled like a release, so a cancelled touch that did
                        // not move also opens the magnifier.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // a drag ends without opening the magnifier
                            if (isFloatMove) {
                                isFloatMove = false
                                return@touchEvent
                            }
                            UMPostUtils.onEvent(applicationContext, "floating_window_big_click")
                            firstIn = false
                            Log.e("aabb", "start ScreenMagnifierActivity")
                            App.sIsScreenMagnifierIng = true
                            startActivity(
                                Intent(
                                    this@MainActivity,
                                    ScreenMagnifierActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
        binding.checkSwitchScreenMagnifier
            .setOnCheckedChangeListener { compoundButton, b ->
                UMPostUtils.onEvent(applicationContext, "fp_screen_big_click")
                // Because && binds tighter than ||, this is true when the switch is turned on
                // without EasyFloat's float permission, or, whatever b is, on vivo below Android
                // 10 without vivo float permission, or on MIUI below Android 10 without overlay
                // permission.
                if (b && !PermissionUtils.checkPermission(this)
                    || Build.BRAND == "vivo"
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && !DevicesUtils_Vivo.getFloatPermissionStatus(this)
                    || DevicesUtils_MIUI.isMIUI()
                    && !Settings.canDrawOverlays(this)
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ) {
                    val mAlertView = View.inflate(
                        this,
                        R.layout.permission_allow,
                        null
                    )
                    // The dialog view and its binding are inflated again on every matching switch
                    // change.
                    allowBinding = PermissionAllowBinding.bind(mAlertView)
                    val dialog = AlertDialog.Builder(this)
                        .setView(mAlertView)
                        .create()
                    // Tapping allow picks a settings path. On vivo below Android 10 it calls
                    // openWindowPermission. Without overlay permission it opens the system overlay
                    // screen with MANAGE_OVERLAY, so onActivityResult can show the window.
                    // Otherwise it asks EasyFloat for permission.
                    allowBinding.allowAndInset.setOnClickListener { view: View ->
                        if (Build.BRAND == "vivo"
                            && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                            && !DevicesUtils_Vivo.getFloatPermissionStatus(this)
                        ) {
                            openWindowPermission(this)
                        } else if (!Settings.canDrawOverlays(this)) {
                            Toast.makeText(this, "请允许后台弹出页面权限和显示悬浮窗权限", Toast.LENGTH_SHORT).show()
                            startActivityForResult(
                                Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:$packageName")
                                ),
                                MANAGE_OVERLAY
                            )
                        } else {
                            PermissionUtils.requestPermission(this, object : OnPermissionResult {
                                override fun permissionResult(isOpen: Boolean) {
                                    // The window is shown whatever isOpen reports.
                                    floatInAllTime.show()
                                }
                            })
                            // Apart from the EasyFloat callback, the window is also shown straight
                            // away when vivo's own float permission or MIUI's background-pop
                            // permission is reported as granted.
                            if (Build.BRAND == "vivo"
                                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                                && DevicesUtils_Vivo.getFloatPermissionStatus(this)
                            ) {
                                floatInAllTime.show()
                            }
                            if (DevicesUtils_MIUI.isMIUI() &&
                                DevicesUtils_MIUI.checkBackstagePop(this)) {
                                floatInAllTime.show()
                            }
                        }
                        dialog.dismiss()
                    }
                    // Cancelling, like refusing below, unchecks the switch, which runs this
                    // listener again with b false.
                    dialog.setOnCancelListener { dialog: DialogInterface ->
                        Toast.makeText(this, "您未开启，无法打开悬浮窗", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        binding.checkSwitchScreenMagnifier.isChecked = false
                    }
                    allowBinding.unAllowExitset.setOnClickListener { view: View? ->
                        Toast.makeText(this, "您未开启，无法打开悬浮窗", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        binding.checkSwitchScreenMagnifier.isChecked = false
                    }
                    // isPressed tells a user tap apart from setting isChecked in code, as onResume
                    // and the cancel handlers do, so only a tap on the switch shows the dialog.
                    if (binding.checkSwitchScreenMagnifier.isPressed) {
                        dialog.show()
                    }
                } else if (DevicesUtils_MIUI.isMIUI() &&
                    !DevicesUtils_MIUI.checkBackstagePop(applicationContext)) {
                    val dialog = BackstagDialog(this, object : BackstagDialog.DialogCallBack {
                        override fun onOk() {
                            DevicesUtils_MIUI.openMiuiPermissionsActivity(applicationContext)
                        }
                    })
                    dialog.show()
                } else if (b) {
                    UMPostUtils.onEvent(applicationContext, "screen_big_swich_click")
                    EasyFloat.show()
                    // Same pair of calls as onResume: the global EasyFloat.show() and the
                    // builder's show().
                    floatInAllTime.show()
                } else {
                    EasyFloat.hide()
                }
            }
        // INVISIBLE hides the news layout but keeps its space in the layout, unlike GONE.
        binding.newsLayout.visibility = View.INVISIBLE
    }

    var getInfo = false
    /**
     * Every resource lookup resets a non-default font scale to 1.0 on the returned Resources, so
     * the system font size does not resize this activity's text; e.g. fontScale 1.3 is changed to
     * 1.0 before the return.
     */
    override fun getResources(): Resources {
        val mResources = super.getResources()
        if (mResources != null && mResources.configuration
                .fontScale != 1.0f
        ) {
            val newConfig: android.content.res.Configuration = mResources.configuration
            newConfig.fontScale = 1.0f
            mResources.updateConfiguration(newConfig, mResources.displayMetrics)
        }
        return mResources
    }

    /**
     * Both branches use request code 100, which onActivityResult does not handle, so the state is
     * checked again by onResume on return. Any exception from opening the settings screen is
     * caught and printed.
     */
    private fun openWindowPermission(context: FragmentActivity) {
        try {
            val isVivoDevice = DevicesUtils_Vivo.isVivoDevice()
            if (isVivoDevice && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                DevicesUtils_Vivo.openVIVOSetting(context, 100)
            } else {
                context.startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${context.packageName}")
                    ), 100
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set only in checkListener; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var floatInAllTime: EasyFloat.Builder
    /**
     * True between onResume and onPause; the ad callback reads it to tell whether this screen is
     * visible.
     */
    var isActivityShow = false
    /**
     * Brings the switch in line with the window: a visible window checks the switch, and that runs
     * its listener with b true. A checked switch shows the window again when vivo or MIUI
     * permission is reported as granted; an unchecked switch hides it.
     */
    override fun onResume() {
        super.onResume()
        isActivityShow = true
        if (EasyFloat.isShow()) {
            binding.checkSwitchScreenMagnifier.isChecked = true
        }
        if (DevicesUtils_Vivo.getFloatPermissionStatus(this@MainActivity)
            || DevicesUtils_MIUI.checkBackstagePop(this)
        ) {
            if (binding.checkSwitchScreenMagnifier.isChecked) {
                EasyFloat.show()
                floatInAllTime.show()
            }
        }
        if (!binding.checkSwitchScreenMagnifier.isChecked) {
            EasyFloat.hide()
        }
    }

    override fun onPause() {
        isActivityShow = false
        super.onPause()
    }

    /**
     * setIntent must come before showHalfSplash, which reads intent to get the isShowHalfSplash
     * extra.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent != null) {
            isSplash = intent.getBooleanExtra("isSplash", false)
        }
        showHalfSplash()
    }

    var persStorage = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    var persCamera = arrayOf(Manifest.permission.CAMERA)
    var firstIn = true
    /**
     * Request code for the system overlay screen, kept apart from 100 in openWindowPermission and
     * from the permission codes 11, 22 and 33.
     */
    val MANAGE_OVERLAY = 2
    /**
     * Grant or denial is decided by canDrawOverlays, not by resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MANAGE_OVERLAY) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show()
                floatInAllTime.show()
            }
        }
    }

    /**
     * Results go to DOPermissions with this activity, so it can report them through the callbacks
     * this class implements.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions:
        Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DOPermissions.getInstance().setRequestPermission(
            this,
            requestCode, permissions, grantResults
        )
    }

    /**
     * The codes match the requests made in checkListener: 11 for the magnifier, 22 for the mirror
     * and 33 for the notebook; other codes are ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            11 -> {
                startActivity(
                    Intent(
                        this,
                        MagnifierMainActivity::class.java
                    )
                )
            }
            22 -> {
                startActivity(
                    Intent(
                        this,
                        MirrorActivity::class.java
                    )
                )
            }
            33 -> {
                startActivity(
                    Intent(
                        this,
                        NoteBookActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * A denial leaves the user on this screen with no message.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}

    //半屏
    private var isSplash = false
    /**
     * Read from the intent each time showHalfSplash passes the ad-switch check.
     */
    private var isShowHalfSplash = false
    private var handler: Handler? = null

    /**
     * Called from onCreate and onNewIntent. It returns early when TempADSwitchManager.isADInvoke
     * is false. Otherwise it schedules the ad 2000 ms later if the intent asks for it or the
     * switch model enables interaction, and only when an order comes back.
     */
    private fun showHalfSplash() {
        // Created before the early return, so after the first call onDestroy always has a handler
        // whose callbacks it can clear.
        handler = Handler(Looper.getMainLooper())
        if (TempADSwitchManager.isADInvoke == false) {
            Log.e("aabb", "未到3次或开关为关，不执行half screen")
            return
        }
        if (intent != null) {
            // onNewIntent calls setIntent, so this reads the latest intent's extra.
            isShowHalfSplash = intent.getBooleanExtra("isShowHalfSplash", false)
        }
        Log.e("aabb", "showHalfInteraction")
        if (isShowHalfSplash || SMHolder.getInstance().isOpen(this, "interaction")) {
            val order =
                SMHolder.getInstance().getADVModeOrder(this, "interaction")
            // A null order means no ad is scheduled.
            order?.let {
                handler?.postDelayed({
                    runnableShowHalfScreen(it)
                }, 2000)
            }
        }
    }

    // retries every 300 ms until the ad SDK has finished initializing
    private fun runnableShowHalfScreen(order: Array<SMADVTypeEnum>) {
        // The runnable is built once and reused. It reads the order of the latest call.
        halfScreenOrder = order
        if (this.runnable == null) {
            this.runnable = Runnable {
                // The SDK flag is checked on each run. Once it is true, the ad is requested with
                // the order most recently passed to runnableShowHalfScreen.
                if (TTManagerHolder.getInitSuccess()) {
                    Log.e("aabb", "runnableShowHalfScreen: is initok? " +
                            TTManagerHolder.getInitSuccess())
                    advFullVideoManage.showFullVideoADV(this@MainActivity,
                        "YOUR_AD_SLOT_ID",
                        "YOUR_BACKUP_AD_SLOT_ID",
                        "", false, 1,
                        halfScreenOrder, object : ADVFullVideoManage.FullVideoManageListener {
                            override fun onFullScreenVideoCachedReady() {
                                // If the video finishes caching after onPause, onTTDestroy is
                                // called instead of leaving it for a hidden screen.
                                if (isActivityShow == false) {
                                    advFullVideoManage.onTTDestroy()
                                }
                            }

                            override fun onClose() {
                            }
                        }
                    )
                } else {
                    if (this.runnable != null) {
                        // No retry limit: this keeps polling every 300 ms while the SDK reports
                        // not initialized, until onDestroy.
                        handler?.postDelayed(runnable!!, 300L)
                    }
                }
            }
        }
        // The first try runs at once on the main thread, because runnableShowHalfScreen is itself
        // called from a handler post.
        this.runnable!!.run()
    }

    /**
     * One manager is used for the activity's whole life and is destroyed in onDestroy.
     */
    var advFullVideoManage = ADVFullVideoManage()
    override fun onDestroy() {
        advFullVideoManage.onDestroy()
        // Ends the wait for the ad SDK; a new instance starts its own from onCreate.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private var runnable: Runnable? = null
    /**
     * Assigned at the start of runnableShowHalfScreen, before the runnable that reads it can run.
     */
    private lateinit var halfScreenOrder: Array<SMADVTypeEnum>
    /**
     * After the default back handling, the whole process is killed, so the floating window and
     * every other activity in the process end with it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Process.killProcess(Process.myPid())
    }
}
