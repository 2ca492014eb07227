package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaTabAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: ticket, goods and history orders in three tabs. ReuseActivity hides its own title bar
 * for this page, so the bar is drawn here; its right icon switches the ticket or goods tab in and
 * out of delete mode.
 */
public class OrderFragment extends BaseFragment {

    TopMenu mTmOrder;
    TabLayout mTlOrder;
    MyViewPager mMvpOrder;

    private OrderTicketFragment orderTicketFragment;
    private OrderGoodsFragment orderGoodsFragment;
    private boolean isDelete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        mTmOrder = (TopMenu) view.findViewById(R.id.tm_order);
        mTlOrder = (TabLayout) view.findViewById(R.id.tl_order);
        mMvpOrder = (MyViewPager) view.findViewById(R.id.mvp_order);
        initTopMenu();
        initTab();
        return view;
    }

    private void initTopMenu() {
        mTmOrder.setLeftIcon(R.mipmap.left);
        mTmOrder.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        mTmOrder.setTitle(getString(R.string.my_order));
        mTmOrder.setRightIcon(R.mipmap.delete);
        mTmOrder.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeleteState(!isDelete);
            }
        });
    }

    private void initTab() {
        orderTicketFragment = new OrderTicketFragment();
        orderGoodsFragment = new OrderGoodsFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(orderTicketFragment);
        fragments.add(orderGoodsFragment);
        fragments.add(new HistoryOrderFragment());
        List<String> titles = new ArrayList<>();
        titles.add("电影票");
        titles.add("卖品");
        titles.add("历史订单");
        mMvpOrder.setAdapter(new CinemaTabAdapter(getChildFragmentManager(), fragments, titles));
        // All three pages stay alive, so a page keeps its list when the user comes back to it.
        mMvpOrder.setOffscreenPageLimit(2);
        mTlOrder.setupWithViewPager(mMvpOrder);
        // Changing page always leaves delete mode.
        mMvpOrder.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setDeleteState(false);
            }
        });
    }

    /**
     * Delete mode applies to the page shown; the history page has none.
     */
    private void setDeleteState(boolean delete) {
        int position = mMvpOrder.getCurrentItem();
        isDelete = delete && position != 2;
        orderTicketFragment.setDeleteState(isDelete && position == 0);
        orderGoodsFragment.setDeleteState(isDelete && position == 1);
    }

}
