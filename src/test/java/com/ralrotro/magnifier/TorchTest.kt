/*
 * Tests the flashlight and SOS screens through the torch state of camera "0" held by Robolectric's
 * CameraManager shadow. fromTile clicks a main-screen tile, checks the started intent's class, and
 * builds that activity with an ActivityController so a test can drive pause, stop and destroy. SOS
 * is checked by sampling the torch while its thread blinks it and by the MediaPlayer shadow's
 * state, and every way out must turn the torch off.
 */
package com.ralrotro.magnifier

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.view.View
import android.widget.ImageView
import com.ralrotro.magnifier.life.SosHelpActivity
import com.ralrotro.magnifier.maintool.FlashLightActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer.State

@RunWith(RobolectricTestRunner::class)
class TorchTest {
    @Before
    fun setUp() = Host.setUp()

    /**
     * Camera "0" is the camera whose torch both screens are expected to switch.
     */
    private fun torch(a: Activity) = shadowOf(a.getSystemService(CameraManager::class.java)).getTorchMode("0")

    /** Taps the main screen's tile and starts what it sends, keeping the lifecycle in hand. */
    private fun <T : Activity> fromTile(tile: Int, cls: Class<T>): ActivityController<T> {
        val main = Host.start(Intent(Host.app, MainActivity::class.java).putExtra("isSplash", true))
        main.findViewById<View>(tile).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Built from the sent intent, so its extras reach the activity; setup runs create, start
        // and resume.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Torch states seen over [ms] milliseconds. */
    private fun seen(a: Activity, ms: Int) = (0 until ms / 50).map { Thread.sleep(50); torch(a) }.toSet()

    @Test
    fun lampTogglesTheTorchAndBackTurnsItOff() {
        val a = fromTile(R.id.text_to_button_flashlight, FlashLightActivity::class.java).get()
        val lamp = a.findViewById<ImageView>(R.id.flash_light_light)
        val m = a.resources.displayMetrics
        // Integer division happens first: for a width of 320 and a height of 470, 320 / 90 = 3, 3
        // × 13 = 39, so h = 431, and the off height is (431 × 0.744).toInt() = 320.
        val h = m.heightPixels - m.widthPixels / 90 * 13
        // Three clicks, on, off and on again, each checked for torch state, lamp drawable and lamp
        // height.
        for ((on, img, height) in listOf(
            Triple(true, R.drawable.ic_light_set_set, h), Triple(false, R.drawable.ic_light_no_set, (h * 0.744).toInt()),
            Triple(true, R.drawable.ic_light_set_set, h)
        )) {
            lamp.performClick()
            assertEquals(on, torch(a))
            assertEquals(img, shadowOf(lamp.drawable).createdFromResId)
            assertEquals(height, lamp.layoutParams.height)
        }
        // Back through the dispatcher must turn the torch off and finish the screen.
        a.onBackPressedDispatcher.onBackPressed()
        assertFalse(torch(a))
        assertTrue(a.isFinishing)
    }

    @Test
    fun sosFlashesAndSoundsUntilClosed() {
        val c = fromTile(R.id.text_to_button_sos, SosHelpActivity::class.java)
        val a = c.get()
        // seen takes 30 samples 50 ms apart on the test thread while the SOS thread switches the
        // torch, so both states must show up.
        assertEquals(setOf(true, false), seen(a, 1500))
        val mp = shadowOf(a.mp)
        assertEquals(R.raw.sos, mp.sourceResId)
        Host.idle(3)
        assertEquals(State.STARTED, mp.state)

        a.findViewById<View>(R.id.close_sos_page).performClick()
        // The SOS thread gets up to one second to end once closed.
        a.threadSos.join(1000)
        assertFalse(a.threadSos.isAlive)
        assertEquals(State.STOPPED, mp.state)
        assertTrue(a.isFinishing)
        // The rest of the lifecycle runs; 6 samples over 300 ms must then show only off, so
        // nothing turns the torch on again.
        c.pause().stop().destroy()
        assertEquals(setOf(false), seen(a, 300))
    }

    @Test
    fun titleBackAndLeavingSosTurnTheTorchOff() {
        val f = fromTile(R.id.text_to_button_flashlight, FlashLightActivity::class.java).get()
        f.findViewById<View>(R.id.flash_light_light).performClick()
        // The title's back button must turn the torch off as well.
        f.findViewById<View>(R.id.back_to_before).performClick()
        assertFalse(torch(f))
        assertTrue(f.isFinishing)

        val c = fromTile(R.id.text_to_button_sos, SosHelpActivity::class.java)
        val a = c.get()
        assertTrue(seen(a, 1000).contains(true))
        // A pause alone must end the SOS thread, stop the sound, turn the torch off and finish the
        // screen.
        c.pause()
        a.threadSos.join(1000)
        assertFalse(torch(a) || a.threadSos.isAlive)
        assertEquals(State.STOPPED, shadowOf(a.mp).state)
        assertTrue(a.isFinishing)
    }
}
