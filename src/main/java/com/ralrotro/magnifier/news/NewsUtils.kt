/*
 * Builds a news-tabs widget from the holder's singleton and hands its fragment to the caller. The
 * widget gets listeners that log request and ad events and mirror like and favor toggles into the
 * news cache. getNewsFragment is the entry point: each call builds a fresh widget, stores it in
 * mIDPWidget, then reads the fragment from it. The listener methods are called back by the widget,
 * not by this class.
 */
package com.ralrotro.magnifier.news

import android.util.Log
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget

class NewsUtils {
    /**
     * Holds the last widget built; each getNewsFragment call overwrites it, and it is null if the
     * build returns null.
     */
    var mIDPWidget: IDPWidget? = null

    /**
     * Returns null when the build gives no widget or the widget has no fragment; NewsActivity then
     * falls back to an empty Fragment.
     */
    fun getNewsFragment(): Fragment? {
        initNewsWidget()
        return mIDPWidget?.fragment
    }

    private fun initNewsWidget() {
        // The params object carries both the news listener and the ad listener, chained onto it
        // before the widget is built from it.
        mIDPWidget = DPHolder.getInstance().buildNewsTabsWidget(DPWidgetNewsParams.obtain().listener(object : IDPNewsListener() {
            override fun onDPRequestStart(map: Map<String, Any>?) {
                Log.e("news", "onDPRequestStart")
            }

            override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                Log.e("news", "onDPRequestSuccess")
            }

            override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                // Every failure is logged, with its map of details when one comes.
                Log.e("DPRequestFail", "onDPRequestFail code = $code, msg = $msg, map = $map")
            }

            /**
             * 喜欢  数据缓存 你可以对数据进行处理
             *
             * @param map  日志参数
             * @param data 喜欢或之后的数据
             */
            override fun onDPNewsLike(map: Map<String, Any?>?, data: IDPNativeData?) {
                // A null payload is dropped, so the cache is never handed a null item.
                if (data == null) return
                // The flag holds the state after the tap: true saves the item and false removes
                // it, so unliking undoes an earlier save.
                if (data.isLike) {
                    NewsCache.getInstance().saveLikeNews(data)
                } else {
                    NewsCache.getInstance().removeLikeNews(data)
                }
            }

            /**
             * 收藏 数据缓存 你可以对数据进行处理
             *
             * @param map  日志参数
             * @param data 收藏或之后的数据
             */
            override fun onDPNewsFavor(map: Map<String, Any?>?, data: IDPNativeData?) {
                // Same pattern as likes: a null item is ignored, and isFavor picks save or remove
                // in the cache's favor list.
                if (data == null) return
                if (data.isFavor) {
                    NewsCache.getInstance().saveFavorNews(data)
                } else {
                    NewsCache.getInstance().removeFavorNews(data)
                }
            }

            // Detail, click, refresh, report and video events are accepted and ignored.
            override fun onDPNewsDetailEnter(map: Map<String, Any>) {}
            override fun onDPNewsDetailExit(map: Map<String, Any>) {}
            override fun onDPNewsItemClick(map: Map<String, Any>) {}
            override fun onDPRefreshFinish() {}
            override fun onDPReportResult(isSucceed: Boolean, map: Map<String, Any>) {}
            override fun onDPVideoContinue(map: Map<String, Any>) {}
            override fun onDPVideoOver(map: Map<String, Any>) {}
            override fun onDPVideoPause(map: Map<String, Any>) {}
            override fun onDPVideoPlay(map: Map<String, Any>) {}
        }).adListener(object : IDPAdListener() {

            // Only request success, show and play-complete are logged for ads; every other ad
            // callback, including request failure, does nothing.
            override fun onDPAdRequestSuccess(map: Map<String, Any>) {
                Log.e("news", "onDPAdRequestSuccess")
            }

            /**
             * 情景化视频、详情模版视频初始化时回调
             */
            override fun onDPAdShow(map: Map<String, Any>) {
                Log.e("news", "onDPAdShow")
            }

            /**
             * 情景化视频、详情模版视频播放结束时回调
             */
            override fun onDPAdPlayComplete(map: Map<String, Any>) {
                Log.e("news", "onDPAdPlayComplete")
            }

            /**
             * 广告点击时回调，包括所有能够点击的地方
             */
            override fun onDPAdClicked(map: Map<String, Any>) {}

            /**
             * 广告填充失败时回调
             */
            override fun onDPAdFillFail(map: Map<String, Any>) {}

            /**
             * 情景化视频、详情模版视频继续播放时回调
             */
            override fun onDPAdPlayContinue(map: Map<String, Any>) {}

            /**
             * 情景化视频、详情模版视频暂停播放时回调
             */
            override fun onDPAdPlayPause(map: Map<String, Any>) {}

            /**
             * 情景化视频、详情模版视频开始播放时回调
             */
            override fun onDPAdPlayStart(map: Map<String, Any>) {}

            /**
             * 提交广告请求时回调
             */
            override fun onDPAdRequest(map: Map<String, Any>) {}

            /**
             * 向穿山甲请求广告失败时回调
             */
            override fun onDPAdRequestFail(code: Int, msg: String, map: Map<String, Any>) {}
        }))
    }
}
