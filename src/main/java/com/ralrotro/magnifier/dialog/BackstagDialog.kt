/*
 * Shows a two-button prompt on a transparent window that outside touches cannot cancel. The yes
 * button dismisses it and then calls callback.onOk when a callback is set, while the no button
 * only dismisses it.
 */
package com.ralrotro.magnifier.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.ralrotro.magnifier.databinding.DialogPermissionLayoutBinding

open class BackstagDialog(context: Context, var callback: DialogCallBack?) : Dialog(context) {

    private lateinit var binding: DialogPermissionLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound in onCreate, so they exist only once the dialog has been shown.
        binding = DialogPermissionLayoutBinding.inflate(layoutInflater)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.yesTxt.setOnClickListener { v: View? ->
            dismiss()
            if (null != callback) {
                callback!!.onOk()
            }
        }
        binding.noTxt.setOnClickListener { v: View? -> dismiss() }
    }

    interface DialogCallBack {
        fun onOk()
    }
}
