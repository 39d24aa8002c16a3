/*
 * Edits one note stored in the private "NoteBook" SharedPreferences, where each note is a string
 * keyed by its save time. On start it removes the entry under the intent's "time" extra and shows
 * the "content" extra in the text field. A save (system back, the title back arrow, or pause)
 * removes the key held in "time". If the text is not empty, it stores the text under a new time
 * key and writes that key back into "time". Delete, after a confirm dialog, removes the key and
 * clears the text.
 */
package com.ralrotro.magnifier.life.notetool

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.databinding.ActivityNoteBookEditBinding
import java.text.SimpleDateFormat
import java.util.Date

class NoteBookEditActivity : AppCompatActivity() {
    /**
     * Opened in onCreate; every write below goes through this editor, and apply() commits
     * asynchronously.
     */
    var preNoteEdit: SharedPreferences.Editor? = null
    private lateinit var binding:ActivityNoteBookEditBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteBookEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UMPostUtils.initAuto(this)
        preNoteEdit = getSharedPreferences("NoteBook", Context.MODE_PRIVATE).edit()

        binding.titleInclude.backToBefore.visibility = View.VISIBLE
        binding.titleInclude.backToBefore.setOnClickListener { saveThisNote() }
        binding.titleInclude.titleText.visibility = View.INVISIBLE
        binding.edtOrderNoteText.requestFocus()
        binding.edtOrderNoteText.setShowSoftInputOnFocus(true)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.titleInclude.del.visibility = View.VISIBLE
        binding.titleInclude.del.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("是否确认删除？")
            builder.setCancelable(false)
            builder.setPositiveButton("确认") { _, _ ->
                UMPostUtils.onEvent(this,"notebook_delete_click")
                // finish() does not stop this block, so the removal and the clear below still run.
                finish()
                preNoteEdit!!.remove(intent.getStringExtra("time"))
                // Clearing the text makes the later onPause save remove the key and then stop at
                // the empty check, so the deleted note is not written back.
                binding.edtOrderNoteText.text.clear()
                preNoteEdit!!.apply()
            }
            builder.setNegativeButton("取消") { di, _ -> di.dismiss() }
            builder.show()
        }

        if (intent != null) {
            // The old entry leaves storage as soon as the note opens and returns only through
            // saveThisNote.
            preNoteEdit!!.remove(intent.getStringExtra("time"))
            preNoteEdit!!.apply()
            binding.edtOrderNoteText.setText(intent.getStringExtra("content"))
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed finishes the activity, and the save still runs after it.
        super.onBackPressed()
        saveThisNote()
    }

    private fun saveThisNote(close: Boolean = true) {
        // finish() only schedules closing; the save below still runs. A pause saves and stays open.
        if (close) finish()
        // Keys have one-second resolution, so a save within the same second as the last one writes
        // to the same key.
        val keyFormat = SimpleDateFormat("yyyy/MM/dd-HH:mm:ss")
        // The key of the last save goes first, so saving again, or deleting, leaves no copy behind.
        preNoteEdit!!.remove(intent.getStringExtra("time")).apply()
        // Because this return comes after the removal, a note emptied by the user is dropped from
        // storage rather than saved.
        if (binding.edtOrderNoteText.text.isEmpty()) return
        // The new key is stored in the intent, so the next save or a delete finds and removes this
        // entry.
        intent.putExtra("time", keyFormat.format(Date()))
        preNoteEdit!!.putString(intent.getStringExtra("time"), binding.edtOrderNoteText.text.toString())
        preNoteEdit!!.apply()
    }

    override fun onPause() {
        super.onPause()
        // Saves without finishing, so leaving the app keeps the stored note current while the
        // screen stays open.
        saveThisNote(false)
    }
}
