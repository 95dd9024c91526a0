/*
 * Runs a landscape live-view screen for a Wi-Fi camera: the stream plays in a VideoView, and
 * either the on-screen buttons or the device's own keys (through the CameraEventObserver
 * callbacks) take photos and start or stop recordings. A photo is a raw player frame. While the
 * scale overlay is shown, it is instead composed from the layout, the frame and the overlay.
 * Either way it is written under the app's Pictures folder and registered with DBManager.
 * Recording runs on the camera itself: takeVideo(1) starts it, takeVideo(0) stops it, and the
 * newest file in the device's list is then downloaded into the Movies folder and registered the
 * same way. isRecord, fileName and the mSubscribe timer are shared between the UI thread and the
 * worker threads that do camera and storage work, so each worker first copies the file name it
 * needs.
 */
package com.obterel.mscope.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import cn.priridex.base.log.LoggerUtil
import cn.priridex.base.util.IntentUtil

import com.blankj.utilcode.util.ImageUtils
import com.example.i4seasoncameralib.cameramanager.CameraManager
import com.example.i4seasoncameralib.cameramanager.handler.CameraConstant
import com.example.i4seasoncameralib.cameramanager.handler.CameraEventObserver
import com.jni.Tieniu.WifiCameraTieniu
import com.jni.Tieniu.tieniuFileInfoBean
import com.obterel.mscope.R
import com.obterel.mscope.base.AppActivity
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.dao.MediaEntity
import com.obterel.mscope.databinding.ActivityPlaybackBinding
import com.obterel.mscope.toast.AppToast
import com.obterel.mscope.ui.album.MataAlbumActivity
import com.obterel.mscope.util.AndroidScheduler
import com.obterel.mscope.util.Constants
import com.obterel.mscope.util.FileUtil
import com.obterel.mscope.util.SPUtil
import com.obterel.mscope.util.SystemUtil

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

import me.jessyan.autosize.internal.CustomAdapt

import xyz.doikki.videoplayer.player.VideoView

/**
 * @描述 : 新版回放界面
 */
class NewPlcyBackActivity : AppActivity<ActivityPlaybackBinding>(),CustomAdapt, CameraEventObserver.OnKeyPhotoOrRecoderListener{

    private var player: VideoView? = null
    /**
     * Set true by the start worker only after the camera accepts the start, and false by the stop
     * worker right after takeVideo(0); both the on-screen button and the device key decide between
     * start and stop from it.
     */
    private var isRecord = false
    var bFlip = false
    private var bGetImage = false
    var bSetDisp = false
    private var handler_cmd: Handler? = null
    private var Runnable_Cmd: Runnable? = null
    private var bExitTest = false

    companion object {
        /**
         * Starts this screen with the given mode in the "type" extra; a null context starts
         * nothing.
         */
        fun startSelf(context: Context?,mType : String) {
            context ?: return
            val intent = IntentUtil.buildStartActivityIntent(context, NewPlcyBackActivity::class.java)
            intent.putExtra("type", mType)
            context.startActivity(intent)
        }
    }

