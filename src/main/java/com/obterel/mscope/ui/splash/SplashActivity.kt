/*
 * Shows a two-second countdown splash, then opens MicDeviceActivity and finishes; tapping the time
 * area skips the wait. One runnable, posted on the time layout, counts down once a second and
 * reposts itself until it reaches zero. Both the jump and onDestroy remove any queued tick.
 */
package com.obterel.mscope.ui.splash

import android.content.Intent
import android.os.Bundle
import com.obterel.mscope.R
import com.obterel.mscope.base.AppActivity
import com.obterel.mscope.databinding.AppFontPageLayoutBinding
import com.obterel.mscope.ui.MicDeviceActivity

class SplashActivity : AppActivity<AppFontPageLayoutBinding>() {
    // 倒计时
    private var mLeftTime = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the launch only brought an existing task to the front, the splash closes at once
        // and never posts a countdown.
        if (intent != null && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }
        binding.tztHeadpageTimeLayout.setOnClickListener { jumpToAppMainPage() }

        showLeftTime()
        countDown()
    }

    override fun isNeedStatusBar(): Boolean {
        return true
    }

    private val mCountDownRunnable = Runnable {
        // Starting at 2, the first tick sets 1 and shows "1秒". The second tick sets 0 and jumps,
        // so the splash lasts about two seconds.
        mLeftTime--
        if (mLeftTime <= 0) {
            jumpToAppMainPage()
        } else {
            showLeftTime()
            countDown()
        }
    }

    private fun jumpToAppMainPage() {
        // Clearing queued ticks here keeps a tap-triggered jump from being followed by a second
        // jump from a tick still in the queue.
        binding.tztHeadpageTimeLayout.removeCallbacks(mCountDownRunnable)
        MicDeviceActivity.startSelf(this)
        finish()
    }

    private fun showLeftTime() {
        binding.tztHeadpageTimevalue.text = "${mLeftTime}秒"
    }

    private fun countDown() {
        // one tick per second
        binding.tztHeadpageTimeLayout.postDelayed(mCountDownRunnable, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.tztHeadpageTimeLayout.removeCallbacks(mCountDownRunnable)
    }
}
