/*
 * Robolectric tests of the base library: dialog, toast, activity stack, density scaling, clearable
 * and search fields, soft keyboard, crash handling and nested fragment visibility. Activities made
 * through activity() are kept in a list and walked through pause, stop and destroy after each
 * test, so their callbacks reach the shared activity stack. Main-looper work runs only when a test
 * idles the looper, which is why most checks come after an idle call.
 */
package cn.priridex

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import cn.priridex.base.R
import cn.priridex.base.app.ActivityStackMgr
import cn.priridex.base.app.AutoUI
import cn.priridex.base.app.BaseApplication
import cn.priridex.base.app.BaseFragment
import cn.priridex.base.crash.CrashMgr
import cn.priridex.base.toast.ToastBuilder
import cn.priridex.base.util.CommonUtil
import cn.priridex.crm.business.dialog.BaseAlertDialog
import cn.priridex.ui.widget.ClearEditText
import cn.priridex.ui.widget.SearchInputView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseLibraryTest {

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * Builds and resumes a plain activity and records its controller for the cleanup below.
     */
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().also { controllers.add(it) }.get()

    @After
    fun closeActivities() {
        controllers.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun alertDialogShowsTextsAndConfirmsOnceOnDoubleTap() {
        var confirms = 0
        val dialog = BaseAlertDialog(activity())
            .setTitleInfo("Title")
            .setMessage("Message")
            .setConfirmAction("Yes") { confirms++ }
        dialog.show()
        assertEquals("Title", dialog.findViewById<TextView>(R.id.dialog_title_tv).text.toString())
        assertEquals("Message", dialog.findViewById<TextView>(R.id.dialog_message_tv).text.toString())
        val confirm = dialog.findViewById<TextView>(R.id.dialog_confirm_tv)
        assertEquals("Yes", confirm.text.toString())
        // Two taps in a row must call the action only once and close the dialog.
        confirm.performClick()
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirms)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun toastShowsItsText() {
        ToastBuilder.newBuilder().build().show(RuntimeEnvironment.getApplication(), "Saved")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // Reads private Toast fields by reflection to check that the toast's internal handler was
        // wrapped by the library.
        val tn = Toast::class.java.getDeclaredField("mTN").apply { isAccessible = true }.get(ShadowToast.getLatestToast())
        val handler = tn.javaClass.getDeclaredField("mHandler").apply { isAccessible = true }.get(tn)
        assertEquals("SafelyHandlerWrapper", handler.javaClass.simpleName)
    }

    @Test
    fun stackReportsCurrentActivityAndForegroundChanges() {
        val changes = mutableListOf<Boolean>()
        val listener = object : ActivityStackMgr.ActivityStackChangeListener {
            override fun onForegroundChange(isForeground: Boolean) {
                changes.add(isForeground)
            }
        }
        ActivityStackMgr.instance.addChangeListener(listener)
        // Foreground is false before any activity is resumed. The listener is held by the shared
        // singleton, so it is removed before the assertion.
        assertFalse(ActivityStackMgr.instance.isForeground())
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), ActivityStackMgr.instance.getCurrentActivity())
        assertTrue(ActivityStackMgr.instance.isForeground())
        // This controller is not in the cleanup list, so its activity stays stopped but is never
        // destroyed.
        controller.pause().stop()
        assertFalse(ActivityStackMgr.instance.isForeground())
        ActivityStackMgr.instance.removeChangeListener(listener)
        assertEquals(listOf(true, false), changes)
    }

    @Test
    fun autoConvertDensityFollowsTheDesignWidth() {
        val app = RuntimeEnvironment.getApplication() as Application
        val widthPx = app.resources.displayMetrics.widthPixels
        val before = app.resources.displayMetrics.density
        // With a 375 design width, a screen 1080 px wide would get density 1080 / 375 = 2.88,
        // whatever it was before.
        AutoUI.init(app, 375, true)
        AutoUI.autoConvertDensity(app.resources)
        val after = app.resources.displayMetrics.density
        assertNotEquals(before, after)
        assertEquals(widthPx / 375f, after, 0.001f)
    }

    @Test
    fun clearEditTextClearsOnItsIcon() {
        val edit = ClearEditText(activity())
        edit.layout(0, 0, 300, 100)
        edit.requestFocus()
        edit.setText("abc")
        val icon = edit.compoundDrawables[2]
        // Targets the centre of the right-hand drawable: the right edge, minus the padding, minus
        // half the icon width.
        val x = 300f - edit.paddingRight - icon.intrinsicWidth / 2f
        val now = SystemClock.uptimeMillis()
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50f, 0))
        assertEquals("", edit.text.toString())
        // Once the field is empty, the clear icon is taken off while the field stays focusable.
        assertEquals(null, edit.compoundDrawables[2])
        assertTrue(edit.isFocusable)
        // The attribute-set constructor must still read standard attributes such as android:text.
        val inflated = ClearEditText(activity(), Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "abc").build())
        assertEquals("abc", inflated.text.toString())
    }

    @Test
    fun showSoftKeyboardShowsItForAFocusedField() {
        val activity = activity()
        val edit = ClearEditText(activity)
        activity.setContentView(edit)
        edit.requestFocus()
        CommonUtil.showSoftKeyboard(edit)
        // The shadow input method manager records whether a show request was made for the focused
        // view.
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun crashListenerRunsBeforeThePreviousHandler() {
        val calls = mutableListOf<String>()
        // The global default handler is saved, then restored in finally, so later tests keep the
        // original.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        try {
            Thread.setDefaultUncaughtExceptionHandler { _, _ -> calls.add("previous") }
            CrashMgr.instance.init(RuntimeEnvironment.getApplication(), "id", true, object : CrashMgr.UncaughtExceptionListener {
                override fun handle(thread: Thread?, e: Throwable?) {
                    calls.add("listener")
                }
            })
            CrashMgr.instance.uncaughtException(Thread.currentThread(), RuntimeException("crash"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        // Only the first entry is checked, so the listener must run before any handler that was
        // set earlier.
        assertEquals("listener", calls.first())
    }

    @Test
    @Suppress("DEPRECATION")
    fun shownParentShowsOnlyTheChildThatWaited() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { controllers.add(it) }
        val parent = BaseFragment()
        controller.get().supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        // The parent is hidden before the children join, so a child added with no hint of its own
        // must report hidden too.
        parent.userVisibleHint = false
        val shown = BaseFragment()
        val offscreen = BaseFragment().apply { userVisibleHint = false }
        parent.childFragmentManager.beginTransaction().add(shown, "shown").add(offscreen, "offscreen").commitNow()
        assertFalse(shown.userVisibleHint)
        // Showing the parent again restores only the child that was hidden by the parent, not the
        // one that hid itself.
        parent.userVisibleHint = true
        assertTrue(shown.userVisibleHint)
        assertFalse(offscreen.userVisibleHint)
    }

    @Test
    fun searchInputReportsAfterItsDelay() {
        val activity = activity()
        val search = SearchInputView(activity)
        activity.setContentView(search)
        val editorInfo = EditorInfo().also { search.onCreateInputConnection(it) }
        // The no-enter-action flag must be clear so the keyboard shows its action key.
        assertEquals(0, editorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        val keywords = mutableListOf<String>()
        search.setSearchInputViewListener(object : SearchInputView.SearchInputViewListener {
            override fun onSearch(keyword: String) {
                keywords.add(keyword)
            }
        })
        // Two edits in quick succession: nothing is reported 400 ms later, and by 600 ms only the
        // last text has been reported.
        search.setText("mic")
        search.setText("micro")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(keywords.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("micro"), keywords)
    }
}
