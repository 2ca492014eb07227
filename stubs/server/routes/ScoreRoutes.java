import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The points store. "score_goods" type 1 is a ticket (shop_goods_id names its showtime),
 * 2 goods (shop_goods_id names the goods), 3 a coupon (coupon_id names its kind); price > 0 is a
 * cash part paid through an order ("score_orders", Score/integral_payment). "scores" holds each
 * user's points.
 */
public class ScoreRoutes extends MiscRoutes {

    static JsonObject item(Server.Req req, String key) throws Server.Fail {
        JsonObject g = need("score_goods", "id", req.need(key), "商品");
        if (Integer.parseInt(s(g, "num")) <= 0) throw fail("商品已兑完");
        return g;
    }

    static JsonObject store(Server.Req req, boolean boss) {
        JsonObject user = req.userOrNull();
        JsonArray out = new JsonArray();
        for (JsonElement e : list("score_goods")) {
            if (e.getAsJsonObject().get("boss").getAsBoolean() == boss) out.add(e);
        }
        return Server.obj("balance", "" + (user == null ? 0 : score(s(user, "id"))), "list", req.page(out));
    }

    /** Takes the item's points and one of its stock, notes the exchange and delivers it. */
    static void exchange(Server.Req req, String user, JsonObject g, String orderId) throws Server.Fail {
        int points = Integer.parseInt(s(g, "score"));
        spend(user, points);
        g.addProperty("num", "" + (Integer.parseInt(s(g, "num")) - 1));
        String id = orderId != null ? orderId : "S" + Server.newId();
        list("exchange_records").add(Server.obj("user_id", user, "orderform_id", id, "name", s(g, "name"), "score", s(g, "score"),
                "created_time", "" + Server.now(), "shop_type", Integer.parseInt(s(g, "shop_type"))));
        if ("2".equals(s(g, "type"))) {
            JsonObject o = ShopRoutes.order(req, user, "[{\"id\":" + s(g, "shop_goods_id") + ",\"number\":1}]", 1);
            o.addProperty("pay_type", 2);
            o.addProperty("score", points);
            o.addProperty("total", num(g, "price"));
        } else if ("3".equals(s(g, "type"))) {
            CouponRoutes.give(user, s(g, "coupon_id"));
        }
    }

    /**
     * The showtime a ticket item is exchanged for: the play shop_goods_id names, else the next play
     * of the film it names in the request's cinema; with a seat map both ExchangeTicket and
     * SelectSeat read ("ok" free, "sold" taken).
     */
    static JsonObject seats(Server.Req req, JsonObject g) throws Server.Fail {
        String sg = s(g, "shop_goods_id");
        JsonObject[] play = play(sg);
        for (JsonElement e : list("plays")) {
            JsonObject p = e.getAsJsonObject();
            if (play == null && sg.equals(s(p, "movie_id")) && req.get("cinema_id", "1").equals(s(p, "cinema_id"))
                    && p.get("start").getAsLong() > Server.now()) play = play(s(p, "id"));
        }
        if (play == null || play[2] == null) throw fail("暂无可兑换的场次");
        String id = s(play[0], "id");
        JsonArray sold = play[0].has("sold") ? play[0].getAsJsonArray("sold") : new JsonArray();
        JsonArray aisles = play[2].has("aisles") ? play[2].getAsJsonArray("aisles") : new JsonArray();
        JsonArray rows = new JsonArray();
        String hall = s(play[2], "id");
        for (int r = 1; r <= play[2].get("rows").getAsInt(); r++) {
            JsonArray row = new JsonArray();
            for (int y = 1, c = 0; c < play[2].get("cols").getAsInt(); y++) {
                boolean road = aisles.contains(new com.google.gson.JsonPrimitive(y));
                if (!road) c++;
                String seat = r + "-" + c;
                boolean taken = sold.contains(new com.google.gson.JsonPrimitive(seat)) || Server.find("exchanged_tickets", "seat_key", id + "/" + seat) != null;
                String name = hall + "-" + seat;
                row.add(Server.obj("x", r, "y", y, "rowValue", r, "columnValue", road ? 0 : c, "cineSeatId", name,
                        "seatStatus", road ? "" : taken ? "sold" : "ok", "type", road ? "road" : "danren", "pairValue", "", "areaId", "1",
                        "seat_id", Server.obj("seat_id", name, "row", r, "col", c, "RowIndex", r - 1, "ColumnIndex", y - 1, "AreaNumber", 1, "AreaCategoryCode", "0000000001")));
            }
            rows.add(row);
        }
        JsonArray recommend = new JsonArray();
        JsonArray best = new JsonArray();
        for (JsonElement r : rows.get(rows.size() / 2).getAsJsonArray()) {
            JsonObject seat = r.getAsJsonObject();
            if (best.size() == 0 && "ok".equals(s(seat, "seatStatus"))) best.add(seat);
        }
        recommend.add(best);
        long start = play[0].get("start").getAsLong();
        JsonObject f = Server.obj("id", id, "play_id", id, "name", s(play[1], "name"), "hall_name", s(play[2], "name"), "language", "国语", "tags", play[1].get("tags"),
                "start_time", start, "time_type", (int) Math.max(0, Math.min(2, (start - (Server.now() - Server.now() % DAY)) / DAY)), "hall_icon", "");
        return Server.obj("film", f, "seat", rows, "recommend", recommend, "time_number", 0);
    }

