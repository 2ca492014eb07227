/*
 * Holds the state of an order in progress as public fields that callers read and write directly,
 * such as seats, ticket price, chosen goods, discount and order identifiers. It has no methods of
 * its own; the string fields start empty and the amounts start at 0.
 */
package cn.com.dravolio.chinesecinema.presenter;

import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.SelectSeat;

import java.util.ArrayList;

public class ShoppingCartPresenter extends Presenter {

    public int SelectSeatNumber;
    public boolean hasDiscount;
    public double discountSum = 0;//优惠价
    public String discountId = "";
    public double paySum = 0;//应付金额
    public double payMember = 0;
    public double ticketPrice = 0;//实际影票总价
    public DiscountInfo discountInfo;
    public CinemaPlay.PlayTimes playTimes;
    /**
     * Created empty, so callers can add goods without a null check.
     */
    public ArrayList<Goods.GoodsInfo> goodsList = new ArrayList<Goods.GoodsInfo>();
    public SelectSeat.Film filmTicket;
    public String selectSeats = "";
    public long activtyId;
    public String currentId = "";
    public String lock_flag = "";
    public String third_orderno = "";
    public String order_sn = "";
    public String orderIds = "";//选座成功返回id 拼接成新的id
    public String cinemaName = "";//影院名字
    public String buyText = "";//购买须知
}
