/*
 * Hosts five news channels as tabs over a ViewPager, one PubItemFragment per key from HEADLINES to
 * OTHERS. initData rebuilds the fragment and title lists in matching order, so pager position n
 * shows fragment n under title n. The selected tab gets a custom white label at size 20. The tab
 * listener adds that view to each newly selected tab and removes it from the tab being left.
 */
package com.fenmetec.tiyus.UI.Main.Publication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenmetec.tiyus.R;
import com.fenmetec.tiyus.UI.Basic.BasicFragment;

import java.util.ArrayList;

public class PublicationFragment extends BasicFragment {

    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    /**
     * Static, so all instances of this fragment share it; initData clears it before refilling.
     */
    private static ArrayList<PubItemFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Keys handed to PubItemFragment, which maps each one to a cid value for its request.
     */
    public static final String HEADLINES = "1";
    public static final String CHINESE_FOOTBALL = "2";
    public static final String BASKETBALL = "3";
    public static final String WORLD_FOOTBALL = "4";
    public static final String OTHERS = "5";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentInflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        mTabLayout = contentInflate.findViewById(R.id.tl_my_article_title);
        mVpContent = contentInflate.findViewById(R.id.vp_content);
        initData();
        return contentInflate;
    }

    private void initData() {
        mFragments.clear();
        mTitles.clear();
        mFragments.add(PubItemFragment.newInstance(HEADLINES));
        mFragments.add(PubItemFragment.newInstance(CHINESE_FOOTBALL));
        mFragments.add(PubItemFragment.newInstance(BASKETBALL));
        mFragments.add(PubItemFragment.newInstance(WORLD_FOOTBALL));
        mFragments.add(PubItemFragment.newInstance(OTHERS));
        mTitles.add("头条");
        mTitles.add("中国足球");
        mTitles.add("篮球");
        mTitles.add("国际足球");
        mTitles.add("其他");
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A limit of 5 keeps all five pages alive, so each channel loads once and keeps its list
        // while tabs change.
        mVpContent.setOffscreenPageLimit(5);
        mVpContent.setAdapter(new ArticleAdapter(getChildFragmentManager()));
        // setupWithViewPager builds the tabs from getPageTitle, so mTitles must stay in the same
        // order as mFragments.
        mTabLayout.setupWithViewPager(mVpContent);
        // The listener below runs only on later changes, so the tab selected at start is styled
        // here by hand.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tabAt.setCustomView(R.layout.item_tab);
        TextView tvItemTab = tabAt.getCustomView().findViewById(R.id.tv_tab);
        tvItemTab.setText(tabAt.getText());
        tvItemTab.setTextSize(20);
        tvItemTab.setTextColor(getResources().getColor(R.color.white));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.item_tab);
                TextView tvItemTab = tab.getCustomView().findViewById(R.id.tv_tab);
                tvItemTab.setText(tab.getText().toString());
                tvItemTab.setTextColor(getResources().getColor(R.color.white));
                tvItemTab.setTextSize(20);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to its default label.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void reShow() {


    }


    /**
     * Serves pages straight from the static list; getItem returns an existing instance rather than
     * making a new one.
     */
    public class ArticleAdapter extends FragmentPagerAdapter {

        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
