/*
 * Describes one coupon or discount whose goods field may arrive as a single JSON object, a JSON
 * array or nothing at all. getGoods turns each of these shapes into a list of Goods.GoodsInfo. It
 * does so by serializing the raw value back to JSON with Gson, parsing it again into the typed
 * class, and stamping this coupon's price on every item.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DiscountInfo extends BaseBean {
    public String id;
    public String name;
    public String icon;
    public  double price;
    public int give;
    public int buy;
    public String status;
    public int type;
    public int coupon_type;
    /**
     * Declared as Object so Gson can keep either shape: it stores a JSON object as a LinkedTreeMap
     * and a JSON array as an ArrayList.
     */
    public Object goods;
    public String created_time;
    public long start_time;
    public long end_time;
    public String remark;
    public String cinema_id;
    public int height=0;
    public boolean isCheck;
    public String use_cinema;
    public String coupon_expire;
    public String use_scenarios;
    public String coupon_rules;
    public String special_explain;
    public boolean open_special_hall;
    public boolean visibility = false;
    public String limit_goods;
    public String user_id;
    @SerializedName("limit_money")
    public double limitMoney;

    /**
     * Builds a new list on each call. The list is empty when goods is null or of any other type,
     * and items whose name is null are skipped.
     */
    public ArrayList<Goods.GoodsInfo> getGoods() {
        ArrayList<Goods.GoodsInfo> goodsInfoArrayList = new ArrayList<>();
        if(null==goods){
            return goodsInfoArrayList;
        }else if(goods instanceof LinkedTreeMap){
            Gson gson=new Gson();
            Goods.GoodsInfo info=gson.fromJson(gson.toJson(goods),Goods.GoodsInfo.class );
            if(null!=info&&null!=info.name) {
                info.price=price;
                // Gson reads untyped numbers as doubles, so an id of 12 comes back as "12.0";
                // parsing it and casting to int turns it back into "12". A non-numeric id throws
                // NumberFormatException.
                info.id = "" + (int) Double.parseDouble(info.id);
                goodsInfoArrayList.add(info);
            }
        }else if(goods instanceof ArrayList){
            Gson gson=new Gson();
            Type type = new TypeToken<ArrayList<Goods.GoodsInfo>>(){}.getType();
            ArrayList<Goods.GoodsInfo> infoList=gson.fromJson(gson.toJson(goods),type );
            for (int i=0;i<infoList.size();i++){
                if(null!=infoList&&null!=infoList.get(i).name) {
                    infoList.get(i).price=price;
                    infoList.get(i).id = "" + (int) Double.parseDouble(infoList.get(i).id);
                    goodsInfoArrayList.add( infoList.get(i));
                }
            }
        }
        return  goodsInfoArrayList;
       }
}
