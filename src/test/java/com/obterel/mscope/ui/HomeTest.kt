/*
 * Robolectric tests for the start screens: the splash countdown, the first-start permission and
 * privacy dialogs, the home screen's drawer and tiles, its Wi-Fi state, its stream thread, and how
 * the Wi-Fi watcher reports security. returningUser writes the stored flags and grants the
 * permissions that let the home screen skip its first-start dialogs; tests without it see those
 * dialogs. connectTo stands in for a Wi-Fi connection by loading the shadow WifiManager the
 * watcher holds and then broadcasting a connected network state, so the screen reacts as it does
 * to a real connection change.
 */
package com.obterel.mscope.ui

import android.Manifest
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.obterel.mscope.BuildConfig
import com.obterel.mscope.R
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.dao.NoteEntity
import com.obterel.mscope.ui.ScreenTestSupport.idle
import com.obterel.mscope.ui.ScreenTestSupport.next
import com.obterel.mscope.ui.ScreenTestSupport.start
import com.obterel.mscope.ui.ScreenTestSupport.toastText
import com.obterel.mscope.ui.album.MataAlbumActivity
import com.obterel.mscope.ui.dialog.GuideDialog
import com.obterel.mscope.ui.dialog.PermissionDialog
import com.obterel.mscope.ui.dialog.PrivacyDialog
import com.obterel.mscope.ui.help.DangdangliHelpActivity
import com.obterel.mscope.ui.note.DangdangliNoteEmptyActivity
import com.obterel.mscope.ui.note.DangdangliNoteListActivity
import com.obterel.mscope.ui.policy.PrivacyPolicyActivity
import com.obterel.mscope.ui.policy.TermsActivity
import com.obterel.mscope.ui.splash.SplashActivity
import com.obterel.mscope.util.SPUtil
import com.obterel.mscope.util.WifiHotManger
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The !! fails the test if the package has no launcher activity.
     */
    private fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** A returning user: privacy agreed for this version and permissions already asked. */
    private fun returningUser() {
        // Privacy agreement is kept in SPUtil next to the version code it was given for; the code
        // is stored as a Long.
        SPUtil.put(app, "sp_privacy", true)
        SPUtil.put(app, "sp_version_code", BuildConfig.VERSION_CODE.toLong())
        MMKV.defaultMMKV().encode("KEY_PERMISSION", true)
        // Granting the storage and location permissions ahead of time keeps the home screen from
        // asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun home(): MicDeviceActivity = start(MicDeviceActivity::class.java)

    /**
     * The newest PrivacyDialog among all dialogs shown so far; last throws if none was shown.
     */
    private fun privacyDialog() = ShadowDialog.getShownDialogs().last { it is PrivacyDialog }

    @Test
    fun splashCountsDownIntoTheHomeScreenOrGoesAtATap() {
        // Started with the launcher intent, as the system starts the app.
        val splash = start(SplashActivity::class.java, launcher())
        val time = splash.findViewById<TextView>(R.id.tzt_headpage_timevalue)
        // The countdown starts at its two-second text and loses one second for each second of
        // looper time.
        assertEquals("2秒", time.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("1秒", time.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the second second the splash must have started the home screen and be finishing.
        assertEquals(MicDeviceActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        val tapped = start(SplashActivity::class.java, launcher())
        // A tap on the countdown goes to the home screen at once.
        tapped.findViewById<View>(R.id.tzt_headpage_time_layout).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MicDeviceActivity::class.java.name, shadowOf(tapped).nextStartedActivity.component!!.className)
        // nextStartedActivity removes the start it returns, so null here means the countdown still
        // pending after the tap started no second home screen within those three seconds.
        assertNull(shadowOf(tapped).nextStartedActivity)
    }

    @Test
    fun firstStartAsksPermissionsThenPrivacyEnterKeepsTheDialogAway() {
        // Without returningUser, this is a first start, so exactly one PermissionDialog fragment
        // must be showing.
        val first = home()
        val permission = first.supportFragmentManager.fragments.single { it is PermissionDialog }
        // Next must save KEY_PERMISSION in MMKV and request fine location among the permissions.
        permission.requireView().findViewById<View>(R.id.btn_next).performClick()
        idle()
        assertTrue(MMKV.defaultMMKV().decodeBool("KEY_PERMISSION", false))
        assertTrue(shadowOf(first).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        val privacy = privacyDialog()
        assertTrue(privacy.isShowing)
        assertEquals(first.getString(R.string.privacy_tips), privacy.findViewById<TextView>(R.id.tv_privacy_tips).text.toString())
        // Each link starts its own screen; reading nextStartedActivity removes that start, so each
        // assertion sees only its own click.
        privacy.findViewById<View>(R.id.btnUser).performClick()
        assertEquals(TermsActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        privacy.findViewById<View>(R.id.btnPrivacy).performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        // Entering dismisses the dialog and, as the second home screen shows, keeps it from coming
        // back.
        privacy.findViewById<View>(R.id.btn_enter).performClick()
        assertFalse(privacy.isShowing)

        // Clears the shown-dialog list so the check below sees only the dialogs of the second home
        // screen.
        ShadowDialog.reset()
        home()
        assertTrue(ShadowDialog.getShownDialogs().none { it is PrivacyDialog })
    }

    @Test
    fun privacyExitClosesTheApp() {
        val first = home()
        // Exit must finish the home screen and store the refusal.
        privacyDialog().findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(first.isFinishing)
        // The read defaults to true, so a false result proves false was written.
        assertFalse(SPUtil.get(app, "sp_privacy", true) as Boolean)
    }

    @Test
    fun drawerItemsOpenThePolicyScreensAndShowTheVersion() {
        returningUser()
        val home = home()
        // The back control on the home screen opens the drawer.
        home.findViewById<View>(R.id.ivBack).performClick()
        // the drawer slides in over the frames the window draws
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(40) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            home.window.decorView.draw(canvas)
        }
        // The DrawerLayout is the first child of the content view.
        assertTrue((home.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout).isDrawerVisible(GravityCompat.START))
        val nav = home.findViewById<NavigationView>(R.id.navView)
        val version = home.getString(R.string.device_app) + " V" + BuildConfig.VERSION_NAME
        // Menu item 2 carries the app label, " V" and the version name.
        assertEquals(version, nav.menu.getItem(2).title.toString())
        // The nav_home item must open the privacy policy screen, and nav_user the terms.
        nav.menu.performIdentifierAction(R.id.nav_home, 0)
        val privacy = next(home, PrivacyPolicyActivity::class.java)
        assertEquals(home.getString(R.string.privacy_policy), privacy.findViewById<TextView>(R.id.title_bar_main_title_tv).text.toString())
        privacy.findViewById<View>(R.id.title_bar_back_iv).performClick()
        assertTrue(privacy.isFinishing)
        nav.menu.performIdentifierAction(R.id.nav_user, 0)
        next(home, TermsActivity::class.java)
        // This item only shows the version as a toast.
        nav.menu.performIdentifierAction(R.id.nav_bj, 0)
        idle()
        assertEquals(version, toastText())
    }

    @Test
    fun tilesOpenTheirScreens() {
        returningUser()
        val home = home()
        // Tile 1 opens the albums, tile 2 the notes and tile 4 help; tile 3 opens the guide
        // dialog.
        home.findViewById<View>(R.id.layoutItem1).performClick()
        assertEquals(MataAlbumActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<View>(R.id.layoutItem2).performClick()
        // With no notes stored, tile 2 opens the empty-notes screen; after one note is inserted
        // the same tile opens the note list.
        assertEquals(DangdangliNoteEmptyActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        DBManager.getInstance().insertNewNote(NoteEntity("Cells", 1L, 1L))
        home.findViewById<View>(R.id.layoutItem2).performClick()
        assertEquals(DangdangliNoteListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<View>(R.id.layoutItem4).performClick()
        assertEquals(DangdangliHelpActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        home.findViewById<View>(R.id.layoutItem3).performClick()
        idle()
        val guide = home.supportFragmentManager.fragments.single { it is GuideDialog } as GuideDialog
        val next = guide.requireView().findViewById<TextView>(R.id.bt_dialog_next)
        // Three presses walk the guide: the first shows its second title, the second relabels the
        // button, and the third closes it.
        next.performClick()
        assertEquals(home.getString(R.string.app_guide_open), guide.requireView().findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        next.performClick()
        assertEquals(home.getString(R.string.app_guide_ok), next.text.toString())
        next.performClick()
        idle()
        assertFalse(guide.isAdded)
    }

    private fun connectTo(ssid: String, scan: List<android.net.wifi.ScanResult> = emptyList()) {
        // the manager the app's Wi-Fi watcher holds (it keeps the first one it was given)
        val wifi = com.obterel.mscope.util.WifiHotManger::class.java.getDeclaredField("mWifiManager")
            .apply { isAccessible = true }.get(com.obterel.mscope.util.WifiHotManger.getInstance()) as WifiManager
        // WifiInfo reports an SSID wrapped in double quotes, so the name is quoted here the same
        // way.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("\"" + ssid + "\"")
        shadowOf(wifi).setConnectionInfo(info)
        shadowOf(wifi).setScanResults(scan)
        // An empty DhcpInfo makes the connection info complete while giving no real address.
        shadowOf(wifi).setDhcpInfo(android.net.DhcpInfo())
        val network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED)
        // The broadcast reaches the watcher the same way a real change of network state would.
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network))
        idle()
    }

    @Test
    fun aConnectedMtCameraShowsTheLinkedStateAndOpensTheLiveView() {
        returningUser()
        // With location off, opening the home screen must show the wifi toast.
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(false)
        val home = home()
        assertEquals(home.getString(R.string.wifi), toastText())
        // On a network of another name the status reads "WiFi", and tvYuan1 opens the system Wi-Fi
        // settings.
        connectTo("HomeNetwork")
        assertEquals("WiFi", home.findViewById<TextView>(R.id.tvWifiLook).text.toString())
        home.findViewById<View>(R.id.tvYuan1).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(home).nextStartedActivity.action)

        // With the SSID "MT-Microscope" the screen shows the name and offers to start the live
        // view.
        connectTo("MT-Microscope")
        assertEquals("MT-Microscope", home.findViewById<TextView>(R.id.tvWifi).text.toString())
        val look = home.findViewById<TextView>(R.id.tvWifiLook)
        assertEquals(home.getString(R.string.xht_start), look.text.toString())
        look.performClick()
        val live = shadowOf(home).nextStartedActivity
        assertEquals(NewPlcyBackActivity::class.java.name, live.component!!.className)
        // The live view is started with type "3".
        assertEquals("3", live.getStringExtra("type"))
    }

    @Test
    fun pausingTheHomeScreenQuitsItsStreamThread() {
        returningUser()
        // Stream threads are found by name; threads that already existed are excluded so other
        // tests' threads do not count.
        fun streamThreads() = Thread.getAllStackTraces().keys.filter { it.name == "MyHandlerThread" }.toSet()
        val before = streamThreads()
        val controller = Robolectric.buildActivity(MicDeviceActivity::class.java).setup()
        // Two pause and resume rounds then a final pause; each new thread gets up to one second to
        // end, and none may still be running.
        repeat(2) { controller.pause().resume() }
        controller.pause()
        assertEquals(0, (streamThreads() - before).onEach { it.join(1000) }.count { it.isAlive })
    }

    @Test
    fun anEnterpriseWpa2NetworkIsReportedAsWpa2() {
        val security = mutableListOf<Int>()
        // Registers a listener that records only the auth value of every connection reported.
        WifiHotManger.getInstance().onResume(app, object : WifiHotManger.OnWifiStatusListener {
            override fun onWifiState(isEnable: Boolean) {}
            override fun onConnected(ssid: String?, ip: String?, auth: Int) {
                security.add(auth)
            }
            override fun onScanResults(list: MutableList<com.obterel.mscope.util.AccessPoint>?) {}
        })
        // The scan result for "Lab" lists WPA2 with EAP; the listener must report that connection
        // once, as WIFI_AUTH_WPA2.
        connectTo("Lab", listOf(ShadowScanResult.newInstance("Lab", "00:11:22:33:44:55", "[WPA2-EAP-CCMP][ESS]", -40, 2412)))
        // Pausing the watcher before the assertion means no later report can reach the list.
        WifiHotManger.getInstance().onPause(app)
        assertEquals(listOf(WifiHotManger.WIFI_AUTH_WPA2), security)
    }
}
