import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

/**
 * My coupons and the coupon part of the points store (add by code or QR code, verify), redeeming a
 * ticket or goods coupon, the birthday gift, the change-purchase order and its cash part.
 * "coupons" are the kinds (type 1 tickets / 2 goods; coupon_type 1 cash off, 2 exchange,
 * 3 off a given goods or a ticket, the rest paid (change purchase), 4 verified at the counter, 5 gift), "user_coupons" the ones a user holds
 * (status 1 usable, 2 used; past end_time is expired).
 */
public class CouponRoutes extends MiscRoutes {

    /** Adds a coupon of that kind to the user; returns its DiscountInfo view. */
    static JsonObject give(String user, String couponId) {
        JsonObject kind = Server.find("coupons", "id", couponId);
        JsonObject c = Server.obj("id", Server.newId(), "user_id", user, "coupon_id", couponId, "status", "1",
                "start_time", Server.now(), "end_time", Server.now() + kind.get("days").getAsLong() * DAY);
        list("user_coupons").add(c);
        return view(c);
    }

    /** A held coupon as DiscountInfo reads it: the kind's fields, then the holding's. */
    static JsonObject view(JsonObject c) {
        JsonObject o = Server.find("coupons", "id", s(c, "coupon_id")).deepCopy();
        for (String k : c.keySet()) o.add(k, c.get(k));
        o.addProperty("created_time", "" + c.get("start_time").getAsLong());
        o.addProperty("coupon_expire", date(c.get("end_time").getAsLong()));
        return o;
    }

    static boolean usable(JsonObject c) {
        return "1".equals(s(c, "status")) && c.get("end_time").getAsLong() > Server.now();
    }

    /** The user's usable coupon of that id, of the given type and coupon_type (0: any). */
    static JsonObject held(Server.Req req, String key, int type, int couponType) throws Server.Fail {
        JsonObject c = Server.find("user_coupons", "id", req.need(key));
        if (c == null || !uid(req).equals(s(c, "user_id"))) throw fail("优惠券不存在");
        if (!usable(c)) throw fail("优惠券已使用或已过期");
        JsonObject kind = Server.find("coupons", "id", s(c, "coupon_id"));
        if (type > 0 && kind.get("type").getAsInt() != type || couponType > 0 && kind.get("coupon_type").getAsInt() != couponType) {
            throw fail("该优惠券不能用于此处");
        }
        return c;
    }

    /** The kind a code names, once per user. */
    static String byCode(String code, String user, int takenCode) throws Server.Fail {
        JsonObject o = Server.find("coupon_codes", "code", code.trim().toUpperCase());
        if (o == null) throw fail("券码无效");
        for (JsonElement u : o.getAsJsonArray("used_by")) {
            if (user.equals(u.getAsString())) throw new Server.Fail(takenCode, "您已领取过该优惠券");
        }
        o.getAsJsonArray("used_by").add(user);
        return s(o, "coupon_id");
    }

    /** The birthday gift kinds when this is the user's birthday month and the gift is not yet taken. */
    static JsonArray birthday(JsonObject user) {
        String birth = s(user, "birth_day");
        if (birth == null || !birth.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) return null;
        Calendar now = Calendar.getInstance();
        if (Integer.parseInt(birth.split("-")[1]) != now.get(Calendar.MONTH) + 1) return null;
        String key = s(user, "id") + "/" + now.get(Calendar.YEAR);
        for (JsonElement e : list("birthday_taken")) if (key.equals(e.getAsString())) return null;
        return list("birthday_gifts");
    }

