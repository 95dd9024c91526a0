/*
 * FAQ page of two question rows that expand and collapse their answers on tap, matching rows to
 * answers by the index parsed from each row's tag.
 */
package com.obterel.mscope.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.mscope.databinding.FragmentReturnBinding;

public class ReturnFragment extends BaseFragment<FragmentReturnBinding> {

    private LinearLayout[] layouts;
    private TextView[] tvAnswers;

    @Override
    protected FragmentReturnBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentReturnBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Two entries each, in matching order, so row tags must be 0 or 1.
        layouts = new LinearLayout[]{bindView.layLens1, bindView.layLens2};
        tvAnswers = new TextView[]{bindView.tvLens1, bindView.tvLens2};
        for (LinearLayout layout : layouts) {
            layout.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        // Given the pager's resume-only-current behavior, this runs only while this page is the
        // one on screen.
        super.onResume();
        if (getActivity() == null) {

        }
    }

    @Override
    public void onClick(View v) {
        // The clicked row's tag holds its index into the arrays
        int pos = Integer.parseInt((String) v.getTag());
        LinearLayout layout = layouts[pos];
        TextView tv = tvAnswers[pos];
        // A second tap on the same row undoes the first: selected goes back to false and the
        // answer to GONE.
        boolean isSelected = layout.isSelected();
        layout.setSelected(!isSelected);
        tv.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }
}
