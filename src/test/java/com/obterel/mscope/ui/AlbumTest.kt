/*
 * Robolectric tests for the album screens: the album grid with its counts and custom albums, the
 * picture and video lists, the single picture screen and the paging viewer. Before each test,
 * cameraMedia puts two pictures and one video into the database and onto disk, so every count and
 * list position asserted below follows from those three rows and their times. Screens are opened
 * through ScreenTestSupport's start and next, dialogs are answered through ShadowDialog, and
 * changes made in the background are awaited with waitFor. moveIn copies how media moves between
 * albums, changing the rows first and then posting the move event the lists listen for.
 */
package com.obterel.mscope.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obterel.mscope.R
import com.obterel.mscope.bean.CommonEvent
import com.obterel.mscope.dao.AlbumEntity
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.dao.MediaEntity
import com.obterel.mscope.ui.ScreenTestSupport.idle
import com.obterel.mscope.ui.ScreenTestSupport.itemAt
import com.obterel.mscope.ui.ScreenTestSupport.next
import com.obterel.mscope.ui.ScreenTestSupport.picture
import com.obterel.mscope.ui.ScreenTestSupport.start
import com.obterel.mscope.ui.ScreenTestSupport.titleActions
import com.obterel.mscope.ui.ScreenTestSupport.toastText
import com.obterel.mscope.ui.album.DangdangliPictureActivity
import com.obterel.mscope.ui.album.DangdangliPictureListActivity
import com.obterel.mscope.ui.album.DangdangliVideoListActivity
import com.obterel.mscope.ui.album.JzVideoActivity
import com.obterel.mscope.ui.album.MataAlbumActivity
import com.obterel.mscope.ui.album.VideoAndPictureActivity
import com.obterel.mscope.util.LiveDataBus
import cn.jzvd.Jzvd
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumTest {

    /**
     * A getter, so each use fetches the DBManager instance again instead of keeping one from
     * before setup.
     */
    private val db get() = DBManager.getInstance()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Filled by cameraMedia before every test; indexes 0 and 1 are pictures and index 2 is the
     * video.
     */
    private lateinit var files: List<File>

    /** Two pictures and a video, put in the database and on disk the way the camera screens do. */
    @Before
    fun cameraMedia() {
        // The !! fails the setup if the app's external files directory cannot be made.
        val dir = app.getExternalFilesDir("Pictures")!!
        val now = System.currentTimeMillis()
        files = listOf(picture(dir, "IMG_1.jpg"), picture(dir, "IMG_2.jpg"), picture(dir, "REC_1.mp4"))
        // The fourth argument is the type that getMediaByType filters on (1 for pictures, 2 for
        // the video) and the last is the time the lists group by: IMG_1 is one day old, so it
        // falls on yesterday.
        db.insertNewMedia(MediaEntity(1, files[0].path, files[0].name, 1, now - day))
        db.insertNewMedia(MediaEntity(1, files[1].path, files[1].name, 1, now))
        db.insertNewMedia(MediaEntity(1, files[2].path, files[2].name, 2, now - 1000))
    }

    /**
     * Reads the count text of every grid item in adapter order, so the assertions compare strings
     * such as "03" exactly as shown.
     */
    private fun counts(grid: RecyclerView) = (0 until grid.adapter!!.itemCount).map {
        grid.itemAt(it).findViewById<TextView>(R.id.tv_count).text.toString()
    }

    /**
     * Fills the EditText the newest dialog holds in its custom container and confirms, then idles
     * so the album change reaches the grid.
     */
    private fun answerNameDialog(name: String) {
        val dialog = ShadowDialog.getLatestDialog()
        val container = dialog.findViewById<FrameLayout>(cn.priridex.base.R.id.dialog_custom_container)
        (container.getChildAt(0) as EditText).setText(name)
        dialog.findViewById<View>(cn.priridex.base.R.id.dialog_confirm_tv).performClick()
        idle()
    }

    @Test
    fun gridCountsAndACustomAlbumFromAddToDelete() {
        val grid = start(MataAlbumActivity::class.java)
        val rv = grid.findViewById<RecyclerView>(R.id.rv_album)
        // Counts are shown with two digits; the three default albums read 3, 1 and 2 for three
        // media, one video and two pictures.
        assertEquals(listOf("03", "01", "02"), counts(rv))

        // The first title action asks for a name; a new custom album then appears after the three
        // default ones, at position 3.
        titleActions(grid)[0].performClick()
        answerNameDialog("Slides")
        assertEquals("Slides", rv.itemAt(3).findViewById<TextView>(R.id.tv_name).text.toString())

        // A long press enters edit mode, which must enable rename for the pressed album.
        rv.itemAt(3).findViewById<View>(R.id.lay_root).performLongClick()
        assertTrue(grid.findViewById<View>(R.id.lay_rename).isEnabled)
        grid.findViewById<View>(R.id.lay_rename).performClick()
        answerNameDialog("Slides 2")
        // single fails unless the database holds exactly one custom album, so the rename must
        // change the row rather than add one.
        val custom = db.customAlbum.single()
        assertEquals("Slides 2", custom.albumName)

        // a picture moves into the custom album from the single picture screen
        val moved = db.getMediaByType(1).first()
        // next takes the activity this call started and builds it, as the picture's own screen.
        VideoAndPictureActivity.startActivity(grid, moved)
        val single = next(grid, DangdangliPictureActivity::class.java)
        single.findViewById<View>(R.id.lay_more).performClick()
        val move = ShadowDialog.getLatestDialog()
        // The move dialog lists albums in a RecyclerView held in its custom container; the count
        // assertions below prove its first row is the custom album.
        val albums = move.findViewById<FrameLayout>(cn.priridex.base.R.id.dialog_custom_container).getChildAt(0) as RecyclerView
        albums.itemAt(0).findViewById<View>(R.id.lay_root).performClick()
        idle()
        // A finished move closes the single picture screen.
        assertTrue(single.isFinishing)
        assertEquals(1, db.customAlbum.single().count)
        assertEquals(custom.albumId, db.getMediaByAlbumId(custom.albumId).single().albumId)

        // deleting the custom album takes its media and files with it
        grid.onClick(grid.findViewById(R.id.home))
        assertEquals(2, titleActions(grid).size)
        rv.itemAt(3).findViewById<View>(R.id.lay_root).performLongClick()
        grid.findViewById<View>(R.id.lay_delete).performClick()
        // Deletion does not finish within the click, so the test polls until the grid is back to
        // its three default albums.
        ScreenTestSupport.waitFor { rv.adapter!!.itemCount == 3 }
        assertTrue(db.customAlbum.isEmpty())
        assertFalse(File(moved.path).exists())
        // With the moved picture deleted, the default counts fall from 03, 01, 02 to 02, 01, 01.
        assertEquals(listOf("02", "01", "01"), counts(rv))
    }

    @Test
    fun pictureListGroupsByDayNewestFirstAndOpensTheViewer() {
        // The first default album is the one that held all three media in the grid.
        val all = db.defaultAlbum.first()
        val list = start(DangdangliPictureListActivity::class.java,
            android.content.Intent(app, DangdangliPictureListActivity::class.java).putExtra("EXTRA_ALBUM", all))
        val rv = list.findViewById<RecyclerView>(R.id.rv_picture)
        // today: header, IMG_2, REC_1; yesterday: header, IMG_1
        assertEquals(5, rv.adapter!!.itemCount)
        // Row 0 is the header for today, since IMG_2 and REC_1 were stamped within the last
        // second.
        assertEquals(list.getString(R.string.today), rv.itemAt(0).findViewById<TextView>(R.id.tv_date).text.toString())
        rv.itemAt(4).findViewById<View>(R.id.lay_root).performClick()
        val viewer = next(list, VideoAndPictureActivity::class.java)
        // Row 4 is IMG_1; skipping the two headers, it is the third of three media, so the viewer
        // reads "3/3".
        assertEquals("3/3", viewer.findViewById<TextView>(R.id.tvNUm).text.toString())
    }

    @Test
    fun videoListOpensThePlayer() {
        val list = start(DangdangliVideoListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rv_video)
        // Row 1 is picked, past the list's first row, to open the only video in the player.
        rv.itemAt(1).findViewById<View>(R.id.lay_root).performClick()
        val player = next(list, JzVideoActivity::class.java)
        assertFalse(player.isFinishing)
    }

    @Test
    fun saveAndDeleteFromTheSinglePictureScreen() {
        val media = db.getMediaByType(1).first()
        val single = start(DangdangliPictureActivity::class.java,
            android.content.Intent(app, DangdangliPictureActivity::class.java).putExtra("EXTRA_MEDIA", media))
        // Share asks for confirmation; confirming saves the picture and shows the save message
        // asserted below.
        single.findViewById<View>(R.id.lay_share).performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(cn.priridex.base.R.id.dialog_confirm_tv).performClick()
        idle()
        assertEquals("保存成功", toastText())

        single.findViewById<View>(R.id.lay_delete).performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(cn.priridex.base.R.id.dialog_confirm_tv).performClick()
        idle()
        assertFalse(File(media.path).exists())
        // After deleting one picture, the default album counts drop from 3, 1, 2 to 2, 1, 1.
        assertEquals(listOf(2, 1, 1), db.defaultAlbum.map { it.count })
    }

    /**
     * Reads the title from the title bar's second child; the cast fails if that child is not a
     * TextView.
     */
    private fun title(screen: com.obterel.mscope.base.BaseActivity<*>) = (screen.titleBar.getChildAt(1) as TextView).text.toString()

    /** Media moved in the way MoveMediaDialog does it: the rows change, then EVENT_MOVE_MEDIA on "MEDIA". */
    private fun moveIn(media: MediaEntity, albumId: Int) {
        media.albumId = albumId
        db.updateMedia(listOf(media))
        LiveDataBus.get().with<Any>("MEDIA").setValue(CommonEvent("EVENT_MOVE_MEDIA"))
    }

    @Test
    fun emptyListsEnableSelectAllOnceMediaArriveAndGetTheirTitlesBackAfterEditMode() {
        // A new custom album holds no media, so its picture list opens empty.
        db.insertNewAlbum(AlbumEntity("Slides", 2, 0))
        val album = db.customAlbum.single()
        val pictures = start(DangdangliPictureListActivity::class.java,
            android.content.Intent(app, DangdangliPictureListActivity::class.java).putExtra("EXTRA_ALBUM", album))
        val selectAll = pictures.findViewById<View>(R.id.lay_all_select)
        // Select all stays disabled while the list is empty.
        assertFalse(selectAll.isEnabled)
        // The list's only title action enters edit mode before media arrive, so the test can check
        // the title is restored afterwards.
        titleActions(pictures).single().performClick()
        moveIn(db.getMediaByType(1).first(), album.albumId)
        // Two rows: one date header and the moved picture.
        ScreenTestSupport.waitFor { pictures.findViewById<RecyclerView>(R.id.rv_picture).adapter!!.itemCount == 2 }
        assertTrue(selectAll.isEnabled)
        pictures.onClick(pictures.findViewById(R.id.home))
        assertEquals("Slides", title(pictures))

        val video = db.getMediaByType(2).single()
        // Deleting the only video makes the video list open empty.
        db.deleteMedia(video)
        val videos = start(DangdangliVideoListActivity::class.java)
        assertFalse(videos.findViewById<View>(R.id.lay_all_select).isEnabled)
        // The video is put back, and the event is sent with its own album id, so only the event
        // can make the list refresh.
        db.insertNewMedia(video)
        moveIn(video, video.albumId)
        // Again two rows: the date header and the video.
        ScreenTestSupport.waitFor { videos.findViewById<RecyclerView>(R.id.rv_video).adapter!!.itemCount == 2 }
        assertTrue(videos.findViewById<View>(R.id.lay_all_select).isEnabled)
        titleActions(videos).single().performClick()
        videos.onClick(videos.findViewById(R.id.home))
        assertEquals(videos.getString(R.string.video), title(videos))
    }

    @Test
    fun noonReadsTwelveOnThePictureVideoAndViewerScreens() {
        // Today at 12:05; the seconds are left as they are and do not reach the time text.
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 5) }.timeInMillis
        val photo = MediaEntity(1, files[0].path, files[0].name, 1, noon)
        val video = MediaEntity(1, files[2].path, files[2].name, 2, noon)
        // The pm format given 12 and 5; a screen that turned noon into 0 would not match.
        val expected = app.getString(R.string.pm, 12, 5)
        val single = start(DangdangliPictureActivity::class.java,
            android.content.Intent(app, DangdangliPictureActivity::class.java).putExtra("EXTRA_MEDIA", photo))
        assertEquals(expected, single.findViewById<TextView>(R.id.tv_time).text.toString())
        val player = start(JzVideoActivity::class.java,
            android.content.Intent(app, JzVideoActivity::class.java).putExtra("EXTRA_MEDIA", video))
        assertEquals(expected, player.findViewById<TextView>(R.id.tv_time).text.toString())
        // The viewer is started at index 0 of a one-item list holding the noon photo.
        VideoAndPictureActivity.startActivity(single, 0, arrayListOf(photo))
        val viewer = next(single, VideoAndPictureActivity::class.java)
        assertEquals(expected, viewer.findViewById<TextView>(R.id.tv_time).text.toString())
    }

    @Test
    fun theViewerPlaysTheVideoItShowsNotItsNeighbours() {
        val dir = app.getExternalFilesDir("Movies")!!
        // Three video entities stamped now, each with its own file in the Movies folder.
        val videos = (1..3).map { picture(dir, "REC_$it.mp4") }.map { MediaEntity(1, it.path, it.name, 2, System.currentTimeMillis()) }
        // currentPosition 1 opens the viewer on the middle video of the three.
        start(VideoAndPictureActivity::class.java, android.content.Intent(app, VideoAndPictureActivity::class.java)
            .putExtra("dataMedia", ArrayList(videos)).putExtra("currentPosition", 1))
        // The player that is current must have the middle video's path as its URL, not the path of
        // the first or last video.
        assertEquals(videos[1].path, Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
    }
}
