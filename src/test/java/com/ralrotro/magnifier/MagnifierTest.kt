/*
 * Robolectric tests for the camera screens opened from MainActivity. The magnifier and mirror open
 * once the camera request is granted, and the magnifier's buttons drive CameraView's zoom, open
 * state, flash and filter and the window brightness. Zoom stays between 0 and 1, and the first-use
 * hint shows only once. DeviceCamera and the recording profiles supply what CameraView needs from
 * the shadow cameras. until and tap sleep in real time before idling the main looper, giving work
 * outside that looper time to post back.
 */
package com.ralrotro.magnifier

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.CamcorderProfile
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.filter.MultiFilter
import com.otaliastudios.cameraview.filter.NoFilter
import com.otaliastudios.cameraview.filters.ContrastFilter
import com.otaliastudios.cameraview.filters.InvertColorsFilter
import com.otaliastudios.cameraview.filters.SharpnessFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MagnifierTest.DeviceCamera::class])
class MagnifierTest {
    /** The device's Camera1 cameras also report zoom and a torch, as real ones do. */
    @Implements(Camera::class)
    class DeviceCamera : ShadowCamera() {
        @Implementation
        override fun getParameters(): Camera.Parameters = super.getParameters().apply {
            // Adds the keys only when they are missing, so Parameters that already carry them are
            // not overwritten; max-zoom 10 and the off/torch flash modes make zoom and the torch
            // available.
            if (get("zoom-supported") == null) {
                set("zoom-supported", "true")
                set("max-zoom", "10")
                Shadow.extract<ShadowParameters>(this).setSupportedFlashModes("off", "torch")
            }
        }
    }

    @Before
    fun setUp() {
        Host.setUp()
        // the cameras' recording profiles, which CameraView reads when it opens a camera
        for (id in 0..1) ShadowCamcorderProfile.addProfile(
            id, CamcorderProfile.QUALITY_LOW,
            ShadowCamcorderProfile.createProfile(10, 0, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1)
        )
    }

    /**
     * Starts MainActivity directly with isSplash set, not through the launcher and splash.
     */
    private fun main() = Host.start(Intent(Host.app, MainActivity::class.java).putExtra("isSplash", true))

    /** Taps the tile, agrees in the camera popup and grants the request it makes. */
    private fun open(main: Activity, tile: Int, code: Int): Activity {
        main.findViewById<View>(tile).performClick()
        Host.idle()
        Host.tap(Host.dialog()!!.window!!.decorView, "同意")
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(code, request.requestCode)
        shadowOf(Host.app).grantPermissions(*request.requestedPermissions)
        // Grants in the shadow app first so any permission check made while handling the result
        // passes, then delivers the granted result by hand.
        main.onRequestPermissionsResult(code, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        return Host.next(main)!!
    }

    private fun until(cond: () -> Boolean): Boolean {
        // Up to 50 tries 100 ms apart, about 5 seconds, idling the main looper between sleeps so
        // posted results are handled.
        repeat(50) { if (cond()) return true; Thread.sleep(100); Host.idle() }
        return cond()
    }

    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        Thread.sleep(200)
        Host.idle()
    }

    /**
     * Index 1 of compoundDrawables is the top drawable; the shadow reports the resource it was
     * made from.
     */
    private fun icon(v: TextView) = shadowOf(v.compoundDrawables[1]).createdFromResId

    @Test
    fun magnifierOpensOnCameraGrantAndDrivesTheCamera() {
        val a = open(main(), R.id.text_to_button_magnifier, 11)
        val cam = a.findViewById<CameraView>(R.id.camera_preview)
        assertTrue(until { cam.isOpened })
        a.tap(R.id.image_add)
        // One add step moves zoom by 0.2; one delete step returns it to 0.
        assertEquals(0.2f, cam.zoom, 1e-4f)
        a.tap(R.id.image_del)
        assertEquals(0f, cam.zoom, 1e-4f)

        val lock = a.findViewById<TextView>(R.id.clock_this_photo)
        a.tap(R.id.clock_this_photo)
        assertEquals("解锁", lock.text)
        // Locking closes the camera and relabels the button; unlocking reopens it.
        assertFalse(cam.isOpened)
        a.tap(R.id.clock_this_photo)
        assertEquals("锁定", lock.text)
        assertTrue(until { cam.isOpened })

        val torch = a.findViewById<TextView>(R.id.flash_light)
        a.tap(R.id.flash_light)
        assertEquals(Flash.TORCH, cam.flash)
        // The torch icon swaps with each toggle: the unuse drawable while the torch is on, the
        // main one while it is off.
        assertEquals(R.drawable.ic_flashlight_unuse, icon(torch))
        a.tap(R.id.flash_light)
        assertEquals(Flash.OFF, cam.flash)
        assertEquals(R.drawable.ic_flash_light_for_main, icon(torch))

        a.tap(R.id.light_set)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.fragment_container_view_tag).visibility)
        a.findViewById<SeekBar>(R.id.light_set_state).progress = 35
        // SeekBar progress 35 maps to window brightness 0.35.
        assertEquals(0.35f, a.window.attributes.screenBrightness, 1e-4f)

        // Each filter button sets CameraView's filter to its class; photo_copy uses a combined
        // MultiFilter, and filters_none goes back to NoFilter.
        mapOf(
            R.id.x_ray to InvertColorsFilter::class, R.id.sharpening to SharpnessFilter::class,
            R.id.high_contrast to ContrastFilter::class, R.id.photo_copy to MultiFilter::class,
            R.id.filters_none to NoFilter::class
        ).forEach { (id, filter) -> a.tap(id); assertEquals(filter, cam.filter::class) }
    }

    @Test
    fun mirrorOpensTheFrontCameraOnGrant() {
        val a = open(main(), R.id.text_to_button_mirror, 22)
        val cam = a.findViewById<CameraView>(R.id.view_finder)
        assertTrue(until { cam.isOpened })
        assertEquals(Facing.FRONT, cam.facing)
        // Camera1 id 1 is the front camera Host.setUp added, so the mirror opened that one.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
    }

    @Test
    fun zoomStaysWithinZeroToOneAndTheHintShowsOnce() {
        val main = main()
        val a = open(main, R.id.text_to_button_magnifier, 11)
        val hint = a.findViewById<View>(R.id.fitStart)
        assertEquals(View.VISIBLE, hint.visibility)
        hint.performClick()
        // The first tap on the hint hides it but keeps its space (INVISIBLE).
        assertEquals(View.INVISIBLE, hint.visibility)

        val cam = a.findViewById<CameraView>(R.id.camera_preview)
        assertTrue(until { cam.isOpened })
        var zoom = 0f
        // Seven steps each way overrun the range: adds give 0.2, 0.4, 0.6, 0.8, 1, 1, 1 and
        // deletes give 0.8 down to 0, then 0, 0; coerceIn mirrors the clamp and absorbs float
        // drift.
        for ((id, step) in listOf(R.id.image_add to 0.2f, R.id.image_del to -0.2f)) repeat(7) {
            a.tap(id)
            zoom = (zoom + step).coerceIn(0f, 1f)
            assertEquals(zoom, cam.zoom, 1e-4f)
        }

        // One second passes first so MainActivity's one-second tap guard accepts the second tap;
        // with permission already granted, the tap starts the screen directly.
        Host.idle(1)
        main.findViewById<View>(R.id.text_to_button_magnifier).performClick()
        val again = Host.next(main)!!
        // On the second opening the hint is GONE, so it shows only once.
        assertEquals(View.GONE, again.findViewById<View>(R.id.fitStart).visibility)
    }
}