    /**
     * "play/row-column" of the first seat of the app's seat_id (the JSON list of the seat map's seat_id
     * objects, or of their "hall-row-column" seat_id strings), when it is free.
     */
    static String seatKey(Server.Req req, JsonObject play) throws Server.Fail {
        String seat;
        try {
            JsonElement el = com.google.gson.JsonParser.parseString(req.need("seat_id")).getAsJsonArray().get(0);
            if (el.isJsonPrimitive()) {
                String[] p = el.getAsString().split("-");
                seat = Integer.parseInt(p[p.length - 2]) + "-" + Integer.parseInt(p[p.length - 1]);
            } else {
                JsonObject first = el.getAsJsonObject();
                seat = first.get("row").getAsInt() + "-" + first.get("col").getAsInt();
            }
        } catch (RuntimeException e) {
            throw fail("请选择座位");
        }
        if (play.has("sold") && play.getAsJsonArray("sold").contains(new com.google.gson.JsonPrimitive(seat))
                || Server.find("exchanged_tickets", "seat_key", s(play, "id") + "/" + seat) != null) throw fail("座位已被占用");
        return s(play, "id") + "/" + seat;
    }

    /** A ticket as ExchangeTicketSuccess reads it, for the showtime (film_id) and seat the app sends. */
    static JsonObject ticket(Server.Req req, String score) throws Server.Fail {
        JsonObject[] play = play(req.need("film_id"));
        if (play == null) throw fail("场次不存在");
        String key = seatKey(req, play[0]);
        String[] rc = key.split("/")[1].split("-");
        String code = "" + (1000000000L + (long) (Math.random() * 8999999999L));
        JsonObject t = Server.obj("end_time", "" + play[0].get("end").getAsLong(), "sell_time", "" + Server.now(), "movie_id", s(play[1], "id"),
                "qr_code", code, "hall_name", play[2] == null ? "" : s(play[2], "name"), "ticket_status", "1", "language", "国语",
                "score", score, "ro", rc[0], "no", code, "print_time", "", "name", s(play[1], "name"), "printed", "0",
                "column", rc[1], "start_time", "" + play[0].get("start").getAsLong(), "type", "1");
        list("exchanged_tickets").add(Server.obj("user_id", uid(req), "ticket_flag", code, "seat_key", key, "ticket", t));
        return Server.obj("ticket_info", t);
    }

