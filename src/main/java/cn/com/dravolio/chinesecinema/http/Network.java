/*
 * Collects the fixed strings the HTTP code works from: app ids, host addresses, short field-name
 * strings and, inside the nested User interface, complete endpoint addresses. There are no methods
 * and no mutable state; every member is an implicitly public static final constant, so nothing
 * needs to be set up or called in any order before a value is read. The first endpoints in User
 * are built by joining BASE, USER and a path. The later ones spell out the whole address, so the
 * two groups do not move together when the host changes. Every value is a compile-time constant,
 * so any class that reads one gets the value fixed into it when that class is built.
 */
package cn.com.dravolio.chinesecinema.http;

/**
 * Members are read as Network.NAME, or without qualification by any type that implements this
 * interface; declaring a constant here needs no modifiers because interface fields are always
 * public, static and final.
 */
public interface Network {

    /**
     * Each app id is a plain string, and nothing in this interface picks one of them, so the id a
     * request carries is whichever constant the calling code passes.
     */
    String APPID_JUKEST = "YOUR_APP_ID";
    String APPID_LIANGJIANG = "YOUR_APP_ID_2";
    String APPID_HUAXIN = "YOUR_APP_ID_3";
    /**
     * APPID_ZYTD is defined as APPID_JUKEST, so both names hold the same id and changing
     * APPID_JUKEST changes both.
     */
    String APPID_ZYTD = APPID_JUKEST;

    /**
     * 服务器
     */
    String BASE = "https://platform.example";
    /**
     * Nothing in this interface concatenates onto IMAGE; only BASE feeds the endpoint addresses
     * below, so the image host can change without touching any endpoint.
     */
    String IMAGE = "https://oss.example";
    String ANDROID = "android";
    /**
     * GROUPID is kept as the text "1" rather than an int, so code needing it as a number has to
     * parse it first.
     */
    String GROUPID = "1";
    /**
     * Evaluates to 8000; the product form keeps the 8 readable, and the unit is whatever the code
     * that reads the value assumes.
     */
    int BANNER_TIME_OUT = 8 * 1000;
    String USER = "/Api/";

    /**
     * 快速登录
     */
    String REFEREE_NUMBER = "referee_number";

    String REGISTRATION_ID = "registration_id";

    /**
     * 订单
     */
    String ORDERFORM_ID = "orderform_id";

    String BILL_ID = "bill_id";

    String COUPON_EX = "coupon_ex";

    String IS_CARD = "is_card";

    String HAVE_RELEASE = "have_release";

    String TICKET_FLAG = "ticket_flag";

