/*
 * Shows two child fragments in a view pager under a fixed tab strip. onCreateView binds the views,
 * and initDate then builds the fragment list and the title list in the same order, so index 0 and
 * index 1 match up. It wraps the lists in CinemaTabAdapter over the child fragment manager and
 * links the pager and the tabs. changeId is a plain value that other code can set and read.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberMainFragment extends BaseFragment {
    TabLayout tab_FindFragment_title;
    ViewPager viewPager;

    private Activity mContext;
    private FragmentPagerAdapter fAdapter;

    private List<Fragment> list_fragment; // 定义要装fragment的列表
    private List<String> list_title; // 标题列表
    private MoviceCardFragment moviceCardFragment;
    private MyMemberFragment myMemberFragment;//我的会员权益
    private String[] urls;
    private String changeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_main, container, false);
        ButterKnife.bind(this, view);
        initDate();

        return view;

    }

    /**
     * 初始化数据源
     */
    private void initDate() {
        // The two child fragments are created afresh each time the view is created; they are not
        // restored from saved state.
        moviceCardFragment = new MoviceCardFragment();
        myMemberFragment = new MyMemberFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(moviceCardFragment);
        list_fragment.add(myMemberFragment);
        list_title = new ArrayList<String>();
        list_title.add(getString(R.string.member_online));
        list_title.add(getString(R.string.member_onlife));
        // MODE_FIXED gives each tab an equal share of the strip's width instead of letting the
        // strip scroll.
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        // Using the child fragment manager makes the pages children of this fragment, so their
        // lifecycle follows it.
        fAdapter = new CinemaTabAdapter(getChildFragmentManager(), list_fragment, list_title);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_FindFragment_title));

        viewPager.setAdapter(fAdapter);
        // setupWithViewPager takes the tab texts from the adapter's page titles, so the two tabs
        // added above are replaced.
        tab_FindFragment_title.setupWithViewPager(viewPager);
    }

    public String getChangeId() {
        return changeId;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here, in onDestroy, nulls the tab and pager fields only when the fragment
        // itself is destroyed, not each time its view is destroyed.
        ButterKnife.unbind(this);
    }
}
