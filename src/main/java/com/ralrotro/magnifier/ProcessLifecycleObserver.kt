/*
 * Watches app-wide start and stop events and, when the app comes back to the foreground, may open
 * FullVideoActivity half a second later. onStop records the time the app left the foreground, and
 * every onStart after the first calls check(). check() gives up unless the full-video setting is
 * on, more whole seconds than the fetched interval have passed, the current activity's simple name
 * is set and not in limitName, no full video or magnifier is running, and
 * TempADSwitchManager.isADInvoke is true.
 */
package com.ralrotro.magnifier

import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dotools.switchmodel.SMHolder
import com.ralrotro.magnifier.gromore.ADVConstant
import com.ralrotro.magnifier.utils.TempADSwitchManager

/**
 * nowShowActivityName is read by check() but never assigned in this class.
 */
class ProcessLifecycleObserver(val application: App) : DefaultLifecycleObserver {

    var nowShowActivityName: String? = null;
    /**
     * Stays true only until the first onStart, so the first entry to the foreground never runs
     * check().
     */
    private var isOnCreate: Boolean = true;
    var mHandler: Handler = Handler();
    private var lastTime: Long = 0L;
    /**
     * Compared by exact match against the last dot-separated part of nowShowActivityName.
     */
    var limitName = arrayOf("SplashActivity")
    /**
     * In seconds; replaced with a freshly fetched value on each check().
     */
    private var limitTime = 1


    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate");
    }

    override fun onStart(owner: LifecycleOwner) {
        if (isOnCreate) {
            isOnCreate = false;
        } else {
            check()
        }
        Log.e("AppObserver", "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        // Gives check() the moment the app left the foreground.
        lastTime = System.currentTimeMillis()
    }

    private fun check() {
        try{
            if (!ADVConstant.getFullVideoOpen(application)) {
               return
            }
            limitTime = SMHolder.getInstance().hot.getHotIntervalTime(
                application, "full_video"
            )

            // 距离上次退到后台经过的秒数
            var second: Long = (System.currentTimeMillis() - lastTime)

            // Integer division drops the remainder, so 30,900 ms becomes 30 s; with limitTime 30
            // that returns, and at least 31 whole seconds are needed.
            second /= 1000;
            // A limitTime of zero or less disables the hot start entirely.
            if (second <= limitTime || limitTime <= 0) {
                return
            }
            if (nowShowActivityName.isNullOrEmpty()) {
                return
            }

            var className: String? = null
            // "com.x.SplashActivity" splits to three parts and yields "SplashActivity"; a name
            // with no dot is used whole.
            val parts = nowShowActivityName!!.split(".")
            if (parts.isNotEmpty()) {
                if (parts.size > 1) {
                    className = parts[parts.size - 1];
                } else {
                    className = parts[0];
                }
            } else {
                return
            }


            var isLimited = false
            for (s in limitName) {
                if (className == s) {
                    isLimited = true
                    break
                }
            }
            if (isLimited) {
                return
            }

            //全屏视频播放中或放大镜运行中，不执行热启动
            if (App.isFullVideoIng || App.sIsScreenMagnifierIng) {
                return
            }

            //未到3次或开关为关，不执行hot screen
            if (!TempADSwitchManager.isADInvoke) {
                Log.e("aabb", "未到3次或开关为关，不执行hot screen")
                return
            }

            //延迟启动全屏视频界面
            mHandler.postDelayed({
                // Runs 500 ms later; NEW_TASK is required because the start comes from the
                // application context, not an activity.
                val intent = Intent(application, FullVideoActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                application.startActivity(intent)
            }, 500)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