    /**
     * 基本数据
     */
    String TOKEN = "token";
    /**
     * Each key's value is the literal field name, with its underscores and case kept exactly; the
     * Java name is only a handle and may differ from it, as SEND_TYPE holding "send_code" and
     * BIRTHDAY holding "birth_day" show.
     */
    String CINEMA_ID = "cinema_id";
    String ID = "id";
    String FILM_ID = "film_id";
    String USER_ID = "user_id";
    String COMMENT_ID = "comment_id";
    String MESSAGE_ID = "message_id";
    String SHOP_ID = "shop_id";
    String NEWS_ID = "news_id";
    String MOVIE_ID = "movie_id";
    String COILING_ID = "coiling_id";
    String ACTIVITY_ID = "activity_id";
    String AGE = "age";
    String BIRTHDAY = "birth_day";
    String NAME = "name";
    String STATUS = "status";
    String PASSWORD = "password";
    String CODE = "code";
    String MOBILE = "mobile";
    String PHONE = "phone";
    String GENDER = "gender";
    String AVATAR = "avatar";
    String SEAT_ID = "seat_id";
    String CID = "cid";
    String REMARK = "remark";
    String TYPE = "type";
    String SEND_TYPE = "send_code";
    String LAST_CINEMA_ID = "last_cinema_id";
    String LNG = "lng";
    String LAT = "lat";
    String COUPON_ID = "coupon_id";
    String COUPON_CODE = "coupon_code";
    String COUPON_TYPE = "coupon_type";
    String PAGE = "page";
    String NICKNAME = "nickname";
    /**
     * The only camelCase value among these keys; it has to stay "isExchange" rather than follow
     * the snake_case spelling of its neighbours.
     */
    String IS_EXCHANGE = "isExchange";
    String GOOD_ID = "good_id";
    String OS = "os";
    String SIZE = "size";
    String STARS = "stars";
    String CONTENT = "content";
    /**
     * Holds the same value as CONTENT, so the two constants produce an identical field name and a
     * receiver cannot tell which one was used.
     */
    String COMMENT_CONTENT = "content";
    /**
     * The value is "movie_number", and that value, not the constant's name, is the string that
     * gets used.
     */
    String MESSAGE_NUMBER = "movie_number";
    String APP_TYPE = "app_type";
    String CATEGORY = "category";
    String CINEMA = "cinema";
    String GOODS = "goods";
    String GROUP_ID = "group_id";
    String MONEY = "money";
    String RANKS = "ranks";
    String SECONDARY_CARD = "secondary_card";
    String VERSION = "version";
    String GOODS_INFO = "goods_info"; // 购买商品列表数据
    /**
     * The value "goods_group_id" is separate from GROUP_ID's "group_id", so the goods-group field
     * and the plain group field are two distinct names.
     */
    String GOODS_GROOUP_ID = "goods_group_id"; // 商品组
    String GOODS_ID = "goods_id"; // 商品id
    String DIS_TIME = "distribution_time"; // 提货日期、时间
    String DISTRIBU_STATUS = "pick_status";// 提货状态

    /**
     * Groups the endpoint addresses. VERSION, CINEMA and GOODS inside User reuse names from
     * Network: within User, and when written as User.VERSION, they mean the addresses, while
     * Network.VERSION, Network.CINEMA and Network.GOODS still mean the short keys "version",
     * "cinema" and "goods".
     */
    interface User {

        /**
         * 服务器配置
         */
        String SERVER_USER = BASE + USER;
        //纪念品
        String SOUVENIR = SERVER_USER + "User/souvenir";
        //登录
        String LOGIN = SERVER_USER + "Login/login";
        //注册
        String REGISTER = SERVER_USER + "Login/register";
        //发送验证码
        String VERIFY = SERVER_USER + "Login/verify";

        /**
         * 我的
         */
        //用户信息
        String USER_INFO = SERVER_USER + "User/getMemberInfo";

        //用户充值
        String USER_RECHARGE = SERVER_USER + "Order/userRecharge";
        //支付宝充值
        String RECHARGE_ALIPAY_VALIDA = SERVER_USER + "User/rechargeAlipayValida";

        //编辑个人资料
        String MODIFY_PROFILE = SERVER_USER + "User/modifyProfile";

        //参数配置
        String PARAMETERS = SERVER_USER + "User/parameters";

        //修改头像
        String MODIFY_AVATAR = SERVER_USER + "User/modifyAvatar";
        //找回密码
        String FINDPASSWORD = SERVER_USER + "Login/findPassword";
        //账单详情
        String BILL_DETAIL = SERVER_USER + "User/billDetail";
        //订单列表
        String ORDER_FORM_LIST = SERVER_USER + "User/orderformList";
        //历史订单
        String HISTORY_ORDER_FORM = SERVER_USER + "User/historyOrderform";
        //获取观影时间
        String GET_FILM_TIME = SERVER_USER + "User/getFilmTime";
        //我的账单
        String MY_BILL = SERVER_USER + "User/myBill";

        //订单详情
        String ORDER_FORM_DETAIL = SERVER_USER + "User/orderformDetail";
        //明星列表
        String STAR_LIST = SERVER_USER + "User/starList";

        //我的关注
        String STAR = SERVER_USER + "User/star";

        //取消关注
        String UNSTAR = SERVER_USER + "User/unstar";

