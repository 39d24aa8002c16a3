/*
 * Robolectric tests for the hot-start full-screen video: after the app leaves the foreground and
 * returns, FullVideoActivity should start only when every gate is open. setUp opens every gate
 * (switches, a run count of 3, cleared in-progress flags). main walks the splash into
 * MainActivity, and away simulates a trip to the background and picks the video launch out of the
 * activities the Application started. Each test then closes one gate at a time.
 */
package com.ralrotro.magnifier

import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralrotro.magnifier.dialog.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.ralrotro.magnifier"])
class AdsTest {
    private val switches get() = Host.app.getSharedPreferences("switch_model", 0)

    private fun runs(n: Int) = Host.app.getSharedPreferences("temp_ad_switch", 0).edit().putInt("run_time", n).commit()

    @Before
    fun setUp() {
        Host.setUp()
        App.isFullVideoIng = false
        App.sIsScreenMagnifierIng = false
        // The process owner outlives each test's App: restart its count with no activity started.
        val owner = ProcessLifecycleOwner.get()
        // Reset to the values of a process with nothing started, so the first activity of this
        // test counts as a fresh entry to the foreground.
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (f, v) ->
            owner.javaClass.getDeclaredField(f).apply { isAccessible = true }.set(owner, v)
        }
        Host.app.getSharedPreferences("IsUserAllowIn", 0).edit().putBoolean("IsAllow", false).commit()
        switches.edit().putBoolean("open_full_video", true).putString("order_full_video", "TT")
            .putInt("interval_full_video", 1).putBoolean("open_ad_switch", true).commit()
        runs(3)
    }

    private fun splash() = Robolectric.buildActivity(SplashFlashActivity::class.java,
        Host.app.packageManager.getLaunchIntentForPackage(Host.app.packageName)).setup()

    private fun main(): ActivityController<MainActivity> {
        val splash = splash()
        Host.idle(4)
        // Builds MainActivity from the intent the splash started during the 4-second idle, then
        // tears the splash down so only MainActivity is in the foreground.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        splash.pause().stop().destroy()
        return main
    }

    /** Sends the app to the background for [seconds] and back; the full-screen video it opened, if any. */
    private fun away(c: ActivityController<*>, seconds: Long = 3): Intent? {
        c.pause().stop()
        Host.idle(seconds)
        c.restart().resume()
        Host.idle(1)
        // Drains the Application's start queue until it finds a FullVideoActivity intent or
        // reaches the end; null means no video started.
        return generateSequence { shadowOf(Host.app).nextStartedActivity }
            .firstOrNull { it.component?.className == FullVideoActivity::class.java.name }
    }

    @Test
    fun hotStartShowsFullVideoThatClosesWithoutFill() {
        val intent = away(main())!!
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val video = Host.start(intent) as FullVideoActivity
        // The loading dialog was created and is already dismissed while the activity finishes,
        // with no ad served under test.
        assertTrue(Host.dialog() is LoadingDialog)
        assertFalse(Host.dialog()!!.isShowing)
        assertTrue(video.isFinishing)
    }

    @Test
    fun hotStartOnlyAfterMoreThanIntervalAndNotOverSplash() {
        switches.edit().putInt("interval_full_video", 2).commit()
        val splash = splash()
        // The splash screen never triggers the video, even after 5 seconds away.
        assertNull(away(splash, 5))
        splash.pause().stop().destroy()
        // With interval 2, the default 3-second trip from MainActivity no longer starts the video
        // that interval 1 allowed in the first test.
        assertNull(away(main()))
    }

    @Test
    fun hotStartNeverDuringVideoOrMagnifierOrWithGateShut() {
        val main = main()
        App.isFullVideoIng = true
        assertNull(away(main))
        App.isFullVideoIng = false
        App.sIsScreenMagnifierIng = true
        assertNull(away(main))
        App.sIsScreenMagnifierIng = false
        // Each gate is reopened before the next one is closed, so each null comes from that gate
        // alone.
        runs(2)
        assertNull(away(main))
        runs(3)
        switches.edit().putBoolean("open_ad_switch", false).commit()
        assertNull(away(main))
    }
}
