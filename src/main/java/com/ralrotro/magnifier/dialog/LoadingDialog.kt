/*
 * Shows a loading box on a transparent window, with msg as its text; touching outside it does not
 * cancel it.
 */
package com.ralrotro.magnifier.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.ralrotro.magnifier.R

open class LoadingDialog(context: Context, var msg: String) : Dialog(context) {
    var callback: DialogCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
        val msgText = findViewById<TextView>(R.id.msgText)
        // msg is read only here, when the dialog is first created, so changing it afterwards does
        // not update the text.
        msgText.text = msg
    }

    interface DialogCallBack {
        fun onOk()
    }
}
