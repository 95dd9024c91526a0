/*
 * FAQ page of two question rows whose answer texts are shown or hidden by tapping the row, with
 * each row found through the index stored in its tag.
 */
package com.obterel.mscope.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.mscope.databinding.FragmentOtherBinding;

public class OtherFragment extends BaseFragment<FragmentOtherBinding> {

    private LinearLayout[] layouts;
    private TextView[] tvAnswers;

    @Override
    protected FragmentOtherBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentOtherBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Index 0 is layOther1 with tvOther1 and index 1 is layOther2 with tvOther2, so tags must
        // be 0 or 1.
        layouts = new LinearLayout[]{bindView.layOther1, bindView.layOther2};
        tvAnswers = new TextView[]{bindView.tvOther1, bindView.tvOther2};
        for (LinearLayout layout : layouts) {
            layout.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // The clicked row's tag holds its index into the arrays
        int pos = Integer.parseInt((String) v.getTag());
        LinearLayout layout = layouts[pos];
        TextView tv = tvAnswers[pos];
        // Worked case: tag 1 on an unselected row selects layOther2 and makes tvOther2 VISIBLE.
        boolean isSelected = layout.isSelected();
        layout.setSelected(!isSelected);
        tv.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }
}
