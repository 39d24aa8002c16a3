/*
 * Captures one screen frame through a MediaProjection and writes it as a PNG file. startScreenShot
 * mirrors the display onto an ImageReader surface sized to the screen. The first image callback
 * runs on the main looper, unregisters itself, saves the frame, releases everything and then calls
 * onFinish or onError. Any setup failure also releases and reports onError.
 */
package com.ralrotro.magnifier.tool

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import java.io.FileOutputStream

/**
 * 截屏一次（API 28及以下），保存为png
 */
class Shooter(private val context: Context, private val resultCode: Int, private val data: Intent) {
    private var projection: MediaProjection? = null
    private var reader: ImageReader? = null
    private var display: VirtualDisplay? = null

    @SuppressLint("WrongConstant")
    fun startScreenShot(path: String, listener: OnShotListener) {
        try {
            val metrics = context.resources.displayMetrics
            val width = metrics.widthPixels
            val height = metrics.heightPixels
            val manager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            projection = manager.getMediaProjection(resultCode, data)
            reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)
            reader!!.setOnImageAvailableListener({ r ->
                r.setOnImageAvailableListener(null, null)
                // The callback has already unregistered itself, so only the first frame is
                // handled.
                val ok = saveImage(r, path)
                // Released before the listener runs, so the projection is stopped whichever result
                // is reported.
                release()
                if (ok) listener.onFinish(path) else listener.onError()
            }, Handler(Looper.getMainLooper()))
            display = projection!!.createVirtualDisplay("Shooter", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader!!.surface, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            release()
            listener.onError()
        }
    }

    private fun saveImage(r: ImageReader, path: String): Boolean {
        try {
            // With no image ready the result is false, which becomes onError.
            val shot = (r.acquireLatestImage() ?: return false).use { img ->
                val plane = img.planes[0]
                // 每行可能有填充字节，先按行宽建图再裁剪
                val rowPadding = plane.rowStride - plane.pixelStride * img.width
                // Example: width 1080, pixelStride 4 and rowStride 4352 give 32 padding bytes, so
                // the bitmap is 1088 px wide and the crop below trims the 8 extra columns.
                val bmp = Bitmap.createBitmap(img.width + rowPadding / plane.pixelStride, img.height, Bitmap.Config.ARGB_8888)
                bmp.copyPixelsFromBuffer(plane.buffer)
                Bitmap.createBitmap(bmp, 0, 0, img.width, img.height)
            }
            FileOutputStream(path).use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private fun release() {
        // Each field is nulled after release, so both the setup-failure path and the image
        // callback can call this without releasing anything twice.
        display?.release()
        display = null
        reader?.close()
        reader = null
        projection?.stop()
        projection = null
    }

    interface OnShotListener {
        fun onFinish(path: String?)
        fun onError()
    }
}
