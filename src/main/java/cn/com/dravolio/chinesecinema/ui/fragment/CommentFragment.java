/*
 * Hosts two child fragments, AppraiseFragment and CommentGoodsFragment, in a pager linked to a
 * fixed tab strip. init builds the fragment list and the title list in the same order, so index 0
 * and index 1 match between them, then wires the adapter and the tabs. An isGoods intent extra
 * opens the screen on the second tab.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaTabAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment implements BaseFragment.OnReturn{ //评论

    TabLayout mTabLayout;

    private FragmentPagerAdapter fAdapter;

    MyViewPager mMvpOrder;

    List<Fragment> fragments;
    private List<String> list_title;

    public CommentFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init(){


        fragments = new ArrayList<>();

        AppraiseFragment appraiseFragment = new AppraiseFragment();
        fragments.add(appraiseFragment);

        CommentGoodsFragment commentGoodsFragment = new CommentGoodsFragment();
        fragments.add(commentGoodsFragment);

        list_title = new ArrayList<>();
        list_title.add("影票待评价");
        list_title.add("卖品待评价");

        // Read from the host activity's intent; it defaults to false, which leaves the first tab
        // selected.
        Boolean isGoods = getActivity().getIntent().getBooleanExtra("isGoods",false);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(1)));

        fAdapter = new CinemaTabAdapter(getChildFragmentManager(), fragments,list_title);
        mMvpOrder.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mMvpOrder.setAdapter(fAdapter);

        // setupWithViewPager rebuilds the tab strip from the pager's adapter, replacing the two
        // tabs added above, so the labels shown depend on that adapter's page titles.
        mTabLayout.setupWithViewPager(mMvpOrder);
        // Selecting tab 1 has to come after setupWithViewPager, because the rebuild would discard
        // an earlier selection; selecting it also moves the pager to the second fragment.
        if (isGoods){
            mTabLayout.getTabAt(1).select();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onReturnSomething(int status, boolean isUnPay, String from) {
    }

}
