/*
 * Shows a magnified view of the current screen. Every onCreate asks for screen-capture permission.
 * A granted result is kept in instance and companion fields, and the screen is then captured.
 * Above API 28 the grant goes to ScreenRecordService, which signals with an "acquireLatestImage"
 * broadcast carrying saveBmpFinish; otherwise Shooter calls back with a file path. magnifierImage
 * then puts the image into test1, attaches a MagnifierView and wires the exit button. onDestroy
 * drops pending callbacks and unregisters the receiver.
 */
package com.ralrotro.magnifier

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.databinding.ActivityScreenMagnifierBinding
import com.ralrotro.magnifier.service.ScreenRecordService
import com.ralrotro.magnifier.tool.MagnifierView
import com.ralrotro.magnifier.tool.Shooter

/**
 * Open so that a subclass can replace how recording is started and stopped.
 */
open class ScreenMagnifierActivity : AppCompatActivity() {

    private lateinit var binding: ActivityScreenMagnifierBinding

    private var mProjectionManager: MediaProjectionManager? = null
    private lateinit var handler: Handler
    private lateinit var saveBmpReceiver: BroadcastReceiver

    // 本次授权结果
    private var hasPermission = false
    /**
     * Filled only in onActivityResult on a grant; startScreenCapture reads permissionData with !!,
     * so it must run only after that.
     */
    private var permissionResultCode = 0
    private var permissionData: Intent? = null

