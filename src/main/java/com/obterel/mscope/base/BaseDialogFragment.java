/*
 * Base dialog fragment built on view binding, following the same flow as the bottom sheet base
 * without its theme or sheet behavior. onCreateView inflates the binding, applies the background
 * and cancellation flags and calls the subclass's initAllMembersData; onStart applies the optional
 * zero dim. Setters only store flags, so they must run before those callbacks read them.
 */
package com.obterel.mscope.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment {

    private OnDismissListener onDismissListener;

    protected abstract T getViewBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    protected  T bindView;


    protected abstract void initAllMembersData(View view,@Nullable Bundle savedInstanceState);

    protected View.OnClickListener onClickListener;

    /**
     * commitAllowingStateLoss allows committing after the host saved its state, but the added
     * fragment can then be lost on restore.
     */
    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, "");
        transaction.commitAllowingStateLoss();
    }

    private boolean isTransparentBackground = false;
    private boolean isCanceledOnTouchOutside = true;
    private boolean isCanceledOnBack = true;

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindView = getViewBinding(inflater, container);
        View view = bindView.getRoot();
        // A transparent window background lets the binding root's own background define the
        // dialog's look.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        if(!isCanceledOnBack){
            // Consuming the first back press keeps the dialog open when back cancellation is
            // turned off.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK &&
                            event.getRepeatCount() == 0;
                }
            });
        }
        initAllMembersData(view, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, when the dialog window exists and is about to show.
        if (isTransparentBackground) {
            getDialog().getWindow().setDimAmount(0.0f);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setTransparentBackground(boolean transparentBackground) {
        isTransparentBackground = transparentBackground;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setCanceledOnBack(boolean canceledOnBack) {
        isCanceledOnBack = canceledOnBack;
    }

    public boolean isShow() {
        // Null before the dialog is created, so the method reports false rather than throwing.
        if (getDialog() == null) return false;
        return getDialog().isShowing();
    }

    @Override
    public void onDestroy() {
        // Fires at most once because the listener is cleared, and onClickListener is released
        // alongside it.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
            onDismissListener = null;
        }
        onClickListener = null;
        super.onDestroy();
    }

}
