/*
 * Lists goods in a pull-to-refresh RecyclerView whose adapter and data are handled by
 * ExchangeGoodsPresenter. initData either uses a list handed in through the intent or asks the
 * presenter to load recommended goods and goods by type. Each result reaches onSuccess and is
 * added to the presenter, and onCompleted then redraws the list and ends the refresh animation.
 * Pulling down repeats the same two requests.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.info.GoodsInfo;
import cn.com.dravolio.chinesecinema.bean.info.RecGoodsInfo;
import cn.com.dravolio.chinesecinema.http.api.GoodsTypeApi;
import cn.com.dravolio.chinesecinema.http.api.RecGoodApi;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.presenter.ExchangeGoodsPresenter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.Tool;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGoodsActivity extends MvpActivity<ExchangeGoodsPresenter> {
    SmartRefreshLayout mSrRefrash;
    RecyclerView mRvGoods;
    TopMenu topMenu;
    /**
     * Replaced in initData by the intent extra, which may be null.
     */
    private List<Goods.GoodsInfo> goodsInfos = new ArrayList<>();

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Redraws the list from what onSuccess added, then stops the refresh indicator.
        presenter.updataList();
        mSrRefrash.finishRefresh();
    }

    @Override
    public void onSuccess(Object o) {
        // Recommended goods and typed goods are handed to separate presenter methods; other result
        // types are ignored.
        if (o instanceof RecGoodsInfo) {
            presenter.addRecGoods((RecGoodsInfo) o);
        } else if (o instanceof GoodsInfo) {
            presenter.addGoods((GoodsInfo) o);
        }
    }


    @Override
    public void initView() {
        topMenu.setLeftIcon(R.mipmap.left);
        topMenu.setTitle("卖品列表");
        topMenu.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSrRefrash.setOnRefreshListener(this);
        // Only pull-to-refresh is used, with no paging.
        mSrRefrash.setEnableLoadMore(false);

        presenter.initRecycler(mRvGoods, new OnViewClickListener() {
            @Override
            public void onViewClick(View view, int i) {
                // Forwards the clicked position to the presenter.
                presenter.onItemClick(i);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        showProgress();
        presenter.loadGoodsAll(Tool.beanToMap(new RecGoodApi(mSpUtils)),
                Tool.beanToMap(new GoodsTypeApi(mSpUtils)));
    }

    @Override
    public void initData() {
        goodsInfos = (List<Goods.GoodsInfo>) getIntent().getSerializableExtra("goodsInfos");
        // A missing or empty extra falls back to the network. Otherwise the passed list is shown
        // at once with no request, and the calls below repeat what onCompleted would do.
        if (goodsInfos == null || goodsInfos.size() == 0) {
            showProgress();
            presenter.loadGoodsAll(Tool.beanToMap(new RecGoodApi(mSpUtils)),
                    Tool.beanToMap(new GoodsTypeApi(mSpUtils)));
        } else {
            presenter.addGoods(goodsInfos);
            presenter.updataList();
            mSrRefrash.finishRefresh();
        }
    }

    @Override
    protected ExchangeGoodsPresenter initPresener() {
        return new ExchangeGoodsPresenter(mContext);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exchange_goods;
    }
}
