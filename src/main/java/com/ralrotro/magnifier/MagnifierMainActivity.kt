/*
 * Runs a full-screen CameraView magnifier and wires every control in the inflated layout to a
 * click or seek listener during onCreate. onCreate shows a one-time intro overlay and sets the
 * starting window brightness. It then calls lightStateSet, startCamera and filterSet to wire
 * brightness, camera controls and filters. The listeners share flags on the activity that flip on
 * each tap, so each flag records which action the next tap performs. Zoom and brightness are held
 * as fractions from 0 to 1.
 */
package com.ralrotro.magnifier

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.databinding.ActivityMagnifierMainBinding
import com.ralrotro.magnifier.gromore.ADVFullVideoManage
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.filter.Filters
import com.otaliastudios.cameraview.filter.MultiFilter
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction

class MagnifierMainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is attached; every other method reaches views
     * through it, so they must run after setContentView.
     */
    private lateinit var binding: ActivityMagnifierMainBinding
    /**
     * True while the lock button has closed the camera; flipped after each tap.
     */
    private var lockState = false
    /**
     * Reloaded from cameraPreview.zoom before each button step, so zoom changed by pinch or scroll
     * is the base for the next step.
     */
    var zoomState: Float = 0.0f
    /**
     * True means the brightness panel is hidden and the next tap on lightSet shows it.
     */
    private var brightnessSetState = true
    /**
     * Fraction of full screen brightness, starting at half; the seek bar rewrites it.
     */
    private var screenLightSet = 0.5f
    /**
     * True means the torch is off and the next tap on flashLight turns it on.
     */
    private var lightOnState = true
    /**
     * True means the back camera is in use, so the first tap switches to the front one.
     */
    private var facingState = true
    var advFullVideoManage = ADVFullVideoManage()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMagnifierMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UMPostUtils.initAuto(this)
        val sharedPreferences = this.getSharedPreferences(
            "IsUserFirstIn", MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        // A missing key counts as a first run because the default is true. The flag is stored as
        // false only when the overlay is tapped, so leaving without tapping shows it again next
        // time.
        if (sharedPreferences.getBoolean("firstRun", true)) {
            //进入仅一次的内容
            binding.fitStart.visibility = View.VISIBLE
            binding.fitStart.setOnClickListener {
                binding.fitStart.visibility = View.INVISIBLE
                editor.putBoolean("firstRun", false)
                editor.apply()
            }
        }
        binding.cameraPreview.setOnClickListener {
            binding.fragmentContainerViewTag.visibility = View.INVISIBLE
        }
        binding.backToBefore.setOnClickListener{
            finish()
        }
        // Applies the starting value of 0.5 before the seek bar is touched, so the screen opens at
        // half brightness.
        val params = window.attributes
        params.screenBrightness = screenLightSet
        window.attributes = params
        lightStateSet()
        startCamera()
        filterSet()
    }


    /**
     * Turns audio off, ties the camera to this activity's lifecycle through setLifecycleOwner, and
     * lets both pinch and vertical scroll drive zoom.
     */
    private fun startCamera() {
        binding.cameraPreview.audio = Audio.OFF
        binding.cameraPreview.setLifecycleOwner(this)
        binding.cameraPreview.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        binding.cameraPreview.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.ZOOM)
        binding.imageDel.setOnClickListener {
            zoomState = binding.cameraPreview.zoom
            // Steps down by 0.2 only while zoom is above 0; for example, 0.4 becomes 0.2.
            if (zoomState > 0.0f) {
                zoomState -= 0.2f
                binding.cameraPreview.zoom = zoomState
            }
        }
        binding.imageAdd.setOnClickListener {
            zoomState = binding.cameraPreview.zoom
            // Steps up by 0.2 only while zoom is below 1; for example, 0.6 becomes 0.8.
            if (zoomState < 1.0f) {
                zoomState += 0.2f
                binding.cameraPreview.zoom = zoomState
            }
        }
        binding.clockThisPhoto.setOnClickListener {
            // Locking closes the camera. Unlocking resets the filter to none before reopening it.
            // The label and icon swap to show what the next tap will do.
            if (!lockState) {
                binding.clockThisPhoto.text = "解锁"
                binding.clockThisPhoto.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_locking,0,0)
                binding.cameraPreview.close()
            } else {
                binding.clockThisPhoto.text = "锁定"
                binding.clockThisPhoto.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_unlocking,0,0)
                binding.cameraPreview.filter = Filters.NONE.newInstance()
                binding.cameraPreview.open()
            }
            lockState = !lockState
        }
        binding.cameraFont.setOnClickListener {
            UMPostUtils.onEvent(this, "big_inverse_click")
            // facingState true selects FRONT and false selects BACK, then the flag flips.
            binding.cameraPreview.facing = if (!facingState) Facing.BACK else Facing.FRONT
            facingState = !facingState
        }
        binding.flashLight.setOnClickListener {
            UMPostUtils.onEvent(this, "big_flash_click")
            // The torch turns on when lightOnState is true, and the icon changes to match the new
            // state.
            binding.cameraPreview.flash = if (lightOnState) Flash.TORCH else Flash.OFF
            if (lightOnState){
                binding.flashLight.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_flashlight_unuse,0,0)
            }else{
                binding.flashLight.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_flash_light_for_main,0,0)
            }
            lightOnState = !lightOnState
        }
    }

    private fun lightStateSet() {
        binding.lightSet.setOnClickListener {
            if (brightnessSetState) {
                binding.fragmentContainerViewTag.visibility = View.VISIBLE
            } else {
                binding.fragmentContainerViewTag.visibility = View.INVISIBLE
            }
            brightnessSetState = !brightnessSetState
        }
        // One params object is shared by all three callbacks. Each callback sets screenBrightness
        // and assigns params back to window.attributes so the window applies the change.
        val params = window.attributes
        binding.lightSetState.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Divides progress by 100, so progress 50 gives a brightness of 0.5.
                screenLightSet = (seek.progress) / 100.toFloat()
                params.screenBrightness = screenLightSet
                window.attributes = params
            }

            // Start and stop reapply the last stored value without reading the seek bar.
            override fun onStartTrackingTouch(seek: SeekBar) {
                UMPostUtils.onEvent(applicationContext, "big_lightness_click")
                params.screenBrightness = screenLightSet
                window.attributes = params
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
                params.screenBrightness = screenLightSet
                window.attributes = params
            }
        })
    }

    private fun filterSet() {
        val metrics = this.applicationContext.resources.displayMetrics
        val xRayIcon = ContextCompat.getDrawable(this, R.drawable.ic_x_ray)!!
        val sharpeningIcon = ContextCompat.getDrawable(this, R.drawable.ic_sharpening)!!
        val highContrastIcon = ContextCompat.getDrawable(this, R.drawable.ic_contrast)!!
        val photoCopyIcon = ContextCompat.getDrawable(this, R.drawable.ic_photocopy)!!
        // Integer division runs before the multiplication, so a screen 1080 pixels wide gives 1080
        // / 90 = 12, times 13 = 156 pixels square. setCompoundDrawables uses these bounds as set.
        xRayIcon.setBounds(0, 0, metrics.widthPixels / 90 * 13, metrics.widthPixels / 90 * 13)
        sharpeningIcon.setBounds(0, 0, metrics.widthPixels / 90 * 13, metrics.widthPixels / 90 * 13)
        highContrastIcon.setBounds(0, 0, metrics.widthPixels / 90 * 13, metrics.widthPixels / 90 * 13)
        photoCopyIcon.setBounds(0, 0, metrics.widthPixels / 90 * 13, metrics.widthPixels / 90 * 13)
        binding.xRay.setCompoundDrawables(null, xRayIcon, null, null)
        binding.sharpening.setCompoundDrawables(null, sharpeningIcon, null, null)
        binding.highContrast.setCompoundDrawables(null, highContrastIcon, null, null)
        binding.photoCopy.setCompoundDrawables(null, photoCopyIcon, null, null)
        // Each button replaces the current filter with a new instance, and the none button removes
        // any effect.
        binding.filtersNone.setOnClickListener { binding.cameraPreview.filter = Filters.NONE.newInstance() }
        binding.xRay.setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "big_filter_xray_click")
            binding.cameraPreview.filter = Filters.INVERT_COLORS.newInstance()
        }
        binding.sharpening.setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "big_filter_sharp_click")
            binding.cameraPreview.filter = Filters.SHARPNESS.newInstance()
        }
        binding.highContrast.setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "big_filter_contrast_click")
            binding.cameraPreview.filter = Filters.CONTRAST.newInstance()
        }
        binding.photoCopy.setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "big_filter_photocopy_click")
            // Combines black-and-white, posterize and contrast into one MultiFilter set on the
            // preview.
            binding.cameraPreview.filter = MultiFilter(
                Filters.BLACK_AND_WHITE.newInstance(),
                Filters.POSTERIZE.newInstance(),
                Filters.CONTRAST.newInstance() //效果精髓
            )
        }
    }

}
