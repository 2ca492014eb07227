/*
 * Lists goods that can be exchanged with a coupon, using the coupon id, coupon type and optional
 * fixed price passed in the launching Intent. Server responses are filtered into the shared
 * goodsInfos list, and that same list backs the RecyclerView adapter, so callers add goods and
 * then call updataList. A tapped item is forwarded together with the coupon data to
 * PaySetMealActivity.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.info.GoodsInfo;
import cn.com.dravolio.chinesecinema.bean.info.RecGoodsInfo;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.model.GoodsModel;
import cn.com.dravolio.chinesecinema.ui.activitys.PaySetMealActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.SetMealRAdapter;
import cn.com.dravolio.chinesecinema.util.ActivityManage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExchangeGoodsPresenter extends Presenter {

    /**
     * The adapter holds this same instance, so the list must be changed in place and never
     * reassigned.
     */
    public List<Goods.GoodsInfo> goodsInfos = new ArrayList<>();
    private SetMealRAdapter setMealAdapter;
    private GoodsModel goodsModel;
    private String couponId;
    private int coupon_type;
    private double price;

    public ExchangeGoodsPresenter(Activity activity) {
        super(activity);
        goodsModel = new GoodsModel();
        ActivityManage.addActivity(activity);
        // A missing coupon_type or price becomes -1, which later code treats as "not provided".
        couponId = activity.getIntent().getStringExtra("coupon_id");
        coupon_type = activity.getIntent().getIntExtra("coupon_type", -1);
        price = activity.getIntent().getDoubleExtra("price", -1);
    }

    /**
     * 获取产品信息
     */
    public void loadGoodsAll(Map<String, String> map, Map<String, String> query) {
        // Clearing before the request means that a reload replaces the earlier results instead of
        // adding to them.
        goodsInfos.clear();
        goodsModel.loadGoodsAll(map, query, new CustomObserver<>());
    }

    public void addRecGoods(RecGoodsInfo recGoods) {
        if (isContentEmpty(recGoods)) return;
        Goods goods = recGoods.getContent();
        if (goods.goods == null) return;
        for (Goods.GoodsInfo goodsInfo : goods.goods) {
            // When a price extra is present, for example 9.9, it replaces every item's own price
            // before the item is listed.
            if (price != -1) {
                goodsInfo.price = price;
            }
            // Limited items are kept only while limitNum > 0, so a limited item with 0 left is
            // dropped, while unlimited items are always kept.
            if (goodsInfo.isLimit) {
                if (goodsInfo.limitNum > 0) {
                    goodsInfos.add(goodsInfo);
                }
            } else {
                goodsInfos.add(goodsInfo);
            }
        }
    }

    public void addGoods(List<Goods.GoodsInfo> goodsInfos) {
        for (int i = 0; i < goodsInfos.size(); i++) {
            this.goodsInfos.add(goodsInfos.get(i));
        }
    }

    /**
     * Filters the same way as addRecGoods, but reads the GoodsInfo response type.
     */
    public void addGoods(GoodsInfo goodsInfo) {
        if (isContentEmpty(goodsInfo)) {
            return;
        }
        Goods goods = goodsInfo.getContent();
        if (goods.goods == null) return;
        for (Goods.GoodsInfo goodInfo : goods.goods) {
            if (price != -1) {
                goodInfo.price = price;
            }
            if (goodInfo.isLimit) {
                if (goodInfo.limitNum > 0) {
                    goodsInfos.add(goodInfo);
                }
            } else {
                goodsInfos.add(goodInfo);
            }
        }
    }

    public void initRecycler(RecyclerView recycler, OnViewClickListener onViewClickListener) {
        // Passing goodsInfos directly makes the adapter show whatever the add methods put into the
        // list.
        setMealAdapter = new SetMealRAdapter(mContext, goodsInfos, true);
        setMealAdapter.setInPage(1);
        setMealAdapter.setCouponType(coupon_type);
        setMealAdapter.setOnViewClickListener(onViewClickListener);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(setMealAdapter);
    }

    public void updataList() {
        // initRecycler has to run first, because setMealAdapter is null until then.
        setMealAdapter.notifyDataSetChanged();
    }

    public void onItemClick(int position) {
        // The chosen item is wrapped in a one-element ArrayList to match the "goodsInfos" list
        // extra that the pay screen reads.
        ArrayList<Goods.GoodsInfo> arrayList = new ArrayList();
        arrayList.add(goodsInfos.get(position));
        Intent intent = new Intent(mContext, PaySetMealActivity.class);
        intent.putExtra("goodsInfos", arrayList);
        intent.putExtra("coupon_id", couponId);
        intent.putExtra("coupon_type", coupon_type);
        // tab_position is passed on from this screen's own Intent, with 0 as the default.
        intent.putExtra("tab_position", mContext.getIntent().getIntExtra("tab_position",0));
        mContext.startActivity(intent);
    }
}