        //取消场次 出票失败退款
        String RETURN_ORDER = SERVER_USER + "Order/returnOrder";
        //重新出票
        String CONFIRM_TICKET = SERVER_USER + "User/confirmTicket";
        //绑定手机号
        String BIND_MOBILE = SERVER_USER + "User/bindMobile";
        //我收藏的电影、影院
        String MY_COLLECTION_LIST = SERVER_USER + "User/myCollectionList";
        //收藏、取消收藏 电影、影院
        String MOVIE_COLLECTION = SERVER_USER + "User/Collection";
        String CANCEL_COLLECTION = SERVER_USER + "User/Collection";
        //删除收藏
        String DELETE_MY_COLLECTION = SERVER_USER + "User/deleteMyCollection";
        //电影点评
        String MOVIE_COMMENT = SERVER_USER + "Comment/movieComment";
        //评分接口
        String MAKE_COMMENT = SERVER_USER + "Comment/makeComment";
        //版本号
        String VERSION = SERVER_USER + "Config/version";
        //版本更新
        String UPDATE = SERVER_USER + "Pub/update";
        //获取广告页
        String AD_PAGE = SERVER_USER + "config/adPage";

        //影院点评
        String CINEMA_COMMENT = SERVER_USER + "Comment/cinemaComment";
        //锁座
        String LOCK_SEAT = SERVER_USER + "Order/lock";

        //解锁
        String UNLOCK = SERVER_USER + "Order/unlock";

        //新解锁（不取消订单）
        String UNLOCK_SEAT = SERVER_USER + "Order/unlockNoOrder";

        //下单
        String BUY_TICKET = SERVER_USER + "Order/buyTicket";

        //绑卡
        String BIND_CARD = SERVER_USER + "User/bindCard";

        //解绑卡
        String UNBIND_CARD = SERVER_USER + "User/unbindCard";

        //卡中心绑定卡信息
        String GET_CARDINFO = SERVER_USER + "User/getCardInfo";

        //删除点评评论
        String DELETE_CINEMA_COMMENT = SERVER_USER + "Comment/deleteCinemaComment";
        /**
         * Comment deletion uses one address per kind of target (cinema, movie, news), so the
         * caller must choose the constant that matches the comment being deleted.
         */
        String DELETE_MOVIE_COMMENT = SERVER_USER + "Comment/deleteMovieComment";
        String DELETE_NEWS_COMMENT = SERVER_USER + "Comment/deleteNewsComment";

        //我的评论
        String MY_CINEMA_COMMENTLIST = SERVER_USER + "Comment/myCinemaCommentList";
        /**
         * The per-target split repeats for listing the user's own comments; the identifiers are
         * not spelled alike (MY_CINEMA_COMMENTLIST and MY_NEWS_COMMENTLIST versus
         * MY_MOVIE_COMMENT_LIST), so check the exact name when referring to one.
         */
        String MY_MOVIE_COMMENT_LIST = SERVER_USER + "Comment/myMovieCommentList";
        String MY_NEWS_COMMENTLIST = SERVER_USER + "Comment/myNewsCommentList";


        String NEWS_COMMENT_LIST = SERVER_USER + "Comment/newsCommentList";

        /**
         * This is among the last addresses derived from SERVER_USER; up to this point, changing
         * BASE or USER moves every address together.
         */
        String USER_COMMENT_DETAIL = SERVER_USER + "Comment/commentDetail";

        /**
         * 首页
         */
        //轮播图
        String SLIDER = SERVER_USER + "Common/slider_18521";

        //电影
        String MOVIE = SERVER_USER + "Common/movie";
        //电影热度列表
        String FILM_HEAT_LIST = SERVER_USER + "Common/filmHeatList";
        //想看电影
        String FILM_WANT = SERVER_USER + "Common/wannaSeeMovie";
        //首页设置API接口地址
        String HOMEPAGESET = SERVER_USER + "config/homePageSet";
        //提货状态
        String DISTRIBUTION = SERVER_USER + "Config/is_distribution";

