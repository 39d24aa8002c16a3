package com.ralrotro.magnifier

import android.app.Activity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * The README's start command: starts the app under Robolectric as Android would (App with its
 * providers, then the launcher activity) and prints what is in front: on a fresh start the
 * agreement dialog; after agreeing, the splash and then the main screen. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    private fun show(activity: Activity) {
        println("== ${activity.localClassName}: " + Host.texts(activity.window.decorView))
        Host.dialog()?.takeIf { it.isShowing }?.let { println("   dialog: " + Host.texts(it.window!!.decorView)) }
    }

    @Test
    fun run() {
        Host.setUp()
        val splash = Host.launch()
        Host.idle()
        show(splash)
        Host.dialog()?.takeIf { it.isShowing }?.let {
            println("-- tapping 同意")
            Host.tap(it.window!!.decorView, "同意")
            Host.idle(1)
            show(splash)
        }
        Host.idle(5)
        Host.next(splash)?.let { Host.idle(); show(it) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
