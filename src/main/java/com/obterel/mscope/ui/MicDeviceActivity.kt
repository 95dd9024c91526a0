/*
 * Runs a home screen that shows whether the phone is joined to a Wi‑Fi network whose name matches
 * one of several patterns, and sends taps to the album, notes, guide, help, policy and settings
 * screens. On create it checks the saved privacy consent against the installed version, asks for
 * storage and location permissions, wires the drawer and tiles, and sets up the camera SDK and the
 * video player. On each resume it registers with WifiHotManger, whose onConnected callback sets
 * isLinkWifi and ssidName; showUI and linkWifi2Intent then read them. Each resume also starts a
 * HandlerThread, and onPause quits it.
 */
package com.obterel.mscope.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.priridex.base.crash.CrashMgr
import cn.priridex.base.util.IntentUtil

import com.example.i4seasoncameralib.cameramanager.CameraManager
import com.obterel.mscope.BuildConfig
import com.obterel.mscope.R
import com.obterel.mscope.base.AppActivity
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.databinding.ActivityMicDeviceBinding
import com.obterel.mscope.toast.AppToast
import com.obterel.mscope.ui.album.MataAlbumActivity
import com.obterel.mscope.ui.dialog.GuideDialog
import com.obterel.mscope.ui.dialog.PermissionDialog
import com.obterel.mscope.ui.dialog.PrivacyDialog
import com.obterel.mscope.ui.help.DangdangliHelpActivity
import com.obterel.mscope.ui.note.DangdangliNoteEmptyActivity
import com.obterel.mscope.ui.note.DangdangliNoteListActivity
import com.obterel.mscope.ui.policy.PrivacyPolicyActivity
import com.obterel.mscope.ui.policy.TermsActivity
import com.obterel.mscope.util.AccessPoint
import com.obterel.mscope.util.AppUtil
import com.obterel.mscope.util.CommonUtils
import com.obterel.mscope.util.Constants
import com.obterel.mscope.util.SPUtil
import com.obterel.mscope.util.SystemUtil
import com.obterel.mscope.util.UIUtils
import com.obterel.mscope.util.WifiHotManger
import com.obterel.mscope.util.sharedPreferences
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV

import java.io.File

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Implements WifiHotManger.OnWifiStatusListener so that it can be registered in onResume; of the
 * three callbacks, only onConnected does any work.
 */
class MicDeviceActivity : AppActivity<ActivityMicDeviceBinding>(), WifiHotManger.OnWifiStatusListener {

    /**
     * currentVersionCode is the installed version. versionCode is the version saved when the
     * privacy dialog was last answered, read back in check().
     */
    private var currentVersionCode: Long = 0
    private var versionCode: Long = 0
    /**
     * Loaded from SP_PRIVACY in check(). Only the enter button of the privacy dialog stores it as
     * true.
     */
    private var isCheckPrivacy = false
    private val SP_PRIVACY = "sp_privacy"
    private val SP_VERSION_CODE = "sp_version_code"

    companion object {
        /**
         * A null context returns without starting anything.
         */
        fun startSelf(context: Context?) {
            if (context == null) {
                return
            }
            context.startActivity(
                IntentUtil.buildStartActivityIntent(
                    context,
                    MicDeviceActivity::class.java
                )
            )
        }
    }

    private var streamThread: HandlerThread? = null
    var openHandler: Handler? = null
    private var handler_cmd: Handler? = null
    private var Runnable_Cmd: Runnable? = null

    var bGetImage: Boolean = false

