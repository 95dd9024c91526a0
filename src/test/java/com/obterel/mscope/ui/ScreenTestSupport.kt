/*
 * Helpers the screen tests share. Screens are built through Robolectric's ActivityController and
 * taken through setup. next() takes the Intent the previous screen recorded as started and
 * launches that class with it, so extras carry over. Because work posted to the main looper runs
 * only when the tests idle it, every helper that acts on views idles before returning.
 */
package com.obterel.mscope.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obterel.mscope.base.BaseActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Helpers the screen tests share: start screens as the app does, and read what they show. */
object ScreenTestSupport {

    /**
     * Runs only the main-looper tasks due at the current clock time. Delayed tasks need idleFor or
     * waitFor.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper and its clock until the condition holds, for delayed or background work. */
    fun waitFor(condition: () -> Boolean) {
        // Stops after 10 seconds of real time without failing, so callers assert the condition
        // again afterwards. Each round advances the looper clock 20 ms and sleeps 20 ms so
        // background threads can post their results.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
        return controller.setup().get().also { idle() }
    }

    /** Starts the screen that the given one asked for last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Consumes the recorded Intent. If nothing was started it is null, and the next line
        // fails.
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component}, not ${type.name}" }
        return start(type, intent)
    }

    /** The image actions a screen added to its title bar. */
    fun titleActions(activity: BaseActivity<*>): List<View> {
        // Expects the title bar's third child to be the container of the added actions.
        val actions = activity.titleBar.getChildAt(2) as ViewGroup
        return (0 until actions.childCount).map { actions.getChildAt(it) }
    }

    fun RecyclerView.itemAt(position: Int): View {
        // Scrolls first so a view holder is bound for the position. The !! fails if it still is
        // not.
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The text of the last toast, shown in the app's toast layout. */
    fun toastText(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(com.obterel.mscope.R.id.toast_message_tv)?.text?.toString()

    /**
     * Creates the folder if needed and writes a real 8 by 8 green JPEG at quality 90, so image
     * decoding works on the file.
     */
    fun picture(dir: File, name: String): File {
        dir.mkdirs()
        val file = File(dir, name)
        FileOutputStream(file).use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return file
    }
}
