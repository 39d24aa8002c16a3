/*
 * Robolectric test that NewsActivity hosts the DPSdk news fragment and that the feed's like and
 * favor events keep NewsCache in step with each item's state. The Params shadow records each
 * DPWidgetNewsParams obtained, so the test can pull the registered listener out by reflection and
 * call it directly. The dp SDK package is instrumented so the shadow applies there.
 */
package com.ralrotro.magnifier

import android.content.Intent
import android.view.View
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.ralrotro.magnifier.news.NewsActivity
import com.ralrotro.magnifier.news.NewsCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NewsTest.Params::class], instrumentedPackages = ["com.bytedance.sdk.dp"])
class NewsTest {
    /** Keeps the params that NewsUtils builds, which the SDK holds on to. */
    @Implements(DPWidgetNewsParams::class)
    class Params {
        companion object {
            var last: DPWidgetNewsParams? = null

            @JvmStatic
            @Implementation
            fun obtain() = DPWidgetNewsParams().also { last = it }
        }
    }

    class Item(var like: Boolean, var favor: Boolean) : IDPNativeData {
        /**
         * The fixed group id 7 lets the removal checks match by id.
         */
        override fun getGroupId() = 7L
        override fun isLike() = like
        override fun isFavor() = favor
    }

    @Test
    fun news() {
        Host.setUp()
        val news = Host.start(Intent(Host.app, NewsActivity::class.java)) as NewsActivity
        Host.idle()
        val feed = news.supportFragmentManager.findFragmentById(R.id.news_fragment)
        assertTrue(feed is DPSdk.NewsFragment)
        // The fragment's view is attached directly under the news_fragment container.
        assertEquals(news.findViewById<View>(R.id.news_fragment), feed!!.requireView().parent)

        val listener = DPWidgetNewsParams::class.java.getDeclaredField("listener")
            .apply { isAccessible = true }.get(Params.last) as IDPNewsListener
        val item = Item(like = true, favor = true)
        val cache = NewsCache.getInstance()
        listener.onDPNewsLike(null, item)
        listener.onDPNewsFavor(null, item)
        // With like and favor both true, the same item goes into both cache lists.
        assertTrue(item in cache.likeNews && item in cache.favorNews)
        item.like = false
        listener.onDPNewsLike(null, item)
        // Unliking removes the item from likes by group id while favorites keep it.
        assertTrue(cache.likeNews.orEmpty().none { it.groupId == 7L } && item in cache.favorNews)
        item.favor = false
        listener.onDPNewsFavor(null, item)
        assertTrue(cache.favorNews.orEmpty().none { it.groupId == 7L })

        news.findViewById<View>(R.id.img_back).performClick()
        // The back image finishes the activity.
        assertTrue(news.isFinishing)
    }
}
