/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit builds an implementation
 * at runtime, and each method becomes a POST whose path is appended to the Retrofit base URL,
 * except the five logoff calls, whose absolute URLs bypass it. Most methods take a caller-built
 * Map sent as URL-encoded form fields and return an Observable of the shared CoillingInfo model,
 * so each caller chooses the keys and reads the reply fields itself. The real-name, ticket-detail,
 * verification, WeChat and order-remark calls bind named fields instead, most wrapping a typed
 * payload in ResultBean, and four logoff calls post a prebuilt RequestBody as is. No request is
 * sent until the returned Observable is subscribed, and each subscription sends a new one; calls
 * depend on each other only through values a caller copies from one reply into the next request.
 */
package cn.com.dravolio.chinesecinema.http;

import cn.com.dravolio.chinesecinema.bean.CinemaInfo;
import cn.com.dravolio.chinesecinema.bean.CoillingInfo;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.IsOkBean;
import cn.com.dravolio.chinesecinema.bean.LogoffBean;
import cn.com.dravolio.chinesecinema.bean.OrderTicketInfo;
import cn.com.dravolio.chinesecinema.bean.RealNameBean;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.bean.VerifyCode;
import cn.com.dravolio.chinesecinema.bean.info.CityInfo;
import cn.com.dravolio.chinesecinema.bean.info.GoodTypeInfo;
import cn.com.dravolio.chinesecinema.bean.info.GoodsInfo;
import cn.com.dravolio.chinesecinema.bean.info.IntegralOrderInfo;
import cn.com.dravolio.chinesecinema.bean.info.PayInfo;
import cn.com.dravolio.chinesecinema.bean.info.RecGoodsBean;
import cn.com.dravolio.chinesecinema.bean.info.RecGoodsInfo;
import cn.com.dravolio.chinesecinema.bean.info.SliderInfo;
import cn.com.dravolio.chinesecinema.bean.info.SucessInfo;
import cn.com.dravolio.chinesecinema.bean.info.VersionInfo;
import cn.com.dravolio.chinesecinema.ui.dialog.WebViewDialog;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HttpApi {
    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("Login/register")
    Observable<CoillingInfo> toRegister(@FieldMap Map<String, String> params);
/**
     * 登陆
     */
    @FormUrlEncoded
    @POST("Login/login")
    Observable<CoillingInfo> toLogin(@FieldMap Map<String, String> params);
    /**
     * 获取礼包中的排序商品
     * */
    @FormUrlEncoded
    @POST("Common/getSliderProduct")
    Observable<CoillingInfo> getSliderProduct(@FieldMap Map<String, String> params);
    /**
     * 获取积分
     * */
    @FormUrlEncoded
    @POST("User/getMemberInfo")
    Observable<CoillingInfo> getMemberInfo(@FieldMap Map<String, String> params);
    /**
     * 获取轮播图
     * */
    @FormUrlEncoded
    @POST("Common/slider_18521")
    Observable<SliderInfo> loadSlider(@FieldMap Map<String, String> params);
    /**
     * 获取商品
     * */
    @FormUrlEncoded
    @POST("Common/goods")
    Observable<GoodsInfo> loadGoods(@FieldMap Map<String, String> params);
    /**
     * 获取商品HOT
     * */
    @FormUrlEncoded
    @POST("Common/getRecGoods")
    Observable<RecGoodsInfo> getRecGoods(@FieldMap Map<String, String> params);
    /**
     * 线上积分商城
     * */
    @FormUrlEncoded
    @POST("Common/getGoodsCategory")
    Observable<GoodTypeInfo> getGoodsCategory(@FieldMap Map<String, String> params);
    /**
     * 领取商品
     * */
    @FormUrlEncoded
    @POST("Coupon/couponExGoods")
    Observable<SucessInfo> couponExGoods(@FieldMap Map<String, String> params);
    /**
     * 我的关注
     * */
    @FormUrlEncoded
    @POST("User/starList")
    Observable<CoillingInfo> loadAttention(@FieldMap Map<String, String> params);
    /**
     * 取消关注
     * */
    @FormUrlEncoded
    @POST("User/unstar")
    Observable<CoillingInfo> notAttention(@FieldMap Map<String, String> params);
    /**
     * 支付宝充值验证
     * */
    @FormUrlEncoded
    @POST("User/rechargeAlipayValida")
    Observable<CoillingInfo> rechargeAlipayValida(@FieldMap Map<String, String> params);

    /**
     * 我的（获取用户个人信息）
     * */
    @FormUrlEncoded
    @POST("User/myself")
    Observable<CoillingInfo> looadMyself(@FieldMap Map<String, String> params);
    /**
     * 充值区间
     * */
    @FormUrlEncoded
    @POST("Common/rechargeSection")
    Observable<CoillingInfo> rechargeSection(@FieldMap Map<String, String> params);
    /**
     * 余额充值
     * */
    @FormUrlEncoded
    @POST("User/userRecharge")
    Observable<CoillingInfo> userRecharge(@FieldMap Map<String, String> params);
    /**
     * 支付宝充值验证
     * */
    @FormUrlEncoded
    @POST("User/alipayValida")
    Observable<CoillingInfo> alipayValida(@FieldMap Map<String, String> params);
    /**
     * 修改手机号码
     * */
    @FormUrlEncoded
    @POST("User/bindMobile")
    Observable<CoillingInfo> bindMobile(@FieldMap Map<String, String> params);
    /**
     * 积分列表
     * */
    @FormUrlEncoded
    @POST("User/historyOrderform")
    Observable<CoillingInfo> historyOrderform(@FieldMap Map<String, String> params);
    /**
     * 公告
     * */
    @FormUrlEncoded
    @POST("Public/noticeJpush")
    Observable<CoillingInfo> noticeJpush(@FieldMap Map<String, String> params);
    /**
     * 会员协议
     * */
    @FormUrlEncoded
    @POST("Public/registrationAgreement")
    Observable<CoillingInfo> registrationAgreement(@FieldMap Map<String, String> params);
    /**
     * 积分商城
     * */
    @FormUrlEncoded
    @POST("Common/getGoodsType")
    Observable<CoillingInfo> getGoodsType(@FieldMap Map<String, String> params);
    /**
     * 根据分类获取商品信息
     * */
    @FormUrlEncoded
    @POST("User/getGoodsList")
    Observable<CoillingInfo> getGoodsList(@FieldMap Map<String, String> params);
    /**
     * 系统消息列表
     * */
    @FormUrlEncoded
    @POST("User/messageList")
    Observable<CoillingInfo> loadMessage(@FieldMap Map<String, String> params);
    /**
     * 删除系统消息
     * */
    @FormUrlEncoded
    @POST("User/deleteMessage")
    Observable<CoillingInfo> deleteMessage(@FieldMap Map<String, String> params);
    /**
     * 根据订单号查询订单信息
     * */
    @FormUrlEncoded
    @POST("User/orderInfo")
    Observable<CoillingInfo> orderInfo(@FieldMap Map<String, String> params);
    /**
     * 获取首页设置信息
     * */
    @FormUrlEncoded
    @POST("Common/homePageSet")
    Observable<CoillingInfo> homePageSet(@FieldMap Map<String, String> params);
    /**
     * 获取资讯活动
     * */
    @FormUrlEncoded
    @POST("Common/news")
    Observable<CoillingInfo> loadNews(@FieldMap Map<String, String> params);
    /**
     * 获取控件位置信息
     * */
    @FormUrlEncoded
    @POST("Common/getCoilingList")
    Observable<CoillingInfo> loadCoilingList(@FieldMap Map<String, String> params);

    /**
     * 忘记密码
     * */
    @FormUrlEncoded
    @POST("Login/findPassword")
    Observable<CoillingInfo> findPassword(@FieldMap Map<String, String> params);

    /**
     * 购买电影票活动
     * */
    @FormUrlEncoded
    @POST("Common/getGrabTicketsFilm")
    Observable<CoillingInfo> getGrabTicketsFilm(@FieldMap Map<String, String> params);
    /**
     * 热映电影
     * */
    @FormUrlEncoded
    @POST("Common/filmHeatList")
    Observable<CoillingInfo> filmHeatList(@FieldMap Map<String, String> params);
    /**
     * 购买电影票
     * */
    @FormUrlEncoded
    @POST("User/buyTicket")
    Observable<CoillingInfo> buyTicket(@FieldMap Map<String, String> params);
    /**
     * 会员卡支付
     * */
    @FormUrlEncoded
    @POST("User/payOrder")
    Observable<CoillingInfo> payOrder(@FieldMap Map<String, String> params);

    /**
     * 购买电影票活动列表
     * */
    @FormUrlEncoded
    @POST("Common/getGrabTicketsMovie")
    Observable<CoillingInfo> getGrabTicketsMovie(@FieldMap Map<String, String> params);

    /**
     * 绑定会员卡
     * */
    @FormUrlEncoded
    @POST("User/bindCard")
    Observable<CoillingInfo> bindCard(@FieldMap Map<String, String> params);
    /**
     * 绑定会员卡获取会员卡信息
     * */
    @FormUrlEncoded
    @POST("User/getCardInfo")
    Observable<CoillingInfo> getCardInfo(@FieldMap Map<String, String> params);
    /**
     * 电影详情
     * */
    @FormUrlEncoded
    @POST("Common/movie")
    Observable<CoillingInfo> movieDetail(@FieldMap Map<String, String> params);

    /**
     * 电影即日开映
     * */
    @FormUrlEncoded
    @POST("Common/upComing")
    Observable<CoillingInfo> upComing(@FieldMap Map<String, String> params);

    /**
     * 影院详情（基础信息）
     * */
    @FormUrlEncoded
    @POST("Common/cinema")
    Observable<CoillingInfo> cinemaMain(@FieldMap Map<String, String> params);
    /**
     * 详情排期表
     * */
    @FormUrlEncoded
    @POST("Common/cinemaPlay")
    Observable<CoillingInfo> cinemaPlay(@FieldMap Map<String, String> params);

    /**
     * 影院列表
     * */
    @FormUrlEncoded
    @POST("Common/cinemaList")
    Observable<CoillingInfo> cinemaList(@FieldMap Map<String, String> params);

    /**
     * 影院信息
     * */
    @FormUrlEncoded
    @POST("Common/cinemaDetail")
    Observable<CoillingInfo> cinemaDetail(@FieldMap Map<String, String> params);

    /**
     * 检查是否生日
     * */
    @FormUrlEncoded
    @POST("User/if_birthday")
    Observable<CoillingInfo> checkBirthday(@FieldMap Map<String, String> params);
    /**
     * 客服
     * */
    @FormUrlEncoded
    @POST("Public/customService")
    Observable<CoillingInfo> customService(@FieldMap Map<String, String> params);

    /**
     * 生日赠票
     * */
    @FormUrlEncoded
    @POST("User/confirm_birthday")
    Observable<CoillingInfo> confirmBirthday(@FieldMap Map<String, String> params);
    /** 我的影评  */
    @FormUrlEncoded
    @POST("User/myCinemaCommentList")
    Observable<CoillingInfo> myCinemaCommentList(@FieldMap Map<String, String> params);
    /**
     * 我的优惠券
     * */
    @FormUrlEncoded
    @POST("User/couponList")
    Observable<CoillingInfo> couponList(@FieldMap Map<String, String> params);
    /**
     * 我的兑换记录
     * */
    @FormUrlEncoded
    @POST("User/exchangeRecord")
    Observable<CoillingInfo> exchangeRecord(@FieldMap Map<String, String> params);
    /**
     * 会员卡信息
     * */
    @FormUrlEncoded
    @POST("Coiling/getCoilingInfo")
    Observable<CoillingInfo> getCoilingInfo(@FieldMap Map<String, String> params);
    /**
     * 新闻资讯列表
     * */
    @FormUrlEncoded
    @POST("Common/newsList")
    Observable<CoillingInfo> newsList(@FieldMap Map<String, String> params);
    /**
     * 新闻详情
     * */
    @FormUrlEncoded
    @POST("Common/newsDetail")
    Observable<CoillingInfo> newsDetail(@FieldMap Map<String, String> params);
    /**
     * 获取新闻评论
     * */
    @FormUrlEncoded
    @POST("Common/newsCommentList")
    Observable<CoillingInfo> newsCommentList(@FieldMap Map<String, String> params);
    /**
     * 获取影院信息
     * */
    @FormUrlEncoded
    @POST("Common/getCinemaInfo")
    Observable<CoillingInfo> getCinemaInfo(@FieldMap Map<String, String> params);
    /**
     * 获取开场电影
     * */
    @FormUrlEncoded
    @POST("User/getFilmTime")
    Observable<CoillingInfo> getFilmTime(@FieldMap Map<String, String> params);
    /**
     * 获取首页城市列表
     * */
    @FormUrlEncoded
    @POST("Pub/getCityList")
    Observable<CityInfo> getCityList(@FieldMap Map<String, String> params);
    /**
     * 获取影院列表
     * */
    @FormUrlEncoded
    @POST("Pub/getCinemaList")
    Observable<CinemaInfo> getCinemaList(@FieldMap Map<String, String> params);

    /**
     * 提交评论
     * */
    @FormUrlEncoded
    @POST("User/newsComment")
    Observable<CoillingInfo> newsComment(@FieldMap Map<String, String> params);
    /**
     * 影院评论
     * */
    @FormUrlEncoded
    @POST("User/cinemaComment")
    Observable<CoillingInfo> cinemaComment(@FieldMap Map<String, String> params);

    /**
     * This endpoint carries no description; it posts the given map to Public/adPage and the
     * converter fills CoillingInfo from the reply, so the caller must know which fields of that
     * shared model this route sets.
     */
    @FormUrlEncoded
    @POST("Public/adPage")
    Observable<CoillingInfo> loadAdPage(@FieldMap Map<String, String> params);
    /**
     * 获取购票新优惠信息
     * */
    @FormUrlEncoded
    @POST("User/selectSeat")
    Observable<CoillingInfo> selectSeat(@FieldMap Map<String, String> params);
    /**
     * 线上支付
     * */
    @FormUrlEncoded
    @POST("User/onlinePay")
    Observable<CoillingInfo> onlinePay(@FieldMap Map<String, String> params);
    /**
     * 积分规则页
     * */
    @FormUrlEncoded
    @POST("User/chargeExplain")
    Observable<CoillingInfo> chargeExplain(@FieldMap Map<String, String> params);
    /**
     * Bill calls are split across myBill here and billDetail and deleteBill further down; all
     * three post a caller-built map to User/ paths and return CoillingInfo, so any key a caller
     * reads from one reply and sends to another must match the server's naming, which nothing here
     * checks.
     */
    @FormUrlEncoded
    @POST("User/myBill")
    Observable<CoillingInfo> myBill(@FieldMap Map<String, String> params);
    /**
     * Posted under Common/ like the film and cinema listing calls; a reply body that the converter
     * cannot read as CoillingInfo surfaces as an error through the Observable rather than as an
     * emitted item.
     */
    @FormUrlEncoded
    @POST("Common/getOrderExplainStatus")
    Observable<CoillingInfo> getOrderExplainStatus(@FieldMap Map<String, String> params);
    /**
     * The path keeps the Old suffix exactly as written; Retrofit sends the annotation string
     * verbatim after the base URL, so renaming the method leaves the request unchanged, but
     * editing the annotation changes which server action is hit.
     */
    @FormUrlEncoded
    @POST("Common/getPoundageOld")
    Observable<CoillingInfo> getPoundageOld(@FieldMap Map<String, String> params);
    /**
     * Returns CoillingInfo like the rest of the ticket flow (buyTicket, payOrder, ticketDetail).
     * HTTP error statuses, network failures and parse failures reach onError; a 2xx reply that
     * reports failure in its body arrives as a normal item, and the caller must inspect it.
     */
    @FormUrlEncoded
    @POST("User/successTicket")
    Observable<CoillingInfo> successTicket(@FieldMap Map<String, String> params);
    /**
     * 支付详情页
     * */
    @FormUrlEncoded
    @POST("User/ticketDetail")
    Observable<CoillingInfo> ticketDetail(@FieldMap Map<String, String> params);
    /**
     * Posts profile changes as URL-encoded fields; each map entry becomes one field, so a field
     * the caller leaves out of the map is not sent at all.
     */
    @FormUrlEncoded
    @POST("User/modifyProfile")
    Observable<CoillingInfo> modifyProfile(@FieldMap Map<String, String> params);

    /**
     * Coupon exchange is spread over several prefixes: couponExTicket here is under User/,
     * couponExGoods under Coupon/ returns SucessInfo, and exchangeCoupon and exchangeGoods sit
     * under Score/. Each is a separate route, so changing one does not affect the others.
     */
    @FormUrlEncoded
    @POST("User/couponExTicket")
    Observable<CoillingInfo> couponExTicket(@FieldMap Map<String, String> params);
    /**
     * 获取当前版本
     */
    @FormUrlEncoded
    @POST("Config/version")
    Observable<VersionInfo> checkVersion(@FieldMap Map<String, String> params);

    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @POST("User/shoplist")
    Observable<CoillingInfo> loadShopList(@FieldMap Map<String, String> params);


    /**
     * 刮刮乐中奖名单
     */
    @FormUrlEncoded
    @POST("Public/guessing_activity")
    Observable<CoillingInfo> guessingActivity(@FieldMap Map<String, String> params);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("customer/put")
    Observable<ResultBean<IsOkBean>> changeRealNameInfo(@Field("group_id") String group_id,
                                                        @Field("token") String token,
                                                        @Field("id") String id,
                                                        @Field("real_name") String real_name,
                                                        @Field("id_card_number") String id_card_number,
                                                        @Field("mobile") String mobile,
                                                        @Field("type") int type);
    /**
     * 获取实名信息
     */
    @FormUrlEncoded
    @POST("customer/listCustomer")
    Observable<ResultBean<RealNameBean>> getRealNameList(@Field("group_id") String group_id,
                                                         @Field("token") String token,
                                                         @Field("page") int page,
                                                         @Field("size") int size);

    /**
     * 添加实名信息
     */
    @FormUrlEncoded
    @POST("customer/save")
    Observable<ResultBean<IsOkBean>> addRealName(@Field("group_id") String group_id,
                                                 @Field("token") String token,
                                                 @Field("real_name") String real_name,
                                                 @Field("id_card_number") String id_card_number,
                                                 @Field("mobile") String mobile,
                                                 @Field("type") int type);

    /**
     * 删除实名信息
     */
    @FormUrlEncoded
    @POST("customer/delete")
    Observable<ResultBean<IsOkBean>> deleteRealNameInfo(@Field("group_id") String group_id,
                                                        @Field("token") String token,
                                                        @Field("id") String id);

    /**
     * 根据影院获取券号取票信息
     */
    @FormUrlEncoded
    @POST("Order/ticketDetail")
    Observable<ResultBean<OrderTicketInfo>> getFilmTicketDetails(@Field("group_id") String group_id,
                                                                 @Field("token") String token,
                                                                 @Field("cinema_id") String cinema_id,
                                                                 @Field("orderform_id") String orderform_id);

    /**
     * 获取注销账号说明文案
     */
    @POST("https://svc.ticketing.example/Api/config/cancellationNotes")
    Observable<ResultBean<LogoffBean.LogoffNotice>> logoffNotes(@Body RequestBody body);

    /**
     * 获取注销账号验证码
     */
    @FormUrlEncoded
    @POST("https://svc.ticketing.example/Api/user/sendSmsByUser")
    Observable<ResultBean<LogoffBean.SendSmsByUser>> sendSmsByUser(@Field("token") String token,
                                                                   @Field("group_id") int group_id,
                                                                   @Field("challenge") String challenge,
                                                                   @Field("validate") String validate,
                                                                   @Field("seccode") String seccode);

    /**
     * 注销账号
     */
    @POST("https://svc.ticketing.example/Api/user/accountCancellation")
    Observable<ResultBean<IsOkBean>> logoffAccount(@Body RequestBody body);


    /**
     * 查询是否可以注销
     */
    @POST("https://svc.ticketing.example/Api/user/accountCancellationCheck")
    Observable<ResultBean<LogoffBean.LogoffCheck>> logoffCheck(@Body RequestBody body);

    /**
     * 查询用户注销协议
     */
    @POST("https://svc.ticketing.example/Api/config/cancellationAgreement")
    Observable<ResultBean<LogoffBean.LogoffAgreement>> logoffAgreement(@Body RequestBody body);


    /**
     * 验证码验证(登录)
     */
    @FormUrlEncoded
    @POST("Login/verify")
    Observable<ResultBean<VerifyCode>> loginVerify(@Field("mobile") String mobile, @Field("group_id") int group_id, @Field("challenge") String challenge, @Field("validate") String validate, @Field("seccode") String seccode);

    /**
     * 初始化验证码
     */
    @FormUrlEncoded
    @POST("login/verifyInit")
    Observable<ResponseBody> initVerify(@Field("group_id") int group_id, @Field("type") String type);


    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("Login/appWechatLogin")
    Observable<ResultBean<User>> wxLogin(@Field("group_id") int group_id, @Field("code") String code);


    /**
     * 微信登录绑定手机号
     */
    @FormUrlEncoded
    @POST("Login/appWechatBindMobile")
    Observable<ResultBean<User>> wxBindMobile(@FieldMap Map<String, String> params);

    /**
     * 获取统一下单订单详情
     * */
    @FormUrlEncoded
    @POST("Common/getOnlinePaySet")
    Observable<CoillingInfo> getOnlinePaySet(@FieldMap Map<String, String> params);

    /**
     * 获取支付参数
     * */
    @FormUrlEncoded
    @POST("Coiling/coilingPayment")
    Observable<PayInfo> coilingPayment(@FieldMap Map<String, String> params);

    /**
     * 获取订单注意事项
     * */
    @FormUrlEncoded
    @POST("Config/orderRemark")
    Observable<ResultBean<WebViewDialog.OrderRemark>> getOrderRemark(@Field("group_id") String group_id);

    /**
     * 积分订单信息生成
     * */
    @FormUrlEncoded
    @POST("User/integral_Generating_order")
    Observable<CoillingInfo> integralGeneratingOrder(@FieldMap Map<String, String> params);

    /**
     * 改变积分订单接口
     * */
    @FormUrlEncoded
    @POST("Coupon/change_purchase_order")
    Observable<IntegralOrderInfo> changePurchaseOrder(@FieldMap Map<String, String> params);

    /**
     * 积分支付接口
     * */
    @FormUrlEncoded
    @POST("User/integral_payment")
    Observable<CoillingInfo> integralPayment(@FieldMap Map<String, String> params);

    /**
     * Fetches one bill; the map must carry whatever key the server uses to pick it, typically
     * taken from a myBill reply, and the result arrives as a single CoillingInfo item followed by
     * completion.
     */
    @FormUrlEncoded
    @POST("User/billDetail")
    Observable<CoillingInfo> billDetail(@FieldMap Map<String, String> params);

    /**
     * Cancelling a collection and deleting one are separate routes here (User/cancelCollection and
     * User/deleteMyCollection). movieCollection posts to User/Collection, so three distinct paths
     * touch collections.
     */
    @FormUrlEncoded
    @POST("User/cancelCollection")
    Observable<CoillingInfo> cancelCollection(@FieldMap Map<String, String> params);

    /**
     * Shares the change_purchase prefix with changePurchaseOrder. That one posts to Coupon/ and
     * returns IntegralOrderInfo, while this one posts to User/ and returns CoillingInfo, so a
     * caller must read the matching model from each.
     */
    @FormUrlEncoded
    @POST("User/change_purchase_payment")
    Observable<CoillingInfo> changePurchasePayment(@FieldMap Map<String, String> params);

    /**
     * One of two methods returning SucessInfo, couponExGoods being the other, so its reply is read
     * through a different model than coilingPayment's PayInfo and the many CoillingInfo calls;
     * changing the type here changes how the converter reads the body.
     */
    @FormUrlEncoded
    @POST("User/coilingPayOrder")
    Observable<SucessInfo> coilingPayOrder(@FieldMap Map<String, String> params);

    /**
     * The path uses a capital C in CoilingTicket while the method name starts lowercase; only the
     * annotation string reaches the server, so searches by route must use it.
     */
    @FormUrlEncoded
    @POST("User/CoilingTicket")
    Observable<CoillingInfo> coilingTicket(@FieldMap Map<String, String> params);

    /**
     * Posts the map to User/confirmTicket. As with every map-based call, an empty map is accepted
     * and sends an empty form body, leaving it to the server to reject missing fields.
     */
    @FormUrlEncoded
    @POST("User/confirmTicket")
    Observable<CoillingInfo> confirmTicket(@FieldMap Map<String, String> params);

    /**
     * Explain-style routes live at several sibling paths: couponExplain here, scoreExplain and
     * chargeExplain under User/, and getOrderExplainStatus under Common/. All return CoillingInfo,
     * so the caller reads each result from that one model.
     */
    @FormUrlEncoded
    @POST("User/couponExplain")
    Observable<CoillingInfo> couponExplain(@FieldMap Map<String, String> params);

    /**
     * Removes a bill on the server. Because the request is only sent on subscription, a caller
     * that drops the returned Observable without subscribing never sends the delete.
     */
    @FormUrlEncoded
    @POST("User/deleteBill")
    Observable<CoillingInfo> deleteBill(@FieldMap Map<String, String> params);

    /**
     * Pairs with cinemaComment, which posts a cinema comment under User/. Deletion has its own
     * route, so the map built here is independent of the one sent to cinemaComment.
     */
    @FormUrlEncoded
    @POST("User/deleteCinemaComment")
    Observable<CoillingInfo> deleteCinemaComment(@FieldMap Map<String, String> params);

    /**
     * Movie, cinema and news comments each have their own delete path (deleteMovieComment,
     * deleteCinemaComment, deleteNewsComment) and their own list path (myMovieCommentList,
     * myCinemaCommentList, myNewsCommentList), so a change to one kind of comment touches only its
     * own pair.
     */
    @FormUrlEncoded
    @POST("User/deleteMovieComment")
    Observable<CoillingInfo> deleteMovieComment(@FieldMap Map<String, String> params);

    /**
     * Counterpart of myCollectionList; both are User/ routes returning CoillingInfo, so
     * identifiers for a delete are read from the list reply and put into this map by the caller.
     */
    @FormUrlEncoded
    @POST("User/deleteMyCollection")
    Observable<CoillingInfo> deleteMyCollection(@FieldMap Map<String, String> params);

    /**
     * Counterpart of newsComment for news; newsCommentList reads news comments from a Common/
     * route, while both write calls are under User/.
     */
    @FormUrlEncoded
    @POST("User/deleteNewsComment")
    Observable<CoillingInfo> deleteNewsComment(@FieldMap Map<String, String> params);

    /**
     * Posts under User/ and returns CoillingInfo. Each call here emits at most one item, so a
     * follow-up request that depends on this reply is chained on the caller side, for example with
     * flatMap.
     */
    @FormUrlEncoded
    @POST("User/exGroupCoupon")
    Observable<CoillingInfo> exGroupCoupon(@FieldMap Map<String, String> params);

    /**
     * One of only two endpoints under the Score/ prefix, the other being exchangeGoods just below;
     * both take a map and return CoillingInfo.
     */
    @FormUrlEncoded
    @POST("Score/exchangeCoupon")
    Observable<CoillingInfo> exchangeCoupon(@FieldMap Map<String, String> params);

    /**
     * Distinct from couponExGoods under Coupon/, which returns SucessInfo, and from exchangeRecord
     * under User/, which its description calls the user's exchange record; the three hit separate
     * server actions.
     */
    @FormUrlEncoded
    @POST("Score/exchangeGoods")
    Observable<CoillingInfo> exchangeGoods(@FieldMap Map<String, String> params);

    /**
     * Posts to User/exchangeTicket. couponExTicket is a separate route, so the map keys needed by
     * one should not be assumed to fit the other.
     */
    @FormUrlEncoded
    @POST("User/exchangeTicket")
    Observable<CoillingInfo> exchangeTicket(@FieldMap Map<String, String> params);

    /**
     * Same action name as loadCoilingList, but under User/ instead of Common/, so the two reach
     * different server routes; picking the wrong method still parses into CoillingInfo without an
     * error.
     */
    @FormUrlEncoded
    @POST("User/getCoilingList")
    Observable<CoillingInfo> getCoilingList(@FieldMap Map<String, String> params);

    /**
     * 我的礼券
     */
    @FormUrlEncoded
    @POST(Network.User.GET_USER_COILING_LIST)
    Observable<CoillingInfo> getUserCoilingList(@Field("group_id") String group_id, @Field("token") String token);

    /**
     * Posts to the same Common/getRecGoods path as getRecGoods but parses the reply as Goods
     * instead of RecGoodsInfo. The request is identical, so the only difference is which model the
     * converter fills, and the caller picks the one whose fields it reads.
     */
    @FormUrlEncoded
    @POST("Common/getRecGoods")
    Observable<Goods> getGoodsRecGoods(@FieldMap Map<String, String> params);

    /**
     * Common/getRecGoodsCategory returns RecGoodsBean, while getGoodsCategory posts to
     * Common/getGoodsCategory and returns GoodTypeInfo; both paths share the Category word but are
     * distinct routes with distinct models.
     */
    @FormUrlEncoded
    @POST("Common/getRecGoodsCategory")
    Observable<RecGoodsBean> getRecGoodsGoods(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's map to User/getTicketList and emits the parsed CoillingInfo once; an HTTP
     * error status arrives as an HttpException through onError instead of an item.
     */
    @FormUrlEncoded
    @POST("User/getTicketList")
    Observable<CoillingInfo> getTicketList(@FieldMap Map<String, String> params);

    /**
     * The path keeps snake_case get_type_payment while the method name is camelCase; only the
     * annotation value is sent.
     */
    @FormUrlEncoded
    @POST("User/get_type_payment")
    Observable<CoillingInfo> getTypePayment(@FieldMap Map<String, String> params);

    /**
     * Posts to User/goodsCoupons. couponList is another coupon route under User/ with its own
     * request fields, so maps built for one are not reused for the other.
     */
    @FormUrlEncoded
    @POST("User/goodsCoupons")
    Observable<CoillingInfo> goodsCoupons(@FieldMap Map<String, String> params);

    /**
     * One of two calls under the Order/ prefix, next to getFilmTicketDetails (Order/ticketDetail).
     * Unlike that one, it takes a map and returns CoillingInfo rather than a ResultBean.
     */
    @FormUrlEncoded
    @POST("Order/goodsOrderDetail")
    Observable<CoillingInfo> goodsOrderDetail(@FieldMap Map<String, String> params);

    /**
     * Posts to User/goodsOrderNew. integralGeneratingOrder and buyTicket post to other User/
     * paths, so each needs its own map of fields.
     */
    @FormUrlEncoded
    @POST("User/goodsOrderNew")
    Observable<CoillingInfo> goodsOrderNew(@FieldMap Map<String, String> params);

    /**
     * Pairs by path with guessingActivity: both sit under Public/ and use snake_case action names
     * (guessing_vote, guessing_activity).
     */
    @FormUrlEncoded
    @POST("Public/guessing_vote")
    Observable<CoillingInfo> guessingVote(@FieldMap Map<String, String> params);

    /**
     * Path User/is_distribution. The reply is CoillingInfo, so any flag it carries must be read
     * from that model's fields, not from the Observable's type.
     */
    @FormUrlEncoded
    @POST("User/is_distribution")
    Observable<CoillingInfo> isDistribution(@FieldMap Map<String, String> params);

    /**
     * The method name and path differ (loadSouvenir vs User/souvenir), so a search for this route
     * must use the annotation string.
     */
    @FormUrlEncoded
    @POST("User/souvenir")
    Observable<CoillingInfo> loadSouvenir(@FieldMap Map<String, String> params);

    /**
     * Posts to User/makeComment, a route separate from movieComment, cinemaComment and
     * newsComment, so writes here do not share a path with those three.
     */
    @FormUrlEncoded
    @POST("User/makeComment")
    Observable<CoillingInfo> makeComment(@FieldMap Map<String, String> params);

    /**
     * Sits between loadMessage (User/messageList) and deleteMessage (User/deleteMessage) among the
     * message calls; all three take a map and return CoillingInfo.
     */
    @FormUrlEncoded
    @POST("User/messageDetail")
    Observable<CoillingInfo> messageDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/modifyAvatar")
    Observable<CoillingInfo> modifyAvatar(@FieldMap Map<String, String> params);

    /**
     * Posts to User/Collection with a capital C. cancelCollection and deleteMyCollection use other
     * paths, and myCollectionList reads the stored entries.
     */
    @FormUrlEncoded
    @POST("User/Collection")
    Observable<CoillingInfo> movieCollection(@FieldMap Map<String, String> params);

    /**
     * Writes go to User/movieComment, while the user's list of them comes from myMovieCommentList;
     * myFilmCommentList is yet another route under User/.
     */
    @FormUrlEncoded
    @POST("User/movieComment")
    Observable<CoillingInfo> movieComment(@FieldMap Map<String, String> params);

    /**
     * List route for collections under User/; entries from this reply supply the values a caller
     * puts into deleteMyCollection's map.
     */
    @FormUrlEncoded
    @POST("User/myCollectionList")
    Observable<CoillingInfo> myCollectionList(@FieldMap Map<String, String> params);

    /**
     * Reads from User/myComplaint, while toComplaint posts to User/complaint; the method names do
     * not match the paths one to one, so they are matched by annotation.
     */
    @FormUrlEncoded
    @POST("User/myComplaint")
    Observable<CoillingInfo> myComplaint(@FieldMap Map<String, String> params);

    /**
     * Film and movie comment lists are separate routes (myFilmCommentList and myMovieCommentList);
     * both return CoillingInfo, so confusing them still parses without error.
     */
    @FormUrlEncoded
    @POST("User/myFilmCommentList")
    Observable<CoillingInfo> myFilmCommentList(@FieldMap Map<String, String> params);

    /**
     * As with every list call here, any paging is driven by keys in the map; the interface fixes
     * no page or size fields, unlike getRealNameList, which takes page and size as ints.
     */
    @FormUrlEncoded
    @POST("User/myMovieCommentList")
    Observable<CoillingInfo> myMovieCommentList(@FieldMap Map<String, String> params);

    /**
     * Lists the user's news comments under User/, whereas newsCommentList reads news comments from
     * a Common/ route.
     */
    @FormUrlEncoded
    @POST("User/myNewsCommentList")
    Observable<CoillingInfo> myNewsCommentList(@FieldMap Map<String, String> params);

    /**
     * Compare orderInfo (User/orderInfo), which its description says queries by order number.
     * orderformDetail is a separate route, and historyOrderform and orderformList are further
     * order-form paths.
     */
    @FormUrlEncoded
    @POST("User/orderformDetail")
    Observable<CoillingInfo> orderformDetail(@FieldMap Map<String, String> params);

    /**
     * Emits one CoillingInfo per subscription; resubscribing, for example on a refresh, sends the
     * request again instead of replaying the earlier reply.
     */
    @FormUrlEncoded
    @POST("User/orderformList")
    Observable<CoillingInfo> orderformList(@FieldMap Map<String, String> params);

    /**
     * Posts to User/parameters; the name says nothing about the reply, which the caller reads from
     * CoillingInfo.
     */
    @FormUrlEncoded
    @POST("User/parameters")
    Observable<CoillingInfo> parameters(@FieldMap Map<String, String> params);

    /**
     * Posts to User/star, the opposite route to notAttention's User/unstar; loadAttention reads
     * the list from User/starList.
     */
    @FormUrlEncoded
    @POST("User/star")
    Observable<CoillingInfo> payAttention(@FieldMap Map<String, String> params);

    /**
     * The method name keeps the path's snake_case exactly; renaming the Java method leaves the
     * request unchanged but breaks every caller.
     */
    @FormUrlEncoded
    @POST("User/qrcode_coupon")
    Observable<CoillingInfo> qrcode_coupon(@FieldMap Map<String, String> params);

    /**
     * Posts to User/returnOrder. Disposing the subscription after the request has gone out cancels
     * the underlying OkHttp call, but the server may already have acted on it.
     */
    @FormUrlEncoded
    @POST("User/returnOrder")
    Observable<CoillingInfo> returnOrder(@FieldMap Map<String, String> params);

    /**
     * Shares the explain naming with chargeExplain, whose description calls it the points-rules
     * page; the two are separate User/ routes.
     */
    @FormUrlEncoded
    @POST("User/scoreExplain")
    Observable<CoillingInfo> scoreExplain(@FieldMap Map<String, String> params);

    /**
     * Detail route for shop goods under User/. loadShopList (User/shoplist, lowercase l) and
     * getGoodsList are list-style routes near it.
     */
    @FormUrlEncoded
    @POST("User/shopGoodsDetail")
    Observable<CoillingInfo> shopGoodsDetail(@FieldMap Map<String, String> params);

    /**
     * Under Common/ rather than User/, so it is a different route from getTicketList, even though
     * both names mention ticket lists.
     */
    @FormUrlEncoded
    @POST("Common/ticketList")
    Observable<CoillingInfo> ticketList(@FieldMap Map<String, String> params);

    /**
     * Posts a complaint to User/complaint. Each subscription submits again, so retrying after an
     * error can file it twice if the first request reached the server.
     */
    @FormUrlEncoded
    @POST("User/complaint")
    Observable<CoillingInfo> toComplaint(@FieldMap Map<String, String> params);

    /**
     * Counterpart of bindCard (User/bindCard); getCardInfo is the third card route, and all three
     * return CoillingInfo.
     */
    @FormUrlEncoded
    @POST("User/unbindCard")
    Observable<CoillingInfo> unbindCard(@FieldMap Map<String, String> params);

    /**
     * Posts to User/unlock. The reply type is the shared CoillingInfo, so the outcome has to be
     * read from its fields.
     */
    @FormUrlEncoded
    @POST("User/unlock")
    Observable<CoillingInfo> unlock(@FieldMap Map<String, String> params);

    /**
     * Public/update returns CoillingInfo, unlike checkVersion, which posts to Config/version and
     * is parsed into VersionInfo; the two are separate routes.
     */
    @FormUrlEncoded
    @POST("Public/update")
    Observable<CoillingInfo> updateApp(@FieldMap Map<String, String> params);

    /**
     * Listed under User/; makeComment is the write route that sits alongside it.
     */
    @FormUrlEncoded
    @POST("User/waitingCommentsList")
    Observable<CoillingInfo> waitingCommentsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Common/wannaSeeMovie")
    Observable<CoillingInfo> wannaSeeMovie(@FieldMap Map<String, String> params);
}
