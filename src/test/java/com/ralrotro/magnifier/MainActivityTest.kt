/*
 * Robolectric tests for MainActivity reached through the launcher and splash. Tiles open their
 * screens, and the text-size tile opens display settings while font scale stays 1. Taps within a
 * second of the last accepted one are dropped, and the rate-us dialog follows its launch schedule.
 * Permission results open the screen for their request code, and the overlay result decides the
 * floating magnifier. Each test starts with IsAllow false and EasyFloat hidden.
 */
package com.ralrotro.magnifier

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.Switch
import com.lzf.easyfloat.EasyFloat
import com.ralrotro.magnifier.life.MirrorActivity
import com.ralrotro.magnifier.life.NoteBookActivity
import com.ralrotro.magnifier.life.SosHelpActivity
import com.ralrotro.magnifier.maintool.FlashLightActivity
import com.ralrotro.magnifier.setting.MainSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.ralrotro.magnifier"])
class MainActivityTest {
    @Before
    fun setUp() {
        Host.setUp()
        EasyFloat.hide()
        Host.app.getSharedPreferences("IsUserAllowIn", 0).edit().putBoolean("IsAllow", false).commit()
    }

    private fun main(): MainActivity {
        val splash = Host.launch()
        // Four seconds of main-looper time let the splash move on; the activity it started is then
        // built.
        Host.idle(4)
        return Host.next(splash) as MainActivity
    }

    private fun tap(a: Activity, tile: Int) {
        a.findViewById<View>(tile).performClick()
        Host.idle()
    }

    /**
     * Pops the next activity the screen started; null when nothing was started or when the intent
     * names no component.
     */
    private fun opened(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun tilesOpenTheirScreens() {
        val main = main()
        for ((tile, screen) in listOf(R.id.text_to_button_sos to SosHelpActivity::class.java,
            R.id.text_to_button_flashlight to FlashLightActivity::class.java, R.id.all_page_set to MainSettingActivity::class.java)) {
            // Each tap waits one second first so the tap guard doesn't drop it.
            Host.idle(1)
            tap(main, tile)
            assertEquals(screen.name, opened(main))
        }
    }

    @Test
    fun textSizeOpensDisplaySettingsAndFontScaleIsIgnored() {
        App.isJumpFontSetting = false
        val main = main()
        tap(main, R.id.text_size_set)
        assertTrue(App.isJumpFontSetting)
        assertEquals("android.settings.DISPLAY_SETTINGS", shadowOf(main).nextStartedActivity.action)
        // Pushing fontScale 1.5 into the activity's resources and into the Application's resources
        // still reads back 1 in each.
        for (screen in listOf(main, Host.app)) {
            val res = screen.resources
            res.updateConfiguration(Configuration(res.configuration).apply { fontScale = 1.5f }, res.displayMetrics)
            assertEquals(1f, screen.resources.configuration.fontScale)
        }
    }

    @Test
    fun tapsWithinOneSecondOfTheLastAreIgnored() {
        val main = main()
        // The settings tap is accepted and opens the guard's one-second window.
        tap(main, R.id.all_page_set)
        assertEquals(MainSettingActivity::class.java.name, opened(main))
        tap(main, R.id.text_to_button_sos)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        // The sos tap at the same instant and this tap at 999 ms both fall inside the window, and
        // no screen with a component opens.
        tap(main, R.id.text_size_set)
        assertNull(opened(main))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        // At exactly 1000 ms the window is over and the flashlight screen opens.
        tap(main, R.id.text_to_button_flashlight)
        assertEquals(FlashLightActivity::class.java.name, opened(main))
    }

    @Test
    fun rateUsFromSecondLaunchUnlessClosedTodayOrSwitchedOff() {
        val market = Host.app.getSharedPreferences("showMarket", 0)
        // Each main() is a new launch: the first shows no rate-us dialog, the second does, and
        // closing it keeps the third from showing.
        assertFalse(main().praiseDialog!!.isShowing)
        val second = main().praiseDialog!!
        assertTrue(second.isShowing)
        Host.tap(second.window!!.decorView, "关闭")
        assertFalse(main().praiseDialog!!.isShowing)
        // After showMarket's stored today is replaced, the fourth launch shows the dialog again
        // despite the earlier close.
        market.edit().putString("today", "00").commit()
        val fourthMain = main()
        val fourth = fourthMain.praiseDialog!!
        assertTrue(fourth.isShowing)
        Host.tap(fourth.window!!.decorView, "好评")
        val store = shadowOf(fourthMain).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Accepting opens the market page for this package, after which the fifth launch shows
        // nothing.
        assertEquals("market://details?id=com.ralrotro.magnifier", store.dataString)
        assertFalse(main().praiseDialog!!.isShowing)
    }

    @Test
    fun permissionResultsOpenTheTileScreenByRequestCode() {
        // Denied up front so every tile has to ask, which makes the request code observable.
        shadowOf(Host.app).denyPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = main()
        for ((tile, code, screen) in listOf(Triple(R.id.text_to_button_magnifier, 11, MagnifierMainActivity::class.java),
            Triple(R.id.text_to_button_mirror, 22, MirrorActivity::class.java), Triple(R.id.text_to_button_notebook, 33, NoteBookActivity::class.java))) {
            Host.idle(1)
            tap(main, tile)
            Host.tap(Host.dialog()!!.window!!.decorView, "同意")
            val request = shadowOf(main).lastRequestedPermission
            assertEquals(code, request.requestCode)
            val perms = request.requestedPermissions
            // A denied result opens nothing; the granted result for the same code then opens that
            // code's screen: 11 magnifier, 22 mirror, 33 notebook.
            main.onRequestPermissionsResult(code, perms, IntArray(perms.size) { PackageManager.PERMISSION_DENIED })
            assertNull(opened(main))
            main.onRequestPermissionsResult(code, perms, IntArray(perms.size) { PackageManager.PERMISSION_GRANTED })
            assertEquals(screen.name, opened(main))
        }
    }

    @Test
    fun overlayResultShowsFloatOrFailsAndSwitchOffHidesIt() {
        val main = main()
        val switch = main.findViewById<Switch>(R.id.check_switch_screen_magnifier)
        fun press() {
            // Marked pressed, as under a finger, before the click.
            switch.isPressed = true
            switch.performClick()
            Host.idle()
        }
        for (granted in listOf(false, true)) {
            press()
            Host.tap(Host.dialog()!!.window!!.decorView, "允许")
            val request = shadowOf(main).nextStartedActivityForResult
            // The 允许 button leads to a for-result start with request code 2, whose result is
            // answered with canDrawOverlays set for the round.
            assertEquals(2, request.requestCode)
            ShadowSettings.setCanDrawOverlays(granted)
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
            // A denied overlay gives the failure toast and no float; a granted one gives the
            // success toast and shows the float.
            assertEquals(if (granted) "授权成功" else "授权失败", ShadowToast.getTextOfLatestToast())
            assertEquals(granted, EasyFloat.isShow())
            // Each round ends with one more press; after the granted round that press hides the
            // float, as the final check confirms.
            press()
        }
        assertFalse(EasyFloat.isShow())
    }
}
