/*
 * Shows a live front-camera preview with audio off, so the screen acts as a mirror. The title bar
 * gets a visible back button that closes the activity. Pinch and vertical scroll gestures both
 * control zoom.
 */
package com.ralrotro.magnifier.life

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralrotro.magnifier.databinding.ActivityMirrorBinding
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction

/***
 * 镜子页面
 */
class MirrorActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMirrorBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMirrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleLayoutForId.backToBefore.visibility = View.VISIBLE
        binding.titleLayoutForId.backToBefore.setOnClickListener { finish() }
        binding.titleLayoutForId.titleText.text = "镜子"
        binding.viewFinder.facing = Facing.FRONT
        binding.viewFinder.audio = Audio.OFF
        // Binding the view to this activity's lifecycle lets CameraView open and close the camera
        // by itself as the activity resumes and pauses.
        binding.viewFinder.setLifecycleOwner(this)
        binding.viewFinder.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        // Vertical scrolling also zooms, so zoom works one-handed as well as by pinching.
        binding.viewFinder.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.ZOOM)
    }
}
