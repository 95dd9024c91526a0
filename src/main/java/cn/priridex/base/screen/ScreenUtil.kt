/*
 * Measures the screen, status bar and navigation bar, and reads a few display settings, all
 * through the application context stored by init. Screen width, real screen height and status bar
 * height are measured once and then served from cached fields, while the other methods query the
 * system on every call. init must be called before any other method except
 * getStatusBarHeightCompat, which takes its own context. The status bar height is read through
 * reflection first, then through a public resource lookup, and finally falls back to a fixed 25
 * dip.
 */
package cn.priridex.base.screen

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

/**
 *  @简述:获取屏幕尺寸
 */
object ScreenUtil {

    /**
     * Read by every method except getStatusBarHeightCompat, so calling any of them before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAppContext:Context

    /**
     * Zero means not measured yet. The first nonzero result is kept and returned by every later
     * call.
     */
    private var sScreenWidth:Int = 0
    private var sScreenHeight: Int = 0
    private var sStatusBarHeight: Int = 0

    fun init(context: Context) {
        // Storing the application context keeps this singleton from holding on to an Activity that
        // is passed in.
        mAppContext = context.applicationContext
    }

    //--------------------------------获取屏幕宽度--------------------------------------------------

    //获取屏幕宽度
    fun getScreenWidth():Int{
        if(sScreenWidth == 0){
            val outMetrics = DisplayMetrics()
            val windowManager: WindowManager = mAppContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getMetrics reports the app's display area, which can leave out system bars, while
            // getScreenHeight uses getRealMetrics.
            windowManager.defaultDisplay.getMetrics(outMetrics)
            sScreenWidth = outMetrics.widthPixels
        }
        return sScreenWidth
    }

    //--------------------------------获取屏幕高度--------------------------------------------------

    //获取屏幕高度，用getRealMetrics获取真实高度
    fun getScreenHeight():Int{
        if(sScreenHeight == 0){
            val outMetrics = DisplayMetrics()
            val windowManager: WindowManager = mAppContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(outMetrics)
            sScreenHeight = outMetrics.heightPixels
        }
        return sScreenHeight
    }

    //获取状态栏的高度
    fun getStatusBarHeight():Int{
        if(sStatusBarHeight <= 0){
            try {
                // Looks up the framework's internal status_bar_height dimen id through reflection.
                // Any failure is printed and leaves the cache at 0, so the fallback below runs.
                val c = Class.forName("com.android.internal.R\$dimen")
                val `object` = c.newInstance()
                val field = c.getField("status_bar_height")
                val x = field[`object`].toString().toInt()
                sStatusBarHeight = mAppContext.resources.getDimensionPixelSize(x)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs when reflection threw and also when it produced a size that is not positive.
        if(sStatusBarHeight <= 0){
            sStatusBarHeight = getStatusBarHeightCompat(mAppContext)
        }
        return sStatusBarHeight
    }

    //--------------------------------底部导航栏的高度--------------------------------------------------

    /**
     * 底部导航栏的高度_方法一
     */
    fun getNavigationBarHeight(): Int {
        // Returns 0 when the platform has no config_showNavigationBar bool, or when that bool is
        // false.
        val resourceId: Int = mAppContext.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        if (resourceId == 0) {
            return 0
        }
        val hasNav = mAppContext.resources.getBoolean(resourceId)
        if (!hasNav) {
            return 0
        }
        val resourceHeight = mAppContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return mAppContext.resources.getDimensionPixelSize(resourceHeight)
    }


    //底部导航栏的高度_方法二
    fun getRealNavigationBarHeight(activity: Activity,): Int {
        val r = Rect()
        // The bottom of the visible frame is where the app's visible area ends. Real height minus
        // that edge gives the bar height, e.g. 2340 − 2214 = 126 px, using the cached
        // getScreenHeight.
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        val bottom: Int = r.bottom
        return getScreenHeight() - bottom
    }

    //--------------------------------其他--------------------------------------------------

    //获得屏幕真实尺寸
    fun getScreenRealSizeInPixels(): Point {
        val screenSize = Point(0, 0)
        val displayMetrics = DisplayMetrics()
        val wm: WindowManager = mAppContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(displayMetrics)
        screenSize.x = displayMetrics.widthPixels
        screenSize.y = displayMetrics.heightPixels
        return screenSize
    }

    //获取屏幕的像素密度
    fun getScreenDensity(): Float {
        val outMetrics = DisplayMetrics()
        val windowManager: WindowManager = mAppContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.density
    }

    //屏幕旋转设置是否开启
    fun isAccelerometerRotationOn(): Boolean {
        return try {
            // A value of 1 means auto-rotate is on. A missing setting is treated as off.
            Settings.System.getInt(mAppContext.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }

    //是否是宽屏（高分屏）
    fun isWideScreen(): Boolean { // 屏幕高/屏幕宽 < 1.6
        val screenSize: Point = ScreenUtil.getScreenRealSizeInPixels()
        // Height divided by width. For example, 1080×1920 gives 1.78, so false; 1200×1600 gives
        // 1.33, so true.
        val rate: Float = screenSize.y * 1.0f / screenSize.x
        return rate < 1.6f
    }

    /**
     * 查找decorView中的navigationBarBackground子View，可见且未设置隐藏导航栏标志时认为导航栏可见
     */
    fun isNavBarVisible(window: Window): Boolean {
        var navVisible = false
        val rootView = window.decorView as ViewGroup
        val childCount = rootView.childCount
        for (i in 0 until childCount) {
            val child = rootView.getChildAt(i)
            val id = child.id
            //获取不到id
            if (id == View.NO_ID) {
                continue
            }
            val resourceEntryName = mAppContext.resources.getResourceEntryName(id)
            if ("navigationBarBackground" == resourceEntryName && child.visibility == View.VISIBLE) {
                //systemUiVisibility包含SYSTEM_UI_FLAG_HIDE_NAVIGATION时导航栏被隐藏
                val explicitlyHidden: Boolean = rootView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0
                navVisible = !explicitlyHidden
                break
            }
        }
        // Stays false when no visible navigationBarBackground child is found.
        return navVisible
    }

    //获取状态栏高度
    fun getStatusBarHeightCompat(context: Context): Int {
        var statusBarHeight = 0
        val resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            // getDimensionPixelOffset truncates the dimension, whereas the reflective path in
            // getStatusBarHeight uses getDimensionPixelSize, which rounds.
            statusBarHeight =
                context.getResources().getDimensionPixelOffset(resourceId)
        }
        if (statusBarHeight <= 0) { //万一状态栏高度获取失败，那就写死
            // Last fallback: 25 dip converted by DipPixUtil.dip2px.
            statusBarHeight = DipPixUtil.dip2px(context, 25F)
        }
        return statusBarHeight
    }
}
