/*
 * An EditText that reports its text edits and selection moves to one OnRichTextListener, passing
 * itself as the view.
 */
package com.obterel.mscope.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class RichEditText extends EditText implements TextWatcher {

    private OnRichTextListener listener;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor registers the view as its own TextWatcher, so afterTextChanged
        // reaches the listener only for instances built with a context and attributes.
        this.addTextChangedListener(this);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRichTextListener(OnRichTextListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        if (listener!=null){
            // The listener is called before the superclass handling; the null check also covers
            // calls made before setOnRichTextListener.
            listener.onSelectionChanged(RichEditText.this, selStart, selEnd);
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            // Sends both the live Editable and a String copy of its contents after each change.
            listener.onTextChange(RichEditText.this, s, s.toString());
        }
    }

    public interface OnRichTextListener {
        void onTextChange(View view, Editable editable, String text);

        void onSelectionChanged(View view, int selStart, int selEnd);
    }
}