    /**
     * checkAndRequestPermission only logs these copies and still asks for a fresh grant every
     * time.
     */
    companion object {
        // 静态变量保存权限状态，在 Activity 销毁后仍然保持
        private var sHasPermission = false
        private var sPermissionResultCode = 0
        private var sPermissionData: Intent? = null
        
        private const val PREF_NAME = "screen_magnifier_prefs"
        private const val KEY_HAS_PERMISSION = "has_permission"
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("ScreenMagnifier", "onCreate() called - Activity instance: ${this.hashCode()}")
        // Created during onCreate, so it posts to the main thread that owns the views.
        handler = Handler()
        binding = ActivityScreenMagnifierBinding.inflate(layoutInflater)
        // Must be set before checkAndRequestPermission, which dereferences it with !!.
        mProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        setContentView(binding.root)
        UMPostUtils.initAuto(this)

        // 申请屏幕捕获权限
        checkAndRequestPermission()

        // The action string must match the one the service broadcasts.
        val filter = IntentFilter("acquireLatestImage")
        saveBmpReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                intent?.let {
                    val saveBmpFinish = it.getBooleanExtra("saveBmpFinish", false)
                    if (saveBmpFinish) {
                        Log.e("aabb", "接收保存完成bmp广播")
                        // Passes null because, above API 28, magnifierImage reads
                        // ScreenRecordService.sBmp and ignores the path.
                        handler.postDelayed({
                            magnifierImage(null)
                        }, 1000)
                    }
                }
            }
        }
        registerReceiver(saveBmpReceiver, filter)
    }

    /**
     * 申请屏幕捕获权限，无论是否已有保存的权限
     */
    private fun checkAndRequestPermission() {
        Log.d("ScreenMagnifier", "checkAndRequestPermission() - sHasPermission: $sHasPermission, sPermissionData: ${sPermissionData != null}")
        
        // 总是调用 requestScreenCapturePermission 弹出权限对话框
        requestScreenCapturePermission()
    }

    /**
     * 申请屏幕捕获权限
     */
    private fun requestScreenCapturePermission() {
        Log.d("ScreenMagnifier", "requestScreenCapturePermission() - 弹出权限对话框")
        // On API 34 and later the request names the default display. Both branches use request
        // code 9011, which onActivityResult matches.
        if (Build.VERSION.SDK_INT >= 34) {
            startActivityForResult(
                mProjectionManager!!.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay()),
                9011
            )
        } else {
            startActivityForResult(mProjectionManager!!.createScreenCaptureIntent(), 9011)
        }
    }

    /**
     * 开始屏幕捕获
     */
    private fun startScreenCapture() {
        Log.d("ScreenMagnifier", "startScreenCapture() - 开始录屏")
        // A fixed file name, so each capture overwrites the previous one.
        val savePath = getSavedPath()
        // This split must match the one in magnifierImage: the service above API 28, Shooter up to
        // 28.
        if (Build.VERSION.SDK_INT > 28) {
            this.startScreenRecord(permissionResultCode, permissionData!!, savePath)
        } else {
            Shooter(applicationContext, permissionResultCode, permissionData!!)
                .startScreenShot(savePath, object : Shooter.OnShotListener {
                    override fun onFinish(path: String?) {
                        // Throws if Shooter reports completion with a null path.
                        magnifierImage(path!!)
                    }

                    // A failed shot is ignored, so the screen stays without an image or exit
                    // button.
                    override fun onError() {}
                })
        }
    }

    /**
     * 处理 MediaProjection 权限申请结果
     */
    @SuppressLint("WrongConstant", "UnsupportedChromeOsCameraSystemFeature")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("ScreenMagnifier", "onActivityResult() - requestCode: $requestCode, resultCode: $resultCode, data: ${data != null}")

        // Results for other request codes are left to super alone.
        if (requestCode == 9011) {
            if (resultCode == RESULT_OK && data != null) {
                Log.d("ScreenMagnifier", "权限授权成功，保存权限结果")
                // 权限申请成功，保存权限信息到实例变量
                hasPermission = true
                // Always RESULT_OK here; it is kept so that it can be handed on to the service or
                // Shooter.
                permissionResultCode = resultCode
                permissionData = data
                
                // 同时保存到静态变量，在 Activity 销毁后仍然保持
                sHasPermission = true
                sPermissionResultCode = resultCode
                sPermissionData = data
                
                // 直接开始录屏，不需要再判断权限
                startScreenCapture()
            } else {
                // Any result other than RESULT_OK, or a missing data intent, counts as a refusal.
                Log.d("ScreenMagnifier", "用户拒绝权限，关闭 Activity")
                // 用户拒绝权限，关闭 Activity
                finish()
            }
        }
    }

    /**
     * 显示放大镜图像
     */
    fun magnifierImage(path: String?) {
        // If sBmp is still null, test1 keeps its old content, but the magnifier is still attached.
        if (Build.VERSION.SDK_INT > 28) {
            //获取录屏
            if (ScreenRecordService.sBmp != null) {
                binding.test1.setBackgroundColor(Color.parseColor("#ffffff"))
                binding.test1.setImageBitmap(ScreenRecordService.sBmp)
            }
        } else {
            if (!TextUtils.isEmpty(path)) {
                binding.test1.setImageURI(Uri.parse(path))
            }
        }
        
        // Clearing the flag lets ProcessLifecycleObserver.check() pass that condition on a later
        // return to the foreground.
        App.sIsScreenMagnifierIng = false
        // Every call builds another MagnifierView with these fixed values, and the broadcast
        // receiver can call this again.
        MagnifierView.Builder(this)
            .intiLT(200, 300)
            .viewWH(500, 500)
            .scale(5.0f)
            .alpha(0)
            .build()
            .startViewToRoot()
        // The exit button appears only once an image has been handled.
        binding.exitMagin.setVisibility(View.VISIBLE)
        binding.exitMagin.setOnClickListener {
            UMPostUtils.onEvent(
                applicationContext,
                "floating_window_close_click"
            )
            // finish() only schedules the close, so the rest of this listener still runs.
            finish()
            if (Build.VERSION.SDK_INT > 28) {
                stopScreenRecord()
            }

            if (ScreenRecordService.sBmp != null) {
                // The view lets go of the bitmap first, so the closing screen never draws it
                // recycled, and no later reader finds the recycled one.
                binding.test1.setImageDrawable(null)
                ScreenRecordService.clearScreenBitmap()
            }
        }
    }

    private fun getSavedPath(): String {
        // Always the same file in app-private storage, so no storage permission is needed.
        return filesDir.absolutePath + "/1.png"
    }

    /**
     * 启动屏幕录制
     */
    open fun startScreenRecord(resultCode: Int, data: Intent, savePath: String) {
        // The extra keys must match those read by ScreenRecordService.
        val intent = Intent(this, ScreenRecordService::class.java)
        intent.putExtra("resultCode", resultCode)
        intent.putExtra("data", data)
        intent.putExtra("savePath", savePath)
        startService(intent)
    }

    /**
     * 停止屏幕录制
     */
    open fun stopScreenRecord() {
        val intent = Intent(this, ScreenRecordService::class.java)
        stopService(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ScreenMagnifier", "onDestroy() called - Activity instance: ${this.hashCode()}")
        
        // A pending show of the captured image ends with this screen.
        handler.removeCallbacksAndMessages(null)
        // 销毁时注销接收器
        try {
            // unregisterReceiver throws if the receiver was never registered; the error is logged
            // instead of crashing teardown.
            unregisterReceiver(saveBmpReceiver)
        } catch (e: Exception) {
            Log.e("ScreenMagnifier", "Error unregistering receiver", e)
        }
    }

    /**
     * 清除权限状态
     */
    fun clearPermission() {
        // Resets only the companion copies; this instance's hasPermission and permissionData stay
        // as they are.
        sHasPermission = false
        sPermissionResultCode = 0
        sPermissionData = null
    }
}
