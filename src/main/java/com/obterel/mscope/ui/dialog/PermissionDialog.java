/*
 * A permission-explanation dialog with a single next button. A click dismisses the dialog and then
 * passes the clicked view to the onClickListener inherited from the base dialog, if one is set.
 */
package com.obterel.mscope.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obterel.mscope.base.BaseDialogFragment;
import com.obterel.mscope.databinding.DialogPermissionBinding;

/**
 * <pre>
 *     desc   : 权限说明对话框
 * </pre>
 */
public class PermissionDialog extends BaseDialogFragment<DialogPermissionBinding> implements View.OnClickListener {

    @Override
    protected DialogPermissionBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPermissionBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View view, Bundle savedInstanceState) {
        bindView.btnNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismissal allows state loss, so a click that comes after the host saved its state still
        // closes the dialog.
        dismissAllowingStateLoss();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
