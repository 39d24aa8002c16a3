/*
 * Runs a flashlight screen that turns the torch of the first listed camera on and off through
 * CameraManager. A tap on the light image calls switchFlashLight, which flips the torch and the
 * lightState flag together. Only when the flip succeeds does the tap swap the image and its
 * height. System back and the title arrow both turn the torch off and finish the activity.
 */
package com.ralrotro.magnifier.maintool

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.R
import com.ralrotro.magnifier.databinding.ActivityFlashLightBinding

class FlashLightActivity : AppCompatActivity() {
    /**
     * True while the torch is on; it is changed in switchFlashLight and in the title back handler.
     */
    private var lightState = false
    lateinit var binding: ActivityFlashLightBinding
    lateinit var cameraManager: CameraManager
    lateinit var cameraId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFlashLightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UMPostUtils.initAuto(this)
        /**   相机管理   */
        cameraManager = getSystemService(AppCompatActivity.CAMERA_SERVICE) as CameraManager
        // This single id is used for every torch call on this screen.
        cameraId = cameraManager.cameraIdList[0]
        val metrics = resources.displayMetrics
        // h is the screen height minus 13/90 of the width, with the integer division done first: a
        // 1080×2340 screen gives 2340 − 12·13 = 2184.
        val h = metrics.heightPixels-(metrics.widthPixels/90)*13
        // The off state shows the image at 74.4% of h, which is 1624 for the example above.
        binding.flashLightLight.layoutParams.height = (h*0.744).toInt()

        binding.titleInclude.backToBefore.visibility = View.VISIBLE
        binding.titleInclude.backToBefore.setOnClickListener {
            finish()
            // Switches the torch off directly and resets lightState to match.
            cameraManager.setTorchMode(cameraId, false)
            lightState = false
        }
        binding.titleInclude.titleText.text = "手电筒"

        binding.flashLightLight.setOnClickListener {
            // When lightState is true the torch is on. switchFlashLight flips both the torch and
            // lightState; when the torch cannot switch, lightState and the image stay as they are.
            if(lightState){
                switchFlashLight()
                if (lightState) return@setOnClickListener
                binding.flashLightLight.layoutParams.height = (h*0.744).toInt()
                binding.flashLightLight.setImageResource(R.drawable.ic_light_no_set)
            }else{
                switchFlashLight()
                if (!lightState) return@setOnClickListener
                // The on state uses the full h.
                binding.flashLightLight.layoutParams.height = h
                binding.flashLightLight.setImageResource(R.drawable.ic_light_set_set)
            }
        }

        onBackPressedDispatcher.addCallback(this,object :OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // This path turns the torch off but leaves lightState unchanged, since the
                // activity is finishing anyway.
                cameraManager.setTorchMode(cameraId, false)
                finish()
            }

        })
    }

    /**
     * Sets the torch to the opposite of lightState and updates the flag only after setTorchMode
     * returns, so a CameraAccessException leaves both unchanged.
     */
    private fun switchFlashLight() {
        try {
            if (!lightState) {
                cameraManager.setTorchMode(cameraId, true)
                lightState = true
            } else {
                cameraManager.setTorchMode(cameraId, false)
                lightState = false
            }
        } catch (ignore: CameraAccessException) {
        }
    }
}
