/*
 * Shows a two-page pager of child fragments under a radio group, keeping the checked button and
 * the current page in step. onCreateView inflates the layout and binds the view fields before
 * building the pages and listeners, so binding must come first. Picking a button turns the page
 * and shows that page's pair of header views. Swiping checks the matching button, which in turn
 * fires the group listener. Views are unbound when the fragment's view is destroyed.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class InformationTotalPriceFra extends BaseFragment {


    RadioButton mRbInformationTotalPrice;
    RadioButton mRbInformationFilmHeat;
    RadioGroup mRgInformationTotalPrice;
    TextView mTvCommentOfFilm;
    TextView mTvSortOfFilm;
    LinearLayout mLlTodayTotalPrice;
    LinearLayout mLlHistoryTotalPrice;
    MyViewPager mMvpTotalPrice;

    /**
     * Page order matters: index 0 is the total-price page and index 1 the film-heat page, matching
     * the cases in both listeners below.
     */
    List<android.support.v4.app.Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_total_price, container, false);
        // Must run before initData, which uses mMvpTotalPrice and the radio group; those are null
        // until bind sets them.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        /**
         * 创建容器，添加Fragment
         */
        fragments = new ArrayList<>();
        TotalPriceFragment totalPriceFragment = new TotalPriceFragment();
        fragments.add(totalPriceFragment);
        FilmHeatFragment filmHeatFragment = new FilmHeatFragment();
        fragments.add(filmHeatFragment);


        /**
         * 设置适配器
         */
        mMvpTotalPrice.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem returns the list entry at position, so position 1 gives the
                // FilmHeatFragment built above.
                return InformationTotalPriceFra.this.fragments.get(position);
            }

            @Override
            public int getCount() {
                // Two entries, so 0 and 1 are the only valid positions.
                return InformationTotalPriceFra.this.fragments.size();
            }
        });

        /**
         * 设置监听
         */

        initListener();
    }



    private void initListener() {
        mRgInformationTotalPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking the film-heat button shows mTvCommentOfFilm and
                // mTvSortOfFilm and moves to page 1. Any other id changes nothing.
                switch (checkedId) {
                    case R.id.rb_information_total_price:
                        setShowView(mLlTodayTotalPrice, mLlHistoryTotalPrice);
                        mMvpTotalPrice.setCurrentItem(0);
                        break;
                    case R.id.rb_information_film_heat:
                        setShowView(mTvCommentOfFilm, mTvSortOfFilm);
                        mMvpTotalPrice.setCurrentItem(1);
                        break;
                }
            }
        });

        mMvpTotalPrice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 1 checks the film-heat button, and the group then calls the
                // listener above. That listener reapplies the header views and sets page 1, which
                // is already current.
                switch (position) {
                    case 0:
                        mRbInformationTotalPrice.setChecked(true);
                        break;
                    case 1:
                        mRbInformationFilmHeat.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Hides all four header views first, then shows only the two passed in, so one pair is visible
     * whatever was shown before.
     */
    private void setShowView(View vg1, View vg2) {
        mTvCommentOfFilm.setVisibility(View.GONE);
        mTvSortOfFilm.setVisibility(View.GONE);
        mLlTodayTotalPrice.setVisibility(View.GONE);
        mLlHistoryTotalPrice.setVisibility(View.GONE);
        vg1.setVisibility(View.VISIBLE);
        vg2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed views are no longer referenced; they stay
        // null until the next onCreateView.
        ButterKnife.unbind(this);
    }

}
