/*
 * Shows a shop screen with a category menu on the left, a goods list with quantity buttons,
 * running totals and an order button. initView wires both lists, the refresh layout, the order
 * button and a LiveDataBus observer, and initData then requests the category list. The presenter's
 * results come back through onSuccess, which dispatches on the result type. The presenter holds
 * the menu and goods data, and this fragment only tells the adapters to redraw. A broadcast
 * receiver and pull-to-refresh both reset the totals and reload the categories.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.bean.Category;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.info.GoodTypeInfo;
import cn.com.dravolio.chinesecinema.bean.info.GoodsInfo;
import cn.com.dravolio.chinesecinema.bean.info.RecGoodsInfo;
import cn.com.dravolio.chinesecinema.http.api.GoodsApi;
import cn.com.dravolio.chinesecinema.http.api.GoodsTypeApi;
import cn.com.dravolio.chinesecinema.http.api.RecGoodApi;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnRecycleItemListener;
import cn.com.dravolio.chinesecinema.presenter.ShopPresenter;
import cn.com.dravolio.chinesecinema.presenter.manager.SliderManager;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.ui.activity.PaySetMealShopActivtiy;
import cn.com.dravolio.chinesecinema.ui.adapter.MenuRAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.SetMealRAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LiveDataBus;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.VALUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商城里面的商品展示fragment
 */
public class ShopFragment extends MvpFragment<ShopPresenter> implements SetMealRAdapter.OnItemChange {
    /**
     * Bound view fields are package-private rather than private so that ShopFragment$$ViewBinder,
     * in the same package, can assign and clear them.
     */
    RecyclerView mRecycleGoods;

    RecyclerView mRecycleMenu;//菜单

    Button mBtnOrderConfirm; //确认订单

    TextView mTvPaySumYuan; //应付金额

    TextView mTvMenuTitle; //菜单标题，左侧上部

    TextView mTvPaySumMem; //小计金额

    SmartRefreshLayout refreshLayout; // 刷新布局

    private MenuRAdapter menuRAdapter; //菜单适配器

    /**
     * Last category id received on the "good_category_id" bus channel, passed to changeMenuStr.
     */
    private String goodCategoryId = "";
    private SetMealRAdapter setMealAdapter; //主商品adapter
    /**
     * onActivityResult calls loadPrize on it only when it is non-null.
     */
    private SliderManager sliderManager; //奖品处理类


    /**
     * Read from the host activity's intent in initView; getStringExtra yields null when the extra
     * is missing, which onCompleted checks for along with the empty string.
     */
    private String category_id = ""; // 菜单品类ID
    @Override
    public void onSuccess(Object object) {
        // A recommended-goods result fills that list. A category result rebuilds the menu and then
        // runs update. Any other object is cast to GoodsInfo and shown as the current goods, and
        // the null check skips the redraw if the goods adapter does not exist yet.
        if (object instanceof RecGoodsInfo) {
            RecGoodsInfo recGoodsInfo = (RecGoodsInfo) object;
            presenter.initResGoods(recGoodsInfo.getContent());
        } else if (object instanceof GoodTypeInfo) {
            GoodTypeInfo goodTypeInfo = (GoodTypeInfo) object;
            presenter.initGoodsMenu(goodTypeInfo.getContent());
            // update runs before the menu redraw, so the goods for the chosen entry are shown or
            // requested in the same pass.
            update();
            menuRAdapter.notifyDataSetChanged();
        } else {
            GoodsInfo goodsInfo = (GoodsInfo) object;
            presenter.showGoods(goodsInfo.getContent());
            if (setMealAdapter != null)
                setMealAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(ExceptionHandle.ResponeThrowable ae) {
        super.onFail(ae);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Stops the pull-to-refresh animation once a request completes.
        finishRefresh(refreshLayout, 0);
        // categorySent goes from 0 to 1 here and is never reset, so the intent's category id is
        // posted only after the first completed request. The observer in initView then switches
        // the menu to that category, and later requests do not post it again.
        if(categorySent == 0) {
            categorySent = 1;
            if(category_id != null && !category_id.equals(""))
                LiveDataBus.get().with("good_category_id").setValue(category_id);
        }
    }

    /**
     * Registered through the presenter in initView. It reloads the user's stored settings, clears
     * the totals, resets the menu title and requests the category list again. These are the steps
     * of onRefresh, except that quantities held in the goods adapter are not cleared.
     */
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getSPUtilsUser();
            presenter.onRefresh(mTvPaySumYuan, mTvPaySumMem);
            mTvMenuTitle.setText("卖品种类");
            presenter.loadShopAll(Tool.beanToMap(new GoodsTypeApi(mSpUtils)));
        }
    }


    @Override
    protected ShopPresenter initPresener() {
        return new ShopPresenter(mContext);
    }

