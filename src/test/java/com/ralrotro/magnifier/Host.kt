package com.ralrotro.magnifier

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * The host's part under Robolectric, for the start and the tests: the manifest's providers, the
 * device's cameras (a back one with a flash, a front one) and its audio decoder, and the launching
 * of the activities that the app starts.
 */
object Host {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    fun setUp() {
        Robolectric.setupContentProvider(
            ProcessLifecycleOwnerInitializer::class.java, "com.ralrotro.magnifier.lifecycle-process"
        )
        ShadowCamera.clearCameraInfo()
        val cameras = shadowOf(app.getSystemService(CameraManager::class.java))
        for (id in 0..1) {
            ShadowCamera.addCameraInfo(id, Camera.CameraInfo().apply { facing = id })
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, id == 0)
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, 1 - id)
            cameras.addCamera("$id", characteristics)
        }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /** Starts the launcher activity from the manifest's launch intent. */
    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts what [from] asked to start last, as Android would; null when it asked for nothing. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { start(it) }

    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The texts of the shown views under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Taps the shown view under [view] whose text is [text]. */
    fun tap(view: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(view)!!.performClick()
        idle()
    }
}
