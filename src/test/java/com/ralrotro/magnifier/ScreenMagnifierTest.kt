/*
 * Tests the screen magnifier flow. A switch on the main screen shows an EasyFloat window, and
 * tapping it opens ScreenMagnifierActivity, which asks for screen-capture consent with request
 * code 9011. On consent the activity starts ScreenRecordService with the result and a save path.
 * When the "acquireLatestImage" broadcast arrives, it shows the bitmap from
 * ScreenRecordService.sBmp and adds a MagnifierView lens. Refusing consent or overlay permission
 * must close things down, and a second start of the service is checked for releasing the first
 * capture display.
 */
package com.ralrotro.magnifier

import android.app.Activity
import android.compat.Compatibility
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.hardware.display.DisplayManager
import android.os.Binder
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import com.lzf.easyfloat.EasyFloat
import com.ralrotro.magnifier.service.ScreenRecordService
import com.ralrotro.magnifier.tool.MagnifierView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreenMagnifierTest {
    @Before
    fun setUp() {
        Host.setUp()
        // The float and the magnifier flag are static and outlive each test, so both are reset
        // before every test.
        EasyFloat.hide()
        App.sIsScreenMagnifierIng = false
    }

    private fun main() = Host.start(Intent(Host.app, MainActivity::class.java).putExtra("isSplash", true)) as MainActivity

    /** A finger's tap on [v]: down then up at one point, through its touch path. */
    private fun touch(v: View) {
        // Down and up share one timestamp and point (5, 5), making an instant tap inside the view
        // with no meta keys.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Going through dispatchTouchEvent reaches any touch listener on the view, which
            // performClick would skip.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5f, 5f, 0))
        }
        Host.idle()
    }

    /** Switch on with overlay permission, tap the float: the screen magnifier and its consent request. */
    private fun magnifier(): Pair<Activity, Intent> {
        // With overlay permission granted, switching on shows the float at once, without the
        // permission dialog the second test checks.
        ShadowSettings.setCanDrawOverlays(true)
        val main = main()
        touch(main.findViewById<Switch>(R.id.check_switch_screen_magnifier))
        assertTrue(EasyFloat.isShow())
        touch(main.floatInAllTime.view!!)
        // The flag is set as soon as the float is tapped; the first test expects it to be cleared
        // once the captured image is shown.
        assertTrue(App.sIsScreenMagnifierIng)
        val a = Host.next(main)!!
        assertTrue(a is ScreenMagnifierActivity)
        // The consent request is the activity the magnifier started for a result; taking it here
        // also removes it from the shadow's queue.
        val consent = shadowOf(a).nextStartedActivityForResult
        assertEquals(9011, consent.requestCode)
        return a to consent.intent
    }

    @Test
    fun floatTapCapturesTheScreenAndShowsItUnderALens() {
        val (a, consent) = magnifier()
        val data = Intent()
        // Delivers the consent result to the magnifier's onActivityResult as the system would.
        shadowOf(a).receiveResult(consent, Activity.RESULT_OK, data)
        val service = shadowOf(a).nextStartedService
        assertEquals(ScreenRecordService::class.java.name, service.component!!.className)
        assertEquals(Activity.RESULT_OK, service.getIntExtra("resultCode", 0))
        assertNotNull(service.getParcelableExtra<Intent>("data"))
        assertEquals(a.filesDir.absolutePath + "/1.png", service.getStringExtra("savePath"))

        // The test puts its own bitmap in ScreenRecordService.sBmp and sends the broadcast itself,
        // so the activity's display path runs without a real capture.
        val bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        ScreenRecordService.sBmp = bmp
        a.sendBroadcast(Intent("acquireLatestImage").putExtra("saveBmpFinish", true))
        Host.idle(1)
        // assertSame requires the very bitmap object, not a copy of it.
        assertSame(bmp, (a.findViewById<ImageView>(R.id.test1).drawable as BitmapDrawable).bitmap)
        val decor = a.window.decorView as ViewGroup
        // The lens must be exactly one direct child of the decor view; single() fails on none or
        // on two.
        val lens = (0 until decor.childCount).map { decor.getChildAt(it) }.single { it is MagnifierView }
        assertEquals(listOf(500, 500, 200f, 300f), listOf(lens.layoutParams.width, lens.layoutParams.height, lens.x, lens.y))
        assertFalse(App.sIsScreenMagnifierIng)

        val exit = a.findViewById<View>(R.id.exit_magin)
        assertEquals(View.VISIBLE, exit.visibility)
        exit.performClick()
        // Exit must stop the service, finish the activity, and recycle the shown bitmap.
        assertEquals(ScreenRecordService::class.java.name, shadowOf(a).nextStoppedService.component!!.className)
        assertTrue(a.isFinishing && bmp.isRecycled)
    }

    @Test
    fun refusedConsentOrOverlayPermissionCloses() {
        val (a, consent) = magnifier()
        // A cancelled result with null data must finish the activity and start no service.
        shadowOf(a).receiveResult(consent, Activity.RESULT_CANCELED, null)
        assertTrue(a.isFinishing)
        assertEquals(null, shadowOf(a).nextStartedService)

        // The first part left the float shown; it is hidden and overlay permission revoked, so
        // switching on must ask first.
        EasyFloat.hide()
        ShadowSettings.setCanDrawOverlays(false)
        val main = main()
        val switch = main.findViewById<Switch>(R.id.check_switch_screen_magnifier)
        touch(switch)
        val dialog = Host.dialog()!!
        assertTrue(dialog.isShowing)
        // The dialog's last two texts are its buttons, refuse before allow.
        assertEquals(listOf("拒绝", "允许"), Host.texts(dialog.window!!.decorView).takeLast(2))
        Host.tap(dialog.window!!.decorView, "拒绝")
        // Refusing must close the dialog, turn the switch back off, and show no float.
        assertFalse(dialog.isShowing || switch.isChecked || EasyFloat.isShow())
        assertEquals("您未开启，无法打开悬浮窗", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSecondCaptureReleasesTheFirst() {
        // MediaProjectionManager takes the projection from this binder extra of the result intent,
        // so any Binder lets the service obtain a projection here.
        val consent = Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", Binder()) }
        val start = Intent(Host.app, ScreenRecordService::class.java).putExtra("resultCode", Activity.RESULT_OK)
            .putExtra("data", Intent().putExtras(consent)).putExtra("savePath", Host.app.filesDir.absolutePath + "/1.png")
        // As on a device for this app's target SDK (32), a projection needs no callback.
        Compatibility.setOverrides(Compatibility.ChangeConfig(emptySet(), setOf(269849258L)))
        val service = Robolectric.buildService(ScreenRecordService::class.java, start).create()
        // Two starts with start ids 1 and 2, as when a capture is requested twice.
        service.startCommand(0, 1)
        service.startCommand(0, 2)
        // Clearing the override keeps the next tests on default compatibility behaviour.
        Compatibility.clearOverrides()
        // The device's screen and one capture display.
        assertEquals(2, Host.app.getSystemService(DisplayManager::class.java).displays.size)
    }
}