    public static void register() {
        stamp("user_coupons", "days", "end_time");
        for (JsonElement e : list("user_coupons")) e.getAsJsonObject().addProperty("start_time", Server.now() - 10 * DAY);

        reg("Coupon/couponList", req -> {
            // a guest has no coupons
            String me = req.userOrNull() == null ? "" : uid(req);
            String status = req.get("status", "1");
            boolean failure = "1".equals(req.get("failure"));
            String types = "," + req.get("type", "") + ",";
            String couponType = req.get("coupon_type", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : list("user_coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!me.equals(s(c, "user_id"))) continue;
                boolean expired = "1".equals(s(c, "status")) && !usable(c);
                boolean show = failure ? !usable(c) : "3".equals(status) ? expired : "2".equals(status) ? "2".equals(s(c, "status")) : usable(c);
                JsonObject v = view(c);
                if (show && (types.equals(",,") || types.contains("," + s(v, "type") + ","))
                        && (couponType.isEmpty() || couponType.equals(s(v, "coupon_type")))) {
                    out.add(v);
                }
            }
            return Server.obj("list", req.page(out), "url", "");
        });
        reg("couponExplain", req -> Server.obj("url", Server.DATA.get("coupon_explain").getAsString(), "list", new JsonArray()));
        reg("Coupon/exGroupCoupon", req -> {
            String me = uid(req);
            give(me, byCode(req.need("coupon_code"), me, 1));
            return ok();
        });
        reg("Coupon/qrcode_coupon", req -> {
            String me = uid(req);
            JsonArray set = new JsonArray();
            set.add(give(me, byCode(req.need("qrCode"), me, 90015)));
            return Server.obj("couponSet", set);
        });
        reg("Coupon/couponVerification", req -> {
            held(req, "coupon_id", 0, 4).addProperty("status", "2");
            return ok();
        });

        // Birthday gift (the expiring-coupon nudge reads couponList's end_time)
        reg("Coupon/if_birthday", req -> {
            JsonArray gifts = birthday(req.user());
            JsonArray set = new JsonArray();
            if (gifts != null) for (JsonElement g : gifts) set.add(Server.find("coupons", "id", s(g.getAsJsonObject(), "coupon_id")));
            return Server.obj("couponSet", gifts == null ? null : set);
        });
        reg("Coupon/confirm_birthday", req -> {
            JsonObject user = req.user();
            JsonArray gifts = birthday(user);
            if (gifts == null) throw fail("暂无可领取的生日礼包");
            for (JsonElement g : gifts) give(s(user, "id"), s(g.getAsJsonObject(), "coupon_id"));
            list("birthday_taken").add(s(user, "id") + "/" + Calendar.getInstance().get(Calendar.YEAR));
            return Server.obj("result", true, "info", "生日礼包已放入您的卡包");
        });

        // Redeem a ticket coupon for the seats the app locked
        reg("Coupon/couponExTicket", req -> {
            JsonObject c = held(req, "coupon_id", 1, 2);
            JsonObject out = ticket(req, "0");
            c.addProperty("status", "2");
            return out;
        });
        // Redeem a goods coupon: a paid goods order of that goods
        reg("Coupon/couponExGoods", req -> {
            JsonObject c = held(req, "coupon_id", 2, 2);
            JsonObject kind = Server.find("coupons", "id", s(c, "coupon_id"));
            String goods = req.get("goods_id", kind.has("goods") && kind.get("goods").isJsonObject()
                    ? s(kind.getAsJsonObject("goods"), "id") : "");
            if (Server.find("goods", "id", goods) == null) throw fail("商品不存在");
            ShopRoutes.order(req, uid(req), "[{\"id\":" + goods + ",\"number\":1}]", 1);
            c.addProperty("status", "2");
            return ok();
        });

        // A change-purchase order (a coupon takes its price off a goods or a ticket; the rest is
        // paid in cash) and its payment, which delivers the goods order or the ticket
        reg("Coupon/change_purchase_order", req -> {
            JsonObject c = held(req, "coupon_id", 0, 0);
            JsonObject kind = Server.find("coupons", "id", s(c, "coupon_id"));
            String goods = req.get("goods_id", "0");
            double base;
            if (!"0".equals(goods)) {
                base = num(need("goods", "id", goods, "商品"), "price");
            } else {
                JsonObject[] play = play(req.need("film_id"));
                if (play == null) throw fail("场次不存在");
                seatKey(req, play[0]);
                base = num(play[0], "member_price");
            }
            String id = "C" + Server.newId();
            list("purchase_orders").add(Server.obj("id", id, "user_id", uid(req), "coupon_id", s(c, "id"), "name", s(kind, "name"),
                    "total", Math.max(0, Math.round((base - num(kind, "price")) * 100) / 100.0),
                    "coupon_price", Math.min(base, num(kind, "price")), "goods_id", goods,
                    "film_id", req.get("film_id", ""), "seat_id", req.get("seat_id", ""), "remark", req.get("remark", ""),
                    "distribution_time", req.get("distribution_time", ""), "pick_status", req.get("pick_status", "1"), "status", 0));
            return Server.obj("order_id", id);
        });
        reg("Coupon/change_purchase_payment", req -> {
            String me = uid(req);
            JsonObject o = need("purchase_orders", "id", req.need("orderform_id"), "订单");
            if (!me.equals(s(o, "user_id"))) throw fail("订单不存在");
            if (o.get("status").getAsInt() != 0) throw fail("订单已支付");
            JsonObject c = Server.find("user_coupons", "id", s(o, "coupon_id"));
            if (!usable(c)) throw fail("优惠券已使用或已过期");
            for (String k : new String[]{"film_id", "seat_id", "remark", "distribution_time", "pick_status"}) req.params.put(k, s(o, k));
            boolean film = "0".equals(s(o, "goods_id"));
            if (film) seatKey(req, play(s(o, "film_id"))[0]);
            JsonObject paid = pay(req, num(o, "total"), s(o, "id"), "优惠券换购", film ? 1 : 2);
            if (paid.get("result").getAsBoolean()) {
                o.addProperty("status", 1);
                c.addProperty("status", "2");
                if (film) ticket(req, "0");
                else ShopRoutes.order(req, me, "[{\"id\":" + s(o, "goods_id") + ",\"number\":1}]", 1).addProperty("total", num(o, "total"));
            }
            return paid;
        });
    }
}
