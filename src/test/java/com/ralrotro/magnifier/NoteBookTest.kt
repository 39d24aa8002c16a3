/*
 * Drives the notebook screen as a user would and checks the result in the "NoteBook"
 * SharedPreferences file. In that file each note's text is stored under a timestamp key with
 * one-second resolution. list() opens the notebook from the main screen, passing its dialog and
 * the storage permission step. Every click that opens the editor must be followed by edit() or
 * Host.next, which picks that editor up, and back() then returns to the list. The tests cover
 * saving on back and on pause, empty text that saves nothing, edited notes moving to a new key at
 * the top, and deletion.
 */
package com.ralrotro.magnifier

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.ralrotro.magnifier.life.NoteBookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoteBookTest {
    /**
     * A getter, so each use reads the whole file again and sees writes made since the last call.
     */
    private val notes get() = Host.app.getSharedPreferences("NoteBook", 0).all

    @Before
    fun setUp() = Host.setUp()

    private fun list(): Activity {
        val main = Host.start(Intent(Host.app, MainActivity::class.java).putExtra("isSplash", true))
        main.findViewById<View>(R.id.text_to_button_notebook).performClick()
        Host.idle()
        // Tapping the notebook tile brings up a dialog, and its 同意 button is tapped before the
        // permission step.
        Host.tap(Host.dialog()!!.window!!.decorView, "同意")
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The grant is recorded in the shadow application first, so any permission check made
        // after the callback succeeds; the result is then delivered by hand with request code 33.
        shadowOf(Host.app).grantPermissions(*perms)
        main.onRequestPermissionsResult(33, perms, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        return Host.next(main) as NoteBookActivity
    }

    /** Back from the editor: saves, and the list comes to the front again. */
    private fun back(edit: Activity, list: Activity) {
        edit.onBackPressed()
        // Pausing and resuming the list by hand makes its resume code run, as it would when the
        // editor closes on a device.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(list); callActivityOnResume(list) }
        Host.idle()
    }

    private fun rows(list: Activity) = list.findViewById<RecyclerView>(R.id.notebook_context)

    private fun edit(list: Activity, text: String) {
        // Takes the editor that the caller's preceding click started, so a click must always come
        // first.
        val editor = Host.next(list)!!
        editor.findViewById<EditText>(R.id.edt_order_note_text).setText(text)
        back(editor, list)
    }

    @Test
    fun notebook() {
        val list = list()
        val add = list.findViewById<View>(R.id.if_null_add_new_btn)
        assertTrue(add.isShown)
        add.performClick()
        edit(list, "milk")
        val key = notes.keys.single()
        // The key must be fixed-width and zero-padded, year first, so its string order is its time
        // order.
        assertTrue(key, key.matches(Regex("""\d{4}/\d\d/\d\d-\d\d:\d\d:\d\d""")))
        assertEquals("milk", notes[key])
        // Each note shows as two texts in its row, the key and then the note text.
        assertEquals(listOf(key, "milk"), Host.texts(rows(list)))
        rows(list).getChildAt(0).performClick()
        val editor = Host.next(list)!!
        assertEquals("milk", editor.findViewById<EditText>(R.id.edt_order_note_text).text.toString())
        editor.findViewById<View>(R.id.del).performClick()
        Host.tap(Host.dialog()!!.window!!.decorView, "确认")
        // A pause here would run any save-on-pause in the editor, yet the store must still be
        // empty afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor)
        assertTrue(editor.isFinishing)
        assertEquals(emptyMap<String, Any>(), notes)
    }

    /** Keys have one-second resolution and follow the wall clock. */
    private fun nextSecond() = Thread.sleep(1010 - System.currentTimeMillis() % 1000)

    @Test
    fun savesNonEmptyUnderNewKeysNewestFirst() {
        val list = list()
        list.findViewById<View>(R.id.if_null_add_new_btn).performClick()
        // Backing out with empty text must not create an entry.
        edit(list, "")
        assertEquals(emptyMap<String, Any>(), notes)
        list.findViewById<View>(R.id.add_this).performClick()
        edit(list, "a")
        val a = notes.keys.single()
        // nextSecond sleeps to just past the next second boundary: at 300 ms into a second it
        // sleeps 710 ms and wakes 10 ms into the next one, so the next key differs.
        nextSecond()
        list.findViewById<View>(R.id.add_this).performClick()
        edit(list, "b")
        // Subtracting a leaves exactly one key only if b was saved under a new key.
        val b = (notes.keys - a).single()
        nextSecond()
        // Child 1 is a's row, because b is newer and sits at index 0.
        rows(list).getChildAt(1).performClick()
        edit(list, "a2")
        val a2 = (notes.keys - b).single()
        // Editing a must save it under a new key later than b and remove the old key; comparing
        // the strings works because of the fixed-width format.
        assertTrue(a2 > b && a !in notes)
        assertEquals(listOf(a2, "a2", b, "b"), Host.texts(rows(list)))
    }

    @Test
    fun savedOnPauseThenAgainOneNoteStaysAndDeleteRemovesIt() {
        val list = list()
        list.findViewById<View>(R.id.if_null_add_new_btn).performClick()
        val editor = Host.next(list)!!
        editor.findViewById<EditText>(R.id.edt_order_note_text).setText("milk")
        // Pausing the editor saves the note once; resume returns the editor to the front.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(editor); callActivityOnResume(editor) }
        // With a new second, a second save under a fresh key would leave two entries, and single()
        // below would then fail.
        nextSecond()
        back(editor, list)
        assertEquals("milk", notes.values.single())

        rows(list).getChildAt(0).performClick()
        val again = Host.next(list)!!
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(again); callActivityOnResume(again) }
        // The note now sits under its key from the pause, and delete must remove that key as well.
        nextSecond()
        again.findViewById<View>(R.id.del).performClick()
        Host.tap(Host.dialog()!!.window!!.decorView, "确认")
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(again)
        assertEquals(emptyMap<String, Any>(), notes)
    }
}
