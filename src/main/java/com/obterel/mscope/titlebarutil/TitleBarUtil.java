/*
 * Finds or builds a TitleBarSelect for an activity, then adjusts the status bar around it. The
 * constructor reads the activity's view tree, so it must run after setContentView; before that
 * there is neither a title_bar nor a page to wrap. When the layout has no TitleBarSelect, the page
 * is moved into a new vertical column below an inflated bar. onDestroy drops both references, and
 * none of the other methods may be called after it.
 */
package com.obterel.mscope.titlebarutil;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obterel.mscope.R;
import com.obterel.mscope.databinding.LayoutTitleBarBinding;

import cn.priridex.base.immersive.StatusBarUtil;

/**
 * Gives a screen its title bar: the layout's own R.id.title_bar when it has one, else
 * layout_title_bar put above the content. With transparent set, the status bar is made transparent
 * at once.
 */
public class TitleBarUtil {

    private Activity activity;
    private TitleBarSelect titleBar;

    public TitleBarUtil(Activity activity, boolean transparent) {
        this.activity = activity;
        View own = activity.findViewById(R.id.title_bar);
        if (own instanceof TitleBarSelect) {
            titleBar = (TitleBarSelect) own;
        } else {
            // Reached when title_bar is missing or isn't a TitleBarSelect.
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Only the first child of the content frame is moved. With no child, the bar alone
            // fills the column.
            View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            titleBar = LayoutTitleBarBinding.inflate(activity.getLayoutInflater(), column, true).titleBar;
            if (page != null) {
                content.removeView(page);
                // Height 0 with weight 1 gives the page all the height the bar leaves.
                column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (transparent) {
            setTransparentStatusBar();
        }
    }

    public TitleBarSelect getTitleBar() {
        return titleBar;
    }

    public void setTransparentStatusBar() {
        // Clearing the translucent flag and asking for a fullscreen, stable layout lets the
        // content draw under the status bar. The status bar's colour is then set to transparent.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarUtil.INSTANCE.setColor(activity, Color.TRANSPARENT, 0);
    }

    public void setLightStatusBar(Boolean enable) {
        // Null counts as false and gives dark mode.
        if (Boolean.TRUE.equals(enable)) {
            StatusBarUtil.INSTANCE.setLightMode(activity);
        } else {
            StatusBarUtil.INSTANCE.setDarkMode(activity);
        }
    }

    public void onDestroy() {
        activity = null;
        titleBar = null;
    }
}
