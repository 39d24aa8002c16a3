/*
 * Reads the splash and full-screen video switches and ad-platform orders from SMHolder under fixed
 * keys. Only the full-video order is gated by its switch; the splash order comes back whatever the
 * splash switch says, so a caller wanting that gate must check getSpOpen itself.
 */
package com.ralrotro.magnifier.gromore

import android.content.Context
import com.dotools.switchmodel.SMADVTypeEnum
import com.dotools.switchmodel.SMHolder

object ADVConstant {
    private const val KEY_SPLASH = "splash"
    private const val KEY_FULL_VIDEO = "full_video"

    //开屏开关
    @JvmStatic
    fun getSpOpen(context: Context): Boolean = SMHolder.getInstance().isOpen(context, KEY_SPLASH)

    //开屏广告顺序
    @JvmStatic
    fun getSpOrder(context: Context): Array<SMADVTypeEnum>? =
        SMHolder.getInstance().getADVModeOrder(context, KEY_SPLASH)

    //全屏视频开关
    @JvmStatic
    fun getFullVideoOpen(context: Context): Boolean = SMHolder.getInstance().isOpen(context, KEY_FULL_VIDEO)

    //全屏视频广告顺序，开关关闭时为null
    @JvmStatic
    fun getFullVideoOrder(context: Context): Array<SMADVTypeEnum>? =
        if (getFullVideoOpen(context)) SMHolder.getInstance().getADVModeOrder(context, KEY_FULL_VIDEO) else null
}
