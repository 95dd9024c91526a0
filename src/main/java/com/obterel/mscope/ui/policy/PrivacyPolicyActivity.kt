/*
 * Shows the privacy policy page bundled in the app's assets. init sets the title and makes the
 * back icon finish the screen. It then adds a WebView made in code to the container and loads the
 * file through the android_asset URL.
 */
package com.obterel.mscope.ui.policy

import android.webkit.WebView
import com.obterel.mscope.R
import com.obterel.mscope.base.AppActivity
import com.obterel.mscope.databinding.ActivityPrivacyPolicyBinding

/**
 * The privacy policy, shown from the app's assets.
 */
class PrivacyPolicyActivity : AppActivity<ActivityPrivacyPolicyBinding>() {

    override fun init() {
        super.init()
        binding.titleBarMainTitleTv.setText(R.string.privacy_policy)
        binding.titleBarBackIv.setOnClickListener { finish() }
        binding.webViewContainer.addView(WebView(this).apply {
            loadUrl("file:///android_asset/privacy_policy.html")
        })
    }
}