    var isFirst = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * check() may open the privacy dialog, and showPermissionDialog() may then open the permission
     * dialog or a system prompt, so both can appear on the same create. The camera SDK and player
     * config below run on every create, whatever the consent state.
     */
    private fun initData() {
        initNav()
        check()
        showPermissionDialog()

        binding.ivBack.setOnClickListener {
            openDrawerLayout()
        }
        // A note count of zero opens the empty-notes screen; any other count opens the list.
        binding.layoutItem2.setOnClickListener {
            if (DBManager.getInstance().noteCount == 0) {
                DangdangliNoteEmptyActivity.startActivity(this)
            } else {
                DangdangliNoteListActivity.startActivity(this)
            }
        }
        binding.layoutItem1.setOnClickListener { MataAlbumActivity.startActivity(this) }
        binding.layoutItem3.setOnClickListener {
            // 显示引导界面
            val guideDialog = GuideDialog()
            guideDialog.show(supportFragmentManager, "1")
        }
        binding.layoutItem4.setOnClickListener { DangdangliHelpActivity.startActivity(this) }

        Log.d("TAG", "initData:SystemUtil.INSTANCE ${SystemUtil.isTablet(this)}")

        CameraManager.getInstance().initProgrammeSdk(applicationContext)

        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build()
        )
    }

    override fun onResume() {
        super.onResume()
        initLeXin()

        // The activity is passed both as the context and as the listener that receives
        // onConnected, onWifiState and onScanResults.
        WifiHotManger.getInstance().onResume(
                this,
                this
            )

        // The toast appears at most once per activity instance. isFirst is cleared only when the
        // toast is shown, so a later resume with GPS off still shows it.
        if ( !SystemUtil.isOpenGps(this)&&isFirst){
            AppToast.showShortToast(this, getString(R.string.wifi))
            isFirst = false
        }
    }

    fun initLeXin() {
        // This is called from onResume, so a new thread and new handlers are created on every
        // resume; onPause quits the thread.
        streamThread = HandlerThread("MyHandlerThread")
        streamThread!!.start() // 启动线程


        // Both handlers share streamThread's looper, so their posted work runs one item at a time on
        // that single thread.
        openHandler = Handler(streamThread!!.looper)
        //handler绑定streamThread消息循环
        handler_cmd = Handler(streamThread!!.looper)


        // Once posted to handler_cmd, this keeps reposting itself until onPause quits
        // streamThread's looper, because quitSafely drops messages that are not yet due.
        Runnable_Cmd = object : Runnable {
            override fun run() {
                handler_cmd!!.postDelayed(
                    this,
                    20
                ) // 每20ms重新投递自身
            }
        }

        F_OpenStream()
    }

    /**
     * Blocks the calling thread for 30 ms. It is called from onPause, so the main thread waits. An
     * interrupt ends the wait early and is otherwise ignored.
     */
    private fun F_BacktStartActivity() {
        try {
            Thread.sleep(30)
        } catch (e: InterruptedException) {
        }
    }

    /**
     * 延时30ms后，在后台线程上投递 openRunnable
     */
    private fun F_OpenStream() {

        // A Handler with no looper uses the calling thread's looper, the main thread here.
        // openRunnable therefore runs on streamThread about 55 ms after this call: 30 ms plus 25 ms.
        Handler().postDelayed({

            // Clears everything still pending on openHandler, so only one openRunnable is queued.
            // openHandler is read when the 30 ms main-thread delay fires, so it belongs to the
            // most recent resume.
            openHandler!!.removeCallbacksAndMessages(null)
            openHandler!!.postDelayed(openRunnable, 25)

        }, 30)
    }

    /**
     * This runs on streamThread, not on the main thread.
     */
    var openRunnable: Runnable = Runnable {
        bGetImage = false
    }

    /**
     * 监听权限
     */
    private fun showPermissionDialog() {
        // If no default MMKV instance is returned, the method ends here. In that case neither the
        // dialog nor the permission request happens.
        val settings = MMKV.defaultMMKV() ?: return
        // KEY_PERMISSION becomes true only after btn_next is tapped, so the explanation dialog
        // shows until the user has gone past it once.
        var hasPermission: Boolean = settings.decodeBool("KEY_PERMISSION", false)
        if (hasPermission) {
            //已经申请过权限，做正常的流程
            requestAllPermission(true)
            Log.d("TAG", "showPermissionDialog: aaaaa")

        } else {

            val permissionDialog = PermissionDialog()
            // Back and outside taps cannot close the dialog. Only btn_next is handled, and it
            // saves the flag before requesting permissions.
            permissionDialog.setCanceledOnBack(false)
            permissionDialog.setCanceledOnTouchOutside(false)
            permissionDialog.setOnClickListener { view ->
                when (view.id) {
                    R.id.btn_next -> {
                        //下一步
                        val settings = MMKV.defaultMMKV()
                        settings?.encode("KEY_PERMISSION", true)
                        requestAllPermission(true)
                    }
                }
            }
            permissionDialog.showDialog(supportFragmentManager)
            return

        }
    }

    /**
     * RxPermissions emits one Boolean, which is true only if all four permissions are granted.
     * Both callers pass isShow = true.
     */
    private fun requestAllPermission(isShow: Boolean) {
        val rxPermissions = RxPermissions(this)

        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ).subscribe { b ->
            if (isShow) {
                val tipFlag: Boolean = sharedPreferences.getBoolean(
                    Constants.CZ_IS_GUIDE,
                    true
                )
            }
        }
    }

    /**
     * Order: a 30 ms wait, then unregistering from WifiHotManger, then quitSafely. quitSafely lets
     * messages that are already due run but discards delayed ones, so a pending openRunnable or
     * the 20 ms loop may not fire.
     */
    override fun onPause() {
        super.onPause()
        F_BacktStartActivity()
        WifiHotManger.getInstance().onPause(this)
        streamThread?.quitSafely()
    }

    /**
     * ssid must be non-null. isLinkWifi is true when the name contains any of the four substrings.
     * For example, "MTTS-01" matches both "MTTS" and "MT".
     */
    override fun onConnected(ssid: String?, ip: String?, auth: Int) {
         isLinkWifi = ssid!!.contains("DDLM1X-") || ssid.contains("MTTS") || ssid.contains("WTM")||ssid.contains("MT")
        ssidName = ssid
        binding.tvWifi.text = ssid
        showUI()
    }

    /**
     * isLinkWifi and ssidName are written only in onConnected, in the same call, so isLinkWifi ==
     * true implies that ssidName is set.
     */
    var isLinkWifi = false
    var ssidName :String?= null
   /**
    * Rebuilds the Wi‑Fi card for the current isLinkWifi. Listeners set in the linked state stay on
    * ivWifi, tvWifiLook and tvWifi after a switch to unlinked, but linkWifi2Intent then takes its
    * not-linked path.
    */
   fun showUI(){

       if (isLinkWifi){

           binding.ivWifi.setImageDrawable(getDrawable(R.drawable.ic_wifi_link_xwj))
           SystemUtil.setTextLeftImg(binding.tvWifi,R.drawable.ic_wifi_small)
           binding.tvWifiLook.text = getString(R.string.xht_start)
           binding.tvWifiLook.setTextColor(ContextCompat.getColor(this,R.color.color_081652))
           binding.tvWifiLook.textSize = 22f
           // The label sits 5 dp below its neighbour when linked and 18 dp below when not linked,
           // to match the different text sizes of 22sp and 16sp.
           CommonUtils.setMargins(binding.tvWifiLook,0,UIUtils.dp2Px(5),0,0)
           binding.tvYuan1.setBackground(getDrawable(R.drawable.shape_rectangle_xwj_yuan7))
           // In the linked state this tile only logs; opening a device screen goes through ivWifi
           // or tvWifiLook.
           binding.tvYuan1.setOnClickListener {
               Log.d("TAG", "showUI: aaaaaaaaaaaaa")
           }

           binding.ivWifi.setOnClickListener {
               linkWifi2Intent()
           }
           binding.tvWifiLook.setOnClickListener {
               linkWifi2Intent()
           }

           // tvWifi opens the system Wi‑Fi settings so that the user can change networks.
           binding.tvWifi.setOnClickListener {
               startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
           }
       }else{
           binding.ivWifi.setImageDrawable(getDrawable(R.drawable.ic_wifi_nolink))
           // Removes the small Wi‑Fi icon that setTextLeftImg added in the linked state.
           binding.tvWifi.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
           binding.tvWifiLook.text = "WiFi"
           binding.tvWifiLook.setTextColor(ContextCompat.getColor(this,R.color.color_747474))
           binding.tvWifiLook.textSize = 16f
           CommonUtils.setMargins(binding.tvWifiLook,0,UIUtils.dp2Px(18),0,0)
           binding.tvYuan1.setBackground(getDrawable(R.drawable.shape_rectangle_xwj_yuan1))
           binding.tvYuan1.setOnClickListener {
               linkWifi2Intent()
           }

       }
   }

    /**
     * 根据不同的情况 打开不同的界面
     */
    fun linkWifi2Intent(){
        if (!isLinkWifi){
            // When not linked, any tap on the card sends the user to the system Wi‑Fi settings.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            return
        }
        if (ssidName!!.contains("DDLM1X-")) {
            if (ssidName!!.contains("DDLM1X-3") ) {
                // 暂无跳转

            } else {
                // 暂无跳转

            }
        } else if (ssidName!!.contains("MTTS")) {
            // 暂无跳转

        } else if (ssidName!!.contains("WTM")) {
            // 暂无跳转

        } else if (ssidName!!.contains("MT")) {
            NewPlcyBackActivity.startSelf(this,"3")
        }
    }

    /**
     * Description：是否沉浸式
     */
    override fun isNeedStatusBar(): Boolean {
        return true
    }
    /**
     * Description：是否沉浸式浅色模式
     */
    override fun isLightMode(): Boolean {
        return true
    }

    /**
     * Consent counts only if SP_PRIVACY is true and the saved version equals the installed one.
     * For example, consent given at version 5 is asked again after an update to 6. The Long and
     * Boolean defaults match the casts applied to SPUtil.get.
     */
    private fun check() {
        currentVersionCode = AppUtil.getAppVersionCode(this)
        versionCode = SPUtil.get(this, SP_VERSION_CODE, 0.toLong()) as Long

        isCheckPrivacy = SPUtil.get(this, SP_PRIVACY, false) as Boolean

        if (isCheckPrivacy && versionCode == currentVersionCode) {

            // The third argument is true for every build type other than "release", with case
            // ignored, so "debug" passes true.
            CrashMgr.instance.init(this, "YOUR_CRASH_APP_ID", !BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true), null)

            creatMkdirs()
            Log.e("Tga", "初始化")
            CameraManager.getInstance().initProgrammeSdk(applicationContext)

            VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                    .setPlayerFactory(IjkPlayerFactory.create())
                    .build()
            )

        } else {
            showPrivacy()
        }
    }

    /**
     * Creates the public Movies directory and CommonUtils.rootPath when they are missing. The
     * results of mkdirs are not checked.
     */
    fun creatMkdirs() {
        val mFile = File(CommonUtils.rootPath)

        val movieFile =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path)
        Log.e("Tga", movieFile.exists().toString())
        if (!movieFile.exists()) {
            movieFile.mkdirs()
        }

        if (!mFile.exists()) {
            mFile.mkdirs()
        }
    }

    /**
     * Views are looked up on the dialog before show(). The enter button repeats the startup work
     * that check() does when consent is already valid.
     */
    private fun showPrivacy() {
        val dialog = PrivacyDialog(this)
        val tvTips = dialog.findViewById<TextView>(R.id.tv_privacy_tips)
        val btnExit = dialog.findViewById<TextView>(R.id.btn_exit)
        val btnEnter = dialog.findViewById<TextView>(R.id.btn_enter)
        val btnUser = dialog.findViewById<TextView>(R.id.btnUser)
        val btnPrivacy = dialog.findViewById<TextView>(R.id.btnPrivacy)

        dialog.show()

        btnPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        btnUser.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        val content = resources.getString(R.string.privacy_tips)
        val key1 = resources.getString(R.string.privacy_tips_key1)
        val key2 = resources.getString(R.string.privacy_tips_key2)


        content.indexOf(key1)
        content.indexOf(key2)

        // 设置TextView可点击
        tvTips.highlightColor = Color.TRANSPARENT
        tvTips.movementMethod = LinkMovementMethod.getInstance()


        val defaultDisplay = windowManager.defaultDisplay
        var attr =  dialog.window?.attributes

        // The dialog width is 80% of the display width. For example, a 1080 px display gives 864.
        attr?.width = (defaultDisplay.width * 0.8).toInt()
        dialog.window?.attributes = attr
        dialog.window?.setGravity(Gravity.CENTER)

        btnUser.setOnClickListener {
            //用户协议
            startActivity(
                Intent(
                    this,
                    TermsActivity::class.java
                )
            )
        }
        btnPrivacy.setOnClickListener {
            //隐私协议
            startActivity(
                Intent(
                    this,
                    PrivacyPolicyActivity::class.java
                )
            )
        }
        // Declining saves the current version with SP_PRIVACY = false and closes the screen, so
        // check() shows the dialog again on the next launch.
        btnExit.setOnClickListener {
            dialog.dismiss()

            SPUtil.put(this, SP_VERSION_CODE, currentVersionCode)
            SPUtil.put(this, SP_PRIVACY, false)

            finish()
        }
        btnEnter.setOnClickListener {

            CrashMgr.instance.init(this, "YOUR_CRASH_APP_ID", !BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true), null)

            dialog.dismiss()
            // Saving the current version with true makes the next check() skip the dialog until
            // the app version changes.
            SPUtil.put(this, SP_VERSION_CODE, currentVersionCode)
            SPUtil.put(this, SP_PRIVACY, true)

            AppToast.showShortToast(this, getString(R.string.confirmed))

            creatMkdirs()

            CameraManager.getInstance().initProgrammeSdk(applicationContext)

            VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                    .setPlayerFactory(IjkPlayerFactory.create())
                    .build()
            )
        }


    }

    /**
     * Sets up the side drawer. The third menu item, index 2, shows the app name and version. Every
     * selection closes the drawer.
     */
    fun initNav() {
        //解决图标原色问题
        binding.navView.itemIconTintList = null

        binding.navView.menu.getItem(2).title = getString(R.string.device_app) + " V" + SystemUtil.getVerName(this)
        //set item selected
        binding.navView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    val intent = Intent(this, PrivacyPolicyActivity::class.java)
                    startActivity(intent)
                }
                R.id.nav_user -> {
                    val intent = Intent(this, TermsActivity::class.java)
                    startActivity(intent)
                }
                R.id.nav_bj -> {
                    AppToast.showLongToast(this, getString(R.string.device_app) + " V" + SystemUtil.getVerName(this))
                }
            }
            binding.layoutDl.close()
            // Returning false leaves the tapped item unmarked as selected, so no item stays
            // highlighted.
            false
        }
    }

    /**
     * Opened from ivBack; any drawer item selection closes it again.
     */
    fun openDrawerLayout() {
        binding.layoutDl.open()
    }

    /**
     * The Wi‑Fi enabled state and scan results are ignored; the card changes only through
     * onConnected.
     */
    override fun onWifiState(enable: Boolean) {

    }

    override fun onScanResults(lists: MutableList<AccessPoint>?) {

    }
}
