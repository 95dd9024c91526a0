/*
 * FAQ page of eleven question rows, each with an answer text that a tap on the row shows or hides.
 * Rows and answers sit in two parallel arrays so one index reaches both.
 */
package com.obterel.mscope.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.mscope.databinding.FragmentLensBinding;

public class LensFragment extends BaseFragment<FragmentLensBinding> {
    private LinearLayout[] layouts;
    private TextView[] tvAnswers;

    @Override
    protected FragmentLensBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLensBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Entry i of layouts pairs with entry i of tvAnswers; both hold 11 entries, so valid
        // indexes are 0 to 10.
        layouts = new LinearLayout[]{bindView.layLens1, bindView.layLens2, bindView.layLens3, bindView.layLens4,
                bindView.layLens5, bindView.layLens6, bindView.layLens7, bindView.layLens8, bindView.layLens9,
                bindView.layLens10, bindView.layLens11,};
        tvAnswers = new TextView[]{bindView.tvLens1, bindView.tvLens2, bindView.tvLens3, bindView.tvLens4,
                bindView.tvLens5, bindView.tvLens6, bindView.tvLens7, bindView.tvLens8, bindView.tvLens9,
                bindView.tvLens10, bindView.tvLens11,};
        for (LinearLayout layout : layouts) {
            layout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked row's tag holds its index into the arrays
        int pos = Integer.parseInt((String) v.getTag());
        // A tag outside 0 to 10 throws ArrayIndexOutOfBoundsException, and a missing tag makes
        // parseInt throw NumberFormatException.
        LinearLayout layout = layouts[pos];
        TextView tv = tvAnswers[pos];
        // The selected state is the expand flag: an unselected row becomes selected and its answer
        // turns VISIBLE.
        boolean isSelected = layout.isSelected();
        layout.setSelected(!isSelected);
        tv.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }
}
