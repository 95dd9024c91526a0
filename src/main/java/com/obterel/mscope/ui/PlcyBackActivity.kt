/*
 * Runs a landscape live view for a Wi-Fi camera through the wifination library. onResume opens the
 * stream on a background HandlerThread, and frames, snapshot results, recording status and key
 * presses come back as tagged EventBus events handled by the @Subscriber methods. Photos are taken
 * two ways: with the ruler overlay shown, the on-screen view is cropped to the stream's aspect
 * ratio and saved as PNG here; otherwise the library snaps the frame and SavePhotoOK records it.
 * Files go under the app's external pictures or movies folder and are registered through
 * DBManager, while WifiHotManger callbacks set the two connection flags that gate the capture
 * buttons.
 */
package com.obterel.mscope.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.view.WindowManager

import cn.priridex.base.log.LoggerUtil
import cn.priridex.base.util.IntentUtil

import com.blankj.utilcode.util.ImageUtils
import com.joyhonest.wifination.wifination
import com.obterel.mscope.R
import com.obterel.mscope.base.AppActivity
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.dao.MediaEntity
import com.obterel.mscope.databinding.ActivityPlaybackBinding
import com.obterel.mscope.toast.AppToast
import com.obterel.mscope.util.AccessPoint
import com.obterel.mscope.util.AndroidScheduler
import com.obterel.mscope.util.Constants
import com.obterel.mscope.util.DecimalUtil
import com.obterel.mscope.util.SystemUtil
import com.obterel.mscope.util.WifiHotManger

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.math.floor

import me.jessyan.autosize.internal.CustomAdapt

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Uses 4:3 geometry when mType is "3" and 16:9 otherwise, both for the crop of a ruler snapshot
 * and for the recording size set in openRunnable.
 */
