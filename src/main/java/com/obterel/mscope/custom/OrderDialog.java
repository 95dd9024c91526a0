/*
 * Bottom sheet that lets the user pick between two note orderings, create or edit, and keeps the
 * choice in the default MMKV store under KEY_ORDER_TYPE. On setup it reads the stored value to
 * mark the current row. Tapping the other row moves the mark, saves the new value, tags the tapped
 * view with it and hands that view to onClickListener before closing. Tapping the row already
 * selected does nothing and leaves the sheet open, and cancel just closes.
 */
package com.obterel.mscope.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseBottomSheetDialog;
import com.obterel.mscope.databinding.DialogOrderBinding;
import com.obterel.mscope.util.Constants;
import com.tencent.mmkv.MMKV;

public class OrderDialog extends BaseBottomSheetDialog<DialogOrderBinding> implements View.OnClickListener {


    /**
     * Current selection, loaded from storage in initAllMembersData; onClick compares against it to
     * ignore taps on the row already selected.
     */
    private int orderType;

    @Override
    protected DialogOrderBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogOrderBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View view, Bundle savedInstanceState) {
        bindView.layCreate.setOnClickListener(this);
        bindView.layEdit.setOnClickListener(this);
        bindView.btnCancel.setOnClickListener(this);
        // NOTE_ORDER_CREATE marks the create row and NOTE_ORDER_EDIT the edit row; any other stored value shows edit as
        // selected.
        orderType = getOrderType();
        if (orderType == Constants.NOTE_ORDER_CREATE) {
            bindView.ivCreate.setSelected(true);
        } else {
            bindView.ivEdit.setSelected(true);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.lay_create) {
            if (orderType == Constants.NOTE_ORDER_CREATE) {
                return;
            }
            bindView.ivEdit.setSelected(false);
            bindView.ivCreate.setSelected(true);
            orderType = Constants.NOTE_ORDER_CREATE;
            setOrderType(orderType);
            // The tag carries the new order constant so the listener can read the choice from the
            // view it receives.
            view.setTag(orderType);

            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            // dismissAllowingStateLoss lets the sheet close even after the host's state has been
            // saved.
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.lay_edit) {
            if (orderType == Constants.NOTE_ORDER_EDIT) {
                return;
            }
            bindView.ivCreate.setSelected(false);
            bindView.ivEdit.setSelected(true);
            orderType = Constants.NOTE_ORDER_EDIT;
            setOrderType(orderType);
            view.setTag(orderType);

            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.btn_cancel) {
            dismissAllowingStateLoss();

        }
    }

    /**
     * Reads the saved order, defaulting to NOTE_ORDER_CREATE when nothing has been stored yet.
     */
    private int getOrderType() {

        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv == null) {
            // Without a default MMKV instance this falls back to NOTE_ORDER_CREATE, and setOrderType then skips
            // saving.
            return Constants.NOTE_ORDER_CREATE;
        }
        return mmkv.decodeInt("KEY_ORDER_TYPE", Constants.NOTE_ORDER_CREATE);
    }

    private void setOrderType(int orderType) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv == null) {
            return;
        }
        mmkv.encode("KEY_ORDER_TYPE", orderType);
    }
}
