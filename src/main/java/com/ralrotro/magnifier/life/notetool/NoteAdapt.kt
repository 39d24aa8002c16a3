/*
 * Shows a list of notes in a RecyclerView, one row per note with its time and content. The adapter
 * keeps the list it is given and inflates one row binding per view holder. On bind it fills the
 * row's two text views and sets a click listener that passes the note's time and content, with the
 * row's context, to NoteBookActivity.intentToNote.
 */
package com.ralrotro.magnifier.life.notetool

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrotro.magnifier.databinding.SingleNoteBinding
import com.ralrotro.magnifier.life.NoteBookActivity

class NoteAdapt(arrayData : ArrayList<Note>, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the same list object as arrayData, not a copy, so its current size sets getItemCount.
     */
    private var listData : List<Note>
    class NoteViewHolder(binding: SingleNoteBinding) : RecyclerView.ViewHolder(binding.root) {
        var timeText:TextView
        var contentText:TextView
        val context: Context

        init {
            timeText =  binding.textViewTime
            contentText =  binding.textViewDescription
            context = itemView.context
        }
    }

    init {
        listData = arrayData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SingleNoteBinding = SingleNoteBinding.inflate(LayoutInflater.from(context), parent, false)
        return NoteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder is NoteViewHolder) {
            holder.timeText.text = listData[position].timeText
            holder.contentText.text = listData[position].contentText

            // The click reads listData[position] when the row is tapped, not when it is bound, so
            // the list must still hold that index at that moment.
            holder.itemView.setOnClickListener{
                NoteBookActivity().intentToNote(listData[position].timeText,listData[position].contentText,holder.context)
            }
        }
    }
}
