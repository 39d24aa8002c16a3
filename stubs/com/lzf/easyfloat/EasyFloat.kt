// working replacement for the EasyFloat floating-window library
package com.lzf.easyfloat

import android.app.Activity
import android.app.Application
import android.graphics.PixelFormat
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

class EasyFloat {
    companion object {
        /**
         * Only the last builder shown is kept, so show, hide and isShow act on that one float,
         * unlike EasyFloat, which keeps each float apart by its tag.
         */
        private var current: Builder? = null

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)

        @JvmStatic
        fun show() {
            current?.setVisible(true)
        }

        @JvmStatic
        fun hide() {
            current?.setVisible(false)
        }

        @JvmStatic
        fun isShow() = current?.view?.visibility == View.VISIBLE
    }

    class Callbacks {
        internal var touch: ((View, MotionEvent) -> Unit)? = null

        fun touchEvent(action: (View, MotionEvent) -> Unit) {
            touch = action
        }
    }

    class Builder(activity: Activity) : Application.ActivityLifecycleCallbacks {
        private val app = activity.application
        private val wm = app.getSystemService(WindowManager::class.java)
        private val callbacks = Callbacks()
        private var layoutId = 0
        private var showPattern: ShowPattern? = null
        private var sidePattern: SidePattern? = null
        private var filter = emptyList<Class<*>>()
        private var needShow = true
        private var downX = 0f
        private var downY = 0f
        private val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.START }
        internal var view: View? = null

        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }
        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }
        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }
        fun setLocation(x: Int, y: Int) = apply { params.x = x; params.y = y }
        fun setFilter(vararg clazz: Class<*>) = apply { filter = clazz.toList() }
        fun registerCallback(builder: Callbacks.() -> Unit) = apply { callbacks.builder() }

        fun show() {
            // Without the overlay permission this stub returns without showing anything or asking
            // for it, unlike EasyFloat, which requests the permission before it shows a
            // system-level float.
            if (!Settings.canDrawOverlays(app)) return
            current = this
            if (view == null) {
                val v = LayoutInflater.from(app).inflate(layoutId, null)
                v.setOnTouchListener { t, e -> onTouch(t, e) }
                wm.addView(v, params)
                view = v
                if (showPattern == ShowPattern.ALL_TIME) app.registerActivityLifecycleCallbacks(this)
            }
            setVisible(true)
        }

        internal fun setVisible(visible: Boolean) {
            needShow = visible
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        private fun onTouch(v: View, e: MotionEvent): Boolean {
            callbacks.touch?.invoke(v, e)
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.rawX - params.x
                    downY = e.rawY - params.y
                }
                MotionEvent.ACTION_MOVE -> {
                    params.x = (e.rawX - downX).toInt()
                    params.y = (e.rawY - downY).toInt()
                    wm.updateViewLayout(v, params)
                }
                MotionEvent.ACTION_UP -> if (sidePattern == SidePattern.RESULT_HORIZONTAL) {
                    val width = app.resources.displayMetrics.widthPixels
                    params.x = if (params.x + v.width / 2 < width / 2) 0 else width - v.width
                    wm.updateViewLayout(v, params)
                }
            }
            return true
        }

        override fun onActivityResumed(activity: Activity) {
            if (needShow) {
                view?.visibility = if (activity.javaClass in filter) View.GONE else View.VISIBLE
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
