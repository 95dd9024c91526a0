/*
 * Shows a popup menu with delete and order buttons. A tap on either button passes the clicked view
 * to the listener set through setOnClickListener and then closes the popup. Dismissing clears that
 * listener, so a caller must set it again before each showing. The content is measured at
 * construction so its width is known before display.
 */
package com.obterel.mscope.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obterel.mscope.R;

public class NoteMorePopWindow extends PopupWindow {
    private View contentView;
    private View.OnClickListener onClickListener;

    public NoteMorePopWindow(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_note_more, null);
        // Measuring with unspecified specs (0, 0) gives the content's natural size, which
        // getMeasureWidth later returns for positioning.
        contentView.measure(0, 0);
        contentView.findViewById(R.id.btn_delete).setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            dismiss();
        });
        contentView.findViewById(R.id.btn_order).setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            dismiss();
        });
        setContentView(contentView);
        setFocusable(true);
        setAnimationStyle(R.style.NoteMorePopWindowAnim);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(() -> onClickListener = null);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getMeasureWidth() {
        return contentView.getMeasuredWidth();
    }
}
