/*
 * Builds a whole title bar in code, with no layout file: a white RelativeLayout at least 48 dp
 * tall. It holds a left text pinned to the start, a single-line title centred in the bar, and a
 * row of actions pinned to the end. Screens reach it through TitleBarUtil and wire up the left
 * text by its id. addAction turns each ImageAction into a 44 dp wide ImageView and stores that
 * view in the action, so removeAction can later take it back out.
 */
package com.obterel.mscope.titlebarutil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.obterel.mscope.R;

/**
 * The title bar of the Java screens: a left text with the id R.id.home (the screens' back, showing
 * the back arrow until a screen sets another image), a centred title, and image actions on the right.
 */
public class TitleBarSelect extends RelativeLayout {

    /**
     * Carries the back drawable as its start compound drawable; screens can also set text on it
     * through getLeftText.
     */
    private final TextView leftText;
    private final TextView titleText;
    private final LinearLayout actionContainer;

    public TitleBarSelect(Context context) {
        this(context, null);
    }

    public TitleBarSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));
        // The same padding is used on both sides of the left text.
        int padding = dp(12);

        leftText = new TextView(context);
        leftText.setId(R.id.home);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(padding, 0, padding, 0);
        leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_bar_back_ic, 0, 0, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_START);
        addView(leftText, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(getResources().getColor(R.color.color_3E4A64));
        // Given in sp, so the title follows the user's font size setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not on the space between the left text and the actions.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        actionContainer = new LinearLayout(context);
        actionContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        // New actions are appended inside this container, so the one added last sits nearest the
        // end edge.
        actionParams.addRule(ALIGN_PARENT_END);
        addView(actionContainer, actionParams);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 2.625, dp(12) is 31.5 +
     * 0.5, which gives 32 px, and dp(48) gives 126 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TextView getLeftText() {
        return leftText;
    }

    public void setTitle(@StringRes int resId) {
        titleText.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * Replaces the back arrow; passing 0 removes the drawable.
     */
    public void setLeftImageResource(@DrawableRes int resId) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Adds the action's image at the end of the bar; a tap runs performAction. Returns its view.
     */
    public View addAction(final ImageAction action) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(action.getDrawable());
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setOnClickListener(action::performAction);
        // Stored so removeAction can find the view. An action keeps only one view, the last one
        // added.
        action.view = view;
        actionContainer.addView(view, new LinearLayout.LayoutParams(dp(44), LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Does nothing for null or for an action that isn't shown. Clearing action.view makes a second
     * call do nothing.
     */
    public void removeAction(ImageAction action) {
        if (action != null && action.view != null) {
            actionContainer.removeView(action.view);
            action.view = null;
        }
    }

    /**
     * Subclasses give a drawable and performAction. The private view field is written only by the
     * enclosing TitleBarSelect.
     */
    public abstract static class ImageAction {
        @DrawableRes
        private final int drawable;
        private View view;

        public ImageAction(@DrawableRes int drawable) {
            this.drawable = drawable;
        }

        @DrawableRes
        public int getDrawable() {
            return drawable;
        }

        /**
         * Receives the ImageView that was tapped.
         */
        public abstract void performAction(View view);
    }
}
