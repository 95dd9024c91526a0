/*
 * Help screen with five icon tabs above a pager of five question pages, where tab i shows page i.
 * Tapping a tab moves the pager and swiping the pager selects the matching tab, so the two stay in
 * step. Tabs are built before the adapter is set, so every page position already has a tab.
 */
package com.obterel.mscope.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.databinding.ActivityHelpBinding;
import com.obterel.mscope.databinding.TabHelpBinding;

public class DangdangliHelpActivity extends BaseActivity<ActivityHelpBinding> {

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, DangdangliHelpActivity.class));
    }

    private int[] help_tabIcons;
    private Fragment[] help_fragments;

    @Override
    protected ActivityHelpBinding getViewBinding() {
        return ActivityHelpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        getTitleBar().setTitle(R.string.help);
        initTabs();
        initFragments();
    }

    @Override
    public void onClick(View v) {
        // Only the view with id R.id.home finishes the activity; any other click is ignored.
        if (v.getId() == R.id.home){
            finish();
        }
    }

    private void initTabs() {
        // Icon order must match the fragment order in initFragments, because tab position and page
        // position are used as the same index.
        int[] tabIcons = {R.drawable.selector_lens, R.drawable.selector_mirror, R.drawable.selector_acc, R.drawable.selector_return, R.drawable.selector_help_more};
        help_tabIcons = tabIcons;
        for (int i = 0; i < tabIcons.length; i++) {
            int resId = tabIcons[i];
            TabLayout.Tab tab = bindView.tabHelp.newTab();
            // Each tab gets its own inflated view holding its icon.
            TabHelpBinding tabBinding = TabHelpBinding.inflate(getLayoutInflater());
            tabBinding.ivIcon.setImageResource(resId);
            tab.setCustomView(tabBinding.getRoot());
            bindView.tabHelp.addTab(tab);
            getTitleBar().setLeftImageResource(R.drawable.title_bar_back_ic);
        }
        bindView.tabHelp.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager then fires onPageSelected, which selects this same tab again; that
                // lands in the empty onTabReselected, so the two listeners do not loop.
                bindView.pagerHelp.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initFragments() {
        help_fragments = new Fragment[]{new LensFragment(), new MirrorFragment(),
                new AccessFragment(), new ReturnFragment(), new OtherFragment()};
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // visible page is resumed.
        bindView.pagerHelp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instances created above; position runs from 0 to 4 as set by
                // getCount.
                return help_fragments[position];
            }

            @Override
            public int getCount() {
                return help_fragments.length;
            }
        });
        bindView.pagerHelp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tab strip; getTabAt(position) finds a tab only because
                // there are as many tabs as pages.
                bindView.tabHelp.selectTab(bindView.tabHelp.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
