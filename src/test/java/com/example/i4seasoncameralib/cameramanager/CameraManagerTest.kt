/*
 * Tests of the camera manager singleton, which reads the static mProgrammeType to decide how it
 * behaves. Each test sets the type, and the cleanup puts it back to 0. Events from the native
 * callback object reach listeners on the main looper, so the tests idle the looper before
 * checking.
 */
package com.example.i4seasoncameralib.cameramanager

import android.os.Looper
import com.example.i4seasoncameralib.cameramanager.handler.CameraEventObserver
import com.jni.Tieniu.TieniuCallBack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CameraManagerTest {

    /**
     * A getter, so each use asks getInstance afresh.
     */
    private val camera get() = CameraManager.getInstance()

    @After
    fun leaveTheScheme() {
        CameraManager.mProgrammeType = 0
    }

    @Test
    fun cameraGoesOnlineThenTheRefusedLicenceTakesItOffline() {
        var offline = 0
        camera.setOnOfflineListener(object : CameraEventObserver.OfflineListener {
            override fun onOffline() {
                offline++
            }
        })
        camera.initProgrammeSdk(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5 seconds, idling the main looper, for the offline listener to fire at least
        // once.
        while (offline == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(offline > 0)
        // After going offline, the status is 31, the type is back to 0 and video capture returns
        // ERRCODE.
        assertEquals(31, camera.deviceOnlineStatus)
        assertEquals(0, CameraManager.mProgrammeType)
        assertEquals(CameraManager.ERRCODE, camera.takeVideo(1))
    }

    @Test
    fun buttonsReachTheListenerOnTheMainThread() {
        CameraManager.mProgrammeType = 10
        val keys = mutableListOf<String>()
        val main = Looper.getMainLooper().thread
        camera.setOnKeyPhotoOrRecoderListener(object : CameraEventObserver.OnKeyPhotoOrRecoderListener {
            override fun onKeyTakePhoto() { if (Thread.currentThread() == main) keys.add("photo") }
            override fun onKeyRecoder() { if (Thread.currentThread() == main) keys.add("record") }
            override fun onKeyShowFile() { if (Thread.currentThread() == main) keys.add("file") }
            override fun onKeyShowMenu() { if (Thread.currentThread() == main) keys.add("menu") }
        })
        val device = TieniuCallBack.getInstance().deviceStatusInterface
        // The four button calls come from a background thread that is joined first. The listener
        // records only calls made on the main thread, so all four must have been posted there.
        Thread {
            device.picbutton(1)
            device.videobuttion(1)
            device.filebutton(1)
            device.menubutton(1)
        }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("photo", "record", "file", "menu"), keys)
    }

    @Test
    fun recordingIsListedLastAndCanBeDeleted() {
        CameraManager.mProgrammeType = 10
        camera.initProgrammeSdk(RuntimeEnvironment.getApplication())
        assertEquals(0, camera.takePic())
        assertEquals(0, camera.takeVideo(1))
        assertEquals(0, camera.takeVideo(0))
        // The newest file, last in the list, must be the recording just stopped, and deleting it
        // by path removes it from the list.
        val last = camera.deviceFileList.last().getmFileUrlPath()
        assertTrue(last.endsWith(".mp4"))
        assertEquals(0, camera.deleteDeviceFile(last))
        assertTrue(camera.deviceFileList.none { it.getmFileUrlPath() == last })
    }

    @Test
    fun settingsShowUpInTheCameraInfo() {
        CameraManager.mProgrammeType = 10
        // Both setters return 0, and getinfo reads the values back unchanged.
        assertEquals(0, camera.setBrightness(70))
        assertEquals(0, camera.setR(200))
        val info = camera.getinfo()
        assertEquals(70, info.brightness)
        assertEquals(200, info.r)
    }
}
