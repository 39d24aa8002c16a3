// working replacement for the EasyFloat floating-window library
package com.lzf.easyfloat.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {
    @JvmStatic
    fun checkPermission(context: Context) = Settings.canDrawOverlays(context)

    @JvmStatic
    fun requestPermission(activity: Activity, result: OnPermissionResult) {
        val fragment = PermissionFragment()
        fragment.result = result
        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(fragment, "easyfloat_permission").commitAllowingStateLoss()
    }
}

class PermissionFragment : Fragment() {
    var result: OnPermissionResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // This stub always opens the stock overlay-permission screen, unlike EasyFloat, which
            // opens a vendor's own permission page on some ROMs.
            startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${requireContext().packageName}")
                ), 1
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        result?.permissionResult(Settings.canDrawOverlays(requireContext()))
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
