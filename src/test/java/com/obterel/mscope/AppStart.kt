/*
 * Instead of asserting, the test records what the app shows: the names of the application and
 * launcher, the home screen's visible texts, its drawer menu titles and the texts of any open
 * dialog. Each step needs the main looper idled for simulated time, since the splash hands over
 * only after its countdown.
 */
package com.obterel.mscope

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.obterel.mscope.ui.MicDeviceActivity
import com.obterel.mscope.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start with Robolectric as the host (the README's start command, not part of the test
 * run): boots MyApp from the manifest, launches the launcher screen, lets the countdown pass into
 * the home screen, prints what it shows and writes target/home.png (and target/home.txt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {

    /**
     * Walks the view tree depth first, skipping hidden subtrees and the navigation view, whose
     * items are read from its menu instead.
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup && view !is NavigationView) (0 until view.childCount).forEach { texts(view.getChildAt(it), out) }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest's launcher entry, and a missing entry throws
        // here.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val lines = mutableListOf("application: ${app.javaClass.name}", "launcher: ${splash.javaClass.simpleName}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The intent the splash started is replayed by hand, since Robolectric does not launch it.
        val next = shadowOf(splash).nextStartedActivity
        val home = Robolectric.buildActivity(MicDeviceActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val shown = mutableListOf<String>()
        texts(home.window.decorView, shown)
        lines.add("home screen: ${home.javaClass.simpleName}")
        lines.add("texts: " + shown.joinToString(" | "))
        val menu = home.findViewById<NavigationView>(R.id.navView).menu
        lines.add("menu: " + (0 until menu.size()).joinToString(" | ") { menu.getItem(it).title.toString() })
        // The shown-dialog list includes closed dialogs, so only those still showing are recorded.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            val dialogTexts = mutableListOf<String>()
            texts(dialog.window!!.decorView, dialogTexts)
            lines.add("dialog: " + dialogTexts.joinToString(" | "))
        }

        val root = home.window.decorView
        // The qualifiers give a 720 by 1440 px screen: 360 and 720 dp at the xhdpi factor of 2.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        val png = File("target/home.png")
        // PNG is lossless, so the quality of 100 is ignored.
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        lines.add("picture: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
        File("target/home.txt").writeText(lines.joinToString("\n") + "\n")
        println(lines.joinToString("\n"))
    }
}
