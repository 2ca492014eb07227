/*
 * Groups shared integer codes and string keys in one interface, so every field is implicitly
 * public static final.
 */
package cn.com.dravolio.chinesecinema.contract;

public interface Constant {

    //onActivityResult 使用的结果码
    int ONACTIVITYRESULT_SLIDER_YT = 10;
    int ONACTIVITYRESULT_MEMBER_UNBING = 11;

    //优惠信息传入的类型，1，优惠券；2，满送 3，指定商品
    int DISCOUNT_TYPE_COUPON = 1;
    int DISCOUNT_TYPE_FREE = 2;
    int DISCOUNT_TYPE_SPECIFY = 3;

    //goods_type  优惠信息的商品类型
    int DISCOUNT_TYPE_TICKET = 1;
    int DISCOUNT_TYPE_GOODS = 1;
    int DISCOUNT_TYPE_RECGOODS = 2;

    /**
     * String keys live in their own nested interface, apart from the integer codes.
     */
    interface Key{
        String DISCOUNT_INFO = "discountInfo";//优惠券信息
        String DISCOUNT_TYPE = "discountType";//优惠券类型
        String GOODS_PRICE = "goods_price";
        String TICKET_PRICE = "ticket_price";
        String RECGOODS_PRICE = "recgoods_price";
    }
}
