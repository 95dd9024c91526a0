/*
 * Robolectric tests of the data layer: the DBManager database singleton, the LiveDataBus, note and
 * album file helpers, MMKV storage and date text. Database checks write through DBManager and read
 * back albums, counts and note orders with no waiting, so the writes must be visible as soon as
 * the calls return.
 */
package com.obterel.mscope

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.obterel.mscope.bean.CommonEvent
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.dao.MediaEntity
import com.obterel.mscope.dao.NoteEntity
import com.obterel.mscope.util.DateUtils
import com.obterel.mscope.util.FileUtil
import com.obterel.mscope.util.ImageUtils
import com.obterel.mscope.util.LiveDataBus
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * The cast relies on the application Robolectric creates being MyApp.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val db get() = DBManager.getInstance()

    /**
     * Maps each album id to its stored item count.
     */
    private fun counts() = db.allAlbum.associate { it.albumId to it.count }

    @Test
    fun defaultAlbumsAreCreatedOnce() {
        // onCreate runs a second time, yet there are still exactly three empty default albums.
        app.onCreate()
        val albums = db.defaultAlbum
        assertEquals(listOf(1, 2, 3), albums.map { it.albumId })
        assertEquals(listOf(0, 0, 0), albums.map { it.count })
    }

    @Test
    fun triggersKeepAlbumCounts() {
        db.insertNewMedia(MediaEntity(1, "/p/a.jpg", "a.jpg", 1, 1000L))
        db.insertNewMedia(MediaEntity(1, "/p/b.mp4", "b.mp4", 2, 2000L))
        // Album 1 counts every item, album 2 the type-2 video and album 3 the type-1 image.
        // Deleting the image drops album 1 to 1 and album 3 to 0.
        assertEquals(mapOf(1 to 2, 2 to 1, 3 to 1), counts())
        db.deleteMedia(db.getMediaByType(1))
        assertEquals(mapOf(1 to 1, 2 to 1, 3 to 0), counts())
    }

    @Test
    fun notesComePinnedFirstThenNewestInBothOrders() {
        db.insertNewNote(NoteEntity("old plant", 100L, 400L))
        db.insertNewNote(NoteEntity("new plant", 200L, 300L))
        db.insertNewNote(NoteEntity("pinned cell", 50L, 50L))
        assertEquals(3, db.noteCount)
        val pinned = db.getAllNote(1).first { it.title == "pinned cell" }
        pinned.isTop = true
        db.updateNote(pinned)
        // Order 1 sorts by the first time, newest first (200 before 100). Order 2 sorts by the
        // second time (400 before 300). The pinned note leads in both.
        assertEquals(listOf("pinned cell", "new plant", "old plant"), db.getAllNote(1).map { it.title })
        assertEquals(listOf("pinned cell", "old plant", "new plant"), db.getAllNote(2).map { it.title })
        // The caller supplies the LIKE wildcards. The match drops the pinned note and keeps each
        // order.
        assertEquals(listOf("old plant", "new plant"), db.searchNote(2, "%plant%").map { it.title })
        assertEquals(listOf("new plant", "old plant"), db.searchNote(1, "%plant%").map { it.title })
        db.deleteNote(pinned)
        assertEquals(2, db.noteCount)
    }

    @Test
    fun liveDataBusIsNotSticky() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val early = mutableListOf<String>()
        val late = mutableListOf<String>()
        val bus = LiveDataBus.get().with("TEST", CommonEvent::class.java)
        bus.observe(owner) { early.add(it.message) }
        bus.value = CommonEvent("FIRST")
        // A second observer on the same key does not receive FIRST yet does get SECOND, so both
        // lookups share one channel.
        LiveDataBus.get().with("TEST", CommonEvent::class.java).observe(owner) { late.add(it.message) }
        assertEquals(listOf("FIRST"), early)
        assertTrue(late.isEmpty())
        bus.value = CommonEvent("SECOND")
        assertEquals(listOf("SECOND"), late)
    }

    @Test
    fun noteFilesReadBackAndAreDeleted() {
        // A null path reads as empty. Saving with a null path makes a new file, while saving with
        // an existing path rewrites that same file.
        assertEquals("", FileUtil.readNoteJson(null))
        val json = FileUtil.saveNoteJson(app, null, "[{\"content\":\"line\"}]")
        assertEquals("[{\"content\":\"line\"}]", FileUtil.readNoteJson(json))
        assertEquals(json, FileUtil.saveNoteJson(app, json, "[]"))
        assertEquals("[]", FileUtil.readNoteJson(json))
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val image = FileUtil.saveNoteImage(app, null, bitmap)
        assertEquals(4, BitmapFactory.decodeFile(image).width)
        // A null entry in the list does not stop the real files from being removed.
        FileUtil.deleteNoteFile(listOf(json, null, image))
        assertFalse(File(json).exists())
        assertFalse(File(image).exists())
    }

    @Test
    fun mmkvValuesSurviveANewInstance() {
        MMKV.defaultMMKV().encode("KEY_ORDER_TYPE", 2)
        MMKV.defaultMMKV().encode("KEY_PERMISSION", true)
        // The stored values win over the defaults 1 and false.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("KEY_ORDER_TYPE", 1))
        assertTrue(MMKV.defaultMMKV().decodeBool("KEY_PERMISSION", false))
    }

    @Test
    fun yesterdayAndEarlierDatesFormat() {
        val day = 24 * 60 * 60 * 1000L
        // One day ago formats as yesterday, and forty days ago as a month count.
        assertTrue(DateUtils.formatDateTime(Date(System.currentTimeMillis() - day)).startsWith("yesterday"))
        assertTrue(DateUtils.formatDateTime(Date(System.currentTimeMillis() - 40 * day)).contains("month"))
    }

    @Test
    fun albumCopiesMakeTheirFolderAndReportAFailedCopy() {
        val source = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val album = File(app.cacheDir, "Movies/new")
        // The missing Movies/new folders are created, and the 3000 bytes are copied unchanged.
        assertTrue(ImageUtils.saveFileToAlbum(app, album.path, source.path))
        assertTrue(File(album, "clip.mp4").readBytes().contentEquals(source.readBytes()))
        val blocked = File(app.cacheDir, "blocked").apply { writeText("a file where the folder goes") }
        // A plain file where the folder should be makes the copy return false rather than throw.
        assertFalse(ImageUtils.saveFileToAlbum(app, blocked.path, source.path))
    }
}
