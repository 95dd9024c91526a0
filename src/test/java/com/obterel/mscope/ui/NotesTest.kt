/*
 * Robolectric tests that drive the notes screens the way a user would, from the empty screen
 * through the editor, picture picker and preview to the note list, and then check the database
 * rows and files that result. Each next screen is started from the Intent the previous one fired,
 * so extras and navigation match the app's own flow. The list tests seed notes straight into
 * DBManager, with a JSON body and a share picture on disk. Assertions such as single() and a note
 * count of 0 hold only if the store has no notes left over from earlier tests.
 */
package com.obterel.mscope.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obterel.mscope.R
import com.obterel.mscope.bean.EditorItem
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.dao.MediaEntity
import com.obterel.mscope.dao.NoteEntity
import com.obterel.mscope.ui.ScreenTestSupport.idle
import com.obterel.mscope.ui.ScreenTestSupport.itemAt
import com.obterel.mscope.ui.ScreenTestSupport.next
import com.obterel.mscope.ui.ScreenTestSupport.picture
import com.obterel.mscope.ui.ScreenTestSupport.start
import com.obterel.mscope.ui.ScreenTestSupport.titleActions
import com.obterel.mscope.ui.ScreenTestSupport.waitFor
import com.obterel.mscope.ui.note.DangdangliNoteEditorActivity
import com.obterel.mscope.ui.note.DangdangliNoteEmptyActivity
import com.obterel.mscope.ui.note.DangdangliNoteListActivity
import com.obterel.mscope.ui.note.DangdangliPicturePreviewActivity
import com.obterel.mscope.ui.note.DangdangliSelectPictureActivity
import com.obterel.mscope.util.FileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.Calendar