        //影院
        String CINEMA = SERVER_USER + "Common/cinema";
        //商品类型
        String GOODS_CATEGORY = SERVER_USER + "Common/getGoodsCategory";
        //推荐商品
        String RECGOODS = SERVER_USER + "/Common/getRecGoods";

        //商品
        String GOODS = SERVER_USER + "Common/goods";
        //资讯列表
        String NEWS = SERVER_USER + "Common/news";
        //品牌介绍接口地址
        String CINAMEINFO = SERVER_USER + "Common/getCinemaInfo";

        //是否设置生日
        String IF_BIRTDAY = SERVER_USER + "Coupon/if_birthday";
        //商品购买前生成订单
        String GOODS_ORDER = SERVER_USER + "Order/goodsOrderNew";

        //影院详情
        String CINEMA_DETAIL = SERVER_USER + "Common/cinemaDetail";

        //领取生日券
        String CONFIR_BIRTHDAY = SERVER_USER + "Coupon/confirm_birthday";

        //购买成功后提交生成兑换券api
        String GROUP_COUPON_EXANCH = SERVER_USER + "Coupon/exGroupCoupon";

        //优惠券列表
        String COUPON_LIST = SERVER_USER + "Coupon/couponList";
        //优惠券二维码
        String QRCODE_COUPON = SERVER_USER + "Coupon/qrcode_coupon";

        //影院排片
        String CINEMA_PLAY = SERVER_USER + "Common/cinemaPlay";

        //推送通知
        String NOTICE_JPUSH = "https://platform.example/Api/Pub/noticeJpush";
        //客服
        String CUSTOM_SERVICE = "https://platform.example/Api/Config/customService";
        //优惠券说明
        String COUPON_EXPLAIN = "https://platform.example/Api/couponExplain";
        //积分说明
        String SCORE_EXPLAIN = "https://platform.example/Api/Config/scoreExplain";

        //商品优惠券
        String GOODS_COUPONS = "https://platform.example/Api/User/goodsCoupons";

        //投诉
        String COMPLAIN = "https://platform.example/Api/User/complaint";

        //获取影院列表
        String CINEMA_LIST = "https://platform.example/Api/Pub/cinemaList";

        //我的投诉
        String MY_COMPLAINT = "https://platform.example/Api/Comment/myComplaint";
        //优惠券核验
        String USER_COUPON_VERIFICATION = "https://platform.example/Api/Coupon/couponVerification";

        //选座
        String SELECT_SEAT = "https://platform.example/Api/User/selectSeat";
        //城市列表
        String PUBLIC_CITY_LIST = "https://platform.example/Api/Pub/getCityList";
        //获取开通城市下的影院
        String PUBLIC_CINEMA_LIST = "https://platform.example/Api/Pub/getCinemaList";
        //获取app菜单按钮
        String PUBLIC_APPMENUBUTTON = "https://platform.example/Api/Config/getAppMenuButton";

        //商品类型
        String GOODS_TYPE = "https://platform.example/Api/Config/getGoodsType";

        //商品订单详情&&订单历史
        String ORDER_GOODS_LIST = "https://platform.example/Api/Order/getGoodsList";
        /**
         * From here to the end, each address is a full literal with the host written out, so a
         * change to BASE or USER does not reach it; switching servers means editing these strings
         * as well.
         */
        String ORDER_GOODS_DETAIL = "https://platform.example/Api/Order/goodsOrderDetail";

        //票订单详情&&订单历史
        String ORDER_TIKCET_LIST = "https://platform.example/Api/Order/getTicketList";
        /**
         * Pairs with ORDER_TIKCET_LIST as the list-and-detail pair for ticket orders, in the same
         * way that ORDER_GOODS_LIST and ORDER_GOODS_DETAIL serve goods orders; the identifier
         * spelling is used as it stands.
         */
        String ORDER_TIKCET_DETAIL = "https://platform.example/Api/Order/ticketDetail";
        //礼券退款
        String USER_REFUNDGOOD = "https://platform.example/Api/Order/refundGood";
        //票的领取
        String USER_QRTICKET = "https://platform.example/Api/Pub/qrcodeTicket";

