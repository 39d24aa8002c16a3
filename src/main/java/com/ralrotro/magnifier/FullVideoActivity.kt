/*
 * Screen with no layout of its own that shows a full-screen video ad through ADVFullVideoManage,
 * with a loading dialog while the video loads. It finishes when no ad order is configured, when
 * the ad closes, or when the video is cached while the activity is not in the foreground.
 * isActivityShow follows onResume and onPause so that cached-ready callback can tell whether the
 * user is still here. App.isFullVideoIng stays true from onCreate until onDestroy.
 */
package com.ralrotro.magnifier

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.dialog.LoadingDialog
import com.ralrotro.magnifier.gromore.ADVConstant
import com.ralrotro.magnifier.gromore.ADVFullVideoManage

class FullVideoActivity : AppCompatActivity() {

    private var advFullVideoManage: ADVFullVideoManage? = null
    var isActivityShow = false
    var loadingDialog: LoadingDialog ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.isFullVideoIng = true
        showInteraction()
    }

    private fun showInteraction() {

        // A null order means no ad to show, so the else branch finishes at once.
        val fullVideoOrder = ADVConstant.getFullVideoOrder(applicationContext)
        if (fullVideoOrder != null) {
            advFullVideoManage = ADVFullVideoManage().apply {
                setLoadingDialog(buildProgressDialog(this@FullVideoActivity, "视频正在加载中,请稍等..."))
            }
            if (advFullVideoManage != null)
                advFullVideoManage?.showFullVideoADV(this, "YOUR_FULL_VIDEO_CODE_ID", "YOUR_FULL_VIDEO_POS_ID", "", true, 1, fullVideoOrder, object : ADVFullVideoManage.FullVideoManageListener {
                    override fun onClose() {
                        finish()
                    }

                    // If the user left before the video was ready, the ad is torn down and the
                    // screen closed instead of showing it in the background.
                    override fun onFullScreenVideoCachedReady() {
                        if (!isActivityShow) {
                            advFullVideoManage?.onTTDestroy()
                            finish()
                        }
                    }

                })
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        isActivityShow = true
        UMPostUtils.onActivityResume(this)
    }

    override fun onPause() {
        super.onPause()
        isActivityShow = false
        UMPostUtils.onActivityPause(this)
    }

    override fun finish() {
        super.finish()
        // Zero resources remove the closing animation so leaving the ad feels instant.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        advFullVideoManage?.onDestroy()
        App.isFullVideoIng = false

    }

    /**
     * The dialog is also kept in loadingDialog, so the non-null assertion cannot fail right after
     * the assignment.
     */
    private fun buildProgressDialog(context: Context, msg: String): LoadingDialog {
        loadingDialog = LoadingDialog(context, msg)
        return loadingDialog!!
    }
}
