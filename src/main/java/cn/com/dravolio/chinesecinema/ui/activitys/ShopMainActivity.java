/*
 * Hosts the shop screen. It reads the launching intent's "type" extra, which defaults to 0, and
 * passes it to the presenter, which sets up the screen's fragments using this activity's fragment
 * manager.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.presenter.ShopMainPresenter;

public class ShopMainActivity extends MvpActivity<ShopMainPresenter> {

    Long time = 0L;

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_shop_main;
    }

    @Override
    protected ShopMainPresenter initPresener() {
        return new ShopMainPresenter(mContext,getSupportFragmentManager());
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("type", 0);
        presenter.initFragment(type);
    }

    @Override
    public void initData() {
    }

}