    public static void register() {
        reg("Score/shoplist", req -> store(req, false));
        reg("Score/bossShopList", req -> store(req, true));
        reg("Score/shopGoodsDetail", req -> {
            JsonObject g = need("score_goods", "id", req.need("id"), "商品").deepCopy();
            g.addProperty("start_time", "" + (Server.now() - 10 * DAY));
            g.addProperty("end_time", "" + (Server.now() + 60 * DAY));
            JsonArray sliders = new JsonArray();
            sliders.add(Server.obj("picture", s(g, "cover"), "title", s(g, "name")));
            return Server.obj("cinema_name", cinemaName(req.get("cinema_id", "1")), "sliders", sliders, "shop", g);
        });
        reg("Config/scoreExplain", req -> Server.obj("url", Server.DATA.get("score_explain").getAsString(), "list", new JsonArray()));
        reg("Score/exchangeRecord", req -> {
            String me = uid(req);
            return Server.obj("list", req.page(CommentRoutes.reverse(Server.filter("exchange_records", "user_id", me))));
        });

        // Free goods or coupons for points
        reg("Score/exchangeGoods", req -> {
            JsonObject g = item(req, "id");
            if (!"2".equals(s(g, "type")) || num(g, "price") > 0) throw fail("该商品需要生成订单支付");
            exchange(req, uid(req), g, null);
            return ok();
        });
        reg("Score/exchangeCoupon", req -> {
            JsonObject g = item(req, "id");
            if (!"3".equals(s(g, "type"))) throw fail("该商品不是优惠券");
            exchange(req, uid(req), g, null);
            return ok();
        });

        // A ticket for points: the seat map, then the ticket
        reg("Score/exchangeTicket", req -> {
            JsonObject g = item(req, "id");
            if (!"1".equals(s(g, "type"))) throw fail("该商品不是影票");
            uid(req);
            return seats(req, g);
        });
        reg("Score/successTicket", req -> {
            String me = uid(req);
            JsonObject g = item(req, "id");
            if (!"1".equals(s(g, "type"))) throw fail("该商品不是影票");
            if (num(g, "price") > 0) throw fail("该影票需要生成订单支付");
            if (score(me) < Integer.parseInt(s(g, "score"))) throw new Server.Fail(2, "积分不足");
            JsonObject ticket = CouponRoutes.ticket(req, s(g, "score"));
            exchange(req, me, g, null);
            return ticket;
        });

        // Items with a cash part: an order, then its payment
        reg("Score/integral_Generating_order", req -> {
            String me = uid(req);
            JsonObject g = item(req, "shop_id");
            if (score(me) < Integer.parseInt(s(g, "score"))) throw new Server.Fail(2, "积分不足");
            if ("1".equals(s(g, "type"))) {
                JsonObject[] play = play(req.need("film_id"));
                if (play == null) throw fail("场次不存在");
                CouponRoutes.seatKey(req, play[0]);
            }
            String id = "S" + Server.newId();
            list("score_orders").add(Server.obj("id", id, "user_id", me, "shop_id", s(g, "id"), "total", num(g, "price"),
                    "score", Integer.parseInt(s(g, "score")), "film_id", req.get("film_id", ""), "seat_id", req.get("seat_id", ""),
                    "remark", req.get("remark", ""), "distribution_time", req.get("distribution_time", ""),
                    "pick_status", req.get("pick_status", "1"), "status", 0));
            return Server.obj("order_id", id);
        });
        reg("Score/integral_payment", req -> {
            String me = uid(req);
            JsonObject o = need("score_orders", "id", req.need("orderform_id"), "订单");
            if (!me.equals(s(o, "user_id"))) throw fail("订单不存在");
            if (o.get("status").getAsInt() != 0) throw fail("订单已支付");
            JsonObject g = item(req, "shop_id");
            if (!s(g, "id").equals(s(o, "shop_id"))) throw fail("订单与商品不符");
            if (score(me) < o.get("score").getAsInt()) throw new Server.Fail(2, "积分不足");
            for (String k : new String[]{"film_id", "seat_id", "remark", "distribution_time", "pick_status"}) req.params.put(k, s(o, k));
            if ("1".equals(s(g, "type"))) CouponRoutes.seatKey(req, play(s(o, "film_id"))[0]);
            JsonObject paid = pay(req, num(o, "total"), s(o, "id"), "积分商城补差价", "1".equals(s(g, "type")) ? 1 : 2);
            if (paid.get("result").getAsBoolean()) {
                o.addProperty("status", 1);
                if ("1".equals(s(g, "type"))) CouponRoutes.ticket(req, s(g, "score"));
                exchange(req, me, g, s(o, "id"));
            }
            return paid;
        });
    }
}
