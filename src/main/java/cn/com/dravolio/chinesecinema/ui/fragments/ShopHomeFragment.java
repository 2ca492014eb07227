/*
 * Drives a shop home screen: a collapsing header with a slider banner, a shop entry image, and up
 * to five recommended goods slots, each with an image, name, price and member price. initView
 * sizes the views and sets up the fading title, the banner and pull-to-refresh. initData,
 * onRefresh and the broadcast Receiver then run the same reload: show progress, fetch the entry
 * image through loadTBImage, and ask the presenter to load sliders and recommended goods.
 * onSuccess tells results apart by type, updating the banner for SliderInfo and, for RecGoodsInfo,
 * replacing goodsList and refilling the slots. The click helpers index goodsList by slot, and the
 * payment path reads back the member-price text that onSuccess wrote.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.bean.info.RecGoodsInfo;
import cn.com.dravolio.chinesecinema.bean.info.SliderInfo;
import cn.com.dravolio.chinesecinema.http.api.RecGoodApi;
import cn.com.dravolio.chinesecinema.http.api.SliderApi;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.presenter.ShopHomePresenter;
import cn.com.dravolio.chinesecinema.presenter.manager.SliderManager;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.ui.activity.CommentDetailActivity;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.PaySetMealShopActivtiy;
import cn.com.dravolio.chinesecinema.ui.activitys.ShopMainActivity;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideImageLoader;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;
import cn.com.dravolio.chinesecinema.util.VALUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopHomeFragment extends MvpFragment<ShopHomePresenter> {

    /**
     * These fields are package-private rather than private because the generated
     * ShopHomeFragment$$ViewBinder assigns them directly.
     */
    Banner mBanner;
    CollapsingToolbarLayout collapsingToolbarLayout;
    SmartRefreshLayout refreshLayout;
    AppBarLayout mAppBarLayout;//AppBarLayout
    TextView mTvTitle;//标题
    ImageView shopBtn;

    ImageView goodsIv1;
    TextView goodsName1;
    TextView goodsPrice1;
    TextView goodsMemPrice1;
    ImageView goodsIv2;
    TextView goodsName2;
    TextView goodsPrice2;
    TextView goodsMemPrice2;
    ImageView goodsIv3;
    TextView goodsName3;
    TextView goodsPrice3;
    TextView goodsMemPrice3;
    ImageView goodsIv4;
    TextView goodsName4;
    TextView goodsPrice4;
    TextView goodsMemPrice4;
    ImageView goodsIv5;
    TextView goodsName5;
    TextView goodsPrice5;
    TextView goodsMemPrice5;

    private SliderManager sliderManager;
    /**
     * Recommended goods from the latest RecGoodsInfo. It is null before the first one arrives,
     * which is why the click helpers check it, and index i backs on-screen slot i+1.
     */
    private List<Goods.GoodsInfo> goodsList;

    @Override
    protected ShopHomePresenter initPresener() {
        return new ShopHomePresenter(mContext);
    }

    /**
     * Dereferences the bound view fields, so it must run after binding. It also sets the header
     * height to screen width/16*9 with integer division first: a width of 1080 gives 1080/16 = 67,
     * then 67*9 = 603 px rather than 607.
     */
    @Override
    public void initView() {
        presenter.registerReceiver(new Receiver());//注册广播
        /*
         * 监听AppBarLayout的位置: 完全展开为0, 完全收起为负数totalScrollRange, 不断变化
         */
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so
            // scale runs from 0 to 1. For example, a range of 400 and an offset of -100 give 0.25.
            float scale = (float) Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            // The colour is recomputed from white and scale by presenter.changeAlpha on every
            // offset change, so the title tracks the collapse continuously.
            mTvTitle.setTextColor(presenter.changeAlpha(getResources().getColor(R.color.white), scale));
        });

        // Sizes are fixed before any data loads, so images arrive in views already shaped to the
        // width and height that onSuccess and loadTBImage later pass to GlideUtil.
        initImage();
        initBanner();

        //设置下拉刷新
        refreshLayout.setOnRefreshListener(this);
        //禁用刷新加载更多
        refreshLayout.setEnableLoadMore(false);

        //设置头部轮播图的比例,默认16:9
        collapsingToolbarLayout.getLayoutParams().height = DeviceUtil.getScreenWidth(mContext)/16*9;
    }

    private void initImage() {

        //商城入口图片
        int shopBtnWidth = DeviceUtil.getScreenWidth(mContext) - UIUtils.dp2Px(36);
        // Multiplying before dividing keeps the 75:33 ratio. For example, 972*33/75 = 427.
        int shopBtnHeight = shopBtnWidth*33/75;
        // The cast requires shopBtn's parent in the layout to be a RelativeLayout; any other
        // parent throws ClassCastException here. The width is the screen width minus
        // UIUtils.dp2Px(36).
        RelativeLayout.LayoutParams shopBtnlp = (RelativeLayout.LayoutParams) this.shopBtn.getLayoutParams();
        shopBtnlp.width = shopBtnWidth;
        shopBtnlp.height = shopBtnHeight;
        this.shopBtn.setLayoutParams(shopBtnlp);

        // 第一个商品
        int goodsImageWidth1 = DeviceUtil.getScreenWidth(mContext)/2 - UIUtils.dp2Px(25);
        // Multiplying before dividing keeps the 100:70 ratio. For example, 465*70/100 = 325.
        int goodsImageHeight1 = goodsImageWidth1*70/100;
        // Goods image one is half the screen width less dp2Px(25), with a height of 70% of that.
        // The same RelativeLayout parent requirement applies to every goods image.
        RelativeLayout.LayoutParams goodsImagelp1 = (RelativeLayout.LayoutParams) this.goodsIv1.getLayoutParams();
        goodsImagelp1.width = goodsImageWidth1;
        goodsImagelp1.height = goodsImageHeight1;
        this.goodsIv1.setLayoutParams(goodsImagelp1);

        // 其他商品
        int goodsImageWidth2 = DeviceUtil.getScreenWidth(mContext)/2 - UIUtils.dp2Px(25);
        // Slots two to five reuse one size computed by slot one's formula, so all five goods
        // images end up equal. onSuccess repeats these formulas and must stay in step with them.
        int goodsImageHeight2 = goodsImageWidth2*70/100;
        RelativeLayout.LayoutParams goodsImagelp2 = (RelativeLayout.LayoutParams) this.goodsIv2.getLayoutParams();
        goodsImagelp2.width = goodsImageWidth2;
        goodsImagelp2.height = goodsImageHeight2;
        this.goodsIv2.setLayoutParams(goodsImagelp2);

        RelativeLayout.LayoutParams goodsImagelp3 = (RelativeLayout.LayoutParams) this.goodsIv3.getLayoutParams();
        goodsImagelp3.width = goodsImageWidth2;
        goodsImagelp3.height = goodsImageHeight2;
        this.goodsIv3.setLayoutParams(goodsImagelp3);

        RelativeLayout.LayoutParams goodsImagelp4 = (RelativeLayout.LayoutParams) this.goodsIv4.getLayoutParams();
        goodsImagelp4.width = goodsImageWidth2;
        goodsImagelp4.height = goodsImageHeight2;
        this.goodsIv4.setLayoutParams(goodsImagelp4);

        RelativeLayout.LayoutParams goodsImagelp5 = (RelativeLayout.LayoutParams) this.goodsIv5.getLayoutParams();
        goodsImagelp5.width = goodsImageWidth2;
        goodsImagelp5.height = goodsImageHeight2;
        this.goodsIv5.setLayoutParams(goodsImagelp5);

    }

    /**
     * The progress indicator, the entry image request and the presenter's combined slider and
     * goods request start together. loadTBImage runs on its own and neither waits for nor feeds
     * loadShopAll.
     */
    @Override
    public void initData() {
        //加载数据
        showProgress();
        loadTBImage();
        // The request objects are rebuilt from mSpUtils on every call. onRefresh and Receiver
        // repeat this same expression, so a change here must be made in all three places.
        presenter.loadShopAll(Tool.beanToMap(new SliderApi(mSpUtils, "4")),Tool.beanToMap(new RecGoodApi(mSpUtils)));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // super.onRefresh runs first, then the same steps as initData. The refresh header is
        // finished later by onFail or onCompleted, not here.
        super.onRefresh(refreshlayout);
        //加载数据
        showProgress();
        loadTBImage();
        presenter.loadShopAll(Tool.beanToMap(new SliderApi(mSpUtils, "4")),Tool.beanToMap(new RecGoodApi(mSpUtils)));
    }

    @Override
    public int getLayoutid() {
        return R.layout.fragment_home_shop;
    }

    /**
     * Single click entry for all twelve views wired by the view binder, told apart by id. Detail
     * pages use goodsIv1 for the first slot but the goodsIvLayoutN containers for slots two to
     * five, and both map to zero-based list positions.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            //商城入口触发事件
            case R.id.shopBtn:
                // Only the shop entry checks login, and it passes type 1. allGoodsBtn below opens
                // the same activity with type 0 and no login check.
                if (isLogin()){
                    intent.setClass(getActivity(), ShopMainActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else{
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            //所有商品触发事件
            case R.id.allGoodsBtn:
                intent.setClass(getActivity(), ShopMainActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;

            //跳转商品详情页面
            case R.id.goodsIv1: startCommentDetailActivity(0); break;
            case R.id.goodsIvLayout2: startCommentDetailActivity(1); break;
            case R.id.goodsIvLayout3: startCommentDetailActivity(2); break;
            case R.id.goodsIvLayout4: startCommentDetailActivity(3); break;
            case R.id.goodsIvLayout5: startCommentDetailActivity(4); break;

            // 跳转支付页面
            case R.id.payGoodsBtn1: startPaySetMealShopActivtiy(0); break;
            case R.id.payGoodsBtn2: startPaySetMealShopActivtiy(1); break;
            case R.id.payGoodsBtn3: startPaySetMealShopActivtiy(2); break;
            case R.id.payGoodsBtn4: startPaySetMealShopActivtiy(3); break;
            case R.id.payGoodsBtn5: startPaySetMealShopActivtiy(4); break;

            default:break;
        }
    }

    /**
     * 数据请求成功回调
     *
     * @param data
     */
    @Override
    public void onSuccess(Object data) {
        if(data == null){
            return ;
        }
        // Results are told apart by runtime type, so a result that is neither SliderInfo nor
        // RecGoodsInfo changes nothing.
        if(data instanceof SliderInfo){
            SliderInfo mInfo = (SliderInfo) data;
            try {
                // The sliders go through presenter.changeBannerData, the same conversion
                // initBanner applies to its empty starting list.
                mBanner.update(presenter.changeBannerData(((Slider) mInfo.getContent()).getSliders()));
            } catch (Exception e) {

            }
        }
        // 获取商品信息成功
        else if (data instanceof RecGoodsInfo) {
            // The list is replaced, and slots beyond the new size are cleared.
            goodsList = ((Goods)((RecGoodsInfo) data).content).goods;

            // 第一个商品
            int goodsImageWidth1 = DeviceUtil.getScreenWidth(mContext)/2 - UIUtils.dp2Px(25);
            // Recomputed with initImage's formulas so each image request matches the size already
            // laid out.
            int goodsImageHeight1 = goodsImageWidth1*70/100;
            // Slot k is filled only when the list has at least k items. With three goods, for
            // example, slots one to three are filled and slots four and five are cleared.
            if (goodsList.size() >= 1){
                GlideUtil.getInstance().ImageLoad(mContext, "https://oss.shop.example" + goodsList.get(0).images,0, goodsIv1, goodsImageWidth1, goodsImageHeight1);
                goodsName1.setText(goodsList.get(0).name);
                // new BigDecimal(double) takes the exact binary value and then rounds HALF_UP to
                // two places. So 12.5 shows as 12.50, but 2.675, which is stored just below that
                // value, shows as 2.67.
                goodsPrice1.setText(""+new BigDecimal(goodsList.get(0).price).setScale(2, BigDecimal.ROUND_HALF_UP));

                //会员计算
                double price = goodsList.get(0).oldPrice == 0?0:goodsList.get(0).oldPrice;
                // The member price comes from oldPrice and the discount string via
                // presenter.memberPrice, with a third argument of "0". The result is then passed
                // with mc to VALUtils.subtract.
                String rate = goodsList.get(0).discount;
                String mc = "0";
                BigDecimal a= VALUtils.subtract(new BigDecimal(presenter.memberPrice(price,rate, "0")),mc);
                // The leading ¥ matters to startPaySetMealShopActivtiy, which strips exactly one
                // character from this text. Changing the prefix changes the member price it sends.
                goodsMemPrice1.setText("¥" + Tool.toPriceString(a.doubleValue()));
            }else {
                clearGoodsSlot(goodsIv1, goodsName1, goodsPrice1, goodsMemPrice1);
                if (data instanceof Slider.SliderInfo){
                }
            }

            // 其他商品
            int goodsImageWidth2 = DeviceUtil.getScreenWidth(mContext)/2 - UIUtils.dp2Px(25);
            int goodsImageHeight2 = goodsImageWidth2*70/100;
            // Slots two to five repeat slot one's steps with the shared size and list index k-1.
            if (goodsList.size() >= 2){
                GlideUtil.getInstance().ImageLoad(mContext, "https://oss.shop.example" + goodsList.get(1).images, 0, goodsIv2, goodsImageWidth2, goodsImageHeight2);
                goodsName2.setText(goodsList.get(1).name);
                goodsPrice2.setText(""+new BigDecimal(goodsList.get(1).price).setScale(2, BigDecimal.ROUND_HALF_UP));

                //会员计算
                double price1 = goodsList.get(1).oldPrice == 0?0:goodsList.get(1).oldPrice;
                String rate1 = goodsList.get(1).discount;
                String mc1 = "0";
                BigDecimal a1= VALUtils.subtract(new BigDecimal(presenter.memberPrice(price1,rate1, "0")),mc1);
                goodsMemPrice2.setText("¥" + Tool.toPriceString(a1.doubleValue()));
            } else {
                clearGoodsSlot(goodsIv2, goodsName2, goodsPrice2, goodsMemPrice2);
            }
            if (goodsList.size() >= 3){
                GlideUtil.getInstance().ImageLoad(mContext, "https://oss.shop.example" + goodsList.get(2).images, 0,goodsIv3, goodsImageWidth2, goodsImageHeight2);
                goodsName3.setText(goodsList.get(2).name);
                goodsPrice3.setText(""+new BigDecimal(goodsList.get(2).price).setScale(2, BigDecimal.ROUND_HALF_UP));

                //会员计算
                double price2 = goodsList.get(2).oldPrice == 0?0:goodsList.get(2).oldPrice;
                String rate2 = goodsList.get(2).discount;
                String mc2 = "0";
                BigDecimal a2= VALUtils.subtract(new BigDecimal(presenter.memberPrice(price2,rate2, "0")),mc2);
                goodsMemPrice3.setText("¥" + Tool.toPriceString(a2.doubleValue()));
            } else {
                clearGoodsSlot(goodsIv3, goodsName3, goodsPrice3, goodsMemPrice3);
            }
            if (goodsList.size() >= 4){
                GlideUtil.getInstance().ImageLoad(mContext, "https://oss.shop.example" + goodsList.get(3).images, 0,goodsIv4, goodsImageWidth2, goodsImageHeight2);
                goodsName4.setText(goodsList.get(3).name);
                goodsPrice4.setText(""+new BigDecimal(goodsList.get(3).price).setScale(2, BigDecimal.ROUND_HALF_UP));

                //会员计算
                double price3 = goodsList.get(3).oldPrice == 0?0:goodsList.get(3).oldPrice;
                String rate3 = goodsList.get(3).discount;
                String mc3 = "0";
                BigDecimal a3= VALUtils.subtract(new BigDecimal(presenter.memberPrice(price3,rate3, "0")),mc3);
                goodsMemPrice4.setText("¥" + Tool.toPriceString(a3.doubleValue()));
            } else {
                clearGoodsSlot(goodsIv4, goodsName4, goodsPrice4, goodsMemPrice4);
            }
            if (goodsList.size() >= 5){
                GlideUtil.getInstance().ImageLoad(mContext, "https://oss.shop.example" + goodsList.get(4).images, 0,goodsIv5, goodsImageWidth2, goodsImageHeight2);
                goodsName5.setText(goodsList.get(4).name);
                goodsPrice5.setText(""+new BigDecimal(goodsList.get(4).price).setScale(2, BigDecimal.ROUND_HALF_UP));

                //会员计算
                double price4 = goodsList.get(4).oldPrice == 0?0:goodsList.get(4).oldPrice;
                String rate4 = goodsList.get(4).discount;
                String mc4 = "0";
                BigDecimal a4= VALUtils.subtract(new BigDecimal(presenter.memberPrice(price4,rate4, "0")),mc4);
                goodsMemPrice5.setText("¥" + Tool.toPriceString(a4.doubleValue()));
            } else {
                clearGoodsSlot(goodsIv5, goodsName5, goodsPrice5, goodsMemPrice5);
            }

        }
    }

    /**
     * 数据请求失败回调
     *
     * @param e
     */
    @Override
    public void onFail(ExceptionHandle.ResponeThrowable e) {
        // The pull-to-refresh ends after the base class handling. Together with onCompleted, this
        // covers both outcomes of loadShopAll, while loadTBImage takes no part in finishing it.
        super.onFail(e);
        finishRefresh(refreshLayout,0);
    }

    /**
     * 数据请求完成回调
     */
    @Override
    public void onCompleted() {
        // Same ending as onFail, so the refresh header is finished on completion as well.
        super.onCompleted();
        finishRefresh(refreshLayout,0);
    }

    /**
     * Must run before any SliderInfo result arrives, because onSuccess calls mBanner.update on the
     * banner set up here. The banner starts from the converted empty list, and setDelayTime takes
     * milliseconds, so slides change every 8 seconds.
     */
    public void initBanner(){
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(presenter.changeBannerData(new ArrayList<>()));
        //设置轮播图的播放间隔时间
        mBanner.setDelayTime(8000);
        //开始播放轮播图
        mBanner.start();
        // Used only by the banner click listener below.
        sliderManager = new SliderManager(mContext,this);

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes presenter.getSliders(), so that list must stay in the same
                // order as the banner images, and its items must be Slider.SliderInfo for the
                // cast.
                Slider.SliderInfo sliderInfo = (Slider.SliderInfo) presenter.getSliders().get(position);
                sliderManager.toPage(sliderInfo);
            }
        });
    }


    /**
     * Blanks one slot when the latest list is too short, so goods from an earlier load don't stay
     * on screen. The image is removed by setting a null drawable.
     */
    private void clearGoodsSlot(ImageView iv, TextView name, TextView price, TextView memPrice) {
        iv.setImageDrawable(null);
        name.setText("");
        price.setText("");
        memPrice.setText("");
    }

    private void startCommentDetailActivity(int position){
        // position is zero-based, so size >= position + 1 means position < size. With two goods,
        // for example, position 2 (slot three) does nothing.
        if (goodsList != null && goodsList.size() >= position + 1) {
            Intent intent = new Intent();
            intent.setClass(mContext, CommentDetailActivity.class);
            intent.putExtra("goods_info",goodsList.get(position));
            startActivity(intent);
        }
    }

    private void startPaySetMealShopActivtiy(int position){
        // Same bounds check as startCommentDetailActivity. A tap on an empty slot does nothing,
        // and a user who is not logged in is sent to LoginActivity instead.
        if (goodsList != null && goodsList.size() >= position + 1) {
            Intent intent = new Intent();
            if (isLogin()) {
                Goods payGoods = new Goods();
                payGoods.discount = goodsList.get(position).discount;
                ArrayList<Goods.GoodsInfo> list = new ArrayList<>();
                list.add(goodsList.get(position));
                // Sets the quantity to 1 on the object held in goodsList itself. list refers to
                // that same object, so the extras carry number 1 and the change stays on the
                // cached item.
                goodsList.get(position).number = 1;
                intent.setClass(getContext(), PaySetMealShopActivtiy.class);
                intent.putExtra("goods", goodsList.get(position));
                // payGoods carries only the discount copied from the chosen item. The item itself
                // travels separately, as goods and as the single element of goodslist.
                intent.putExtra("goodsInfo", payGoods);
                intent.putExtra("goodslist", list);
                // totalprice is oldPrice as text, so 25.0 becomes "25.0". memberprice below
                // instead comes from the slot's displayed text.
                intent.putExtra("totalprice", "" + goodsList.get(position).oldPrice);
                intent.putExtra("cinemaName", HttpConnect.cinema_title);
                intent.putExtra("type", presenter.returnGoodsType(goodsList.get(position)));
                if (position == 0){
                    // The substring drops the leading "¥", so "¥12.50" is sent as "12.50". The
                    // guard above ensures onSuccess has already filled this text.
                    intent.putExtra("memberprice", goodsMemPrice1.getText().toString().substring(1));
                }else if (position == 1){
                    intent.putExtra("memberprice", goodsMemPrice2.getText().toString().substring(1));
                }else if (position == 2){
                    intent.putExtra("memberprice", goodsMemPrice3.getText().toString().substring(1));
                }else if (position == 3){
                    intent.putExtra("memberprice", goodsMemPrice4.getText().toString().substring(1));
                }else if (position == 4){
                    intent.putExtra("memberprice", goodsMemPrice5.getText().toString().substring(1));
                }
                startActivity(intent);
            } else {
                intent.setClass(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView and runs after the base teardown.
        presenter.unregisterReceiver();
    }

    /************************  关于事件处理  ******************************/

    class Receiver extends BroadcastReceiver {//广播接收数据
        /**
         * Any broadcast delivered here triggers a reload like onRefresh. getSPUtilsUser runs
         * first, before the request objects are built from mSpUtils.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            getSPUtilsUser();
            //加载数据
            showProgress();
            // Touches only load-more, disabling it again as initView does.
            refreshLayout.setEnableLoadMore(false);

            loadTBImage();

            //加载数据
            presenter.loadShopAll(Tool.beanToMap(new SliderApi(mSpUtils, "4")),Tool.beanToMap(new RecGoodApi(mSpUtils)));

        }
    }

    /**
     * Fetches the shop entry image separately from loadShopAll. It sets only shopBtn's image and
     * never finishes the refresh header.
     */
    private void loadTBImage() {
        HttpConnect.post("https://platform.shop.example/Api/config/homePageSet", mSpUtils, mContext).build().execute(new DCallback<Slider.SliderInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport error goes to connectError, and shopBtn keeps whatever image it
                // already had.
                connectError();
            }

            @Override
            public void onResponse(Slider.SliderInfo response) {
                // A response that fails isSuccess is dropped, leaving the entry image unchanged.
                if(isSuccess(response)){

                    //商城入口图片
                    int shopBtnWidth = DeviceUtil.getScreenWidth(mContext) - UIUtils.dp2Px(36);
                    int shopBtnHeight = shopBtnWidth*33/75;
                    // Uses initImage's size formula so the loaded image fits the button's layout
                    // params. The path from getGoods_index_image is appended to a fixed host.
                    GlideUtil.getInstance().ImageLoad(mContext, "https://oss.shop.example" + response.getGoods_index_image(),15 ,shopBtn, shopBtnWidth, shopBtnHeight);

                }
            }
        });
    }
}
