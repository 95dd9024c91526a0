/*
 * Shows one help entry whose answer expands and collapses when its row is tapped.
 */
package com.obterel.mscope.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obterel.mscope.databinding.FragmentAccessBinding;

public class AccessFragment extends BaseFragment<FragmentAccessBinding> {

    @Override
    protected FragmentAccessBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAccessBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        bindView.layLens1.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only layLens1 is registered, so v is not checked; the row's selected state records
        // whether the answer shows, and each tap flips both.
        boolean isSelected = bindView.layLens1.isSelected();
        bindView.layLens1.setSelected(!isSelected);
        bindView.tvLens1.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }
}
