/*
 * Runs an SOS alarm by blinking the camera torch on a background thread while a bundled sound
 * loops through MediaPlayer. The blink thread and the sound both start in onCreate. They are
 * stopped by the back button, the close button, onPause or onStop, and each of these also finishes
 * the activity, so the page never survives leaving the foreground. The player is released in
 * onDestroy. Resources are overridden to keep text size fixed.
 */
package com.ralrotro.magnifier.life

import android.content.res.Resources
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralrotro.magnifier.R
import com.ralrotro.magnifier.databinding.ActivitySosHelpBinding

/***
 * SOS求救页面
 */
class SosHelpActivity : AppCompatActivity(){
    private lateinit var binding:ActivitySosHelpBinding
    private lateinit var manager: CameraManager
    lateinit var cameraId: String
    var mp: MediaPlayer? = null//音频播放
    var stopThread = true
    //多线程 闪动闪光灯
    val mRunnable = Runnable {
        // The loop runs until the thread is interrupted. The interrupt surfaces as
        // InterruptedException from Thread.sleep, which returns from the Runnable.
        while (true) {
            var torchOn = false
            var i = 1
            // Each pass makes 18 toggles: i 1–6 and 13–18 wait 500 ms each and i 7–12 wait 1000
            // ms. That gives three short flashes, three long and three short, 12 s per cycle. An
            // even number of toggles leaves the torch off at the end of each pass.
            while (i < 19) {
                if (1 <= i && i < 7 || 13 <= i && i < 19)  //如果闪烁3次闪烁速度快一些 3*500ms=1500ms
                {
                    try {
                        torchOn = !torchOn
                        try {
                            manager.setTorchMode(cameraId, torchOn)
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                        Thread.sleep(500)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        return@Runnable
                    }
                } else if (7 <= i && i < 13) {
                    try {
                        torchOn = !torchOn
                        try {
                            manager.setTorchMode(cameraId, torchOn)
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        return@Runnable
                    }
                }
                i++
            }
        }
    }
    lateinit var threadSos : Thread
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySosHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.include.titleText.setText( R.string.sos)
        manager = getSystemService(CAMERA_SERVICE) as CameraManager //获取摄像头
        // The torch is driven on the first camera ID the system reports.
        cameraId = manager.cameraIdList[0]
        mp = MediaPlayer.create(this, R.raw.sos)//播放mp3
        threadSos= Thread(mRunnable)
        threadSos.start()//开始子线程 闪动闪光灯
        mp!!.start()
        // Restarting the player on completion makes the sound loop until it is stopped.
        mp!!.setOnCompletionListener {
            mp!!.start()
        }

        binding.include.backToBefore.setVisibility(View.VISIBLE)
        binding.include.backToBefore.setOnClickListener {
            stopThread = false
            // The interrupt stops the blink thread at its next sleep. A sleep already in progress
            // throws at once.
            threadSos.interrupt()
            mp!!.stop() //停止音频
            finish()
        }
        binding.closeSosPage.setOnClickListener{
            stopThread = false
            threadSos.interrupt()
            mp!!.stop() //停止音频
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        stopThread = false
        threadSos.interrupt()
        try {
            // The torch is switched off here explicitly, because interrupting the thread can leave
            // it on mid-cycle.
            manager.setTorchMode(cameraId, false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        mp!!.stop() //停止音频
        finish()
    }

    override fun onStop() {
        super.onStop()
        stopThread = false
        threadSos.interrupt()
        try {
            manager.setTorchMode(cameraId, false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        mp!!.stop() //停止音频
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release happens only here, after onPause or onStop has already stopped playback.
        mp!!.release()
    }

    override fun getResources(): Resources {//设置字体大小不随系统字体大小改变
        val res = super.getResources()
        // The shared configuration object is edited in place and pushed back, so later calls find
        // a scale of 1 and skip the update.
        if (res != null && res.configuration.fontScale != 1f) {
            val newConfig = res.configuration
            newConfig.fontScale = 1f
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }
}
