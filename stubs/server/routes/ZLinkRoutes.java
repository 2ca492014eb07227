import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registered last (the server registers the route classes in name order): the shared order paths
 * (Order/orderInfo, User/orderformDetail, Order/payOrder, order/deleteOrders) answer for the goods orders ("G…"), points
 * orders ("S…"), change-purchase orders ("C…") and bundle orders ("B…") of this side, and hand
 * every other order on to the route the ticket area registered for the same path.
 */
public class ZLinkRoutes extends MiscRoutes {

    /** The user's orders of this side the comma-separated orderform_id names, or null when it names others. */
    static JsonArray ours(Server.Req req) throws Server.Fail {
        JsonArray out = new JsonArray();
        for (String id : req.get("orderform_id", "").split(",")) {
            String list = id.startsWith("S") ? "score_orders" : id.startsWith("C") ? "purchase_orders" : id.startsWith("B") ? "bundle_orders" : "goods_orders";
            JsonObject o = Server.find(list, "id", id.trim());
            if (o == null) return null;
            if (!uid(req).equals(s(o, "user_id"))) throw fail("订单不存在");
            out.add(o);
        }
        return out;
    }

    static void link(String path, Server.Route mine) {
        Server.Route other = Server.ROUTES.get(path.toLowerCase());
        Server.route(path, req -> {
            JsonArray orders = ours(req);
            if (orders != null) return mine.handle(req);
            if (other == null) throw fail("订单不存在");
            return other.handle(req);
        });
    }

    static JsonObject info(Server.Req req) throws Server.Fail {
        JsonArray goods = new JsonArray();
        double total = 0, off = 0;
        String pick = "1", time = "", remark = "";
        for (JsonElement e : ours(req)) {
            JsonObject o = e.getAsJsonObject();
            total += num(o, "total");
            off += num(o, "coupon_price");
            pick = o.has("pick_status") ? s(o, "pick_status") : pick;
            time = o.has("distribution_time") ? s(o, "distribution_time") : time;
            remark = o.has("remark") ? s(o, "remark") : remark;
            if (o.has("lines")) {
                for (JsonElement l : ShopRoutes.lines(o, "number")) {
                    JsonObject line = l.getAsJsonObject();
                    goods.add(Server.obj("cover", s(line, "cover"), "name", s(line, "name"), "detail", s(line, "detail"),
                            "unit_price", num(line, "price"), "unit_member_price", num(line, "price"), "number", line.get("number").getAsInt()));
                }
            } else if (!o.has("shop_id")) {
                goods.add(Server.obj("cover", "", "name", s(o, "name"), "detail", "", "unit_price", num(o, "total"),
                        "unit_member_price", num(o, "total"), "number", 1));
            } else {
                JsonObject g = Server.find("score_goods", "id", s(o, "shop_id"));
                goods.add(Server.obj("cover", s(g, "cover"), "name", s(g, "name"), "detail", s(g, "detail"),
                        "unit_price", num(g, "price"), "unit_member_price", num(g, "price"), "number", 1));
            }
        }
        return Server.obj("remain", num(req.user(), "remain"), "member_price", total, "price", total, "ticket_info", new JsonObject(),
                "coupon_member_price", "" + off, "coupon_price", "" + off,
                "goods_info", Server.obj("pick_status", Integer.parseInt(pick), "distribution_time", time, "remark", remark, "goods", goods));
    }

    public static void register() {
        link("Order/orderInfo", ZLinkRoutes::info);
        // The details of a goods order (my orders' history → MyDetailActivity page 1001).
        link("User/orderformDetail", req -> {
            JsonObject o = ours(req).get(0).getAsJsonObject();
            JsonArray goods = new JsonArray();
            if (o.has("lines")) for (JsonElement l : ShopRoutes.lines(o, "number")) goods.add(l);
            return Server.obj("info", Server.obj("name", "", "goods", goods, "seat", new JsonArray(), "cinema_name", cinemaName(s(o, "cinema_id")),
                    "ticket_code", s(o, "ticket_flag"), "order_sn", s(o, "order_sn"), "time", s(o, "created_time"), "hall_name", "", "qrcode", s(o, "qrcode"),
                    "total_price", ShopRoutes.money(num(o, "total")), "true_price", ShopRoutes.money(num(o, "total") - num(o, "coupon_price")),
                    "coupon_price", num(o, "coupon_price"), "type", 1));
        });
        link("Order/payOrder", req -> {
            JsonArray orders = ours(req);
            double total = 0;
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("status").getAsInt() != 0 || !o.has("lines")) throw fail("订单已支付或需在积分商城支付");
                total += num(o, "total");
            }
            JsonObject paid = pay(req, total, s(orders.get(0).getAsJsonObject(), "id"), "购买卖品", 2);
            if (paid.get("result").getAsBoolean()) {
                for (JsonElement e : orders) {
                    JsonObject o = e.getAsJsonObject();
                    o.addProperty("status", 1);
                    o.addProperty("paid_by", req.get("type"));
                    JsonObject c = Server.find("user_coupons", "id", s(o, "coupon_id"));
                    if (c != null) c.addProperty("status", "2");
                }
            }
            return paid;
        });
        link("order/deleteOrders", req -> {
            for (JsonElement e : ours(req)) {
                if (!e.getAsJsonObject().has("lines")) throw fail("该订单不能删除");
                if (e.getAsJsonObject().get("status").getAsInt() == 1 && e.getAsJsonObject().get("d_status").getAsInt() != 2) {
                    throw fail("订单未完成, 不能删除");
                }
            }
            for (JsonElement e : ours(req)) list("goods_orders").remove(e);
            return ok();
        });
    }
}
