/*
 * Robolectric tests for the live view screens of both camera families. The CameraManager singleton
 * is shared by all tests, so its programme type and its RTSP object's online status are set
 * through reflection, and leaveTheScheme puts them back after each test. behindTheCheck points the
 * stream at a file URL that ShadowMediaPlayer knows and sets the camera state that lets the screen
 * play. playingPlayback then waits for playing and hands the player's TextureView a surface.
 * Photos and recordings are checked through the database rows and files they leave, polled with
 * waitFor because they are written off the main thread.
 */
package com.obterel.mscope.ui

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.i4seasoncameralib.cameramanager.CameraManager
import com.example.i4seasoncameralib.cameramanager.rtsp.RtspCameram
import com.jni.Tieniu.TieniuCallBack
import com.obterel.mscope.R
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.ui.ScreenTestSupport.idle
import com.obterel.mscope.ui.ScreenTestSupport.start
import com.obterel.mscope.ui.ScreenTestSupport.toastText
import com.obterel.mscope.ui.ScreenTestSupport.waitFor
import com.obterel.mscope.util.SPUtil
import com.obterel.mscope.widget.ZoomImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveViewTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = DBManager.getInstance()

    @After
    fun leaveTheScheme() {
        // Resets the shared singleton so the next test starts with programme type 0 and online
        // status 31, the status the refused-licence test reads at its start.
        CameraManager.mProgrammeType = 0
        setOnlineStatus(31)
    }

    /** The state a camera with an accepted licence has: the test's own setup behind the check. */
    private fun setOnlineStatus(status: Int) {
        // Both fields are private, so the RTSP object is taken from the CameraManager instance and
        // its status int is written directly.
        val programme = CameraManager::class.java.getDeclaredField("rtspCameram").apply { isAccessible = true }
            .get(CameraManager.getInstance()) as RtspCameram
        RtspCameram::class.java.getDeclaredField("mOnlineStatus").apply { isAccessible = true }.setInt(programme, status)
    }

    private fun newPlayback(): NewPlcyBackActivity {
        // startSelf only sends an intent; the shadow application gives it back so the activity can
        // be built with the exact extras it carries.
        NewPlcyBackActivity.startSelf(app, "3")
        val intent = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        return start(NewPlcyBackActivity::class.java, intent)
    }

    @Test
    fun withTheLicenceRefusedThereIsNoStreamAndRecordingSaysDisconnected() {
        assertEquals(31, CameraManager.getInstance().deviceOnlineStatus)
        val screen = newPlayback()
        // With status 31 the player stays GONE, and recording reports a disconnected device.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.player).visibility)
        screen.findViewById<View>(R.id.tvRecord).performClick()
        idle()
        assertEquals(screen.getString(R.string.device_disconnect), toastText())
    }

    /** Behind the check, with the stream read from a file of this machine. */
    private fun behindTheCheck() {
        val stream = "file://" + File(app.filesDir, "stream.mp4").path
        SPUtil.put(app, "camera_stream_url", stream)
        // Registers the file URL with the shadow player as 60,000 ms long and ready at once, so
        // preparing succeeds without the file being read.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, android.net.Uri.parse(stream), null), ShadowMediaPlayer.MediaInfo(60_000, 0))
        CameraManager.mProgrammeType = 10
        setOnlineStatus(33)
    }

    /** Opens the live view and waits for its stream; the renderer gets a surface, as the device's compositor gives it one. */
    private fun playingPlayback(): NewPlcyBackActivity {
        val screen = newPlayback()
        val player = screen.findViewById<VideoView>(R.id.player)
        // Playing starts off the main thread, so the state is polled before it is asserted.
        waitFor { player.currentPlayState == VideoView.STATE_PLAYING }
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)
        // The renderer needs a surface, and Robolectric gives a TextureView none, so one is set by
        // hand.
        findTexture(player)!!.setSurfaceTexture(SurfaceTexture(false))
        return screen
    }

    @Test
    fun behindTheCheckTheStreamPlaysAndPhotosRecordingsAndButtonsWork() {
        behindTheCheck()
        val screen = playingPlayback()
        // The app saves photos to this named folder inside external Pictures; the count of files
        // in it is checked below.
        val pictures = File(screen.getExternalFilesDir("Pictures"), "显微镜")

        // a photo of the raw frame
        screen.findViewById<View>(R.id.tvPic).performClick()
        // The photo is written in the background; its row appears first, and the file behind it
        // must not be empty.
        waitFor { db.getMediaByType(1).size == 1 }
        assertTrue(File(db.getMediaByType(1).single().path).length() > 0)

        // the ruler and its pinch, in mm
        screen.findViewById<View>(R.id.tvBiaoDing).performClick()
        idle()
        val ruler = screen.findViewById<ZoomImageView>(R.id.iv_label_vieww)
        assertEquals(View.VISIBLE, ruler.visibility)
        val label = screen.findViewById<TextView>(R.id.tv_label_x_y)
        // Scale 1 and then scale 2 must give different label texts, both in mm.
        ruler.setScale(1f)
        val before = label.text.toString()
        ruler.setScale(2f)
        assertNotEquals(before, label.text.toString())
        assertTrue(label.text.toString().contains("mm"))

        // a photo with the ruler drawn in
        Thread.sleep(5)
        screen.findViewById<View>(R.id.tvPic).performClick()
        waitFor { db.getMediaByType(1).size == 2 }
        assertEquals(2, pictures.listFiles()!!.size)

        // the camera's photo button
        screen.findViewById<View>(R.id.tvBiaoDing).performClick()
        Thread.sleep(5)
        // picbutton(1) acts as the camera's photo key through its callback interface, making the
        // third picture.
        TieniuCallBack.getInstance().deviceStatusInterface.picbutton(1)
        waitFor { db.getMediaByType(1).size == 3 }
        assertEquals(3, db.getMediaByType(1).size)

        // record, then stop: the camera's newest file lands as REC_<time>.mp4 and a video row
        screen.findViewById<View>(R.id.tvRecord).performClick()
        // The recording banner shows once recording starts; the pause after it gives the recording
        // some length before the stop.
        waitFor { screen.findViewById<View>(R.id.ll_video_luzhi).visibility == View.VISIBLE }
        Thread.sleep(50)
        screen.findViewById<View>(R.id.tvRecord).performClick()
        waitFor { db.getMediaByType(2).size == 1 }
        val video = File(db.getMediaByType(2).single().path)
        assertTrue(video.name.startsWith("REC_") && video.name.endsWith(".mp4"))
        assertTrue(video.length() > 0)
    }

    @Test
    fun reopenedLiveViewSavesOnePhotoAndOneRecordingPerCameraButtonPress() {
        behindTheCheck()
        // Opening and leaving the live view once checks that a second screen does not pick up the
        // first one's camera button handlers.
        newPlayback().onBackPressed()
        val screen = playingPlayback()
        val device = TieniuCallBack.getInstance().deviceStatusInterface
        device.picbutton(1)
        waitFor { db.getMediaByType(1).isNotEmpty() }
        device.videobuttion(1)
        waitFor { screen.findViewById<View>(R.id.ll_video_luzhi).visibility == View.VISIBLE }
        Thread.sleep(50)
        device.videobuttion(1)
        waitFor { db.getMediaByType(2).isNotEmpty() }
        // Waits a further 500 ms so any extra saves would land before the counts are read.
        val settled = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settled }
        // Each press must leave exactly one row: one picture and one video.
        assertEquals(1, db.getMediaByType(1).size)
        assertEquals(1, db.getMediaByType(2).size)
    }

    @Test
    fun closingTheLiveViewReleasesItsPlayerAndTheCameraButtons() {
        behindTheCheck()
        NewPlcyBackActivity.startSelf(app, "3")
        // The controller is kept so the test can run pause, stop and destroy itself after the back
        // tap.
        val controller = Robolectric.buildActivity(NewPlcyBackActivity::class.java, org.robolectric.Shadows.shadowOf(app).nextStartedActivity).setup()
        val player = controller.get().findViewById<VideoView>(R.id.player)
        waitFor { player.currentPlayState == VideoView.STATE_PLAYING }
        controller.get().findViewById<View>(R.id.ivBack).performClick()
        controller.pause().stop().destroy()
        // Closing must release the player to idle.
        assertEquals(VideoView.STATE_IDLE, player.currentPlayState)
        val observer = CameraManager::class.java.getDeclaredField("mCameraEventObserver").apply { isAccessible = true }.get(CameraManager.getInstance())
        val listeners = observer.javaClass.getDeclaredField("mListeners").apply { isAccessible = true }.get(observer) as Map<*, *>
        // The camera event observer keeps listeners in a map; the entry under key 5 must no longer
        // be this activity.
        assertNotSame(controller.get(), listeners[5])
    }

    @Test
    fun aFailedPhotoAndARecordingWithNoCameraFileShowTheFailure() {
        behindTheCheck()
        val screen = playingPlayback()
        val fail = screen.getString(R.string.app_video_save_fail)
        // a file stands where the pictures folder goes, so the photo cannot be written
        File(screen.getExternalFilesDir("Pictures"), "显微镜").apply { parentFile!!.mkdirs(); writeText("") }
        // The folder path is taken by a file, so the photo fails and shows the save-failure text.
        screen.findViewById<View>(R.id.tvPic).performClick()
        idle()
        assertEquals(fail, toastText())

        screen.findViewById<View>(R.id.tvRecord).performClick()
        waitFor { screen.findViewById<View>(R.id.ll_video_luzhi).visibility == View.VISIBLE }
        Thread.sleep(50)
        // Setting programme type 0 before the stop leaves no camera file to collect, so the
        // recording fails.
        CameraManager.mProgrammeType = 0
        screen.findViewById<View>(R.id.tvRecord).performClick()
        waitFor { screen.findViewById<View>(R.id.ll_video_luzhi).visibility != View.VISIBLE }
        // The banner ends INVISIBLE rather than GONE, and neither a picture nor a video row is
        // written.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.ll_video_luzhi).visibility)
        assertTrue(db.getMediaByType(1).isEmpty() && db.getMediaByType(2).isEmpty())
    }

    @Test
    fun secondCameraFamilyShowsFramesTakesPhotosRecordsAndZooms() {
        // This family shows frames in an ImageView instead of a player; the test waits for the
        // first frame to arrive.
        PlcyBackActivity.startSelf(app, "3")
        val screen = start(PlcyBackActivity::class.java, org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
        val image = screen.findViewById<android.widget.ImageView>(R.id.iv_image)
        waitFor { image.drawable != null }
        assertTrue(image.drawable != null)

        screen.findViewById<View>(R.id.tvPic).performClick()
        waitFor { db.getMediaByType(1).size == 1 }
        assertTrue(File(db.getMediaByType(1).single().path).length() > 0)

        screen.findViewById<View>(R.id.tvRecord).performClick()
        waitFor { screen.findViewById<View>(R.id.ll_video_luzhi).visibility == View.VISIBLE }
        assertTrue(screen.findViewById<View>(R.id.tvRecord).isSelected)
        // the camera's photo key during the recording leaves the recording its own name
        org.simple.eventbus.EventBus.getDefault().post(1, "Key_Pressed")
        waitFor { db.getMediaByType(1).size == 2 }
        screen.findViewById<View>(R.id.tvRecord).performClick()
        waitFor { db.getMediaByType(2).size == 1 }
        assertTrue(File(db.getMediaByType(2).single().path).name.startsWith("REC_"))
        // Stopping clears the record button's selected state.
        assertTrue(!screen.findViewById<View>(R.id.tvRecord).isSelected)

        // mZoomTime is private and read through reflection after the event with value 37 on the
        // same tag; it must then hold 1.3.
        val zoom = PlcyBackActivity::class.java.getDeclaredField("mZoomTime").apply { isAccessible = true }
        org.simple.eventbus.EventBus.getDefault().post(37, "Key_Pressed")
        idle()
        assertEquals(1.3f, zoom.getFloat(screen), 0.0001f)
    }

    /**
     * Depth-first search returning the first TextureView in the tree, or null when there is none.
     */
    private fun findTexture(view: View): TextureView? = when (view) {
        is TextureView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTexture(view.getChildAt(it)) }
        else -> null
    }
}
