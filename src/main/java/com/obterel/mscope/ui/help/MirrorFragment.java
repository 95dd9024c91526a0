/*
 * FAQ page of four question rows whose answers expand or collapse on tap, with rows and answers
 * matched by index in two parallel arrays.
 */
package com.obterel.mscope.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.mscope.databinding.FragmentMirrorBinding;

public class MirrorFragment extends BaseFragment<FragmentMirrorBinding> {

    private LinearLayout[] layouts;
    private TextView[] tvAnswers;

    @Override
    protected FragmentMirrorBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMirrorBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Both arrays hold 4 entries in the same order, so row tags must be 0 to 3.
        layouts = new LinearLayout[]{bindView.layLens1, bindView.layLens2, bindView.layLens3, bindView.layLens4};
        tvAnswers = new TextView[]{bindView.tvLens1, bindView.tvLens2, bindView.tvLens3, bindView.tvLens4};
        for (LinearLayout layout : layouts) {
            layout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked row's tag holds its index into the arrays
        int pos = Integer.parseInt((String) v.getTag());
        // Each tap changes one row only; the other rows keep their state.
        LinearLayout layout = layouts[pos];
        TextView tv = tvAnswers[pos];
        // Selected means expanded: tapping a selected row clears it and sets its answer to GONE.
        boolean isSelected = layout.isSelected();
        layout.setSelected(!isSelected);
        tv.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }
}