        /**
         * 商城相关接口
         */
        //商城商品列表
        String USER_SHOP_LIST = "https://platform.example/Api/Score/shoplist";
        //boss商品列表
        String USER_BOSS_SHOP_LIST = "https://platform.example/Api/Score/bossShopList";
        //商品详情
        String SHOP_GOODS_DETAIL = "https://platform.example/Api/Score/shopGoodsDetail";
        //奖品
        String USER_YT_PRIZE = "https://platform.example/Api/User/yt_prize";
        //积分兑换优惠券
        String EXCHANGE_COUNPON = "https://platform.example/Api/Score/exchangeCoupon";
        //积分兑换商品
        String EXCHANGE_GOODS = "https://platform.example/Api/Score/exchangeGoods";
        //兑换记录
        String EXCHANGE_RECORD = "https://platform.example/Api/Score/exchangeRecord";
        //积分兑换电影票
        String EXCHANGE_TICKET = "https://platform.example/Api/Score/exchangeTicket";
        //积分兑换电影票-查询兑换成功的影票信息
        String SUCCESS_TICKET = "https://platform.example/Api/Score/successTicket";

        /**
         * 金质影城
         */
        //金质影城会员卡-会员卡分类列表
        String JZY_MEMBER_CARDS = "https://platform.example/Api/vip_card/cardLevelList";
        //金质影城会员卡-会员卡详情
        String JZY_MEMBER_CARDS_DETAIL = "https://platform.example/Api/vip_card/cardLevelDetail";
        //至尊特典
        //特色卡列表
        String SPECIAL_CARD_LIST = "https://platform.example/Api/special_card/cardList";
        //特色卡操作
        String SPECIAL_CARD_OPERATE = "https://platform.example/Api/special_card/operate";
        //特色卡详情
        String SPECIAL_CARD_DETAIL = "https://platform.example/Api/special_card/detail";

        //积分产生的订单
        String INTEGAL_GENERATING = "https://platform.example/Api/Score/integral_Generating_order";
        //积分支付
        String INTEGAL_PAYMENT = "https://platform.example/Api/Score/integral_payment";

        //换购下单与支付
        String CHANGE_PURCHASE_ORDER = "https://platform.example/Api/Coupon/change_purchase_order";
        /**
         * Together with CHANGE_PURCHASE_ORDER, gives the two separate addresses named in the
         * comment above, one for placing the trade-in order and one for paying it.
         */
        String CHANGE_PURCHASE_PAY = "https://platform.example/Api/Coupon/change_purchase_payment";

        /**
         * These paths use a lower-case "user" segment while others use "User"; each literal is
         * used exactly as written, so the case must be kept when it is edited.
         */
        String SEND_SMS_BY_USER = "https://platform.example/Api/user/sendSmsByUser";
        /**
         * The deleteBills address is separate from BILL_DETAIL and MY_BILL, which read bills; this
         * one removes them.
         */
        String DELETE_BILL = "https://platform.example/Api/user/deleteBills";
        //推荐人赠送优惠券接口
        String REC_SEND_COUPON = "https://platform.example/Api/user/recSendCoupon";

        /**
         * 账号注销
         */
        //查询用户账户是否可以注销
        String LOGOFF_CHECK = "https://platform.example/Api/user/accountCancellationCheck";
        //支付宝授权获取发送验证码
        String ALIPAY_VALIDA = "https://platform.example/Api/User/alipayValida";
        //账号注销
        String LOGOFF_ACCOUNT = "https://platform.example/Api/user/accountCancellation";
        //账号注销协议
        String LOGOFF_AGREEMENT = "https://platform.example/Api/config/cancellationAgreement";
        //账号注销注意事项
        String LOGOFF_NOTES = "https://platform.example/Api/config/cancellationNotes";

        //查询用户推荐配置
        String GET_USER_REC_CONFIG = "https://platform.example/Api/config/getUserRecConfig";

