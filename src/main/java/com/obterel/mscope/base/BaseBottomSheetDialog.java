/*
 * Base bottom sheet built on view binding. onCreate applies the custom theme, onCreateDialog keeps
 * the BottomSheetDialog the superclass builds, and onCreateView inflates the binding, applies the
 * outside-touch and back-key flags, attaches a sheet callback and then hands off to the subclass's
 * initAllMembersData. onStart clears the dim when asked and forces the sheet fully expanded. The
 * setters only store flags, so they take effect only if called before onCreateView or onStart
 * reads them. onDestroy fires the dismiss listener once and drops both listeners.
 */
package com.obterel.mscope.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obterel.mscope.R;

public abstract class BaseBottomSheetDialog<T extends ViewBinding> extends BottomSheetDialogFragment {


    protected T bindView;

    /**
     * Taken from the dialog in onCreateView; onStart uses it, so onStart depends on the view
     * having been created first.
     */
    private BottomSheetBehavior mBehavior;

    /**
     * Kept from onCreateDialog; the cast matches the BottomSheetDialog that
     * BottomSheetDialogFragment creates.
     */
    private BottomSheetDialog mBottomSheetDialog;

    private OnDismissListener onDismissListener;

    protected View.OnClickListener onClickListener;


    protected abstract T getViewBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initAllMembersData(View view, @Nullable Bundle savedInstanceState);

    /**
     * Adds the fragment with an empty tag; commitAllowingStateLoss lets the commit go through even
     * after the host has saved its state, though the change may then be lost on restore.
     */
    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, "");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Defaults: dimmed background, cancellation on outside touch and on back.
     */
    private boolean isTransparentBackground = false;
    private boolean isCanceledOnTouchOutside = true;
    private boolean isCanceledOnBack = true;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Dialog主题
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }



    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mBottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return mBottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindView = getViewBinding(inflater, container);
        View view = bindView.getRoot();
        // A transparent window background lets the binding root's own background show as the
        // sheet's shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        if(!isCanceledOnBack){
            // Returning true for the first back press consumes it, so the dialog does not cancel
            // on back.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK &&
                            event.getRepeatCount() == 0;
                }
            });
        }
        mBehavior = mBottomSheetDialog.getBehavior();
        // 拖动时保持展开
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any drag is snapped back to expanded, so the user cannot swipe the sheet down to
                // collapse or close it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        initAllMembersData(view, savedInstanceState);
        return view;
    }



    @Override
    public void onStart() {
        super.onStart();
        if (isTransparentBackground) {
            // Zero dim leaves the screen behind the sheet undarkened.
            getDialog().getWindow().setDimAmount(0.0f);
        }
        // Runs on every start, so a sheet returning from being stopped is shown fully expanded
        // again.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * Only stored; subclasses attach it to their own views.
     */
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


    @Override
    public void onDestroy() {
        // Called once and then cleared, and onClickListener is dropped too, so the fragment keeps
        // no reference to its caller after destruction.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
            onDismissListener = null;
        }
        onClickListener = null;
        super.onDestroy();
    }

}
