/*
 * Lists notes kept in the private "NoteBook" SharedPreferences file, where each entry maps a key
 * to the note text. On every resume it re-reads the preferences, so notes saved in
 * NoteBookEditActivity appear when the user returns. It then shows either an empty state with an
 * add button or a RecyclerView of Note items. intentToNote opens the same editor pre-filled with
 * an existing entry.
 */
package com.ralrotro.magnifier.life

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.databinding.ActivityNoteBookBinding
import com.ralrotro.magnifier.life.notetool.Note
import com.ralrotro.magnifier.life.notetool.NoteAdapt
import com.ralrotro.magnifier.life.notetool.NoteBookEditActivity

/***
 * 记事本
 */
open class NoteBookActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNoteBookBinding
    private var prefNote: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UMPostUtils.initAuto(this)
        binding.titleInclude.backToBefore.run {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }
        binding.titleInclude.titleText.text = "记事本"
    }

    override fun onResume() {
        super.onResume()
        // The preferences are fetched here rather than in onCreate, and initData and the empty
        // check below both depend on this having run first.
        prefNote = getSharedPreferences("NoteBook", Context.MODE_PRIVATE)
        //去添加记事
        binding.ifNullAddNewBtn.setOnClickListener {
            UMPostUtils.onEvent(this,"notebook_add_click")
            startActivity(Intent(this, NoteBookEditActivity::class.java)) }
        binding.addThis.setOnClickListener {
            UMPostUtils.onEvent(this,"notebook_add_click")
            startActivity(Intent(this, NoteBookEditActivity::class.java)) }
        // With no entries, the add button and hint text are shown and the list is hidden but keeps
        // its space; otherwise the visibility is flipped and the adapter is rebuilt from fresh
        // data.
        if(prefNote!!.all.isEmpty()){
            binding.ifNullAddNewBtn.visibility=View.VISIBLE
            binding.textviewForIndex.visibility=View.VISIBLE
            binding.notebookContext.visibility= View.INVISIBLE
        }
       else {
            binding.notebookContext.visibility= View.VISIBLE
            binding.ifNullAddNewBtn.visibility= View.INVISIBLE
            binding.textviewForIndex.visibility=View.INVISIBLE
            val listData = initData()
            setSimpleAdapter(listData)
        }
    }

    private fun initData() :ArrayList<Note> {
        val listData =ArrayList<Note>()
        // Keys are sorted as strings in descending order, so "2" comes before "10". The Map that
        // associate builds keeps insertion order, so the list follows that sorting.
        val infoMap =prefNote!!.all.entries.sortedByDescending {
            it.key
        }.associate {
            Pair(it.key,it.value)
        }
        infoMap.entries.forEach {
                // Every stored value must be a String, or this cast throws.
                listData.add(Note(it.key, it.value as String))
        }
        return listData
    }

    private fun setSimpleAdapter( listData: ArrayList<Note>) {
        // A new adapter and layout manager are set on each resume, replacing the previous list.
        val adapt=NoteAdapt(listData, this)
        binding.notebookContext.adapter=adapt
        binding.notebookContext.layoutManager= LinearLayoutManager(this)
    }

    /**
     * The entry key travels as the "time" extra and the text as "content". Plain starts from the
     * add buttons carry no extras.
     */
    fun intentToNote(key:String, value: String, context: Context) {
        val intent = Intent(context, NoteBookEditActivity::class.java)
        intent.putExtra("time", key)
        intent.putExtra("content", value)
        context.startActivity(intent)
    }
}
