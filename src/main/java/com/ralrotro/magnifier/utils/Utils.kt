/*
 * Initialises UMPostUtils, TTManagerHolder and DPHolder in that order; DPHolder is given the
 * Application behind the context.
 */
package com.ralrotro.magnifier.utils

import android.app.Application
import android.content.Context
import com.dotools.toutiaolibrary.TTManagerHolder
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.news.DPHolder

object Utils {
    //同意隐私政策后初始化第三方服务
    @JvmStatic
    fun initThirdSdk(context: Context) {
        UMPostUtils.init(context)
        TTManagerHolder.doInit(context)
        DPHolder.getInstance().init(context.applicationContext as Application)
    }
}
