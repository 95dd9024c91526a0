/*
 * Robolectric tests for shared screen pieces: the help screen's tabs, pager and fold-out answers,
 * the download confirm dialogs, the custom toast layout, the loading dialog's timeout, and the
 * toast and back-tap paths of the base screen and page classes. Each test builds its own activity
 * through Robolectric, drives it with clicks, and calls idle() before reading views, because tab
 * changes, toasts and dialog layout are posted to the main looper rather than done at once.
 */
package com.obterel.mscope

import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import com.obterel.mscope.base.AppFragment
import com.obterel.mscope.base.BaseActivity
import com.obterel.mscope.databinding.FragmentLensBinding
import com.obterel.mscope.toast.AppToast
import com.obterel.mscope.ui.ScreenTestSupport.toastText
import com.obterel.mscope.ui.dialog.DownloadDelFileDlg
import com.obterel.mscope.ui.dialog.DownloadFileDlg
import com.obterel.mscope.ui.dialog.LoadingDialog
import com.obterel.mscope.ui.dialog.SimpleListener
import com.obterel.mscope.ui.help.DangdangliHelpActivity
import com.obterel.mscope.ui.help.ReturnFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UiBaseTest {

    /**
     * Runs every task already queued on the paused main looper, without moving the clock past any
     * delayed task.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun helpScreenTabsPagesAnswersAndBack() {
        // setup() takes the activity through create, start, resume and the first layout, so the
        // title bar, tabs and pager exist when get() returns.
        val activity = Robolectric.buildActivity(DangdangliHelpActivity::class.java).setup().get()
        val titleBar = activity.titleBar
        // The title is searched for through the whole title bar tree, so the assertion does not
        // depend on which child holds the text.
        assertTrue(findText(titleBar, activity.getString(R.string.help)))
        val tabs = activity.findViewById<TabLayout>(R.id.tab_help)
        val pager = activity.findViewById<ViewPager>(R.id.pager_help)
        assertEquals(5, tabs.tabCount)
        // Selecting tab 3 must move the pager to page 3; the later pager.currentItem = 1 checks
        // the link in the other direction.
        tabs.getTabAt(3)!!.select()
        idle()
        assertEquals(3, pager.currentItem)
        // first throws if no ReturnFragment has been added, so this also proves the pager created
        // the page behind tab 3.
        val page = activity.supportFragmentManager.fragments.first { it is ReturnFragment }.requireView()
        val row = page.findViewById<View>(R.id.lay_lens2)
        val answer = page.findViewById<TextView>(R.id.tv_lens2)
        assertEquals(activity.getString(R.string.help_return_a2), answer.text.toString())
        // The row toggles its answer: the first click shows it and the second hides it again with
        // GONE, not INVISIBLE.
        row.performClick()
        assertEquals(View.VISIBLE, answer.visibility)
        row.performClick()
        assertEquals(View.GONE, answer.visibility)
        pager.currentItem = 1
        idle()
        assertEquals(1, tabs.selectedTabPosition)
        // The view with id home is the title bar's back control; tapping it must finish the help
        // screen.
        activity.findViewById<View>(R.id.home).performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Depth-first search that returns true as soon as any TextView in the tree has exactly the
     * given text; views that are neither TextView nor ViewGroup never match.
     */
    private fun findText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun downloadDialogsRunTheListenerOnYesOnly() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var results = 0
        // SimpleListener is built from a lambda, so results counts how many times either dialog
        // reports its confirm.
        val listener = SimpleListener<Void?> { results++ }
        val save = DownloadFileDlg(activity, listener)
        save.show()
        idle()
        // After layout, the window must be exactly the library's dialog_width dimension wide and
        // centred.
        assertEquals(activity.resources.getDimensionPixelOffset(cn.priridex.base.R.dimen.dialog_width), save.window!!.decorView.width)
        assertEquals(Gravity.CENTER, save.window!!.attributes.gravity)
        // Cancel must dismiss the dialog without calling the listener, so results stays at 0.
        save.findViewById<TextView>(cn.priridex.base.R.id.dialog_cancel_tv).performClick()
        assertEquals(0, results)
        assertFalse(save.isShowing)
        val delete = DownloadDelFileDlg(activity, listener)
        delete.show()
        assertEquals(activity.getString(R.string.tip_del),
            delete.findViewById<TextView>(cn.priridex.base.R.id.dialog_message_tv).text.toString())
        // Confirm on the delete dialog calls the same listener once, which raises results from 0
        // to 1.
        delete.findViewById<TextView>(cn.priridex.base.R.id.dialog_confirm_tv).performClick()
        assertEquals(1, results)
    }

    @Test
    fun appToastShowsItsTextInTheToastLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppToast.showShortToast(activity, "Saved")
        idle()
        val toast = ShadowToast.getLatestToast()
        // The toast must carry the app's own layout: the text is read from toast_message_tv inside
        // the toast's view, so a plain system toast would fail here.
        assertEquals("Saved", toast.view!!.findViewById<TextView>(R.id.toast_message_tv).text.toString())
    }

    @Test
    fun loadingDialogTimesOutToItsListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var timeouts = 0
        val dialog = LoadingDialog()
        // With a 1000 ms timeout, idling the looper for 1100 ms below passes the deadline by 100
        // ms, so exactly one timeout must fire.
        dialog.setTimeoutMillisecond(1000)
        dialog.setTimeoutListener { timeouts++ }
        dialog.showDialog(activity.supportFragmentManager)
        // showDialog only queues a fragment transaction; running it here makes isShow true before
        // the first assertion.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(dialog.isShow)
        assertEquals(0, timeouts)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(1, timeouts)
        assertFalse(dialog.isShow)
    }

    /**
     * Bare subclass with the lens binding, giving the test an AppFragment it can add to a screen.
     */
    class LensPage : AppFragment<FragmentLensBinding>()

    /** A screen that sets its status bar before anything asks for its title bar. */
    class StatusBarFirstActivity : BaseActivity<FragmentLensBinding>() {
        /**
         * Set by onClick to the view that was tapped, so the test can check which control the back
         * tap reached.
         */
        var tapped: View? = null
        /**
         * Inflates the lens layout, so the screen needs no layout of its own.
         */
        override fun getViewBinding() = FragmentLensBinding.inflate(layoutInflater)
        override fun initAllMembersData(savedInstanceState: Bundle?) = setTransparentStatusBar()
        override fun onClick(v: View) {
            tapped = v
        }
    }

    /**
     * One test covers toasts from an activity, from a help page and from a plain AppFragment, then
     * the back tap of a screen whose status bar is set up first.
     */
    @Test
    fun screensAndPagesToastTheirTextsAndTheBackTapReachesTheScreen() {
        val help = Robolectric.buildActivity(DangdangliHelpActivity::class.java).setup().get()
        help.showToast(R.string.video)
        idle()
        assertEquals(help.getString(R.string.video), toastText())
        // The page is looked up by type among the help screen's fragments and cast, because first
        // returns a plain Fragment.
        val page = help.supportFragmentManager.fragments.first { it is com.obterel.mscope.ui.help.BaseFragment<*> } as com.obterel.mscope.ui.help.BaseFragment<*>
        page.showToast(R.string.help)
        idle()
        assertEquals(help.getString(R.string.help), toastText())
        val lens = LensPage()
        // Added by tag with no container; commitNow attaches it before showToast runs, so the
        // toast has a host.
        help.supportFragmentManager.beginTransaction().add(lens, "lens").commitNow()
        lens.showToast("From a page")
        idle()
        assertEquals("From a page", toastText())

        val screen = Robolectric.buildActivity(StatusBarFirstActivity::class.java).setup().get()
        // The title bar's left text is the back control: its tap must reach the screen's onClick
        // with a view whose id is home.
        screen.titleBar.leftText.performClick()
        assertEquals(R.id.home, screen.tapped?.id)
    }
}
