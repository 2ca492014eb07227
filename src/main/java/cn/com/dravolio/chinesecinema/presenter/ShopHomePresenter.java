/*
 * Supports the shop home screen. It turns banner data into image URLs, loads goods through
 * GoodsModel with results going to the view via CustomObserver, and registers a receiver for the
 * cinema-change broadcast. The other helpers are pure calculations for color alpha, member price
 * and goods type.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;

import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.model.GoodsModel;
import cn.com.dravolio.chinesecinema.util.VALUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopHomePresenter extends Presenter {
    private List<Slider.SliderInfo> sliders;
    /**
     * Cleared by loadShopAll before each request; nothing here adds to it.
     */
    public ArrayList<Goods.GoodsInfo> goodsInfos = new ArrayList<>();
    GoodsModel goodsModel;
    private BroadcastReceiver receiver;

    public ShopHomePresenter(Activity context) {
        super(context);
        mContext = context;
        goodsModel = new GoodsModel();
    }

    public List<Slider.SliderInfo> getSliders() {
        return sliders;
    }

    /**
     * 改变颜色透明度
     * @param color
     * @param fraction
     * @return
     */
    public int changeAlpha(int color, float fraction){
        int  red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // 修改透明度 新的 alpha = 原始 alpha * fraction
        int  alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    public List<String> changeBannerData(List<Slider.SliderInfo> infos) {
        // The same list object is reused across calls; a null infos leaves it empty and yields an
        // empty image list.
        if (sliders == null) {
            sliders = new ArrayList<>();
        } else {
            sliders.clear();
        }
        if (infos != null) {
            sliders.addAll(infos);
        }
        List<String> images = new ArrayList<>();
        for (int i = 0; i < sliders.size(); i++) {
            // Each URL is the fixed host prefix followed directly by the picture value, with no
            // separator added.
            images.add("https://oss.media.example" + sliders.get(i).getPicture());
        }
        return images;
    }

    public void loadShopAll(Map<String, String> map, Map<String, String> map2) {
        goodsInfos.clear();
        goodsModel.loadShopAll(map, map2, new CustomObserver<>());
    }

    public void registerReceiver(BroadcastReceiver receiver){
        this.receiver = receiver;
        IntentFilter intentFilter = new IntentFilter();
        // Only the CHANGE_CINEMA action is delivered to the receiver.
        intentFilter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        mContext.registerReceiver(this.receiver, intentFilter);
    }

    public void unregisterReceiver(){
        // Must follow registerReceiver, and unregisters whichever receiver was stored last.
        mContext.unregisterReceiver(receiver);
    }

    /**
     * 计算会员价
     * @param price
     * @param discount
     * @param members_max_discount
     * @return
     */
    public String memberPrice(double price, double discount, String members_max_discount) {
        // A discount of 0 is read as "10", so 10 × 0.1 gives a factor of 1 and the full price. The
        // price is scaled by that factor and members_max_discount is added, with "0" used when it
        // is null. The total is rounded half-up to two decimal places.
        String discountNumber = discount == 0 ? "10" : "" + discount;
        BigDecimal zp = VALUtils.multiply(discountNumber, "0.1");
        BigDecimal pr = VALUtils.multiply("" + price, zp);
        return "" + VALUtils.add(pr, members_max_discount == null ? "0" : members_max_discount)
                .setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public String returnGoodsType(Goods.GoodsInfo goodsInfo){
        // Any type other than "4", null included, maps to "3".
        if("4".equals(goodsInfo.type)){
            return "4";
        }
        return "3";
    }
}
