/*
 * Walks an ad-platform order one entry at a time until a full-screen video caches or the order
 * runs out, then shows the video or reports close. showFullVideoADV stores the listener, shows the
 * optional loading dialog and starts at index 0; loadNext recurses on each error or unsupported
 * entry. The listener also serves as a liveness flag: onDestroy clears it, which stops any later
 * step in the chain.
 */
package com.ralrotro.magnifier.gromore

import android.app.Activity
import android.util.Log
import com.dotools.switchmodel.SMADVTypeEnum
import com.dotools.toutiaolibrary.TTManagerHolder
import com.ralrotro.magnifier.dialog.LoadingDialog

/**
 * Loads a full-screen video in the given ad order and shows it once cached; onClose is called when
 * the ad closes or the order runs out.
 */
class ADVFullVideoManage {
    private var loadingDialog: LoadingDialog? = null
    private var listener: FullVideoManageListener? = null
    private var isCached = false

    fun setLoadingDialog(dialog: LoadingDialog) {
        loadingDialog = dialog
    }

    fun showFullVideoADV(
        activity: Activity, codeId: String, backupCodeId: String, userId: String,
        isFullScreen: Boolean, orientation: Int, order: Array<SMADVTypeEnum>,
        listener: FullVideoManageListener
    ) {
        this.listener = listener
        loadingDialog?.show()
        loadNext(activity, codeId, order, 0)
    }

    private fun loadNext(activity: Activity, codeId: String, order: Array<SMADVTypeEnum>, index: Int) {
        // Null only after onDestroy; a callback that arrives late then stops the chain instead of
        // loading more.
        if (listener == null) return
        // Also covers an empty order: index 0 fails at once, so the dialog shown in
        // showFullVideoADV is dismissed and onClose fires.
        if (index >= order.size) {
            close()
            return
        }
        when (order[index]) {
            SMADVTypeEnum.TT -> TTManagerHolder.loadFullScreenVideo(activity, codeId,
                object : TTManagerHolder.FullScreenVideoListener {
                    override fun onCached() {
                        dismissDialog()
                        // Set before the listener is notified, so an onTTDestroy made inside that
                        // callback can clear it and cancel the show.
                        isCached = true
                        listener?.onFullScreenVideoCachedReady()
                        //缓存完成后可能已被onTTDestroy丢弃
                        if (isCached) {
                            isCached = false
                            TTManagerHolder.showFullScreenVideo(activity)
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        Log.e("ADVFullVideoManage", "onError: $code $message")
                        // Example: with order [TT, other] and TT failing, index 1 takes the else
                        // branch and skips, and index 2 ends the chain with close.
                        loadNext(activity, codeId, order, index + 1)
                    }

                    override fun onClose() {
                        close()
                    }
                })
            //没有该平台的SDK，跳到下一个
            else -> loadNext(activity, codeId, order, index + 1)
        }
    }

    private fun close() {
        dismissDialog()
        listener?.onClose()
    }

    private fun dismissDialog() {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    //丢弃已缓存的广告，不展示
    fun onTTDestroy() {
        isCached = false
    }

    fun onDestroy() {
        dismissDialog()
        loadingDialog = null
        listener = null
        isCached = false
    }

    interface FullVideoManageListener {
        fun onClose()
        fun onFullScreenVideoCachedReady()
    }
}