        //系统使用协议
        String REGISTRATION_AGREEMENT = "https://platform.example/Api/registrationAgreement/1";
        //即将上映
        String MOVICE = "https://platform.example/Api/Common/upComing";
        //抢票资讯
        String ROBBING_TICKET = "https://platform.example/Api/Common/getGrabTicketsMovie";
        //抢票影片
        String TICKETSFILM = "https://platform.example/Api/Common/getGrabTicketsFilm";
        //退票退款说明
        String REFUND_TICKET = "https://platform.example/orderformExplain.html";
        //隐私协议
        String PRIVACY_POLICY = "https://platform.example/privacy/1.html";
        //票单退款费用试算
        String USER_REFUNDFREE = "https://platform.example/Api/Order/refundFee";
        //礼券的在线支付
        String ONLINE_PAY = "https://platform.example/Api/Order/onlinePay";
        //票的支付
        String PAY_ORDER = "https://platform.example/Api/Order/payOrder";
        //线上支付开关设置
        String ONLINE_PAYSET = "https://platform.example/Api/Config/getOnlinePaySet";
        //购买提示文字
        String BUYTEXT = "https://platform.example/Api/Config/buyText";
        //充值页文字
        String CHARGE_EXPLAIN = "https://platform.example/Api/Config/chargeExplain";
        //充值档位
        String CHARGE_RECHARGE = "https://platform.example/Api/Config/rechargeSection";
        //充值手续费
        String CHARGE_SERVICE = "https://platform.example/Api/Config/getPoundage";
        //充值手续费老接口
        String CHARGE_SERVICE_OLD = "https://platform.example/Api/Config/getPoundageOld";
        //版本更新管理
        String GET_V = "https://platform.example/Api/config/getV";