    /**
     * Mode read from the "type" extra. "3" selects a 4:3 crop when a photo is saved with the scale
     * shown; every other value, including "null" from a missing extra, selects 16:9.
     */
    private var mType = "3"
    /**
     * Name of the latest photo or recording; both flows overwrite it, so workers use a local copy
     * taken before they start.
     */
    private var fileName = ""
    private var stimestamp : Long = 0
    /**
     * Per-second recording timer from showVideoUI. It is disposed before a new one starts, when
     * the recording UI is hidden, at the start of a stop, and in onPause.
     */
    private var mSubscribe: Disposable? = null
    private var mZoomTime = 1f
    /**
     * Last scale size in millimetres as formatted by SystemUtil.getNumber2, updated on each scale
     * event.
     */
    private var mMmWidth = "0"
    private var mMmHeight = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // getStringExtra returns null when no extra was passed, and toString() on that gives the
        // text "null", not the default "3".
        mType = intent.getStringExtra("type").toString()
        initView()
    }

    /**
     * Returning false makes AutoSize adapt this screen by height, so the 375 from getSizeInDp is
     * the design height in dp.
     */
    override fun isBaseOnWidth(): Boolean {
        Log.d("TAG", "initView: aaaaa" + requestedOrientation)
        return false
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    fun initView() {
        binding.tvPic.setOnClickListener {
            // The capture is blocked only when both flags are false; either one set lets the photo
            // go ahead.
            if(!isLinkWifi && !isLeXin ) {
                AppToast.showShortToast(this, getString(R.string.telescope_transparent_nolink))
                return@setOnClickListener
            }
            savePhoto()
        }
        binding.tvRecord.setOnClickListener {
            if(!isLinkWifi && !isLeXin ) {
                AppToast.showShortToast(this, getString(R.string.telescope_transparent_nolink))
                return@setOnClickListener
            }
            // One button toggles: isRecord decides whether this press stops or starts.
            if(isRecord) {
                stopRecodeTieNiu()
            }else{
                // The overlay and its toggle are hidden before recording; hideVideoUI shows the
                // toggle again but leaves the overlay hidden.
                binding.ivLabelVieww.visibility = View.GONE
                binding.tvBiaoDing.visibility = View.GONE
                val timeMillis = System.currentTimeMillis()
                val imgRoot = getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/显微镜/"
                // This name and timestamp are replaced when the recording stops, since
                // stopRecodeTieNiu names the stored file after the stop time.
                fileName = "REC_" + timeMillis + ".mp4"
                stimestamp = timeMillis
                val root = File(imgRoot)
                if (!root.exists()) {
                    try {
                        root.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The start command is sent only while deviceOnlineStatus equals 33, the same
                // value initView requires before it starts the stream.
                if(CameraManager.getInstance().deviceOnlineStatus == 33) {
                    startRecodeTieNiu()
                }else{
                    AppToast.showShortToast(this, getString(R.string.device_disconnect))
                }
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        //标尺：缩放时换算成毫米显示
        binding.ivLabelVieww.setResourceBitmap(this, R.drawable.video_label)
        binding.ivLabelVieww.setScaleListener { parentWidth, parentHeight, scale ->
            val px2mm = SystemUtil.getPx2MM(this).toFloat()
            mMmWidth = SystemUtil.getNumber2(parentWidth * scale / px2mm)
            mMmHeight = SystemUtil.getNumber2(parentHeight * scale / px2mm)
            binding.tvLabelXY.text = "X：$mMmWidth/mm    Y：${mMmHeight}mm"
        }
        binding.tvBiaoDing.setOnClickListener {
            // The overlay's visibility is the toggle state; the button's selected look and the X/Y
            // text follow it.
            if (binding.ivLabelVieww.visibility == View.VISIBLE){
                binding.tvBiaoDing.isSelected = false
                binding.tvLabelXY.visibility = View.GONE
                binding.ivLabelVieww.visibility = View.GONE
            }else{
                binding.tvBiaoDing.isSelected = true
                binding.tvLabelXY.visibility = View.VISIBLE
                binding.ivLabelVieww.visibility = View.VISIBLE
            }
        }
        Log.d(TAG, "设备是否在线:" + CameraManager.getInstance().deviceOnlineStatus)
        // When the status is not 33 here, initCamera does not run, so the player is not started
        // and this screen is not registered for device keys.
        if(CameraManager.getInstance().deviceOnlineStatus == 33) {
            Log.d(TAG, "开始出图")
            initCamera()
        }
    }

    private fun initCamera() {
        binding.playbackRtStreamLoading.visibility = View.GONE
        binding.ivImage.visibility = View.GONE
        binding.player.visibility = View.VISIBLE
        // The stream URL comes from the "camera_stream_url" preference and falls back to the
        // string resource of the same name.
        binding.player.setUrl(SPUtil.get(this, "camera_stream_url", getString(R.string.camera_stream_url)) as String)
        binding.player.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
        binding.player.start()
        //设备按键监听器
        CameraManager.getInstance().setOnKeyPhotoOrRecoderListener(this)
        // Zoom key changes are only logged.
        CameraManager.getInstance().setOnOnKeyZoomListener { z, i ->
            Log.d(TAG, "设备按键  放大缩小变化: $i")
        }

    }


    private fun startRecodeTieNiu() {
        // The recording UI and timer appear before the camera answers; a non-zero result from
        // takeVideo(1) hides them again on the UI thread.
        loadingShow()
        showVideoUI()
        Thread {
            val ret = WifiCameraTieniu.getInstance().takeVideo(1)
            Log.d(TAG, "takeVideo start: $ret")
            // isRecord is set only when the camera accepted the start (0); otherwise the recording
            // UI is taken down again.
            if (ret == 0) {
                isRecord = true
            } else {
                runOnUiThread { hideVideoUI() }
            }
            loadingDissmiss()
        }.start()
    }

    /**
     * Stops the camera's recording, then copies its file to the phone. The stored file takes its
     * name and timestamp from the stop time, so the database entry is dated when recording ended.
     */
    private fun stopRecodeTieNiu() {
        loadingShow()
        val timeMillis = System.currentTimeMillis()
        val imgRoot = getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/显微镜/"
        fileName = "REC_" + timeMillis + ".mp4"
        stimestamp = timeMillis
        // The worker keeps its own name: a photo taken meanwhile sets fileName again.
        val recordName = fileName
        val root = File(imgRoot)
        if (!root.exists()) {
            try {
                root.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The timer stops at once, so the shown time freezes while the stop and download run;
        // hideVideoUI checks isDisposed, so its later call does nothing more.
        if (mSubscribe != null && !mSubscribe!!.isDisposed()) {
            mSubscribe!!.dispose()
        }
        Thread {
            WifiCameraTieniu.getInstance().takeVideo(0)
            // isRecord is cleared whatever takeVideo(0) returned, so the next press goes to the
            // start branch.
            isRecord = false
            val fileList: List<tieniuFileInfoBean>? = CameraManager.getInstance().deviceFileList
            // No file on the camera: nothing is downloaded or stored, and the failure is shown.
            if (fileList.isNullOrEmpty()) {
                runOnUiThread {
                    AppToast.showShortToast(this, getString(R.string.app_video_save_fail))
                    hideVideoUI()
                }
                loadingDissmiss()
                return@Thread
            }
            // The last entry of the device list is treated as the new recording; the list order
            // comes from CameraManager.
            val lastUrl = fileList[fileList.size - 1].getmFileUrlPath()
            Log.d(TAG, "takeVideo: $lastUrl")
            // downloadFile runs on this worker thread; once it returns, the row is inserted with
            // the stop-time timestamp and success is shown.
            FileUtil.downloadFile(lastUrl,imgRoot,recordName)
            val media = MediaEntity(1, imgRoot + recordName, recordName, Constants.MEDIA_VIDEO, timeMillis)
            DBManager.getInstance().insertNewMedia(media)

            runOnUiThread {
                AppToast.showShortToast(this, getString(R.string.savesuc))
                hideVideoUI()
            }
            loadingDissmiss()
        }.start()
    }

    /**
     * With the scale overlay visible, a composed image is saved; otherwise a raw player frame is
     * saved. Both go under Pictures with a millisecond-timestamp name and add a MEDIA_PICTURE row.
     */
    private fun savePhoto() {
        if ( binding.ivLabelVieww.visibility == View.VISIBLE ) {
            // The controls are hidden so they are not drawn into the composed image; the worker
            // shows them again on success and on failure.
            binding.tvPic.visibility = View.GONE
            binding.tvRecord.visibility = View.GONE
            binding.tvBiaoDing.visibility = View.GONE
            binding.ivBack.visibility = View.GONE
            var width = 0
            var height = 0
            var videoViewWidth = 0
            var videoViewHeight = 0
            var x = 0
            var y = 0
            // With ivImage shown, the crop size starts from that view; otherwise it starts from
            // the decoded video size.
            if (binding.ivImage.isShown) {
                width = binding.ivImage.width
                height = binding.ivImage.height
                videoViewWidth = binding.ivImage.width
                videoViewHeight = binding.ivImage.height
            } else {
                width = binding.player.videoSize[0]
                height = binding.player.videoSize[1]
                videoViewWidth = binding.player.videoSize[0]
                videoViewHeight = binding.player.videoSize[1]
                Log.d(TAG, "视频宽高: " + videoViewWidth + " " + videoViewHeight)
            }
            // Mode "3" crops 4:3, centred. Integer division runs before multiplication: a
            // 1080-high source gives 1080 / 3 * 4 = 1440 wide, and in a 1920 view x = (1920 -
            // 1440) / 2 = 240 with y = 0.
            if (mType == "3") {
                if (!isWidth(true)) {
                    width = Math.floor((height / 3 * 4).toDouble()).toInt()
                    height = height
                    x = Math.floor(((videoViewWidth - width) / 2).toDouble()).toInt()
                    y = 0
                } else {
                    width = width
                    height = Math.floor((width / 4 * 3).toDouble()).toInt()
                    x = 0
                    y = Math.floor(((videoViewHeight - height) / 2).toDouble()).toInt()
                }
            } else {
                // Other modes crop 16:9 the same way: a 1440-wide source in the width branch gives
                // 1440 / 16 * 9 = 810 high, centred by y = (viewHeight - 810) / 2.
                if (!isWidth(false)) {
                    width = Math.floor((height / 9 * 16).toDouble()).toInt()
                    height = height
                    x = Math.floor(((videoViewWidth - width) / 2).toDouble()).toInt()
                    y = 0
                } else {
                    width = width
                    height = Math.floor((width / 16 * 9).toDouble()).toInt()
                    x = 0
                    y = Math.floor(((videoViewHeight - height) / 2).toDouble()).toInt()
                }
            }

            var bm: Bitmap? = null
            // Only this branch uses the crop rectangle; the video branch composes the whole
            // rlImgSave layout through captureLayoutWithVideo.
            if (binding.ivImage.isShown) {
                val view = binding.rlImgSave
                val bitmap = convertViewToBitmap(view)
                bm = ImageUtils.clip(bitmap, x, y, width, height)
            } else {
                AppToast.showShortToast(this, getString(R.string.loading))
                // captureLayoutWithVideo draws views, so it runs here on the UI thread before the
                // save worker starts.
                bm = captureLayoutWithVideo(binding.rlImgSave, binding.player)
            }
            val timeMillis = System.currentTimeMillis()
            val imgRoot = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/显微镜/"
            fileName = timeMillis.toString() + ".png"
            stimestamp = timeMillis
            val photoName = fileName
            val root = File(imgRoot)
            if (!root.exists()) {
                try {
                    root.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Thread(Runnable {
                // PNG is lossless, so the quality value 80 has no effect on the output.
                val saveSuc = ImageUtils.save(bm, imgRoot + photoName, Bitmap.CompressFormat.PNG, 80)
                if (saveSuc) {
                    val media = MediaEntity(1, imgRoot + photoName, photoName, Constants.MEDIA_PICTURE, timeMillis)
                    DBManager.getInstance().insertNewMedia(media)
                    runOnUiThread {
                        AppToast.showShortToast(this, getString(R.string.savesuc))
                        binding.tvPic.visibility = View.VISIBLE
                        binding.tvRecord.visibility = View.VISIBLE
                        binding.tvBiaoDing.visibility = View.VISIBLE
                        binding.ivBack.visibility = View.VISIBLE
                    }
                } else {
                    runOnUiThread {
                        showToast(getString(R.string.app_video_save_fail))
                        binding.tvPic.visibility = View.VISIBLE
                        binding.tvRecord.visibility = View.VISIBLE
                        binding.tvBiaoDing.visibility = View.VISIBLE
                        binding.ivBack.visibility = View.VISIBLE
                    }
                }
            }).start()

        }else{
            val timeMillis = System.currentTimeMillis()
            val imgRoot = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/显微镜/"
            fileName = timeMillis.toString() + ".png"
            stimestamp = timeMillis
            val root = File(imgRoot)
            if (!root.exists()) {
                try {
                    root.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A raw frame is saved only while the player is in STATE_PLAYING. In any other state
            // nothing is written and no toast appears. The file is written on the UI thread and
            // only the insert runs in the background, once the save succeeded.
            if(binding.player.currentPlayState == VideoView.STATE_PLAYING) {
                val photoName = fileName
                if (ImageUtils.save(binding.player.doScreenShot(), imgRoot + photoName, Bitmap.CompressFormat.JPEG)) {
                    Thread {
                        val media = MediaEntity(1, imgRoot + photoName, photoName, Constants.MEDIA_PICTURE, timeMillis)
                        DBManager.getInstance().insertNewMedia(media)
                        runOnUiThread {
                            AppToast.showShortToast(this, getString(R.string.savesuc))
                        }
                    }.start()
                } else {
                    showToast(getString(R.string.app_video_save_fail))
                }
            }
        }
    }

    /**
     * 隐藏视频iu
     */
    private fun hideVideoUI() {
        binding.llVideoLuzhi.visibility = View.INVISIBLE
        binding.tvRecord.setSelected(false)
        binding.llVideoLuzhi.setSelected(false)
        binding.ivBack.visibility = View.VISIBLE
        binding.tvPic.visibility = View.VISIBLE
        binding.ivLabelVieww.visibility = View.GONE
        binding.tvBiaoDing.visibility = View.VISIBLE
        // Disposing here stops the blink and the clock, both after a rejected start and after a
        // finished stop.
        if (mSubscribe != null && !mSubscribe!!.isDisposed()) {
            mSubscribe!!.dispose()
        }
    }

    /**
     * 显示视频UI
     */
    private fun showVideoUI() {
        LoggerUtil.e("录像", "开始录像---改变UI" + if(mSubscribe == null)  false else !mSubscribe!!.isDisposed)
        // Any earlier timer is disposed first so only one subscription updates the clock.
        if (mSubscribe != null && !mSubscribe!!.isDisposed()) {
            mSubscribe!!.dispose()
        }
        // interval emits 0, 1, 2 … at once and then every second, so tick n means n seconds of
        // recording; even ticks hide the icon and odd ticks show it, which makes it blink once a
        // second.
        mSubscribe = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidScheduler.mainThread())
            .subscribe {
                if (it % 2 == 0L) {
                    binding.ivVideoIcon.visibility = View.INVISIBLE
                } else {
                    binding.ivVideoIcon.visibility = View.VISIBLE
                }
                binding.tvVideoTime.setText(SystemUtil.getTime(it))
            }
        binding.llVideoLuzhi.setVisibility(View.VISIBLE)
        binding.llVideoLuzhi.setSelected(true)
        binding.tvRecord.setSelected(true)
        binding.ivBack.visibility = View.INVISIBLE
        binding.tvPic.visibility = View.INVISIBLE
        binding.ivLabelVieww.visibility = View.GONE
        binding.tvBiaoDing.visibility = View.INVISIBLE
        LoggerUtil.e("录像", "开始录像---结束改变UI")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        binding.player.release()
    }

    /**
     * Pausing stops the recording clock and the player; onResume resumes only the player.
     */
    override fun onPause() {
        super.onPause()
        if (mSubscribe != null && !mSubscribe!!.isDisposed()) {
            mSubscribe!!.dispose()
        }
        binding.player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player and its stream are released however the screen closes, and the camera's
        // buttons no longer reach this screen.
        binding.player.release()
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_KEY_PHOTO_RECORDER, this)
    }

    override fun onResume() {
        // Landscape is requested again before super.onResume.
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onResume()
        binding.player.resume()
    }

    var isLinkWifi = true
    var isLeXin = true

    override fun isLightMode(): Boolean {
        return true
    }

    override fun isNeedStatusBar(): Boolean {
        return true
    }


    /**
     * Orientation changes are only logged; nothing is rebuilt here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            Log.v("get", "onConfigurationChanged = onConfigurationChangedonConfigurationChangedonConfigurationChanged1")
        } else {
            //竖屏
            Log.v("get", "onConfigurationChanged = onConfigurationChangedonConfigurationChangedonConfigurationChanged2")
        }
    }


    /**
     * 截取layout
     */
    //View转bitmap
    private fun convertViewToBitmap(view: View): Bitmap {
        // The bitmap takes the view's current size; Bitmap.createBitmap throws if that width or
        // height is zero, as happens before the first layout.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Draws the layout, then the current video frame fitted inside the player bounds with its
     * aspect ratio kept, then the scale overlay on top.
     */
    private fun captureLayoutWithVideo(layout: RelativeLayout, videoView: VideoView): Bitmap {
        // 创建一个 Bitmap 来保存截图结果
        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 将布局绘制到 Bitmap 上
        layout.draw(canvas)

        // 获取视频画面的 Bitmap
        val videoBitmap = videoView.doScreenShot()

        // 将视频 Bitmap 等比缩放到播放控件中央
        val videoWidth = videoBitmap.width
        val videoHeight = videoBitmap.height
        val textureViewWidth = videoView.width
        val textureViewHeight = videoView.height

        val aspectRatio = videoWidth.toFloat() / videoHeight
        val textureAspectRatio = textureViewWidth.toFloat() / textureViewHeight

        val dstRect: Rect
        // Worked case: a 1920×1080 frame (1.78) in a 1000×800 player (1.25) is wider, so
        // scaledHeight = 1000 / 1.78 ≈ 562.5 and top = player top + 118.75, which leaves equal
        // bands above and below; a narrower frame is centred horizontally instead.
        if (aspectRatio > textureAspectRatio) {
            val scaledHeight = textureViewWidth / aspectRatio
            val top = videoView.top + (textureViewHeight - scaledHeight) / 2
            dstRect = Rect(videoView.left, top.toInt(), videoView.right, (top + scaledHeight).toInt())
        } else {
            val scaledWidth = textureViewHeight * aspectRatio
            val left = videoView.left + (textureViewWidth - scaledWidth) / 2
            dstRect = Rect(left.toInt(), videoView.top, (left + scaledWidth).toInt(), videoView.bottom)
        }

        // 将视频 Bitmap 绘制到截图结果上
        canvas.drawBitmap(videoBitmap, null, dstRect, null)

        // 将标签绘制到截图结果上
        val labelBitmap = Bitmap.createBitmap(binding.ivLabelVieww.width, binding.ivLabelVieww.height, Bitmap.Config.ARGB_8888)
        val labelCanvas = Canvas(labelBitmap)
        binding.ivLabelVieww.draw(labelCanvas)
        canvas.drawBitmap(labelBitmap, binding.ivLabelVieww.left.toFloat(), binding.ivLabelVieww.top.toFloat(), null)

        return bitmap
    }


    /**
     * 判断 ivImage 的宽度是否不超过按高度以 4:3 (isFour) 或 16:9 算出的宽度
     */
    fun isWidth(isFour: Boolean) : Boolean{
        // Worked case: a 1400×1080 ivImage with isFour true compares 1400 with 1080 / 3 * 4 = 1440
        // and returns true, so savePhoto keeps the full width and computes height as 1400 / 4 * 3
        // = 1050.
        val width = binding.ivImage.width
        val height = binding.ivImage.height
        return if(!isFour) width <= Math.floor((height / 9 * 16).toDouble()).toInt() else
            width <= Math.floor((height / 3 * 4).toDouble()).toInt()
    }


    /**
     * A device-key photo goes through savePhoto on the UI thread without the link check the
     * on-screen button makes.
     */
    override fun onKeyTakePhoto() {
        Log.d(TAG, "设备按键拍照")
        runOnUiThread {
            savePhoto()
        }
    }

    /**
     * Unlike the on-screen button, the key path starts or stops without the link and online checks
     * and without first creating the Movies folder; stopRecodeTieNiu creates it before
     * downloading.
     */
    override fun onKeyRecoder() {
        Log.d(TAG, "设备按键录制: $isRecord")
        runOnUiThread {
            if(isRecord){
                stopRecodeTieNiu()
            }else{
                binding.ivLabelVieww.visibility = View.GONE
                binding.tvBiaoDing.visibility = View.GONE
                startRecodeTieNiu()
            }
        }
    }

    /**
     * Opens the album and closes this screen, whose onDestroy then releases the player.
     */
    override fun onKeyShowFile() {
        Log.d(TAG, "设备按键 显示相册")
        MataAlbumActivity.startActivity(this)
        finish();
    }

    /**
     * Shows the camera's current image settings in a toast, one name:value pair per line.
     */
    override fun onKeyShowMenu() {
        Log.d(TAG, "设备按键 显示图像调参菜单")
        val info = CameraManager.getInstance().getinfo()
        val sb = StringBuffer().append("brightness:").append(info.brightness).append("\n")
                .append("contrast:").append(info.contrast).append("\n")
                .append("sharpness:").append(info.sharpness).append("\n")
                .append("R:").append(info.r).append("\n")
                .append("G:").append(info.g).append("\n")
                .append("B:").append(info.b).append("\n")
        AppToast.showShortToast(this, sb.toString())
    }
}
