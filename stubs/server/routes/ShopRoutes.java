import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The shop (categories, goods, recommended goods), goods orders (buy, list, details,
 * refund, scan the pickup code) and the pickup/delivery settings. The cart itself lives in the app.
 * A goods order: status 0 unpaid, 1 paid, 4 refunded; d_status 1 ordered, 2 picked up; pay_type 1
 * money, 2 points.
 */
public class ShopRoutes extends MiscRoutes {

    static JsonArray goods(String field, String value) {
        return Server.filter("goods", field, value);
    }

    static JsonObject goodsReply(JsonArray goods) {
        return Server.obj("goods", goods, "discount", 10, "pounDage", "0");
    }

    /**
     * A new goods order of the user from the app's goods_info ([{"id":…,"number":…}]), unpaid
     * (status 0) or already settled (status 1: by a coupon or points).
     */
    static JsonObject order(Server.Req req, String user, String goodsInfo, int status) throws Server.Fail {
        JsonArray lines;
        try {
            lines = JsonParser.parseString(goodsInfo).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("商品信息有误");
        }
        if (lines.size() == 0) throw fail("请选择商品");
        JsonArray kept = new JsonArray();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = need("goods", "id", s(l, "id"), "商品");
            int n = l.has("number") ? l.get("number").getAsInt() : 0;
            if (n <= 0) throw fail("商品数量有误");
            kept.add(Server.obj("id", s(g, "id"), "number", n));
            total += num(g, "price") * n;
        }
        String id = "G" + Server.newId();
        String flag = "88" + (long) (1e10 + Math.random() * 8.9e10);
        JsonObject o = Server.obj("id", id, "user_id", user, "cinema_id", req.get("cinema_id", "1"), "order_sn", id,
                "lines", kept, "total", status == 1 ? 0 : Math.round(total * 100) / 100.0, "coupon_price", 0, "status", status,
                "d_status", 1, "pay_type", 1, "score", 0, "pick_status", req.getInt("pick_status", 1), "remark", req.get("remark", ""),
                "distribution_time", req.get("distribution_time", ""), "qrcode", flag, "ticket_flag", flag.substring(0, 13),
                "created_time", Server.now());
        list("goods_orders").add(o);
        return o;
    }

    /** The user's goods order named by orderform_id (or by its pickup code), or a refusal. */
    static JsonObject mine(Server.Req req) throws Server.Fail {
        String me = uid(req);
        String flag = req.get("ticket_flag");
        JsonObject o = flag != null ? Server.find("goods_orders", "ticket_flag", flag) : Server.find("goods_orders", "id", req.need("orderform_id"));
        if (o == null || !me.equals(s(o, "user_id"))) throw fail("订单不存在");
        return o;
    }

    /** The order's lines with their goods' fields, under the given count key. */
    static JsonArray lines(JsonObject o, String count) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject g = Server.find("goods", "id", s(e.getAsJsonObject(), "id"));
            out.add(Server.obj("cover", s(g, "images"), "image", s(g, "images"), "name", s(g, "name"), "detail", s(g, "detail"),
                    "price", num(g, "price"), "type", Integer.parseInt(s(g, "type")), count, e.getAsJsonObject().get("number").getAsInt()));
        }
        return out;
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    public static void register() {
        for (JsonElement e : list("goods_orders")) e.getAsJsonObject().addProperty("created_time", Server.now() - 2 * DAY);

        // Browse the shop
        reg("Common/getGoodsCategory", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("goods_categories")) {
                out.add(Server.obj("id", s(e.getAsJsonObject(), "id"), "category_name", s(e.getAsJsonObject(), "category_name")));
            }
            return Server.obj("categoryList", out);
        });
        reg("Common/getRecGoodsCategory", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("goods_categories")) {
                JsonObject c = e.getAsJsonObject();
                out.add(Server.obj("category_id", s(c, "id"), "category_name", s(c, "category_name"), "cover", s(c, "cover")));
            }
            return out;
        });
        reg("Common/goods", req -> {
            String category = req.get("category_id", req.get("good_category_id", req.get("id")));
            if (category != null && Server.find("goods_categories", "id", category) == null) throw fail("分类不存在");
            return goodsReply(goods("category_id", category));
        });
        Server.Route rec = req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : goods(null, null)) if (e.getAsJsonObject().get("rec").getAsBoolean()) out.add(e);
            return goodsReply(out);
        };
        reg("Common/getRecGoods", rec);
        reg("/Common/getRecGoods", rec);
        reg("Common/getSliderProduct", req -> {
            JsonArray g = goods("id", req.need("goods_id"));
            if (g.size() == 0) throw fail("商品不存在");
            return goodsReply(g);
        });
        // a switch of the shop tab by its source name (android_tide_hidden: hide the shop entry image)
        reg("config/getV", req -> {
            JsonElement v = data("config_v").get(req.need("source"));
            if (v == null) throw fail("配置不存在");
            return Server.obj("result", v.getAsBoolean());
        });
        reg("Config/is_distribution", req -> {
            JsonObject d = data("distribution").deepCopy();
            long day = Server.now() - Server.now() % DAY;
            d.addProperty("start_time", day + d.get("start_time").getAsLong());
            d.addProperty("end_time", day + d.get("end_time").getAsLong());
            return d;
        });

        // Buy goods or a set meal (paid through Order/payOrder, see ZLinkRoutes)
        reg("Order/goodsOrderNew", req -> {
            JsonObject user = req.user();
            JsonObject o = order(req, s(user, "id"), req.need("goods_info"), 0);
            String couponId = req.get("coupon_id", "");
            double off = 0;
            if (!couponId.isEmpty()) {
                JsonObject c = CouponRoutes.held(req, "coupon_id", 2, 0);
                JsonObject kind = Server.find("coupons", "id", s(c, "coupon_id"));
                if (num(o, "total") < num(kind, "limit_money")) throw fail("未达到优惠券使用金额");
                off = Math.min(num(o, "total"), num(kind, "price"));
                o.addProperty("coupon_id", couponId);
            }
            o.addProperty("coupon_price", off);
            o.addProperty("total", Math.round((num(o, "total") - off) * 100) / 100.0);
            JsonArray ids = new JsonArray();
            ids.add(s(o, "id"));
            return Server.obj("goods", lines(o, "number"), "last_price", money(num(o, "total")), "member_price", money(num(o, "total")),
                    "orderform", ids, "remain", money(num(user, "remain")), "coupon_id", couponId);
        });

        // Goods orders
        reg("Order/getGoodsList", req -> {
            String me = uid(req);
            JsonArray out = new JsonArray();
            for (JsonElement e : CommentRoutes.reverse(list("goods_orders"))) {
                JsonObject o = e.getAsJsonObject();
                if (!me.equals(s(o, "user_id")) || o.get("status").getAsInt() == 0) continue;
                JsonArray l = lines(o, "number");
                StringBuilder names = new StringBuilder();
                int count = 0;
                for (JsonElement x : l) {
                    names.append(names.length() > 0 ? "、" : "").append(s(x.getAsJsonObject(), "name"));
                    count += x.getAsJsonObject().get("number").getAsInt();
                }
                JsonObject first = l.get(0).getAsJsonObject();
                out.add(Server.obj("cinema_name", cinemaName(s(o, "cinema_id")), "name", names.toString(), "hall_name", "",
                        "time", "" + o.get("created_time").getAsLong(), "number", "" + count, "price", money(num(o, "total")),
                        "score", s(o, "score"), "start_time", "", "orderform_id", s(o, "id"), "cover", s(first, "cover"),
                        "detail", s(first, "detail"), "orderform_type", 2, "score_type", o.get("pay_type").getAsInt() == 2 ? 1 : 0,
                        "score_name", "积分", "is_show", 1, "create_time", "" + o.get("created_time").getAsLong(),
                        "order_status", o.get("status").getAsInt(), "d_status", o.get("d_status").getAsInt(),
                        "pay_type", o.get("pay_type").getAsInt(), "is_return", 0));
            }
            return Server.obj("list", req.page(out), "url", "");
        });
        reg("Order/goodsOrderDetail", req -> {
            JsonObject o = mine(req);
            JsonObject c = Server.find("cinemas", "cinema_id", s(o, "cinema_id"));
            boolean points = o.get("pay_type").getAsInt() == 2;
            return Server.obj("d_status", o.get("d_status"), "order_sn", s(o, "order_sn"), "cinema_name", cinemaName(s(o, "cinema_id")),
                    "cinema_addr", c == null ? "" : s(c, "address"), "cinema_phone", c == null ? "" : s(c, "phone"),
                    "distribution_time", s(o, "distribution_time"), "goods", lines(o, "number"), "qrcode", s(o, "qrcode"),
                    "ticket_code", s(o, "ticket_flag"), "true_price", num(o, "total"), "ticket_flag1", s(o, "ticket_flag"), "ticket_flag2", "",
                    "price_str", points ? s(o, "score") + "积分" : "¥" + money(num(o, "total")), "pay_type_str", points ? "积分兑换" : "在线支付",
                    "pay_type", o.get("pay_type"), "created_time", o.get("created_time"), "coupon_price", num(o, "coupon_price"),
                    "order_status", o.get("status"), "pick_status", o.get("pick_status"), "remark", s(o, "remark"), "sequenceId", s(o, "id"));
        });
        // A scanned pickup code, or an order from the list
        reg("Order/getGoodsOrderDetail", req -> {
            JsonObject o = mine(req);
            if (o.get("status").getAsInt() != 1) throw fail("订单未支付或已退款");
            return Server.obj("cinema_name", cinemaName(s(o, "cinema_id")), "order_sn", s(o, "order_sn"), "order_time", date(o.get("created_time").getAsLong()),
                    "qrcode", s(o, "qrcode"), "goods", lines(o, "num"), "remark", s(o, "remark"), "pick_status", s(o, "pick_status"),
                    "deliveryStatus", s(o, "d_status"), "sequenceId", s(o, "id"));
        });
        reg("Order/refundGood", req -> {
            JsonObject o = mine(req);
            if (o.get("status").getAsInt() != 1 || o.get("d_status").getAsInt() == 2) throw fail("该订单不能退货");
            o.addProperty("status", 4);
            if (o.get("pay_type").getAsInt() == 2) addScore(s(o, "user_id"), o.get("score").getAsInt());
            JsonObject user = req.user();
            if (o.get("pay_type").getAsInt() == 1 && num(o, "total") > 0) {
                // back to what paid: the member card (pay type 4) or the balance
                credit("4".equals(s(o, "paid_by")) ? PayRoutes.card(user) : user, num(o, "total"));
                PayRoutes.bill(user, "卖品退货退款", num(o, "total"), 5, null);
            }
            return Server.obj("result", true, "remain", num(user, "remain"), "info", "退货成功");
        });
        // A scanned ticket code: a paid ticket order's (a row a seat), or a ticket taken with points or a coupon
        reg("Pub/qrcodeTicket", req -> {
            JsonObject o = Server.find("orders", "ticket_code", req.need("ticket_flag"));
            if (o != null && o.get("status").getAsInt() == 1) {
                JsonObject[] play = play(s(o, "play_id"));
                JsonArray seats = new JsonArray();
                for (JsonElement k : o.getAsJsonArray("seats")) {
                    String[] rc = k.getAsString().split("-");
                    seats.add(Server.obj("row", rc[0], "column", rc[1], "no", s(o, "ticket_code"), "qrCode", s(o, "ticket_code")));
                }
                return Server.obj("ticketInfo", seats, "movie_name", s(play[1], "name"), "start_time", s(play[0], "start"),
                        "cinemaName", cinemaName(s(play[0], "cinema_id")), "hallName", s(play[2], "name"));
            }
            JsonObject t = Server.find("exchanged_tickets", "ticket_flag", req.get("ticket_flag"));
            if (t == null) throw fail("无法识别");
            JsonObject i = t.getAsJsonObject("ticket");
            JsonArray seats = new JsonArray();
            seats.add(Server.obj("row", s(i, "ro"), "column", s(i, "column"), "no", s(i, "no"), "qrCode", s(i, "qr_code")));
            return Server.obj("ticketInfo", seats, "movie_name", s(i, "name"), "start_time", s(i, "start_time"),
                    "cinemaName", cinemaName(req.get("cinema_id", "1")), "hallName", s(i, "hall_name"));
        });
    }
}