        //轮播商品
        String COMMON_SLIDER_GOOD= "https://platform.example/Api/Common/getSliderProduct";
        //拿线下礼券列表
        String COMMON_COILING_LIST= "https://platform.example/Api/Coiling/getCoilingList";
        //订单信息
        String NEW_ORDER_INFO= "https://platform.example/Api/Order/orderInfo";
        /**
         * Holds the same literal as NEW_ORDER_INFO; the two are independent strings, so editing
         * one leaves the other unchanged.
         */
        String ORDER_INFO = "https://platform.example/Api/Order/orderInfo";
        //商品订单详情-新 线下礼券-新
        String GET_ORDER_GOODS_DETAIL = "https://platform.example/Api/Order/getGoodsOrderDetail";
        /**
         * Lists the coiling items tied to the user, while USER_COILING_LIST and
         * COMMON_COILING_LIST below both point at the general getCoilingList address.
         */
        String GET_USER_COILING_LIST = "https://platform.example/Api/Coiling/getUserCoilingList";
        /**
         * Identical to COMMON_COILING_LIST; both names give the same address.
         */
        String USER_COILING_LIST = "https://platform.example/Api/Coiling/getCoilingList";
        String COILING_INFO = "https://platform.example/Api/Coiling/getCoilingInfo";
        /**
         * COILING_PAYMENT (coilingPayment) and USER_COILING_PAY (coilingPayOrder) are different
         * paths, so the two payment constants are not interchangeable.
         */
        String COILING_PAYMENT = "https://platform.example/Api/Coiling/coilingPayment";
        String USER_COILING_PAY = "https://platform.example/Api/Coiling/coilingPayOrder";
        /**
         * The path segment is "CoilingTicket" with a capital C, unlike the lower-case method names
         * of its neighbours; it is used as written.
         */
        String USER_COILING_TICKET = "https://platform.example/Api/Coiling/CoilingTicket";
        String COMMON_GOODS_COMMENTLIST = "https://platform.example/Api/Comment/goodsCommentList";
        String TICKET_LIST = "https://platform.example/Api/Common/ticketList";
        /**
         * Guessing activity and vote are two addresses under Activity: one for the activity and
         * one for casting a vote, as the names show.
         */
        String GUESSING_ACTIVITY = "https://platform.example/Api/Activity/guessing_activity";
        String GUESSING_VOTE = "https://platform.example/Api/Activity/guessing_vote";
        /**
         * The two waiting-comment lists are split by target: WAITING_COMMENTS_LIST uses
         * waitingCommentsList, while USER_GOOD_WAITCOMMENTS uses goodWaitCommentsList for goods.
         */
        String WAITING_COMMENTS_LIST = "https://platform.example/Api/Comment/waitingCommentsList";
        String USER_GOOD_WAITCOMMENTS = "https://platform.example/Api/Comment/goodWaitCommentsList";
        /**
         * Uses a lower-case "order" segment, whereas most order addresses above use "Order"; the
         * literal is used exactly as written.
         */
        String DELETE_ORDERS = "https://platform.example/Api/order/deleteOrders";//删除订单接口
        String DISCOUNT_TICKET = "https://platform.example/Api/Coupon/couponExTicket";//兑换券兑换电影票api
        String NEWS_DETAIL = "https://platform.example/Api/Common/newsDetail";
        String NEWS_LIST = "https://platform.example/Api/Common/newsList";
        String NEWS_COMMENT = "https://platform.example/Api/Comment/newsComment";
        String MYSELF = "https://platform.example/Api/User/myself";
        String MY_FILM_COMMENT_LIST = "https://platform.example/Api/User/myFilmCommentList";
        /**
         * MESSAGE_LIST, MESSAGE_DETAIL and DELETE_MESSAGE form the list, detail and delete set of
         * message addresses under User.
         */
        String MESSAGE_LIST = "https://platform.example/Api/User/messageList";
        String MESSAGE_DETAIL = "https://platform.example/Api/User/messageDetail";
        String DELETE_MESSAGE = "https://platform.example/Api/User/deleteMessage";
        String RECENTLY_FILM = "https://platform.example/Api/User/myRecentlyFilm";
        String COMMON_REPLY_GOODS = "https://platform.example/Api/Comment/goodsReplyList";
        /**
         * The method segment is snake_case (get_type_payment), unlike most camelCase paths here,
         * so it must not be normalised when edited.
         */
        String PAYMENT_TYPE = "https://platform.example/Api/Config/get_type_payment";//支付方式接口
        String ANNOUNCEMENT_LIST = "https://platform.example/Api/config/announcementList";//公告
        String USER_REPLY_LIST = "https://platform.example/Api/Comment/toMyReplyList";//点评回复列表接口
        String USER_ACTIVITYURL = "https://platform.example/Api/User/activityUrl";//活动地址
        /**
         * Reply lists are split by content type: COMMON_REPLY_GOODS, COMMON_REPLY_MOVIE and
         * COMMON_REPLY_NEWS each read replies for one kind of item.
         */
        String COMMON_REPLY_MOVIE = "https://platform.example/Api/Comment/movieReplyList";//其他人对我的电影的回复列表接口
        String COMMON_REPLY_NEWS = "https://platform.example/Api/Comment/newsReplyList";//资讯回复列表接口
        /**
         * A separate address marks replies as read; it takes no content-type split, unlike the
         * reply lists around it.
         */
        String USER_REPLYMSG_HAVEREAD = "https://platform.example/Api/Comment/replyMsgHaveRead";//已读回复接口
        String USER_GOODS_COMMENT = "https://platform.example/Api/Comment/goodsComment";//商品点评接口
        /**
         * These three CommentReply addresses mirror the three ReplyList addresses above: one set
         * for goods, one for movies and one for news, so sending a reply needs the constant that
         * matches the item's type.
         */
        String USER_REPLY_GOODS = "https://platform.example/Api/Comment/goodsCommentReply";
        String USER_REPLY_MOVIE = "https://platform.example/Api/Comment/movieCommentReply";
        /**
         * The last news reply address ends the User block; a new endpoint added here is a full
         * literal unless it is deliberately built from SERVER_USER like the earlier ones.
         */
        String USER_REPLY_NEWS = "https://platform.example/Api/Comment/newsCommentReply";
    }
}
