/*
 * Shows the same three coupon tabs and title bar as NewDiscountActivity. Its first tab is a
 * NewDiscountFragment that gets, as arguments copied from this activity's intent, the goods, seat,
 * price and discount values. The used and expired tabs are created without arguments. Nothing is
 * loaded in initData.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.presenter.NewDiscountPresenter;
import cn.com.dravolio.chinesecinema.ui.activity.ExplainActivity;
import cn.com.dravolio.chinesecinema.ui.fragment.NewDiscountFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.NewGuoQiDiscountFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.NewUseDiscountFragment;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class NewDiscountActivity2 extends MvpActivity<NewDiscountPresenter> {

    TopMenu title;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public int getLayout() {
        // The shared layout gives the title, tabLayout and viewPager ids the binder expects.
        return R.layout.activity_discount_list;
    }


    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void initView() {
        title.setTitle("优惠券");
        title.setLeftIcon(R.mipmap.left);
        title.setRightIcon(R.mipmap.i);

        title.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExplainActivity.class);
                intent.putExtra("pageId", 14);
                startActivity(intent);
            }
        });

        initTabLayout();
    }

    @Override
    protected NewDiscountPresenter initPresener() {
        return new NewDiscountPresenter();
    }


    @Override
    public void initData() {
    }

    private void initTabLayout() {
        final String[] mTitles = new String[]{
                "待使用", "已使用", "已过期"
        };
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        // The first tab receives the order context passed to this activity
        NewDiscountFragment discountFragment = new NewDiscountFragment();
        Bundle mBundle = new Bundle();
        // The intent key "good_id" is stored under "GOOD_ID", so the fragment reads it under the
        // upper-case key.
        mBundle.putString("GOOD_ID", getIntent().getStringExtra("good_id"));
        mBundle.putSerializable("goodsList", getIntent().getSerializableExtra("goodsList"));
        mBundle.putString("type", getIntent().getStringExtra("type"));
        mBundle.putBoolean("isloadAll", getIntent().getBooleanExtra("isloadAll", false));
        // Missing extras fall back to defaults: -1 for the seat counts and the three prices, 0 for
        // discountType, false for the flags, and null for strings and serializables.
        mBundle.putInt("seat_number", getIntent().getIntExtra("seat_number", -1));
        mBundle.putInt("seat_select_number", getIntent().getIntExtra("seat_select_number", -1));
        mBundle.putSerializable("discountInfo", getIntent().getSerializableExtra("discountInfo"));

        mBundle.putInt("discountType", getIntent().getIntExtra("discountType", 0));
        mBundle.putDouble("ticket_price", getIntent().getDoubleExtra("ticket_price", -1));
        mBundle.putDouble("goods_price", getIntent().getDoubleExtra("goods_price", -1));
        mBundle.putDouble("recgoods_price", getIntent().getDoubleExtra("recgoods_price", -1));
        mBundle.putBoolean("is_special_hall", getIntent().getBooleanExtra("is_special_hall", false));
        // Arguments are attached before the fragment reaches the tab layout, so they are already
        // present when the pager first creates the fragment.
        discountFragment.setArguments(mBundle);
        fragmentArrayList.add(discountFragment);
        fragmentArrayList.add(new NewUseDiscountFragment());
        fragmentArrayList.add(new NewGuoQiDiscountFragment());
        // Titles match fragments by position: the tab with arguments first, then used, then
        // expired.
        tabLayout.setViewPager(viewPager, mTitles, this, fragmentArrayList);
    }


}