class PlcyBackActivity : AppActivity<ActivityPlaybackBinding>(), CustomAdapt,
    WifiHotManger.OnWifiStatusListener {

    private var bExitTest = false
    private lateinit var handler_cmd: Handler
    private lateinit var runnableCmd: Runnable
    private var mSubscribe: Disposable? = null
    private var mType: String = "3"
    private lateinit var openHandler: Handler
    private lateinit var streamThread: HandlerThread

    /**
     * The stream thread is started before its looper is given to openHandler and handler_cmd, so
     * both post their work off the main thread. EventBus registration comes after initView, so
     * events arrive only once the views and listeners are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //保持屏幕常亮
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //强制进入LandScape模式
        // A missing extra becomes the string "null" here, which takes the 16:9 branches.
        mType = intent.getStringExtra("type").toString()
        wifination.appContext = applicationContext
        streamThread = HandlerThread("MyHandlerThread")
        streamThread.start()
        openHandler = Handler(streamThread.looper)
        handler_cmd = Handler(streamThread.looper)
        // Once posted, this runnable calls F_SentCmd and reposts itself every 20 ms on the stream
        // thread until onDestroy clears handler_cmd.
        runnableCmd = Runnable {
            F_SentCmd()
            handler_cmd.postDelayed(runnableCmd, 20)
        }
        initView()
        EventBus.getDefault().register(this)
    }

    override fun isNeedStatusBar(): Boolean = true

    override fun isLightMode(): Boolean = true

    var bFlip = false
    private var bGetImage = false
    var bSetDisp = false
    fun initView() {
        // Blocked only when neither connection flag is set. With the ruler visible the photo is a
        // crop of the on-screen view, so the ruler is saved in it; otherwise the library snaps the
        // frame and the reply is handled in SavePhotoOK.
        binding.tvPic.setOnClickListener {
            if (!isLinkWifi && !isLeXin) {
                AppToast.showShortToast(
                    this,
                    getString(R.string.telescope_transparent_nolink)
                )
                return@setOnClickListener
            }
            if (binding.ivLabelVieww.visibility == View.VISIBLE) {
                // The buttons are hidden for the capture and shown again on both save outcomes.
                binding.tvPic.visibility = View.GONE
                binding.tvRecord.visibility = View.GONE
                binding.tvBiaoDing.visibility = View.GONE
                binding.ivBack.visibility = View.GONE
                var nImageWidth = binding.ivImage.width
                var nImageHeight = binding.ivImage.height
                var ClipX = 0
                var ClipY = 0
                val bitmapClip: Bitmap
                val nViewW = binding.ivImage.width
                val nViewH = binding.ivImage.height
                val nClipW: Int
                val nClipH: Int
                // The crop keeps the stream's aspect ratio, centred in the view. For 4:3 with a
                // 1000x600 view, isWidth is false, so the crop is 800x600 at x = 100; a 600x600
                // view gives isWidth true and a 600x450 crop at y = 75.
                if (mType == "3") {
                    if (!isWidth(true)) {
                        nClipH = nImageHeight
                        nImageWidth = floor((nClipH / 3 * 4).toDouble()).toInt()
                        nClipW = nImageWidth
                        ClipX = floor(((nViewW - nImageWidth) / 2).toDouble()).toInt()
                    } else {
                        nClipW = nImageWidth
                        nImageHeight = floor((nClipW / 4 * 3).toDouble()).toInt()
                        nClipH = nImageHeight
                        ClipY = floor(((nViewH - nImageHeight) / 2).toDouble()).toInt()
                    }
                } else {
                    // For 16:9 with a 1920x1000 view, 1000 / 9 is 111 in integer division, so the
                    // crop is 1776x1000 at x = 72.
                    if (!isWidth(false)) {
                        nClipH = nImageHeight
                        nImageWidth = floor((nClipH / 9 * 16).toDouble()).toInt()
                        nClipW = nImageWidth
                        ClipX = floor(((nViewW - nImageWidth) / 2).toDouble()).toInt()
                    } else {
                        nClipW = nImageWidth
                        nImageHeight = floor((nClipW / 16 * 9).toDouble()).toInt()
                        nClipH = nImageHeight
                        ClipY = floor(((nViewH - nImageHeight) / 2).toDouble()).toInt()
                    }
                }
                // A null drawing cache throws here because of the non-null assertion.
                val bitmap = convertViewToBitmap(binding.rlImgSave)!!
                bitmapClip = ImageUtils.clip(bitmap, ClipX, ClipY, nClipW, nClipH)
                val timeStamp = System.currentTimeMillis()
                val fileRoot =
                    "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/显微镜/"
                fileName = "$timeStamp.png"
                stimestamp = timeStamp
                val fileRootF = File(fileRoot)
                if (!fileRootF.exists()) {
                    try {
                        fileRootF.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The database row is inserted on a new thread, so the toast and button restore
                // run without waiting for it.
                if (ImageUtils.save(bitmapClip, fileRoot + fileName, Bitmap.CompressFormat.PNG)) {
                    Thread {
                        val media =
                            MediaEntity(1, fileRoot + fileName, fileName, Constants.MEDIA_PICTURE, stimestamp)
                        DBManager.getInstance().insertNewMedia(media)
                    }.start()
                    AppToast.showShortToast(this, getString(R.string.savesuc))
                    binding.tvPic.visibility = View.VISIBLE
                    binding.tvRecord.visibility = View.VISIBLE
                    binding.tvBiaoDing.visibility = View.VISIBLE
                    binding.ivBack.visibility = View.VISIBLE

                } else {
                    showToast(getString(R.string.app_video_save_fail))
                    binding.tvPic.visibility = View.VISIBLE
                    binding.tvRecord.visibility = View.VISIBLE
                    binding.tvBiaoDing.visibility = View.VISIBLE
                    binding.ivBack.visibility = View.VISIBLE
                }

            } else {
                val timeStamp = System.currentTimeMillis()
                wifination.na4225_ReadStatus()
                Log.d("TAG", "initView: aaaaa" + Unit)
                val fileRoot =
                    "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/显微镜/"
                fileName = "$timeStamp.png"
                stimestamp = timeStamp
                val fileRootF = File(fileRoot)
                if (!fileRootF.exists()) {
                    try {
                        fileRootF.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The library writes the file itself; fileName and stimestamp are kept so
                // SavePhotoOK can match the reply to this capture.
                wifination.naSnapPhoto(fileRoot + fileName, 3)
            }
        }
        // Toggles on the library's recording state. Starting hides the ruler and the calibrate
        // button for the length of the recording, and stopping brings them back. The recording
        // timer and icons are switched separately by SDStatus_Changed.
        binding.tvRecord.setOnClickListener {
            if (!isLinkWifi && !isLeXin) {
                AppToast.showShortToast(
                    this,
                    getString(R.string.telescope_transparent_nolink)
                )
                return@setOnClickListener
            }
            if (wifination.isPhoneRecording()) {
                wifination.naStopRecord_All()
                binding.ivLabelVieww.visibility = View.VISIBLE
                binding.tvBiaoDing.visibility = View.VISIBLE
            } else {
                binding.ivLabelVieww.visibility = View.GONE
                binding.tvBiaoDing.visibility = View.GONE
                val timeStamp = System.currentTimeMillis()
                val fileRoot =
                    "${getExternalFilesDir(Environment.DIRECTORY_MOVIES)}/显微镜/"
                // recordFileName and recordTimestamp are read again in SavePhotoOK to match the
                // finished recording.
                recordFileName = "REC_$timeStamp.mp4"

                recordTimestamp = timeStamp
                val fileRootF = File(fileRoot)
                if (!fileRootF.exists()) {
                    try {
                        fileRootF.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Audio recording is switched off before each start.
                wifination.naSetRecordAudio(false)
                wifination.naStartRecord(fileRoot + recordFileName, 3)
            }

        }
        // The stream and any recording are stopped before the activity finishes.
        binding.ivBack.setOnClickListener {
            F_BacktStartActivity()
            finish()
        }

        //画标尺
        binding.ivLabelVieww.setResourceBitmap(this, R.drawable.video_label)
        // Converts the overlay's two reported extents from pixels to millimetres: each is
        // multiplied by the zoom and divided by the pixels per millimetre from SystemUtil, then
        // formatted by getNumber2. Inside this lambda, mType is the lambda's second value, not the
        // activity field.
        binding.ivLabelVieww.setScaleListener { mBitmap, mType, mZoom ->
            val px2MM = SystemUtil.getPx2MM(this)
            mMmWidth = SystemUtil.getNumber2((mBitmap * mZoom / px2MM))
            mMmHeight = SystemUtil.getNumber2((mType * mZoom / px2MM))
            binding.tvLabelXY.text = "X：$mMmWidth/mm    Y：${mMmHeight}mm"
        }

        // The ruler and its millimetre readout are shown or hidden together, and the button's
        // selected state follows them.
        binding.tvBiaoDing.setOnClickListener {
            if (binding.ivLabelVieww.visibility == View.VISIBLE) {
                binding.tvBiaoDing.isSelected = false
                binding.tvLabelXY.visibility = View.GONE
                binding.ivLabelVieww.visibility = View.GONE
            } else {
                binding.tvBiaoDing.isSelected = true
                binding.tvLabelXY.visibility = View.VISIBLE
                binding.ivLabelVieww.visibility = View.VISIBLE
            }
        }
    }

    private var mMmWidth = "0"
    private var mMmHeight = "0"
    /**
     * Same capture logic as the photo button, without the connection check; Key_Pressed calls it
     * for key 1.
     */
    private fun savePhoto() {
        if (binding.ivLabelVieww.visibility == View.VISIBLE) {
            binding.tvPic.visibility = View.GONE
            binding.tvRecord.visibility = View.GONE
            binding.tvBiaoDing.visibility = View.GONE
            binding.ivBack.visibility = View.GONE
            var nImageWidth = binding.ivImage.width
            var nImageHeight = binding.ivImage.height
            var ClipX = 0
            var ClipY = 0
            val bitmapClip: Bitmap
            val nViewW = binding.ivImage.width
            val nViewH = binding.ivImage.height
            val nClipW: Int
            val nClipH: Int
            if (mType == "3") {
                if (!isWidth(true)) {
                    nClipH = nImageHeight
                    nImageWidth = floor((nClipH / 3 * 4).toDouble()).toInt()
                    nClipW = nImageWidth
                    ClipX = floor(((nViewW - nImageWidth) / 2).toDouble()).toInt()
                } else {
                    nClipW = nImageWidth
                    nImageHeight = floor((nClipW / 4 * 3).toDouble()).toInt()
                    nClipH = nImageHeight
                    ClipY = floor(((nViewH - nImageHeight) / 2).toDouble()).toInt()
                }
            } else {
                if (!isWidth(false)) {
                    nClipH = nImageHeight
                    nImageWidth = floor((nClipH / 9 * 16).toDouble()).toInt()
                    nClipW = nImageWidth
                    ClipX = floor(((nViewW - nImageWidth) / 2).toDouble()).toInt()
                } else {
                    nClipW = nImageWidth
                    nImageHeight = floor((nClipW / 16 * 9).toDouble()).toInt()
                    nClipH = nImageHeight
                    ClipY = floor(((nViewH - nImageHeight) / 2).toDouble()).toInt()
                }
            }
            val bitmap = convertViewToBitmap(binding.rlImgSave)!!
            bitmapClip = ImageUtils.clip(bitmap, ClipX, ClipY, nClipW, nClipH)
            val timeStamp = System.currentTimeMillis()
            val fileRoot =
                "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/显微镜/"
            fileName = "$timeStamp.png"
            stimestamp = timeStamp
            val fileRootF = File(fileRoot)
            if (!fileRootF.exists()) {
                try {
                    fileRootF.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (ImageUtils.save(bitmapClip, fileRoot + fileName, Bitmap.CompressFormat.PNG)) {
                Thread {
                    val media =
                        MediaEntity(1, fileRoot + fileName, fileName, Constants.MEDIA_PICTURE, stimestamp)
                    DBManager.getInstance().insertNewMedia(media)
                }.start()
                AppToast.showShortToast(this, getString(R.string.savesuc))
                binding.tvPic.visibility = View.VISIBLE
                binding.tvRecord.visibility = View.VISIBLE
                binding.tvBiaoDing.visibility = View.VISIBLE
                binding.ivBack.visibility = View.VISIBLE

            } else {
                showToast(getString(R.string.app_video_save_fail))
                binding.tvPic.visibility = View.VISIBLE
                binding.tvRecord.visibility = View.VISIBLE
                binding.tvBiaoDing.visibility = View.VISIBLE
                binding.ivBack.visibility = View.VISIBLE
            }

        } else {
            val timeStamp = System.currentTimeMillis()
            wifination.na4225_ReadStatus()
            Log.d("TAG", "initView: aaaaa" + Unit)

            val fileRoot = "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/显微镜/"
            fileName = "$timeStamp.png"
            stimestamp = timeStamp
            val fileRootF = File(fileRoot)
            if (!fileRootF.exists()) {
                try {
                    fileRootF.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            wifination.naSnapPhoto(fileRoot + fileName, 3)
        }
    }

    /**
     * Any earlier timer is disposed first, so only one ticker runs. The Flowable emits 0, 1, 2 and
     * so on once a second, starting at once. Even ticks hide the record icon and odd ticks show
     * it, so it blinks, and the tick count goes to SystemUtil.getTime for the time label.
     */
    private fun showVideoUI() {
        LoggerUtil.e("录像", "开始录像---改变UI" + (mSubscribe != null && !mSubscribe!!.isDisposed))
        mSubscribe?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        mSubscribe =
            Flowable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidScheduler.mainThread())
                .subscribe {
                    if (it % 2 == 0L) {
                        binding.ivVideoIcon.visibility = View.INVISIBLE
                    } else binding.ivVideoIcon.visibility = View.VISIBLE
                    binding.tvVideoTime.text = SystemUtil.getTime(it)
                }
        //重置视频录像状态
        binding.llVideoLuzhi.visibility = View.VISIBLE
        binding.llVideoLuzhi.isSelected = true
        binding.tvRecord.isSelected = true
        // INVISIBLE hides back and photo during recording while keeping their space in the layout.
        binding.ivBack.visibility = View.INVISIBLE
        binding.tvPic.visibility = View.INVISIBLE
        LoggerUtil.e("录像", "开始录像---结束改变UI")
    }

    /**
     * Reached when the status bit for recording is clear. It restores back and photo, hides the
     * ruler and stops the ticker.
     */
    private fun hideVideoUI() {
        binding.llVideoLuzhi.visibility = View.INVISIBLE
        binding.tvRecord.isSelected = false
        binding.llVideoLuzhi.isSelected = false
        binding.ivBack.visibility = View.VISIBLE
        binding.tvPic.visibility = View.VISIBLE
        binding.ivLabelVieww.visibility=View.GONE
        mSubscribe?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Does nothing until ReceiveBMP has set bGetImage, which openRunnable clears on each reopen.
     */
    private fun ImageClick() {
        if (!bGetImage) return
        wifination.naStartAdjFocus(100, 100);
    }

    /**
     * Sets bExitTest, waits 30 ms on the calling thread, then stops any recording and the stream.
     * It runs from onPause and from the back icon, which then finishes the activity and so reaches
     * onPause as well.
     */
    private fun F_BacktStartActivity() {
        bExitTest = true
        try {
            Thread.sleep(30)
        } catch (ignored: InterruptedException) {
        }
        wifination.naStopRecord_All()
        wifination.naStop()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The stream is stopped on every pause; onResume reopens it through F_OpenStream.
     */
    override fun onPause() {
        super.onPause()
        mSubscribe?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        F_BacktStartActivity()
        WifiHotManger.getInstance().onPause(this)

    }

    /**
     * Pending open and command runnables are removed before the thread's looper quits, so no
     * queued one is left.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        openHandler.removeCallbacksAndMessages(null)
        handler_cmd.removeCallbacksAndMessages(null)
        streamThread.quit()
    }

    /**
     * Orientation is set again before super.onResume, and the stream and Wi-Fi listener are
     * restarted on each resume.
     */
    override fun onResume() {
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //强制进入LandScape模式
        super.onResume()
        F_OpenStream()//打开摄像头
        WifiHotManger.getInstance().onResume(this, this)
    }

    override fun onWifiState(enable: Boolean) {


    }

    override fun onScanResults(lists: MutableList<AccessPoint>?) {


    }


    var cmd: ByteArray = ByteArray(5)

    private fun F_SentCmd() {
    }

    /**
     * Two-stage delay: a main-thread Handler waits 30 ms, then clears any pending open on the
     * stream thread and queues openRunnable 25 ms later, so quick pause and resume cycles leave a
     * single open. Handler() binds to the current thread's looper, which is the main one here
     * because onResume calls it.
     */
    private fun F_OpenStream() {
        Handler().postDelayed({
            openHandler.removeCallbacksAndMessages(null)
            openHandler.postDelayed(openRunnable, 25)
        }, 30)
    }

    /**
     * Runs on the stream thread. It enables bitmap delivery, initialises the library, and sets the
     * recording size to match the crop ratio (640x480 for type "3", 1280x720 otherwise). It then
     * clears bGetImage until the next frame and reapplies the current zoom.
     */
    private val openRunnable = Runnable {
        wifination.naSetRevBmp(true)
        wifination.naInit("")
        if (mType == "3") {
            wifination.naSetRecordWH(640, 480)
        } else {
            wifination.naSetRecordWH(1280, 720)
        }
        bGetImage = false
        wifination.naSetScal(mZoomTime)
    }

    /**
     * Name and time of the latest photo; each capture overwrites both.
     */
    private var fileName = ""
    private var stimestamp: Long = 0
    // The running recording keeps its own name, so a photo taken meanwhile does not replace it.
    private var recordFileName = ""
    private var recordTimestamp: Long = 0
    /**
     * With AutoSize, returning false adapts layouts by screen height, using 375 dp from
     * getSizeInDp as the design size.
     */
    override fun isBaseOnWidth(): Boolean {
        Log.d("TAG", "initView: aaaaa" + requestedOrientation)
        return false
    }

    override fun getSizeInDp(): Float = 375f

    /**
     * The reply is a two-character status followed by the saved path; fewer than five characters
     * counts as a failure. For example, "00" followed by a path gives status 0 and the rest as the
     * path.
     */
    @Subscriber(tag = "SavePhotoOK")
    private fun SavePhotoOK(s: String) {
        if (s.length < 5) {
            AppToast.showShortToast(this, getString(R.string.app_video_save_fail));
            return
        }
        val status: String = s.substring(0, 2)
        val path = s.substring(2, s.length)
        // Status 0 stores a picture row, the same kind the ruler-snapshot path uses. Any other
        // status stores a video row.
        if (status.toInt() == 0) {
            // Only a path that contains both the current fileName and stimestamp is recorded (for a
            // recording, its own name and time). Each capture overwrites both, so a reply for an
            // earlier capture is ignored.
            if (path.contains(fileName) && path.contains(stimestamp.toString())) {
                // The row is inserted on a new thread, off the main thread that delivers this
                // event.
                Thread {
                    val media = MediaEntity(
                        1,
                        path,
                        fileName, Constants.MEDIA_PICTURE, stimestamp
                    )
                    DBManager.getInstance().insertNewMedia(media)
                }.start()

                AppToast.showShortToast(this, getString(R.string.savesuc));

            }
        } else {
            if (path.contains(recordFileName) && path.contains(recordTimestamp.toString())) {
                Thread {
                    val media = MediaEntity(
                        1,
                        path,
                        recordFileName, Constants.MEDIA_VIDEO, recordTimestamp
                    )
                    DBManager.getInstance().insertNewMedia(media)
                }.start()
                AppToast.showShortToast(this, getString(R.string.savesuc));
            }
        }
    }

    /**
     * Only the bit with value 2 matters: statuses 2 and 3 show the recording UI, while 0 and 1
     * hide it.
     */
    @Subscriber(tag = "SDStatus_Changed")
    private fun SDStatus_Changed(nStatusA: Int) {
        Log.d("TAG", "SDStatus_Changed: aaaaaaaaaaa" + nStatusA)
        if ((nStatusA and 2) != 0) {
            showVideoUI()
        } else {
            hideVideoUI()
        }
    }

    /**
     * Each frame hides the loading indicator, marks that a frame has arrived and replaces the
     * image. The crop math reads ivImage's view size, not the bitmap's.
     */
    @Subscriber(tag = "ReceiveBMP")
    private fun ReceiveBMP(bmp: Bitmap) {
        println("ReceiveBMP: " + bmp.width + " " + bmp.height);
        binding.playbackRtStreamLoading.visibility = View.GONE
        bGetImage = true;
        binding.ivImage.setImageBitmap(bmp)
    }

    /**
     * Key 1 takes a photo, 37 zooms in and 38 zooms out in steps of 0.3 within 1 to 4, applied
     * through naSetScal; DecimalUtil works on the string forms. From 1, ten presses of 37 go 1.3,
     * 1.6 and on to 4.0, where further presses do nothing; 38 then steps back down to 1.0 and
     * stops.
     */
    @Subscriber(tag = "Key_Pressed")
    private fun Key_Pressed(m: Int) {
        when (m) {
            1 -> {
                savePhoto()
            }
            38 -> {
                //缩小
                if (mZoomTime <= 4 && mZoomTime > 1) {
                    var i = DecimalUtil.subtract(mZoomTime.toString(), "0.3")
                    mZoomTime = i.toFloat()
                    Log.e("get", "GetUVC_Brightness 缩小= $mZoomTime")
                    wifination.naSetScal(mZoomTime)
                }
            }
            37 -> {
                //放大
                if (mZoomTime < 4) {
                    var i = DecimalUtil.add(mZoomTime.toString(), "0.3")
                    mZoomTime = i.toFloat()
                    wifination.naSetScal(mZoomTime)
                    Log.e("get", "GetUVC_Brightness 放大= $mZoomTime")
                }
            }
        }
        Log.e("get", "GetUVC_Brightness aaa= " + m)
    }

    /**
     * A reply counts only when bits 8 to 15 are zero, and the value is the low byte. Unlike the
     * other UVC handlers it is logged as a signed Byte, so 0xC8 (200) logs as -56.
     */
    @Subscriber(tag = "GetUVC_Brightness")
    private fun GetUVC_Brightness(ix: Int) {
        if (ix and 0xff00 == 0) {
            val i = (ix and 255).toByte()
            Log.v("get", "GetUVC_Brightness = $i")
        } else {
            Log.v("get", "GetUVC_Brightness error!")
        }
    }

    /**
     * Same check as brightness, but the low byte is logged as 0 to 255; the handlers below follow
     * the same pattern.
     */
    @Subscriber(tag = "GetUVC_Contrast")
    private fun GetUVC_Contrast(ix: Int) {
        if (ix and 0xff00 == 0) {
            val i = ix and 255
            Log.v("get", "GetUVC_Contrast = $i")
        } else {
            Log.v("get", "GetUVC_Contrast error!")
        }
    }

    @Subscriber(tag = "GetUVC_Saturation")
    private fun GetUVC_Saturation(ix: Int) {
        if (ix and 0xff00 == 0) {
            val i = ix and 255
            Log.v("get", "GetUVC_Saturation = $i")
        } else {
            Log.v("get", "GetUVC_Saturation error!")
        }
    }

    @Subscriber(tag = "GetUVC_Zoom")
    private fun GetUVC_Zoom(ix: Int) {
        if (ix and 0xff00 == 0) {
            val i = ix and 255
            Log.v("get", "GetUVC_Zoom = $i")
        } else {
            Log.v("get", "GetUVC_Zoom error!")
        }
    }

    @Subscriber(tag = "GetUVC_Panorama")
    private fun GetUVC_Panorama(ix: Int) {
        if (ix and 0xff00 == 0) {
            val i = ix and 255
            Log.v("get", "GetUVC_Panorama = $i")
        } else {
            Log.v("get", "GetUVC_Panorama error!")
        }
    }

    @Subscriber(tag = "GetUVC_Inclination")
    private fun GetUVC_Inclination(ix: Int) {
        if (ix and 0xff00 == 0) {
            val i = ix and 255
            Log.v("get", "GetUVC_Inclination = $i")
        } else {
            Log.v("get", "GetUVC_Inclination error!")
        }
    }

    @Subscriber(tag = "GetUVC_Roll")
    private fun GetUVC_Roll(ix: Int) {
        if (ix and 0xff00 == 0) {
            val i = ix and 255
            Log.v("get", "GetUVC_Roll = $i")
        } else {
            Log.v("get", "GetUVC_Roll error!")
        }
    }

    /**
     * Only logs which orientation the new configuration reports.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.v(
                "get",
                "onConfigurationChanged = onConfigurationChangedonConfigurationChangedonConfigurationChanged1"
            )
        } else {
            Log.v(
                "get",
                "onConfigurationChanged = onConfigurationChangedonConfigurationChangedonConfigurationChanged2"
            )
        }
    }

    /**
     * Current digital zoom, kept between 1 and 4 by Key_Pressed and reapplied by openRunnable
     * after each reopen.
     */
    private var mZoomTime = 1f
    /**
     * Both flags start true, so the capture buttons work until onConnected reports otherwise.
     */
    var isLinkWifi = true
    var isLeXin = true //判断乐心相机连接
    /**
     * isLinkWifi is true when the SSID contains any of five fixed substrings. The toast uses
     * isLeXin as it was before this call; isLeXin is then cleared and naGetWifiSSID queries the
     * library, whose reply sets it true again in onGetWiFiSSID. A null ssid throws at the non-null
     * assertion.
     */
    override fun onConnected(ssid: String?, ip: String?, auth: Int) {
        isLinkWifi = ssid!!.contains("DDL-M1") || ssid.contains("DDLM1") || ssid.contains(
            "DDLM1X-"
        ) || ssid.contains("MTTS") || ssid.contains("WTM")
        if (!isLinkWifi) {
            if (!isLeXin) {
                AppToast.showShortToast(
                    this,
                    getString(R.string.telescope_transparent_nolink)
                )
            }
        }
        isLeXin = false
        //乐鑫相机判断是否连接
        wifination.naGetWifiSSID()
    }

    /**
     * Any reply, whatever SSID it carries, sets isLeXin.
     */
    @Subscriber(tag = "onGetWiFiSSID")
    private fun onGetWiFiSSID(sSSid: String) {
        isLeXin = true
    }

    /**
     * Builds and returns the view's drawing cache; the bitmap belongs to the view's cache, and
     * callers crop it with ImageUtils.clip.
     */
    fun convertViewToBitmap(view: View): Bitmap? {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        return view.drawingCache
    }

    /**
     * Returns true when the view is no wider than the ratio's width for its height, meaning width
     * is the limiting side and the crop spans the full width. Integer division runs before floor,
     * so a height of 601 gives 601 / 3 * 4 = 800 for 4:3.
     */
    fun isWidth(isFour: Boolean): Boolean {
        var layoutWidth = binding.ivImage.width
        val layoutHeight = binding.ivImage.height
        var isW16_9 = false
        var FourH: Int
        if (isFour) {
            FourH = floor((layoutHeight / 3 * 4).toDouble()).toInt()
            if (layoutWidth <= FourH) isW16_9 = true
        } else {
            FourH = floor((layoutHeight / 9 * 16).toDouble()).toInt()
            if (layoutWidth <= FourH) isW16_9 = true
        }
        return isW16_9
    }


    companion object {
        /**
         * A null context is ignored. The type string is read back in onCreate, where "3" selects
         * the 4:3 handling.
         */
        fun startSelf(context: Context?, mType: String) {
            if (context == null) return
            val intent = IntentUtil.buildStartActivityIntent(
                context,
                PlcyBackActivity::class.java
            )
            intent.putExtra("type", mType)
            context.startActivity(intent)
        }
    }


}
