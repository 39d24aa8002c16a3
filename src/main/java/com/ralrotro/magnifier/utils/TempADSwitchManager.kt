/*
 * Counts app runs in private preferences and opens the ad gate once the count reaches 3 and the
 * remote ad_switch is on.
 */
package com.ralrotro.magnifier.utils

import android.content.Context
import com.dotools.switchmodel.SMHolder
import com.ralrotro.magnifier.App

object TempADSwitchManager {
    private const val SP_NAME = "temp_ad_switch"
    private const val KEY_RUN_TIME = "run_time"

    //记录应用启动次数
    fun calRunTime() {
        // Requires App.sApplication to be set; the !! throws otherwise.
        val sp = App.sApplication!!.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sp.edit().putInt(KEY_RUN_TIME, sp.getInt(KEY_RUN_TIME, 0) + 1).apply()
    }

    //启动满3次且广告开关为开
    val isADInvoke: Boolean
        get() {
            // With no Application yet, the gate reads as shut.
            val ctx = App.sApplication ?: return false
            val runTime = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(KEY_RUN_TIME, 0)
            return runTime >= 3 && SMHolder.getInstance().isOpen(ctx, "ad_switch")
        }
}
