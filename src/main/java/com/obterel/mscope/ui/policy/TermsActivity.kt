/*
 * Shows the bundled terms of use the same way: a title, a back icon that finishes the screen, and
 * a WebView made in code that loads terms.html from the assets.
 */
package com.obterel.mscope.ui.policy

import android.webkit.WebView
import com.obterel.mscope.R
import com.obterel.mscope.base.AppActivity
import com.obterel.mscope.databinding.ActivityTermsBinding

/**
 * The terms of use, shown from the app's assets.
 */
class TermsActivity : AppActivity<ActivityTermsBinding>() {

    override fun init() {
        super.init()
        binding.titleBarMainTitleTv.setText(R.string.user_terms)
        binding.titleBarBackIv.setOnClickListener { finish() }
        binding.webViewContainer.addView(WebView(this).apply {
            loadUrl("file:///android_asset/terms.html")
        })
    }
}