    /**
     * Target of the back button's listener attached by the view binder; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initView, so broadcasts stop reaching a destroyed
        // fragment.
        presenter.unregisterReceiver();
    }

    /**
     * Fetches a product bundle by goods id. On success with a goods list, it totals the prices,
     * computes the member price and opens the checkout activity with the list, both prices, the
     * cinema title and the type the presenter derives from the list. A response that fails
     * isSuccess shows its message as a toast, and a network error goes to connectError.
     */
    private void loadGoodInfo(String goods_id) {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Common/getSliderProduct", mSpUtils, mContext)
                .addParams("goods_id", goods_id)
                .build()
                .execute(new DCallback<Goods>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Goods response) {
                        closeProgress();
                        if (isSuccess(response)) {
                            if (response.goods != null) {
                                double totalPrice = totalPrice(response.goods);
                                String memPrice = memberPrice(totalPrice, response.discount, response.pounDage);
                                Intent intent = new Intent();
                                intent.setClass(getContext(), PaySetMealShopActivtiy.class);
                                intent.putExtra("goodslist", getGoodsArrayList(response.goods));
                                intent.putExtra("totalprice", "" + totalPrice);
                                intent.putExtra("cinemaName", HttpConnect.cinema_title);
                                intent.putExtra("type", presenter.returnGoodsType(response.goods));
                                intent.putExtra("memberprice", memPrice);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                        }
                    }
                });
    }

    /**
     * Adds every item's price as a double, and an empty list gives 0. Example: prices 12.5 and 8.0
     * give 20.5.
     */
    public double totalPrice(List<Goods.GoodsInfo> goodInfos) {
        double price = 0;
        for (Goods.GoodsInfo good : goodInfos) {
            price += good.price;
        }
        return price;
    }

    /**
     * Copies the items into a new ArrayList, but sets number to 1 on the same objects, so the
     * caller's items change too.
     */
    public ArrayList<Goods.GoodsInfo> getGoodsArrayList(List<Goods.GoodsInfo> goodInfos) {
        ArrayList<Goods.GoodsInfo> goods = new ArrayList<Goods.GoodsInfo>();
        for (Goods.GoodsInfo good : goodInfos) {
            good.number = 1;
            goods.add(good);
        }
        return goods;
    }

    /**
     * Multiplies the total by the discount scaled by 0.1, adds pounDage, and rounds half-up to two
     * decimals. A discount of 0 becomes "10", while 8.5 becomes "8.5", and a null pounDage counts
     * as "0". For the rounding, a raw result of 17.125 is returned as "17.13".
     */
    public String memberPrice(double totalPrice, double discount, String pounDage) {
        String dis = discount == 0 ? "10" : "" + discount;
        BigDecimal dis_num = VALUtils.multiply(dis, "0.1");
        BigDecimal discountPrice = VALUtils.multiply("" + totalPrice, dis_num);
        BigDecimal result=VALUtils.add(discountPrice,pounDage==null?"0":pounDage);
        return "" + result.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void initRecycle(RecyclerView recyclerView, SetMealRAdapter.OnItemChange onCallBack) {
        //recyclerView属性设置
        setMealAdapter = new SetMealRAdapter(mContext, presenter.getGoodsInfos(), true);
        setMealAdapter.setInCinema(false);
        setMealAdapter.setChangemoney(onCallBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells RecyclerView that item changes never alter its own size, so it can skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(setMealAdapter);
        //禁止动画效果
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The item click handler does nothing; quantity changes reach the fragment through
        // onItemLeftClick and onItemRightClick.
        setMealAdapter.setOnRecycleItemListener(new OnRecycleItemListener() {
            @Override
            public void OnItemClick(View view, int pos) {

            }

        });

    }

    //初始化菜单
    private int categorySent = 0;
    public void initRecycleMenu(RecyclerView recyclerView, BaseRecycleAdapter.OnItemClickListener onItemClickListener) {
        // The menu adapter is built over presenter.getMenuStr(), and the listener passed in
        // decides what a tap does.
        menuRAdapter = new MenuRAdapter(mContext, presenter.getMenuStr());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(menuRAdapter);
        menuRAdapter.setItemClickListener(onItemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from a started activity reloads prizes, but only when a SliderManager is
        // present.
        if (resultCode == 10 && sliderManager != null) {
            sliderManager.loadPrize();
        }
    }

    @Override
    public int getLayoutid() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView() {
        // The goods adapter is created before the menu, because menu taps call loadingGoods, which
        // redraws setMealAdapter.
        presenter.registerReceiver(new Receiver());
        //初始化购买商品列表，默认显示缺省的商品列表
        initRecycle(mRecycleGoods, this);
        //刷新列表监听控件
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // Both totals start as "0.00", since setScale(2) on zero keeps two decimals.
        mTvPaySumYuan.setText("" + new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP));
        mTvPaySumMem.setText("" + new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP));
        category_id = getActivity().getIntent().getStringExtra("category_id");
        //初始化左侧菜单栏，默认显示卖品种类
        initRecycleMenu(mRecycleMenu, new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecycleAdapter.ViewHolder holder, int position) {
                // A negative result from selectMenu means the tap is ignored. Otherwise that
                // position's goods are loaded and the menu is redrawn.
                int rs = presenter.selectMenu(position);
                if (rs < 0) return;
                loadingGoods(position);
                menuRAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHeadClick(BaseRecycleAdapter.ViewHolder holder, int position) {

            }

            @Override
            public void onFootClick(BaseRecycleAdapter.ViewHolder holder, int position) {

            }
        });
        mBtnOrderConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the login state and the two totals exactly as the labels currently show
                // them.
                presenter.onSubmit(isLogin(),
                        mTvPaySumYuan.getText().toString().trim(),
                        mTvPaySumMem.getText().toString().trim());
            }
        });

        // Tied to the fragment's lifecycle. When onCompleted posts the intent's category id, the
        // observer maps it to a menu position with changeMenuStr and loads that position's goods.
        // It does nothing while the menu is still empty, and a negative result means no entry
        // matched.
        LiveDataBus.get().with("good_category_id", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                goodCategoryId = s;
                if (!presenter.menuStr.isEmpty()) {
                    int rs = presenter.changeMenuStr(goodCategoryId);
                    if (rs < 0) return;
                    loadingGoods(rs);
                    menuRAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    //点击菜单展示商品列表
    public void loadingGoods(int pos) {
        // A null entry ends the method before the title is changed.
        Category.CategoryInfo info = presenter.getMenuItem(pos);
        if (info == null)
            return;
        // When the entry's goodsInfos is null or empty, a request is sent. The "categoryInfo"
        // entry uses the recommended-goods API, any other entry uses the goods API with its id,
        // and the answer returns through onSuccess. Otherwise the entry's goods are shown from
        // memory.
        if (info.goodsInfos == null || info.goodsInfos.isEmpty()) {
            if ("categoryInfo".equals(info.id)) {
                presenter.loadRecGoods(Tool.beanToMap(new RecGoodApi(mSpUtils)));
            } else {
                presenter.loadGoods(Tool.beanToMap(new GoodsApi(mSpUtils, info.id)));
            }
        } else {
            presenter.showGoods(info.goods);
            setMealAdapter.notifyDataSetChanged();
        }
        mTvMenuTitle.setText(info.category_name);
    }


    public void update() {
        // getMenuUpdata picks the entry to fill after the menu arrives, and null leaves the goods
        // list as it is. The "categoryInfo" entry is shown from its goods field, while any other
        // entry triggers a goods request.
        Category.CategoryInfo menuUpdata = presenter.getMenuUpdata();
        if(menuUpdata == null) return;
        if ("categoryInfo".equals(menuUpdata.id)) {
            presenter.showGoods(menuUpdata.goods);
        } else {
            presenter.loadGoods(Tool.beanToMap(new GoodsApi(mSpUtils, menuUpdata.id)));
        }
    }



    @Override
    public void initData() {
        // Starts the load chain: the category result reaches onSuccess, which rebuilds the menu
        // and calls update.
        showProgress();
        presenter.loadShopAll(Tool.beanToMap(new GoodsTypeApi(mSpUtils)));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Adds nothing to the base class, since load-more is disabled in initView.
        super.onLoadMore(refreshlayout);

    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        showProgress();
        // Clears the per-item quantities in the goods adapter as well, so the counts match the
        // totals the presenter resets next.
        if (setMealAdapter != null) {
            setMealAdapter.clearNumMap();
        }
        presenter.onRefresh(mTvPaySumYuan, mTvPaySumMem);
        mTvMenuTitle.setText("卖品种类");
        presenter.loadShopAll(Tool.beanToMap(new GoodsTypeApi(mSpUtils)));
    }

    @Override
    public void onItemRightClick(int pos, double currentprice) {
        // true marks a right-button tap. The returned array holds the member subtotal, the amount
        // payable, and either a menu position to redraw or "-1" for none. Only the changed goods
        // row and at most one menu row are redrawn.
        String[] values = presenter.onLeftRightClick(pos, currentprice, true);
        mTvPaySumMem.setText(values[0]);
        mTvPaySumYuan.setText(values[1]);
        if (values[2] != null && !"-1".equals(values[2])) { //局部刷新
            menuRAdapter.notifyItemChanged(Integer.parseInt(values[2]));
        }
        setMealAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onItemLeftClick(int pos, double currentprice) {
        // Same as onItemRightClick, but passes false for a left-button tap.
        String[] values = presenter.onLeftRightClick(pos, currentprice, false);
        mTvPaySumMem.setText(values[0]);
        mTvPaySumYuan.setText(values[1]);
        if (values[2] != null && !"-1".equals(values[2])) { //局部刷新
            menuRAdapter.notifyItemChanged(Integer.parseInt(values[2]));
        }
        setMealAdapter.notifyItemChanged(pos);
    }
}
