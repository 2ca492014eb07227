/*
 * Builds a three-tab coupon screen. initView sets up the title bar, where the left icon closes the
 * screen and the right icon opens ExplainActivity. It then attaches three fragment tabs to the
 * pager. initData and onSuccess are empty, so this activity itself loads nothing.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.presenter.NewDiscountPresenter;
import cn.com.dravolio.chinesecinema.ui.activity.ExplainActivity;
import cn.com.dravolio.chinesecinema.ui.fragments.NewCanUseDiscountFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.NewGuoQiDiscountFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.NewUseDiscountFragment;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class NewDiscountActivity extends MvpActivity<NewDiscountPresenter> {

    TopMenu title;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * NewDiscountActivity2 uses the same layout.
     */
    @Override
    public int getLayout() {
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

    /**
     * Titles and fragments are matched by position (pending, used, expired), so reordering one
     * array without the other mislabels a tab.
     */
    private void initTabLayout() {
        final String[] mTitles = new String[]{
                "待使用", "已使用", "已过期"
        };
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new NewCanUseDiscountFragment());
        fragmentArrayList.add(new NewUseDiscountFragment());
        fragmentArrayList.add(new NewGuoQiDiscountFragment());
        // Needs the bound tabLayout and viewPager, so it runs only after binding. Every fragment
        // here is created without arguments.
        tabLayout.setViewPager(viewPager, mTitles, this, fragmentArrayList);
    }


}
