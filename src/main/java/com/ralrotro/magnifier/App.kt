/*
 * Application class that keeps itself in a static field, hooks a lazily built
 * ProcessLifecycleObserver into the process lifecycle and feeds it the class name of each activity
 * as it is created or resumed, then starts the switch-model and analytics SDKs. Third-party SDKs
 * are started here only when the stored permission flag is false. It also keeps the app at the
 * default font scale by resetting the configuration whenever resources are fetched with a
 * non-default scale.
 */
package com.ralrotro.magnifier

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.dotools.dtcommon.utils.ChannelMgr
import com.dotools.dtcommon.utils.PackageUtils
import com.dotools.switchmodel.SMHolder
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.utils.TempADSwitchManager
import com.ralrotro.magnifier.utils.Utils

class App : Application() {

    /**
     * Built on first access, which happens in initSplashProcessLife during onCreate, so the name
     * list is set before any activity callback writes to it.
     */
    private val lifecycleObserver: ProcessLifecycleObserver by lazy {
        val lifecycleObserver = ProcessLifecycleObserver(this)
        //如果在广告显示的过程中切换到后台,暂不弹窗
        lifecycleObserver.limitName = (
            arrayOf(
                "SplashFlashActivity",
                "FullVideoActivity",
                "TTFsEpVkActivity",
                "TTFsVkActivity",
                "TTDelegateActivity",
                "TTLPActivity",
                "Stub_Standard_Portrait_Activity",
                "WXEntryActivity"
            )
        )
        lifecycleObserver
    }

    override fun onCreate() {
        super.onCreate()
        sApplication = this

        TempADSwitchManager.calRunTime()

        val preferences = getSharedPreferences("IsUserAllowIn", MODE_PRIVATE)
        // A missing key reads as true, so on a first run nothing is stored yet and initThirdSdk is
        // skipped below.
        val needRequestPermission = preferences.getBoolean("IsAllow", true)

        initSplashProcessLife()
        SMHolder.instance.init(this, this.packageName, PackageUtils.getVersionCode(this), PackageUtils.getUmengChannel(this))

        UMPostUtils.preInit(this, ChannelMgr.getUmengKey(this), ChannelMgr.getUmengChannel(this))

        if(!needRequestPermission){
            Utils.initThirdSdk(this)
        }
    }

    //固定使用默认字体大小
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f)//非默认值
            // Called only for its side effect: getResources below rewrites a non-default scale
            // before the superclass handles the change.
            getResources()
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // For example a user font scale of 1.3 fails this check and is replaced by the default
        // scale of 1, so layouts keep their designed text size.
        if (res.configuration.fontScale != 1f) {//非默认值
            val newConfig = Configuration()
            newConfig.setToDefaults()//设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    private fun initSplashProcessLife() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        val activityLifecycle = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e("onActivityCreated", activity.localClassName)
                // Created and resumed both record the name, so going back to an earlier activity
                // also updates the observer; localClassName is relative to the app package.
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                Log.e("onActivityResumed", activity.localClassName)
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }
        registerActivityLifecycleCallbacks(activityLifecycle)

    }

    /**
     * Process-wide flags read and written across screens; isFullVideoIng is true from
     * FullVideoActivity's onCreate until its onDestroy.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var sApplication: Application? = null

        //是否当前正在使用屏幕放大镜
        var sIsScreenMagnifierIng: Boolean = false
        //是否有全屏广告正在显示
        var isFullVideoIng: Boolean = false
        //是否跳转字体设置
        var isJumpFontSetting: Boolean = false
    }
}
