/*
 * Covers app start and the splash screen. The app counts runs in "temp_ad_switch" and registers a
 * ProcessLifecycleObserver. The splash shows the agreement dialog until it is agreed, and agreeing
 * starts the ad SDK and later opens MainActivity. The move to main waits for a paused splash to
 * resume, and it happens without an ad when the SDK never reports ready. sdkNotStarted and agreed
 * set up state before a launch, so they must run before Host.launch.
 */
package com.ralrotro.magnifier

import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.dotools.toutiaolibrary.TTManagerHolder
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each read reflects the latest commit.
     */
    private val allow get() = Host.app.getSharedPreferences("IsUserAllowIn", 0)

    @Before
    fun setUp() = Host.setUp()

    /**
     * Sets TTManagerHolder's private static sInitSuccess to false by reflection; null is the
     * receiver for a static field.
     */
    private fun sdkNotStarted() = TTManagerHolder::class.java.getDeclaredField("sInitSuccess")
        .apply { isAccessible = true }.setBoolean(null, false)

    /**
     * In this app false under "IsAllow" marks the agreement as given: refusing leaves the default
     * true, as checked below.
     */
    private fun agreed() = allow.edit().putBoolean("IsAllow", false).commit()

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due.
     */
    private fun idleMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun firstLaunchAgreementStartsSdksThenMain() {
        assertEquals(1, Host.app.getSharedPreferences("temp_ad_switch", 0).getInt("run_time", 0))
        // Reads LifecycleRegistry's private observer map by reflection to find a
        // ProcessLifecycleObserver bound to this app.
        val observers = LifecycleRegistry::class.java.getDeclaredField("mObserverMap")
            .apply { isAccessible = true }.get(ProcessLifecycleOwner.get().lifecycle) as Iterable<*>
        assertTrue(observers.any { ((it as Map.Entry<*, *>).key as? ProcessLifecycleObserver)?.application === Host.app })
        // With the SDK marked not started, the check after agreeing proves that agreeing starts
        // it.
        sdkNotStarted()
        val splash = Host.launch()
        val dialog = Host.dialog()!!
        assertTrue(Host.texts(dialog.window!!.decorView).contains(splash.getString(R.string.privacy_text)))
        Host.tap(dialog.window!!.decorView, "同意")
        assertFalse(dialog.isShowing)
        assertFalse(allow.getBoolean("IsAllow", true))
        assertTrue(TTManagerHolder.getInitSuccess())
        Host.idle(4)
        assertTrue(Host.next(splash) is MainActivity)
    }

    @Test
    fun agreementOnlyUntilAgreed() {
        val first = Host.launch()
        // Refusing keeps the dialog up, leaves "IsAllow" at its default, and starts nothing even
        // after idling.
        Host.tap(Host.dialog()!!.window!!.decorView, "不同意")
        Host.idle(5)
        assertTrue(Host.dialog()!!.isShowing)
        assertTrue(allow.getBoolean("IsAllow", true))
        assertNull(shadowOf(first).nextStartedActivity)
        agreed()
        val dialog = Host.dialog()
        val later = Host.launch()
        Host.idle(4)
        // After agreeing, a new launch shows no new dialog, so the latest dialog is still the one
        // from before.
        assertTrue(Host.dialog() === dialog)
        assertTrue(Host.next(later) is MainActivity)
    }

    @Test
    fun adEndingWhilePausedOpensMainOnlyAfterResume() {
        // Built from the launcher intent and set up through resume, so the test controls the later
        // pause and resume.
        val splash = Robolectric.buildActivity(SplashFlashActivity::class.java,
            Host.app.packageManager.getLaunchIntentForPackage(Host.app.packageName)).setup()
        Host.tap(Host.dialog()!!.window!!.decorView, "同意")
        splash.pause()
        Host.idle(5)
        // Time passes while paused, but no activity may start until the splash resumes.
        assertNull(shadowOf(splash.get()).nextStartedActivity)
        splash.resume()
        assertEquals(MainActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun sdkNeverReadyJumpsWithoutAdAfterFiveRetries() {
        sdkNotStarted()
        agreed()
        val splash = Host.launch()
        // No jump may happen within the first 2000 ms, but one must happen within 200 ms more, and
        // no ad view is added.
        idleMs(2000)
        assertNull(shadowOf(splash).nextStartedActivity)
        idleMs(200)
        assertEquals(0, splash.findViewById<FrameLayout>(R.id.container).childCount)
        assertTrue(Host.next(splash) is MainActivity)
    }
}
