/*
 * Registers payment handlers that read and change the shared in-memory arrays in Server, such as
 * orders, plays, cards, bills, locks, coupons and top-up codes. Paying by balance or bound card
 * debits the total, then marks each order paid, adds its seats to the play's sold list, drops its
 * seat lock, uses up its coupon and writes a bill line. Alipay and WeChat requests only return
 * order info built from fixed app ids and an empty sign, and change no state.
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Paying orders (balance, member card; Alipay/WeChat get order info only), balance and card, top up, pay at the counter, bills, movie cards. */
public class PayRoutes {

    /**
     * Adds a bill line as BillAdapter reads it: operate_type 1 ticket, 2 goods, 3 top-up, 4 ticket
     * refund, 5 goods refund; type "1" money out (1, 2), "2" money in. Returns it (a refund sets its fee).
     */
    static JsonObject bill(JsonObject u, String remark, double money, int operate, String name) {
        JsonObject b = Server.obj("id", Server.newId(), "user_id", Server.str(u, "id"), "created_time", "" + Server.now(),
                "operate_type", "" + operate, "remark", remark, "balance", String.format("%.2f", money), "type", operate <= 2 ? "1" : "2",
                "name", name == null ? remark : name, "original_price", String.format("%.2f", money), "poundage", "0.00",
                "cinema_name", Server.str(u, "cinema_name"), "film_name", name == null ? "" : name, "balance_type", "0");
        Server.array("bills").add(b);
        return b;
    }

    static JsonObject card(JsonObject u) {
        return Server.find("cards", "user_id", Server.str(u, "id"));
    }

    static double cardRemain(JsonObject card) {
        return Double.parseDouble(Server.str(card, "remain"));
    }

    static JsonObject cardInfo(JsonObject card) {
        JsonObject c = card.deepCopy();
        c.remove("password");
        return Server.obj("is_ok", true, "info", "", "cardInfo", c);
    }

    /** The user's points: the points area's record when it has one. */
    static String score(JsonObject u) {
        JsonObject s = Server.find("scores", "user_id", Server.str(u, "id"));
        return s != null ? Server.str(s, "score") : "0";
    }

    /** Order info for Alipay (type 2 / 1 in top up) or WeChat; the app's stand-ins answer unpaid, so nothing is paid here. */
    static JsonObject thirdParty(boolean alipay, String sn) {
        if (alipay) return Server.obj("alipay_content", "app_id=YOUR_ALIPAY_APP_ID&out_trade_no=" + sn);
        return Server.obj("appid", "YOUR_WX_APP_ID", "partnerid", "0", "prepayid", "wx" + sn, "noncestr", sn, "timestamp", "" + Server.now(),
                "package", "Sign=WXPay", "sign", "");
    }

