/*
 * Backs the shop screen: it keeps the category menu (menuStr), the goods list of the selected
 * category (goodsInfos) and the running totals for the quantities picked. Data arrives through
 * GoodsModel with CustomObserver callbacks. initResGoods and initGoodsMenu build the menu, and
 * showGoods fills the selected category. Each plus or minus click goes through onLeftRightClick,
 * which updates item, category and overall counts and both totals together. onSubmit gathers every
 * item with a positive quantity, posts it on EventBus and opens MainActivity, or opens
 * LoginActivity when the user is not logged in.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.bean.Category;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.event.GoodsEvent;
import cn.com.dravolio.chinesecinema.event.MainPageEvent;
import cn.com.dravolio.chinesecinema.event.ShoppingCartEvent;
import cn.com.dravolio.chinesecinema.model.GoodsModel;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.VALUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopPresenter extends Presenter {

    public List<Category.CategoryInfo> menuStr = new ArrayList<>();
    public ArrayList<Goods.GoodsInfo> goodsInfos = new ArrayList<>();
    /**
     * Plain price total, kept at full precision and rounded to two places only when shown.
     */
    private BigDecimal totalPay = new BigDecimal(0);
    /**
     * Member total, built by addPrice and subtractPrice and rounded to two places after each step.
     */
    private BigDecimal memPay = new BigDecimal(0);
    private double discount;
    public String pounDage = null;
    /**
     * Net units added minus removed since the last showGoods; reset to 0 each time goods are
     * shown.
     */
    private int number = 0;
    /**
     * Filled by goodsIdNo2Json with the items to submit.
     */
    private ArrayList<Goods.GoodsInfo> goods = new ArrayList<>();
    private Category.CategoryInfo categoryInfo;
    private List<Slider.SliderInfo> sliders;
    private int page = 0;
    private Goods.GoodsInfo goodsInfo;
    private BroadcastReceiver receiver;

    GoodsModel goodsModel = new GoodsModel();
    private Goods info;

    public ShopPresenter(Activity context) {
         super(context);
    }

    public List<Slider.SliderInfo> getSliders() {
        return sliders;
    }

    /**
     * Clears the flag of each entry up to and including the match, sets the match's flag and
     * returns its index; entries after the match keep their flags. With no match every flag is
     * cleared and 0 is returned, the same as a match at index 0.
     */
    public int changeMenuStr(String id){
        int size = menuStr.size();
        for (int i = 0; i < size; i++) {
            menuStr.get(i).flag = false;
            if(menuStr.get(i).id.equals(id)){
                menuStr.get(i).flag = true;
                return i;
            }
        }
        return 0;
    }

    /**
     * 商城全部数据
     * @param parameter
     */
    public void loadShopAll(Map<String, String> parameter){
        // Clearing first stops categories and goods from a previous load being kept alongside the
        // new ones.
        menuStr.clear();
        goodsInfos.clear();
        goodsModel.loadShopAll(parameter, new CustomObserver());
    }

    public void loadGoods(Map<String, String> parameter){
       goodsModel.loadGoods(parameter, new CustomObserver<>());
    }

    /**
     * 推荐商品
     * @param parameter
     */
    public void loadRecGoods(Map<String, String> parameter){
       goodsModel.getRecGoods(parameter, new CustomObserver<>());
    }

    public void registerReceiver(BroadcastReceiver receiver) {
        this.receiver = receiver;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        mContext.registerReceiver(this.receiver, intentFilter);
    }

    public void unregisterReceiver() {
        mContext.unregisterReceiver(receiver);
    }

    /**
     * Replaces the kept sliders with banner; a null banner leaves them empty, so the returned list
     * is empty too.
     */
    public List<String> changeBannerData(List<Slider.SliderInfo> banner){
        if(sliders == null){
            sliders = new ArrayList<>();
        } else {
            sliders.clear();
        }
        if(banner != null){
            sliders.addAll(banner);
        }
        List<String> bannerStr = new ArrayList<>();

        for (int i = 0; i < sliders.size(); i++) {
            // Each picture path is prefixed with a fixed host to form a full image address.
            bannerStr.add("https://oss.shop.example" + sliders.get(i).getPicture());
        }
        return bannerStr;
    }

    /**
     * 推荐商品数据
     */
    public void initResGoods(Goods goods){
        // Reset first, so an empty recommendation leaves no stale recommended category for
        // initGoodsMenu to insert.
        categoryInfo = null;
        if(goods == null || goods.goods == null || goods.goods.isEmpty())
             return;
        categoryInfo = new Category.CategoryInfo();
        categoryInfo.id = "categoryInfo";
        categoryInfo.flag = true;
        categoryInfo.category_name = "推荐卖品";
        categoryInfo.goods = goods;
        showGoods(categoryInfo.goods);
    }

    /**
     * 商品分类
     */
    public void initGoodsMenu(Category data){
        // The recommended category goes in at index 0 only if initResGoods ran before this and
        // found goods.
        if(categoryInfo != null){
          menuStr.add(0, categoryInfo);
        }
        if(data == null || data.categoryList == null)
            return;
        for (Category.CategoryInfo categoryInfo : data.categoryList) {
            categoryInfo.goodsInfos = new ArrayList<>();
            menuStr.add(categoryInfo);
        }
    }

    /**
     * A null batch only resets the unit count. Otherwise the batch is stored on the first selected
     * category, and that category's goodsInfos is refilled with the same items.
     */
    public void showGoods(Goods goods){
        if(goods == null){
            number = 0;
            return;
        }
        for (int i = 0; i < menuStr.size(); i++) {
            if(menuStr.get(i).flag){
                menuStr.get(i).goods = goods;
                break;
            }
        }
        discount = goods.discount;
        pounDage = goods.pounDage;
        if(goods.goods != null){
            Category.CategoryInfo categoryInfo;
            for (Category.CategoryInfo cateInfo : menuStr) {
                if(cateInfo.flag){
                    categoryInfo = cateInfo;
                    if(categoryInfo.goodsInfos == null) categoryInfo.goodsInfos = new ArrayList<>();
                    categoryInfo.goodsInfos.clear();
                    for (Goods.GoodsInfo goodsInfo : goods.goods) {
                        // An item with discount 0 takes the batch discount; for example, item 0
                        // with batch 8.5 becomes 8.5, while an item at 9 stays 9.
                        goodsInfo.discount = goodsInfo.discount == 0 ? goods.discount : goodsInfo.discount;
                        categoryInfo.goodsInfos.add(goodsInfo);
                    }
                    break;
                }
            }
        }
        goodsInfos.clear();
        if(goods.goods != null)
            goodsInfos.addAll(goods.goods);
        info = goods;
        number = 0;
    }

    public Goods.GoodsInfo getGoodsInfosItem(int location){
        return goodsInfos.get(location);
    }

    public ArrayList<Goods.GoodsInfo> getGoods() {
        return goods == null ? new ArrayList<>() : goods;
    }

    public ArrayList<Goods.GoodsInfo> getGoodsInfos(){
        return goodsInfos == null ? new ArrayList<>() : goodsInfos;
    }

    public List<Category.CategoryInfo> getMenuStr() {
        return menuStr == null ? new ArrayList<>() : menuStr;
    }

    /**
     * Moves the selection from the first selected entry j to i and returns j. It returns -1 when
     * the list is empty, when i is already selected, or when nothing was selected; in that last
     * case i stays unselected. When the list is not empty, i must be in range.
     */
    public int selectMenu(int i){
        if(menuStr.isEmpty() || (menuStr.get(i).flag))
            return -1;
        for (int j = 0; j < menuStr.size(); j++) {
            if(menuStr.get(j).flag){
                menuStr.get(j).flag = false;
                menuStr.get(i).flag = true;
                return j;
            }
        }
        return -1;
    }

    /**
     * 刷新推荐商品
     */
    public Category.CategoryInfo getMenuUpdata(){
        // Sets the first entry's flag without clearing the others.
        if(!menuStr.isEmpty()){
            menuStr.get(0).flag = true;
            return menuStr.get(0);
        }
        return null;
    }

    public Category.CategoryInfo getMenuItem(int i){
        return i >= 0 && menuStr != null && menuStr.size() > i ? menuStr.get(i) : null;
    }



    /**
     * 更新切换id
     * @param location 被点击商品位置
     * @param isAdd 商品是否选中
     * @return 当前选中分类的位置，没有则为 -1
     */
    public int changeNumber(int location, boolean isAdd){
        // Must run after the item's number has changed: the category count rises when an add takes
        // the item to 1, and falls when it reaches 0.
        for (int i = 0; i < menuStr.size(); i++) {
            if(menuStr.get(i).flag){
                if(isAdd && goodsInfos.get(location).number == 1)
                    menuStr.get(i).number++;
                else if(goodsInfos.get(location).number == 0)
                    menuStr.get(i).number--;
                return i;
            }

        }
        return -1;
    }

    /**
     * Returns the member total, the plain total to two places and the selected category index (or
     * "-1"). For example, adding an item priced 12.5 twice from zero makes the second entry
     * "25.00".
     */
    public String[] onLeftRightClick(int location, double price, boolean isAdd){
        goodsInfos.get(location).number += isAdd ? 1 : -1;
        number += isAdd ? 1 : -1;
        String[] sumPrice = new String[3];
        if(isAdd){
            // new BigDecimal(double) keeps the double's exact binary value, so the total is only
            // rounded in sumPrice[1].
            totalPay = totalPay.add(new BigDecimal(price));
            sumPrice[0] = addPrice(String.valueOf(goodsInfos.get(location).price), goodsInfos.get(location).discount);
        } else {
            totalPay = totalPay.subtract(new BigDecimal(price));
            sumPrice[0] = subtractPrice(String.valueOf(goodsInfos.get(location).price), goodsInfos.get(location).discount);
        }
        sumPrice[1] = String.valueOf(totalPay.setScale(2, BigDecimal.ROUND_HALF_UP));
        sumPrice[2] = String.valueOf(changeNumber(location, isAdd));
        return sumPrice;
    }

    public String addPrice(String price, double discount){
        // The discount factor is built from discount and "0.1"; a discount of 0 is replaced by
        // "10", and a discount of 8.0 is passed as the text "8.0". pounDage is added once per
        // unit.
        BigDecimal mul = VALUtils.multiply(price, VALUtils.multiply(((discount != 0) ? discount + "" : "10"), "0.1"));
           mul = VALUtils.add(mul, pounDage == null ? "0" : pounDage);
        return "" + (memPay = memPay.add(mul).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public String subtractPrice(String price, double discount) {
        BigDecimal mul = VALUtils.multiply(price, VALUtils.multiply(((discount != 0) ? discount + "" : "10"), "0.1"));
           mul = VALUtils.add(mul, pounDage == null ? "0" : pounDage);
        return "" + (memPay = memPay.subtract(mul).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * reward and input go through Double.parseDouble, which throws NumberFormatException on text
     * that is not a number.
     */
    public void onSubmit(boolean isLogin, String reward, String input){
        Intent jump = new Intent();
        if(isLogin){
            goodsIdNo2Json();
            // goods is rebuilt just above, so an empty selection shows a toast and stops before
            // any event is posted.
            if(goods.size() == 0){
                ToastUtils.showShortToast(mContext,"请选择商品");
                return;
            }
            EventBus.getDefault().post(new GoodsEvent(goods, Double.parseDouble(reward), Double.parseDouble(input)));
            int goodsNum =  0;
            for (int i = 0; i < goods.size(); i++) {
                goodsNum += goods.get(i).number;
            }
            // 显示商品信息
            EventBus.getDefault().post(new ShoppingCartEvent(true, goodsNum));
            jump.setClass(mContext, MainActivity.class);
            mContext.startActivity(jump);
            // Posted after MainActivity is started.
            EventBus.getDefault().post(new MainPageEvent("5"));
        } else {
            jump.setClass(mContext, LoginActivity.class);
            mContext.startActivity(jump);
        }
    }

    /**
     * The result goes into the goods field and the returned string is always empty. Only
     * categories with a positive count are scanned, and within them only items with number above 0
     * are kept.
     */
    private String goodsIdNo2Json() {
        goods.clear();
        for (Category.CategoryInfo categoryInfo : menuStr) {
            if(categoryInfo.number > 0) {
                for (Goods.GoodsInfo goodsInfo : categoryInfo.goodsInfos) {
                    if(goodsInfo.number > 0){
                        goods.add(goodsInfo);
                    }
                    this.goodsInfo = goodsInfo;
                }
            }
        }
        return "";
    }

    /**
     * Returns "4" if any category with a positive count holds an item of type "4", even an item
     * whose own quantity is 0; otherwise it returns "3".
     */
    public String returnGoodsType(){
        for (Category.CategoryInfo categoryInfo : menuStr) {
            if(categoryInfo.number > 0){
                String s = returnGoodsType(categoryInfo.goodsInfos);
                if(s.equals("4"))
                    return "4";
            }
        }
        return "3";
    }

    public String returnGoodsType(List<Goods.GoodsInfo> goodsInfos) {
        for (Goods.GoodsInfo goodsInfo : goodsInfos) {
            if("4".equals(goodsInfo.type))
                return "4";
        }
        return "3";
    }

    /**
     * Resets both totals and their labels to 0.00, but leaves the item, category and unit counts
     * as they are.
     */
    public void onRefresh(TextView sum, TextView sum_mem) {
        categoryInfo = null;
        totalPay = new BigDecimal(0);
        memPay = new BigDecimal(0);
        sum.setText(totalPay.setScale(2,BigDecimal.ROUND_HALF_UP) + "");
        sum_mem.setText(memPay.setScale(2,BigDecimal.ROUND_HALF_UP) + "");
    }

    public void onReceive(TextView sum, TextView sum_mem) {
        onRefresh(sum, sum_mem);
    }
}
