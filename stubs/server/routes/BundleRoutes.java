import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Bundles: "coilings" are the bundle kinds (number of tickets, money to buy, per = the cash
 * part of each ticket), "user_coilings" the bundles a user holds with the tickets left. Buying a
 * bundle goes through Alipay/WeChat only (their stand-ins answer unpaid); a held bundle takes a
 * ticket through an order ("B…", "bundle_orders") whose cash part Coiling/coilingPayOrder pays.
 */
public class BundleRoutes extends MiscRoutes {

    public static void register() {
        stamp("user_coilings", "days", "end_time");
        // The user's own bundles, each with its kind's fields and the tickets left
        reg("Coiling/getUserCoilingList", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Server.filter("user_coilings", "user_id", uid(req))) {
                JsonObject held = Server.find("coilings", "coilingset_id", s(e.getAsJsonObject(), "coilingset_id")).deepCopy();
                for (String k : e.getAsJsonObject().keySet()) held.add(k, e.getAsJsonObject().get(k));
                out.add(held);
            }
            return Server.obj("coilingInfo", out);
        });
        reg("Coiling/getCoilingInfo", req -> {
            JsonObject kind = need("coilings", "coilingset_id", req.need("coilingset_id"), "套票");
            JsonArray payment = new JsonArray();
            payment.add("2");
            payment.add("3");
            return Server.obj("coiling", kind, "payment", payment);
        });
        reg("Coiling/coilingPayment", req -> {
            JsonObject kind = need("coilings", "coilingset_id", req.need("coilingset_id"), "套票");
            uid(req);
            String type = req.need("type");
            if (!"2".equals(type) && !"3".equals(type)) throw fail("不支持的支付方式");
            return pay(req, num(kind, "money"), "K" + Server.newId(), "购买套票", 1);
        });
        reg("Coiling/CoilingTicket", req -> {
            String me = uid(req);
            JsonObject held = Server.find("user_coilings", "id", req.need("coiling_id"));
            if (held == null || !me.equals(s(held, "user_id"))) throw fail("套票不存在");
            if (held.get("number").getAsInt() <= 0) throw fail("套票次数已用完");
            JsonObject[] play = play(req.need("film_id"));
            if (play == null) throw fail("场次不存在");
            CouponRoutes.seatKey(req, play[0]);
            JsonObject kind = Server.find("coilings", "coilingset_id", s(held, "coilingset_id"));
            String id = "B" + Server.newId();
            list("bundle_orders").add(Server.obj("id", id, "user_id", me, "coiling_id", s(held, "id"), "name", s(kind, "name"),
                    "total", num(kind, "per"), "film_id", s(play[0], "id"), "seat_id", req.get("seat_id"), "status", 0));
            return Server.obj("order_id", id);
        });
        reg("Coiling/coilingPayOrder", req -> {
            JsonObject o = need("bundle_orders", "id", req.need("orderform_id"), "订单");
            if (!uid(req).equals(s(o, "user_id"))) throw fail("订单不存在");
            if (o.get("status").getAsInt() != 0) throw fail("订单已支付");
            JsonObject held = Server.find("user_coilings", "id", s(o, "coiling_id"));
            if (held.get("number").getAsInt() <= 0) throw fail("套票次数已用完");
            req.params.put("film_id", s(o, "film_id"));
            req.params.put("seat_id", s(o, "seat_id"));
            CouponRoutes.seatKey(req, play(s(o, "film_id"))[0]);
            JsonObject paid = pay(req, num(o, "total"), s(o, "id"), "套票补差价", 1);
            if (paid.get("result").getAsBoolean()) {
                o.addProperty("status", 1);
                held.addProperty("number", held.get("number").getAsInt() - 1);
                CouponRoutes.ticket(req, "0");
            }
            return paid;
        });
    }
}