    public static void register() {
        // type 1 (top up): 2 Alipay, 3 WeChat, 9 top-up code; else (pay an order): 1 balance, 2 Alipay, 3 WeChat, 4 member card.
        Server.route("Config/get_type_payment", req -> Server.obj("list", "1".equals(req.get("type")) ? new int[]{2, 3, 9} : new int[]{1, 2, 3, 4}));
        Server.route("User/myself", req -> {
            JsonObject u = req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : Server.filter("orders", "user_id", Server.str(u, "id"))) {
                JsonObject o = e.getAsJsonObject(), p = Server.find("plays", "id", Server.str(o, "play_id"));
                // the reminder says "today": only the shows that start today
                if (o.get("status").getAsInt() != 1 || p.get("end").getAsLong() < Server.now()
                        || p.get("start").getAsLong() < CinemaRoutes.today() || p.get("start").getAsLong() >= CinemaRoutes.today() + CinemaRoutes.DAY) continue;
                list.add(Server.obj("name", Server.str(Server.find("films", "id", Server.str(p, "movie_id")), "name"), "start_time", Server.str(p, "start"),
                        "end_time", Server.str(p, "end"), "cinema_name", Server.str(Server.find("cinemas", "cinema_id", Server.str(p, "cinema_id")), "title"),
                        "hall_name", Server.str(OrderRoutes.hall(p), "name"), "order_sn", Server.str(o, "order_sn"), "ticket_code", Server.str(o, "ticket_code"),
                        "qrcode", Server.str(o, "ticket_code"), "seat", OrderRoutes.seatRows(o.getAsJsonArray("seats"), "row", "column")));
            }
            return Server.obj("balance", Server.obj("remain", String.format("%.2f", u.get("remain").getAsDouble()), "score", score(u)),
                    "comment", "" + (CommentRoutes.waiting(Server.str(u, "id")).size() + CommentRoutes.goodsWaiting(Server.str(u, "id")).size()),
                    "reply_msg_num", CommentRoutes.toMe(Server.str(u, "id"), true).size(), "list", list);
        });
        // Pay ticket orders: 1 balance, 4 member card (debited by the member price); 2 Alipay, 3 WeChat answer order info.
        Server.route("Order/payOrder", req -> {
            JsonObject u = req.user();
            int type = req.need("type").matches("\\d+") ? Integer.parseInt(req.get("type")) : 0;
            JsonArray orders = new JsonArray();
            double total = 0;
            for (String id : req.need("orderform_id").split(",")) {
                JsonObject o = OrderRoutes.own(req, "orders", id);
                if (o.get("status").getAsInt() != 0) throw new Server.Fail("订单状态不可支付");
                orders.add(o);
                o.addProperty("off", OrderRoutes.off(req, o));
                total += o.get(type == 1 || type == 4 ? "member_price" : "price").getAsDouble() - o.get("off").getAsDouble();
            }
            if (type == 2 || type == 3) return thirdParty(type == 2, Server.str(orders.get(0).getAsJsonObject(), "order_sn"));
            if (type != 1 && type != 4) throw new Server.Fail("不支持的支付方式");
            JsonObject card = card(u);
            if (type == 4 && card == null) throw new Server.Fail("请先绑定会员卡");
            double remain = type == 1 ? u.get("remain").getAsDouble() : cardRemain(card);
            if (remain < total) return Server.obj("result", false, "remain", remain, "info", type == 1 ? "余额不足" : "会员卡余额不足");
            if (type == 1) u.addProperty("remain", remain - total);
            else card.addProperty("remain", String.format("%.2f", remain - total));
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject(), p = Server.find("plays", "id", Server.str(o, "play_id"));
                for (JsonElement k : o.getAsJsonArray("seats")) p.getAsJsonArray("sold").add(k);
                JsonObject l = Server.find("locks", "order_sn", Server.str(o, "order_sn"));
                if (l != null) Server.array("locks").remove(l);
                double paid = o.get("member_price").getAsDouble() - o.get("off").getAsDouble();
                JsonObject coupon = Server.find("user_coupons", "id", Server.str(o, "coupon_id"));
                if (coupon != null) coupon.addProperty("status", "2");
                o.addProperty("status", 1);
                o.addProperty("pay_type", type);
                o.addProperty("paid", paid);
                o.addProperty("ticket_code", String.format("%08d", Math.abs(Server.str(o, "order_sn").hashCode()) % 100000000));
                bill(u, type == 1 ? "余额购票" : "会员卡购票", paid, 1, Server.str(Server.find("films", "id", Server.str(p, "movie_id")), "name"));
            }
            return Server.obj("result", true, "remain", type == 1 ? remain - total : u.get("remain").getAsDouble(), "info", "支付成功");
        });
        Server.route("User/getCardInfo", req -> {
            JsonObject card = card(req.user());
            if (card == null) return Server.obj("is_ok", false, "info", "未绑定会员卡");
            return cardInfo(card);
        });
        Server.route("User/bindCard", req -> {
            JsonObject u = req.user(), card = Server.find("cards", "card_number", req.need("cardNumber"));
            if (card == null || !req.need("cardPass").equals(Server.str(card, "password"))) throw new Server.Fail(7, "卡号或密码错误");
            if (!Server.str(card, "user_id").isEmpty()) throw new Server.Fail(7, "该卡已被绑定");
            if (card(u) != null) throw new Server.Fail(7, "已绑定会员卡");
            card.addProperty("user_id", Server.str(u, "id"));
            card.addProperty("username", Server.str(u, "name"));
            card.addProperty("mobile", Server.str(u, "mobile"));
            return cardInfo(card);
        });
        Server.route("User/unbindCard", req -> {
            JsonObject card = card(req.user());
            if (card == null || !Server.str(card, "id").equals(req.need("id"))) throw new Server.Fail("会员卡不存在");
            if (!req.need("cardPass").equals(Server.str(card, "password"))) throw new Server.Fail(7, "密码错误");
            card.addProperty("user_id", "");
            return null;
        });
        // Top up: 1 Alipay, 2 WeChat (order info only); 9 a top-up code and its password, to the balance or (is_card=1) the card.
        Server.route("Order/userRecharge", req -> {
            JsonObject u = req.user();
            int type = req.need("type").matches("\\d+") ? Integer.parseInt(req.get("type")) : 0;
            if (type == 1 || type == 2) {
                double money = req.getDouble("money", 0);
                if (money < 10 || money > 10000) throw new Server.Fail("充值范围为10-10000元！");
                return thirdParty(type == 1, "R" + Server.newId());
            }
            if (type != 9) throw new Server.Fail("不支持的充值方式");
            JsonObject code = Server.find("recharge_codes", "code", req.need("code"));
            if (code == null || code.get("used").getAsBoolean() || !req.need("pass").equals(Server.str(code, "pass"))) {
                return Server.obj("is_ok", false, "message", "充值码或密码错误");
            }
            double money = code.get("money").getAsDouble();
            JsonObject card = card(u);
            if ("1".equals(req.get("is_card")) && card != null) card.addProperty("remain", String.format("%.2f", cardRemain(card) + money));
            else u.addProperty("remain", u.get("remain").getAsDouble() + money);
            code.addProperty("used", true);
            bill(u, "充值码充值", money, 3, null);
            return Server.obj("is_ok", true);
        });
        Server.route("Config/rechargeSection", req -> {
            JsonArray s = new JsonArray();
            int i = 0;
            for (String v : new String[]{"50", "100", "200", "500"}) s.add(Server.obj("id", "" + ++i, "value", v, "return_money", false, "send_coupon", false, "flag", i == 2));
            return Server.obj("section", s, "is_show", false);
        });
        Server.route("Config/chargeExplain", req -> Server.obj("url", "chargeExplain.html", "list", new JsonArray()));
        // Pay at the counter from the balance.
        Server.route("Config/getOnlinePaySet", req -> Server.obj("content", "<p>在柜台出示付款页面，输入金额即可用账户余额支付。</p>"));
        Server.route("Order/onlinePay", req -> {
            JsonObject u = req.user();
            double money = req.getDouble("money", 0);
            if (money <= 0) throw new Server.Fail("金额不正确");
            if (u.get("remain").getAsDouble() < money) throw new Server.Fail(8, "余额不足，请充值");
            u.addProperty("remain", u.get("remain").getAsDouble() - money);
            bill(u, "柜台消费（" + req.get("shop_type", "") + "）", money, "电影票".equals(req.get("shop_type")) ? 1 : 2, null);
            return MiscRoutes.ok();
        });
        // Bills.
        Server.route("User/myBill", req -> {
            JsonArray mine = Server.filter("bills", "user_id", Server.str(req.user(), "id")), out = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) out.add(mine.get(i));
            return Server.obj("list", req.page(out));
        });
        Server.route("User/billDetail", req -> Server.obj("detail", ownBill(req, req.need("id"))));
        Server.route("user/deleteBills", req -> {
            for (String id : req.need("bill_id").split(",")) Server.array("bills").remove(ownBill(req, id));
            return MiscRoutes.ok();
        });
        // Movie cards: special cards (use one time each) and the member card levels.
        Server.route("special_card/cardList", req -> Server.obj("list", req.page(Server.filter("special_cards", "user_id", Server.str(req.user(), "id")))));
        Server.route("special_card/detail", req -> Server.obj("list", ownSpecial(req)));
        Server.route("special_card/operate", req -> {
            JsonObject c = ownSpecial(req);
            if (!c.get("can_use").getAsBoolean() || c.get("end_time").getAsLong() < Server.now()) throw new Server.Fail("该卡不可使用");
            c.addProperty("times", c.get("times").getAsInt() - 1);
            c.addProperty("last_use_time", Server.now());
            c.addProperty("can_use", c.get("times").getAsInt() > 0);
            return MiscRoutes.ok();
        });
        Server.route("vip_card/cardLevelList", req -> Server.obj("list", req.page(Server.array("vip_levels"))));
    }

    static JsonObject ownBill(Server.Req req, String id) throws Server.Fail {
        JsonObject b = Server.find("bills", "id", id);
        if (b == null || !Server.str(b, "user_id").equals(Server.str(req.user(), "id"))) throw new Server.Fail("账单不存在");
        return b;
    }

    static JsonObject ownSpecial(Server.Req req) throws Server.Fail {
        JsonObject c = Server.find("special_cards", "id", req.need("id"));
        if (c == null || !Server.str(c, "user_id").equals(Server.str(req.user(), "id"))) throw new Server.Fail("卡不存在");
        return c;
    }
}