/**
 * Native graphics makes views draw real pixels. The header pixel scan in
 * listPinsSearchesOrdersSharesAndDeletes depends on this, and so does rendering the tall line in
 * the editor test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotesTest {

    /**
     * Both are getters, so they are read on each use, after the runner has set up the application,
     * rather than once when the test object is built.
     */
    private val db get() = DBManager.getInstance()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the note's body file at notePath and parses it with Gson. The anonymous TypeToken is
     * needed because a bare List class would lose its EditorItem element type.
     */
    private fun lines(note: NoteEntity): List<EditorItem> =
        Gson().fromJson(FileUtil.readNoteJson(note.notePath), object : TypeToken<List<EditorItem>>() {}.type)

    /**
     * Sends both halves of the key press, as a real key would, and then idles so whatever the
     * editor posts in response has run before the next step reads the rows.
     */
    private fun pressEnter(editor: DangdangliNoteEditorActivity) {
        editor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        editor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        idle()
    }

    /**
     * Focuses the row before typing so the editor treats it as the current line. The cursor goes
     * to the end, so a following Enter leaves an empty new row, which the next type call fills at
     * position + 1.
     */
    private fun type(rv: RecyclerView, position: Int, text: String) {
        val line = rv.itemAt(position).findViewById<EditText>(R.id.et_content)
        line.requestFocus()
        line.setText(text)
        line.setSelection(text.length)
    }

    /**
     * Full round trip: write three lines, turn the last into a checklist item, attach a picture,
     * save, then reopen the note from the list and check that title and line order survived.
     */
    @Test
    fun writeANoteWithLinesAChecklistAndAPictureThenOpenItAgain() {
        val album = picture(app.getExternalFilesDir("Pictures")!!, "cell.jpg")
        // Registers the picture as a media row so the picker has exactly one item, at position 0.
        db.insertNewMedia(MediaEntity(1, album.path, album.name, 1, System.currentTimeMillis()))

        val empty = start(DangdangliNoteEmptyActivity::class.java)
        empty.findViewById<View>(R.id.iv_add_note).performClick()
        val editor = next(empty, DangdangliNoteEditorActivity::class.java)
        val rv = editor.findViewById<RecyclerView>(R.id.rv_editor)
        // Position 0 of the editor is the header row with title and recorder. Text lines start at
        // position 1.
        rv.itemAt(0).findViewById<EditText>(R.id.et_title).setText("Onion cells")
        rv.itemAt(0).findViewById<EditText>(R.id.et_recorder).setText("Ann")
        type(rv, 1, "first line")
        pressEnter(editor)
        type(rv, 2, "second line")
        pressEnter(editor)
        type(rv, 3, "stain slide")
        // Focus is still on "stain slide", so the checklist toggle is expected to apply to that
        // line only (checked further down).
        editor.findViewById<View>(R.id.lay_list).performClick()
        idle()

        editor.findViewById<View>(R.id.lay_picture).performClick()
        val picker = next(editor, DangdangliSelectPictureActivity::class.java)
        picker.findViewById<RecyclerView>(R.id.rv_picture).itemAt(0).findViewById<View>(R.id.lay_root).performClick()
        val preview = next(picker, DangdangliPicturePreviewActivity::class.java)
        // The preview's only title action confirms the choice, and the test expects that to close
        // the picker as well.
        titleActions(preview).single().performClick()
        idle()
        assertTrue(picker.isFinishing)

        titleActions(editor).single().performClick()
        // Saving is polled rather than idled once, so a finish that comes from delayed or
        // background work is still seen.
        waitFor { editor.isFinishing }
        assertTrue(empty.isFinishing)

        val note = db.getAllNote(1).single()
        assertEquals("Onion cells", note.title)
        assertEquals("Ann", note.recorder)
        val saved = lines(note)
        // Only non-empty text rows are kept, so blank rows saved around the picture do not upset
        // the expected order.
        assertEquals(listOf("first line", "second line", "stain slide"), saved.filter { it.editorType == 1 && it.content.isNotEmpty() }.map { it.content })
        assertTrue(saved.single { it.content == "stain slide" }.isChecklist)
        val image = saved.single { it.editorType == 2 }.content
        assertTrue(File(image).exists())
        // The saved path must differ from the album file, meaning the note keeps its own copy, and
        // that copy must also become the note's image.
        assertFalse(image == album.path)
        assertEquals(image, note.image)
        assertTrue(File(note.sharePath).exists())

        // After saving, the editor is expected to have started the list screen.
        val list = next(editor, DangdangliNoteListActivity::class.java)
        assertEquals(list.getString(R.string.note_count, 1), list.findViewById<TextView>(R.id.tv_note_count).text.toString())
        val notes = list.findViewById<RecyclerView>(R.id.rv_note)
        // The row's content view, not its swipe menu, opens the note.
        notes.itemAt(1).findViewById<View>(R.id.smContentView).performClick()
        val reopened = next(list, DangdangliNoteEditorActivity::class.java)
        val again = reopened.findViewById<RecyclerView>(R.id.rv_editor)
        assertEquals("Onion cells", again.itemAt(0).findViewById<EditText>(R.id.et_title).text.toString())
        // Position 2 holding "second line" shows the line order was restored from the saved JSON.
        assertEquals("second line", again.itemAt(2).findViewById<EditText>(R.id.et_content).text.toString())
    }

    @Test
    fun editorSplitsALineAtTheCursorKeepsTheKeyboardAndSavesTallLines() {
        val editor = start(DangdangliNoteEditorActivity::class.java)
        val rv = editor.findViewById<RecyclerView>(R.id.rv_editor)
        rv.itemAt(0).findViewById<EditText>(R.id.et_title).setText("Tall")
        rv.itemAt(0).findViewById<EditText>(R.id.et_recorder).setText("Ann")
        type(rv, 1, "abcdef")
        // With "abcdef" and the cursor at 3, Enter must leave "abc" in row 1 and move "def" into a
        // new row 2.
        rv.itemAt(1).findViewById<EditText>(R.id.et_content).setSelection(3)
        pressEnter(editor)
        assertEquals(listOf("abc", "def"), (1..2).map { rv.itemAt(it).findViewById<EditText>(R.id.et_content).text.toString() })

        // a tap below the last line focuses it, and a keyboard already shown stays up
        val imm = editor.getSystemService(InputMethodManager::class.java)
        imm.showSoftInput(rv, 0)
        // The looper clock is advanced 400 ms so the keyboard request has settled before the tap
        // is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val now = SystemClock.uptimeMillis()
        // Only an ACTION_UP is sent, straight to the RecyclerView, at y = height - 1, one pixel
        // above the bottom edge and so below the last line.
        rv.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, rv.height - 1f, 0))
        idle()
        assertTrue(shadowOf(imm).isSoftInputVisible)

        // a line taller than the drawing cache allows still renders into the note's picture
        type(rv, 2, "line\n".repeat(120))
        titleActions(editor).single().performClick()
        waitFor { editor.isFinishing }
        assertEquals("Tall", db.getAllNote(1).single().title)
    }

    @Test
    fun aNoteFromNoonReadsTwelve() {
        // Today at 12:05. Seconds and milliseconds are left as they are.
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 5) }.timeInMillis
        // Passing a saved note as EXTRA_NOTE opens the editor on that note instead of a blank one.
        val editor = start(DangdangliNoteEditorActivity::class.java,
            Intent(app, DangdangliNoteEditorActivity::class.java).putExtra("EXTRA_NOTE", savedNote("Noon", noon)))
        val date = editor.findViewById<RecyclerView>(R.id.rv_editor).itemAt(0).findViewById<TextView>(R.id.tv_date).text.toString()
        // The date must end in the pm text built from 12 and 5, so noon must read as 12. The date
        // itself is the failure message.
        assertTrue(date, date.endsWith(app.getString(R.string.pm, 12, 5)))
    }

    @Test
    fun savingWithoutATitleOnlyShowsATip() {
        val editor = start(DangdangliNoteEditorActivity::class.java)
        titleActions(editor).single().performClick()
        idle()
        assertEquals(editor.getString(R.string.please_enter_title), ScreenTestSupport.toastText())
        editor.findViewById<RecyclerView>(R.id.rv_editor).itemAt(0).findViewById<EditText>(R.id.et_title).setText("Untitled")
        titleActions(editor).single().performClick()
        idle()
        assertEquals(editor.getString(R.string.please_enter_recorder), ScreenTestSupport.toastText())
        assertEquals(0, db.noteCount)
        assertFalse(editor.isFinishing)
    }

    /**
     * Both times are set to the same value. The body is an empty JSON list, and the share picture
     * is a real file so that deletion can be checked on disk.
     */
    private fun savedNote(title: String, time: Long, top: Boolean = false): NoteEntity {
        val note = NoteEntity(title, time, time)
        note.recorder = "Ann"
        note.notePath = FileUtil.saveNoteJson(app, null, "[]")
        note.sharePath = ScreenTestSupport.picture(app.getExternalFilesDir("Documents")!!, "$title.jpg").path
        note.isTop = top
        db.insertNewNote(note)
        return note
    }

    /**
     * Only attached children are read, sorted by adapter position because child order need not
     * match it. Rows without tv_title, such as the last item, are dropped.
     */
    private fun titles(rv: RecyclerView): List<String> {
        idle()
        return (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { rv.getChildAdapterPosition(it) }
            .mapNotNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() }
    }

    @Test
    fun listPinsSearchesOrdersSharesAndDeletes() {
        // One day is 86,400,000 ms. Blood is the oldest but pinned, so the expected order is Blood
        // first, then Leaf (1 day old) before Pollen (2 days old).
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        savedNote("Pollen", now - 2 * day)
        savedNote("Leaf", now - day)
        val pinned = savedNote("Blood", now - 3 * day, top = true)
        val list = start(DangdangliNoteListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rv_note)
        assertEquals(listOf("Blood", "Leaf", "Pollen"), titles(rv))
        // The last adapter item is a row without a title view.
        assertEquals(null, rv.itemAt(rv.adapter!!.itemCount - 1).findViewById<View>(R.id.tv_title))

        // the bar's back arrow, and the header's title drawn below the bar
        assertTrue(list.titleBar.leftText.compoundDrawables[0] != null)
        val header = list.findViewById<CollapsingToolbarLayout>(R.id.collapsing)
        val drawn = Bitmap.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888).also { header.draw(Canvas(it)) }
        // Scans every row from the toolbar's bottom to the header's bottom. Any pixel that is not
        // fully transparent counts as the title having been drawn there.
        assertTrue((list.findViewById<View>(R.id.toolbar).bottom until header.height).any { y -> (0 until header.width).any { drawn.getPixel(it, y) != 0 } })

        list.findViewById<EditText>(R.id.et_search).setText("Pol")
        // The filter is polled, since the search result may appear only after delayed work.
        waitFor { titles(rv) == listOf("Pollen") }
        assertEquals(listOf("Pollen"), titles(rv))
        list.findViewById<EditText>(R.id.et_search).setText("")
        waitFor { titles(rv).size == 3 }

        // share: an ACTION_SEND of the note's picture through the FileProvider
        rv.itemAt(0).findViewById<View>(R.id.iv_share).performClick()
        // The started activity is a chooser, and the send Intent sits inside it under
        // EXTRA_INTENT.
        val chooser = shadowOf(list).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // A content scheme means the picture is shared through a provider, not as a file path.
        assertEquals("content", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.scheme)

        // swipe menu delete removes the row and its files
        rv.itemAt(0).findViewById<View>(R.id.iv_delete).performClick()
        idle()
        assertFalse(File(pinned.sharePath).exists())
        assertEquals(listOf("Leaf", "Pollen"), db.getAllNote(1).map { it.title })

        // select mode: all-select then delete
        rv.itemAt(1).findViewById<View>(R.id.smContentView).performLongClick()
        list.findViewById<View>(R.id.lay_all_select).performClick()
        assertTrue(list.findViewById<View>(R.id.lay_all_select).isSelected)
        assertEquals(list.getString(R.string.select_count, 2), header.title)
        list.findViewById<View>(R.id.lay_delete).performClick()
        idle()
        assertEquals(0, db.noteCount)
    }

    @Test
    fun orderByEditTimeReordersTheList() {
        val now = System.currentTimeMillis()
        // In this test the default order follows the second constructor argument: Newer (now -
        // 1000) comes before Older (now - 5000). Ordering by edit time follows the third: Older
        // (now) comes before Newer (now - 2000).
        val old = NoteEntity("Older", now - 5000, now)
        old.recorder = "Ann"
        db.insertNewNote(old)
        db.insertNewNote(NoteEntity("Newer", now - 1000, now - 2000).apply { recorder = "Ann" })
        val list = start(DangdangliNoteListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rv_note)
        assertEquals(listOf("Newer", "Older"), titles(rv))
        // The single title action opens a popup, and its order button shows OrderDialog as a
        // fragment.
        titleActions(list).single().performClick()
        val pop = shadowOf(app).latestPopupWindow
        pop.contentView.findViewById<View>(R.id.btn_order).performClick()
        idle()
        val dialog = list.supportFragmentManager.fragments.single { it is com.obterel.mscope.custom.OrderDialog }
        dialog.requireView().findViewById<View>(R.id.lay_edit).performClick()
        idle()
        assertEquals(listOf("Older", "Newer"), titles(rv))
        // The default of 1 is returned only if the key was never written, so reading 2 shows the
        // choice was stored.
        assertEquals(2, com.tencent.mmkv.MMKV.defaultMMKV().decodeInt("KEY_ORDER_TYPE", 1))
    }
}
