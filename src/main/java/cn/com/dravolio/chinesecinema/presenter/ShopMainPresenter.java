/*
 * Sets up the shop screen's first tab in the content_shop_mian container, using the
 * FragmentManager from the constructor. Tab 0 shows the goods fragment and any other value shows
 * the points-store fragment. The chosen fragment becomes mContent and the only entry in fragments.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.fragments.IntegralStoreFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.ShopFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopMainPresenter extends Presenter {
    private FragmentManager fm;
    private ShopFragment shopFragment;//商品Fragment
    private IntegralStoreFragment integralStoreFragment;//积分Fragment
    private List<Fragment> fragments;
    private Fragment mContent;
    private String[] tags = new String[]{"goods", "member"};

    public ShopMainPresenter(Activity context, FragmentManager fragmentManager) {
        super(context);
        mContext = context;
        this.fm = fragmentManager;
    }

    /**
     * 初始化首次进入的Fragment，是否有跳带参数
     *
     * @param tab_play
     */
    public void initFragment(int tab_play) {
        // Only 0 selects ShopFragment; every other tab_play, negative values included, goes to
        // IntegralStoreFragment. replace removes whatever the container held before, and commit
        // schedules the change rather than running it at once.
        if (tab_play == 0) {
            shopFragment = new ShopFragment();
            fragments = new ArrayList<>();
            fragments.add(shopFragment);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.content_shop_mian, shopFragment);
            transaction.commit();
            mContent = shopFragment;
        } else {
            integralStoreFragment = new IntegralStoreFragment();
            fragments = new ArrayList<>();
            fragments.add(integralStoreFragment);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.content_shop_mian, integralStoreFragment);
            transaction.commit();
            mContent = integralStoreFragment;
        }
    }
}
