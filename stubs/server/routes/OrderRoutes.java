import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** Showtimes, seat maps, seat locks, ticket orders (with snacks) and the user's ticket orders. */
public class OrderRoutes {

    /** Midnight of the server's start day, in seconds; showtimes and release dates count from it. */
    static final long DAY0 = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    static final long LOCK_SECONDS = 15 * 60;
    /** Seats an order may hold: the seat screen has 4 seat buttons. */
    static final int MAX_SEATS = 4;

    /** Showtimes for the next three days: every cinema shows every film on release, twice a day, and once more late today. */
    static void makePlays() {
        JsonArray plays = Server.array("plays");
        for (JsonElement ce : Server.array("cinemas")) {
            JsonObject c = ce.getAsJsonObject();
            JsonArray halls = c.getAsJsonArray("halls");
            int fi = 0;
            for (JsonElement fe : Server.array("films")) {
                JsonObject f = fe.getAsJsonObject();
                if (!CinemaRoutes.showing(f)) continue;
                JsonObject h = halls.get(fi % halls.size()).getAsJsonObject();
                List<long[]> times = new ArrayList<>();
                for (int day = 0; day < 3; day++) {
                    for (int hour : new int[]{10 + fi * 2, 18 + fi}) times.add(new long[]{DAY0 + day * CinemaRoutes.DAY + hour * 3600 + 30 * 60 * (fi % 2), hour});
                }
                // and a late show today, halfway from the server's start to midnight, so that today always has a show to come
                times.add(new long[]{Server.now() + (DAY0 + CinemaRoutes.DAY - Server.now()) / 2, 0});
                for (long[] time : times) {
                    long start = time[0], hour = time[1];
                    plays.add(Server.obj("id", Server.newId(), "cinema_id", Server.str(c, "cinema_id"), "movie_id", Server.str(f, "id"),
                            "hall_id", Server.str(h, "id"), "start", start, "end", start + 2 * 3600, "price", f.get("price").getAsDouble() + hour % 3 * 5,
                            "member_price", f.get("member_price").getAsDouble() + hour % 3 * 5, "sold", h.get("sold").deepCopy()));
                }
                fi++;
            }
        }
    }

    static JsonObject hall(JsonObject play) {
        for (JsonElement h : Server.find("cinemas", "cinema_id", Server.str(play, "cinema_id")).getAsJsonArray("halls")) {
            if (Server.str(h.getAsJsonObject(), "id").equals(Server.str(play, "hall_id"))) return h.getAsJsonObject();
        }
        return null;
    }

    static JsonObject play(Server.Req req) throws Server.Fail {
        JsonObject p = Server.find("plays", "id", req.need("film_id"));
        if (p == null) throw new Server.Fail("场次不存在");
        return p;
    }

    /** 0 today, 1 tomorrow, 2 the day after (the showtime lists count from 1). */
    static int timeType(long start) {
        return (int) Math.max(0, (start - DAY0) / CinemaRoutes.DAY);
    }

    /** "sold", "locked" (by someone within the last 15 minutes) or "ok"; mine counts a lock of that user as free. */
    static String state(JsonObject play, String rc, JsonObject mine) {
        if (play.getAsJsonArray("sold").contains(Server.GSON.toJsonTree(rc))) return "sold";
        for (JsonElement e : Server.filter("locks", "play_id", Server.str(play, "id"))) {
            JsonObject l = e.getAsJsonObject();
            boolean live = Server.now() - l.get("time").getAsLong() < LOCK_SECONDS;
            if (live && l.getAsJsonArray("seats").contains(Server.GSON.toJsonTree(rc)) && (mine == null || !Server.str(mine, "id").equals(Server.str(l, "user_id")))) return "locked";
        }
        return "ok";
    }

    static JsonObject playTimes(JsonObject p) {
        JsonObject f = Server.find("films", "id", Server.str(p, "movie_id")), h = hall(p);
        int free = 0;
        for (int r = 1; r <= h.get("rows").getAsInt(); r++) for (int c = 1; c <= h.get("cols").getAsInt(); c++) if (state(p, r + "-" + c, null).equals("ok")) free++;
        return Server.obj("id", Server.str(p, "id"), "start_time", Server.str(p, "start"), "end_time", Server.str(p, "end"), "name", Server.str(h, "name"),
                "market_price", p.get("price").getAsDouble() + 10, "price", Server.str(p, "price"), "member_price", p.get("member_price"),
                "secondary_card", "", "seat_available_num", "" + free, "language", "国语", "tags", f.get("tags"),
                "time_type", timeType(p.get("start").getAsLong()) + 1, "itemType", 0);
    }

    /** The coming showtimes of the film at the cinema. */
    static JsonArray times(JsonObject c, String movie) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Server.filter("plays", "cinema_id", Server.str(c, "cinema_id"))) {
            JsonObject p = e.getAsJsonObject();
            if (movie.equals(Server.str(p, "movie_id")) && p.get("start").getAsLong() > Server.now()) list.add(playTimes(p));
        }
        return list;
    }

    /** The seat map: rows of seats, with an aisle ("road") at each column listed in the hall's aisles. */
    static JsonArray seats(JsonObject p, JsonObject user) {
        JsonObject h = hall(p);
        JsonArray rows = new JsonArray(), aisles = h.getAsJsonArray("aisles");
        for (int r = 1; r <= h.get("rows").getAsInt(); r++) {
            JsonArray row = new JsonArray();
            for (int y = 1, c = 0; c < h.get("cols").getAsInt(); y++) {
                boolean road = aisles.contains(Server.GSON.toJsonTree(y));
                if (!road) c++;
                String id = Server.str(h, "id") + "-" + r + "-" + c;
                row.add(Server.obj("x", r, "y", y, "rowValue", r, "columnValue", road ? 0 : c, "cineSeatId", id, "type", road ? "road" : "danren",
                        "seatStatus", road ? "" : state(p, r + "-" + c, user), "pairValue", "", "areaId", "1", "love_code", "",
                        "seat_id", Server.obj("seat_id", id, "row", r, "col", c, "RowIndex", r - 1, "ColumnIndex", y - 1, "AreaNumber", 1, "AreaCategoryCode", "0000000001")));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The "row-column" keys of a seat_id parameter (the JSON list of seats the app sends). */
    static JsonArray seatKeys(Server.Req req) throws Server.Fail {
        JsonArray keys = new JsonArray();
        try {
            for (JsonElement e : JsonParser.parseString(req.need("seat_id")).getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                keys.add(s.get("row").getAsInt() + "-" + s.get("col").getAsInt());
            }
        } catch (RuntimeException e) {
            throw new Server.Fail("座位参数错误");
        }
        if (keys.size() == 0) throw new Server.Fail("请选择座位");
        return keys;
    }

    static JsonArray seatRows(JsonArray keys, String row, String col) {
        JsonArray out = new JsonArray();
        for (JsonElement k : keys) {
            String[] rc = k.getAsString().split("-");
            out.add(Server.obj(row, rc[0], col, rc[1]));
        }
        return out;
    }

    static JsonObject own(Server.Req req, String list, String id) throws Server.Fail {
        JsonObject o = Server.find(list, "id", id);
        if (o == null || !Server.str(o, "user_id").equals(Server.str(req.user(), "id"))) throw new Server.Fail("订单不存在");
        return o;
    }

    /**
     * The amount off of the cash-off ticket coupon (the coupons area's "user_coupons") that the request
     * or else the order names, 0 for none; the order keeps the coupon's id.
     */
    static double off(Server.Req req, JsonObject o) throws Server.Fail {
        String id = req.get("coupon_id", Server.str(o, "coupon_id"));
        if (id == null || id.isEmpty() || "0".equals(id)) return 0;
        JsonObject c = Server.find("user_coupons", "id", id.split(",")[0]);
        JsonObject kind = c == null ? null : Server.find("coupons", "id", Server.str(c, "coupon_id"));
        if (kind == null || !Server.str(c, "user_id").equals(Server.str(o, "user_id")) || !CouponRoutes.usable(c)) throw new Server.Fail("优惠券不可用");
        if (kind.get("type").getAsInt() != 1 || kind.get("coupon_type").getAsInt() != 1 || o.get("price").getAsDouble() < kind.get("limit_money").getAsDouble()) {
            throw new Server.Fail("该优惠券不能用于此订单");
        }
        o.addProperty("coupon_id", Server.str(c, "id"));
        return Math.min(kind.get("price").getAsDouble(), o.get("member_price").getAsDouble());
    }

    /** Drops the user's seat locks (of one play when playId is given). */
    static void unlock(JsonObject u, String playId) {
        for (JsonElement e : Server.filter("locks", "user_id", Server.str(u, "id"))) {
            if (playId == null || playId.equals(Server.str(e.getAsJsonObject(), "play_id"))) Server.array("locks").remove(e);
        }
    }

    public static void register() {
        makePlays();
        Server.route("Common/cinemaPlay", req -> {
            JsonObject c = CinemaRoutes.cinema(req);
            JsonArray films = new JsonArray();
            for (JsonElement e : Server.array("films")) {
                JsonObject f = e.getAsJsonObject();
                if (CinemaRoutes.showing(f)) films.add(Server.obj("id", Server.str(f, "id"), "name", Server.str(f, "name"), "stars", Server.str(f, "stars"), "cover", Server.str(f, "cover")));
            }
            String movie = req.get("movie_id", films.size() > 0 ? Server.str(films.get(0).getAsJsonObject(), "id") : "");
            return Server.obj("detail", CinemaRoutes.cinemaView(c, req), "film", films, "list", times(c, movie));
        });
        // The rush-buy screen's showtimes of a film.
        Server.route("Common/getGrabTicketsFilm", req -> Server.obj("list", times(CinemaRoutes.cinema(req), req.need("movie_id"))));
        Server.route("User/selectSeat", req -> {
            JsonObject p = play(req), f = Server.find("films", "id", Server.str(p, "movie_id"));
            long start = p.get("start").getAsLong();
            JsonArray other = new JsonArray();
            for (JsonElement e : Server.filter("plays", "movie_id", Server.str(p, "movie_id"))) {
                JsonObject o = e.getAsJsonObject();
                if (!Server.str(o, "cinema_id").equals(Server.str(p, "cinema_id")) || o.get("start").getAsLong() < Server.now()) continue;
                JsonObject t = playTimes(o);
                t.addProperty("tags", "国语 " + String.join(" ", Server.GSON.fromJson(f.get("tags"), String[].class)));
                t.addProperty("market_price", "" + t.get("market_price").getAsDouble());
                t.addProperty("is_now", Server.str(o, "id").equals(Server.str(p, "id")));
                t.addProperty("time_type", timeType(o.get("start").getAsLong()));
                other.add(t);
            }
            JsonObject film = Server.obj("id", Server.str(p, "id"), "name", Server.str(f, "name"), "start_time", start, "language", "国语", "tags", f.get("tags"),
                    "hall_name", Server.str(hall(p), "name"), "play_id", Server.str(p, "id"), "hall_icon", "/img/hall.png", "time_type", timeType(start));
            return Server.obj("time_number", MAX_SEATS, "recommend", new JsonArray(), "seat", seats(p, req.userOrNull()), "film", film, "other_film", other);
        });
        // Lock the seats for 15 minutes; a seat sold or locked by another user refuses the lock.
        Server.route("Order/lock", req -> {
            JsonObject u = req.user(), p = play(req);
            JsonArray keys = seatKeys(req);
            if (p.get("start").getAsLong() < Server.now()) throw new Server.Fail(5, "该场次已开场");
            if (keys.size() > MAX_SEATS) throw new Server.Fail(5, "每单最多 " + MAX_SEATS + " 个座位");
            for (JsonElement k : keys) if (!state(p, k.getAsString(), u).equals("ok")) throw new Server.Fail(5, "座位已被占用，请重新选择");
            unlock(u, Server.str(p, "id"));
            String sn = "T" + Server.newId();
            Server.array("locks").add(Server.obj("play_id", Server.str(p, "id"), "user_id", Server.str(u, "id"), "seats", keys, "order_sn", sn,
                    "lock_flag", "L" + sn, "time", Server.now()));
            return Server.obj("lock_flag", "L" + sn, "order_sn", sn, "third_orderno", "3" + sn);
        });
        Server.route("Order/unlockNoOrder", req -> {
            JsonObject l = Server.find("locks", "order_sn", req.need("order_sn"));
            if (l != null && Server.str(l, "user_id").equals(Server.str(req.user(), "id"))) Server.array("locks").remove(l);
            return MiscRoutes.ok();
        });
        // Unlock: the user's unpaid orders are cancelled and their seats freed.
        Server.route("Order/unlock", req -> {
            JsonObject u = req.user();
            unlock(u, null);
            for (JsonElement e : Server.filter("orders", "user_id", Server.str(u, "id"))) {
                if (e.getAsJsonObject().get("status").getAsInt() == 0) e.getAsJsonObject().addProperty("status", 5);
            }
            return MiscRoutes.ok();
        });
        Server.route("Config/buyText", req -> Server.obj("text", "影票售出后如需退票请在开场前 2 小时申请。"));
        // The cinema's service charge, per ticket.
        Server.route("Config/getPoundage", req -> Server.obj("poundage", CinemaRoutes.cinema(req).get("poundage").getAsDouble()));
        Server.route("Config/orderRemark", req -> Server.obj("order_remark", "<p>影票一经售出，开场前 2 小时可退票；卖品请在开场前领取。</p>"));
        // An order of the locked seats and the snacks: totals its lines.
        Server.route("Order/buyTicket", req -> {
            JsonObject u = req.user(), p = play(req);
            JsonObject l = Server.find("locks", "order_sn", req.get("order_sn"));
            if (l == null || !Server.str(l, "user_id").equals(Server.str(u, "id")) || !Server.str(l, "play_id").equals(Server.str(p, "id"))
                    || Server.now() - l.get("time").getAsLong() >= LOCK_SECONDS) throw new Server.Fail(6, "座位锁定已失效，请重新选座");
            JsonArray keys = l.getAsJsonArray("seats"), lines = new JsonArray(), goods = new JsonArray();
            double price = 0, member = 0;
            if (!req.get("goods_info", "").isEmpty()) {
                for (JsonElement e : JsonParser.parseString(req.get("goods_info")).getAsJsonArray()) {
                    JsonObject g = Server.find("goods", "id", e.getAsJsonObject().get("id").getAsString());
                    if (g == null) throw new Server.Fail("商品不存在");
                    int n = e.getAsJsonObject().get("number").getAsInt();
                    double unit = g.get("price").getAsDouble();
                    price += unit * n;
                    member += unit * n;
                    lines.add(Server.obj("id", Server.str(g, "id"), "name", Server.str(g, "name"), "detail", Server.str(g, "detail"), "cover", Server.str(g, "images"),
                            "unit_price", unit, "number", n));
                    goods.add(Server.obj("name", Server.str(g, "name"), "detail", Server.str(g, "detail"), "type", Server.str(g, "type")));
                }
            }
            price += p.get("price").getAsDouble() * keys.size();
            member += p.get("member_price").getAsDouble() * keys.size();
            JsonObject o = Server.obj("id", Server.newId(), "user_id", Server.str(u, "id"), "play_id", Server.str(p, "id"), "seats", keys, "goods", lines,
                    "price", price, "member_price", member, "status", 0, "order_sn", Server.str(l, "order_sn"), "created_time", Server.now(),
                    "remark", req.get("remark", ""), "pick_status", req.getInt("pick_status", 0), "distribution_time", req.get("distribution_time", ""));
            double off = off(req, o);
            for (JsonElement e : Server.filter("orders", "order_sn", Server.str(o, "order_sn"))) {
                if (e.getAsJsonObject().get("status").getAsInt() == 0) e.getAsJsonObject().addProperty("status", 5);
            }
            Server.array("orders").add(o);
            JsonObject f = Server.find("films", "id", Server.str(p, "movie_id"));
            JsonObject film = Server.obj("id", Server.str(p, "id"), "name", Server.str(f, "name"), "hall_name", Server.str(hall(p), "name"), "language", "国语",
                    "start_time", Server.str(p, "start"), "cinema_name", Server.str(Server.find("cinemas", "cinema_id", Server.str(p, "cinema_id")), "title"),
                    "tags", String.join(" ", Server.GSON.fromJson(f.get("tags"), String[].class)), "time_type", timeType(p.get("start").getAsLong()),
                    "seat", seatRows(keys, "rowvalue", "columnvalue"));
            return Server.obj("film", film, "goods", goods, "price", Server.obj("all_price", (int) price, "diff_price", (int) (price - member + off), "last_price", (int) (member - off),
                    "coupon_id", off > 0 ? new String[]{Server.str(o, "coupon_id")} : new String[0]), "orderform", new String[]{Server.str(o, "id")});
        });
        Server.route("Order/orderInfo", req -> {
            JsonObject u = req.user(), o = own(req, "orders", req.need("orderform_id").split(",")[0]), p = Server.find("plays", "id", Server.str(o, "play_id"));
            JsonObject f = Server.find("films", "id", Server.str(p, "movie_id"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.add("unit_member_price", g.get("unit_price"));
                goods.add(g);
            }
            double off = off(req, o);
            return Server.obj("remain", u.get("remain").getAsDouble(), "price", o.get("price").getAsDouble() - off, "member_price", o.get("member_price").getAsDouble() - off,
                    "coupon_price", "" + off, "coupon_member_price", "" + off,
                    "ticket_info", Server.obj("name", Server.str(f, "name"), "cover", Server.str(f, "cover"), "hall", Server.str(hall(p), "name"),
                            "seats", seatRows(o.getAsJsonArray("seats"), "rowvalue", "columnvalue"), "start_time_stamp", p.get("start").getAsLong(),
                            "is_special_hall", Server.str(hall(p), "name").contains("IMAX"), "hall_type", "普通厅", "forHuman", "全年龄",
                            "origin_ticket_price", p.get("price").getAsDouble(), "origin_ticket_member_price", p.get("member_price").getAsDouble()),
                    "goods_info", Server.obj("pick_status", o.get("pick_status").getAsInt(), "distribution_time", Server.str(o, "distribution_time"),
                            "remark", Server.str(o, "remark"), "goods", goods));
        });
        Server.route("Order/getTicketList", req -> {
            JsonArray out = new JsonArray();
            JsonArray mine = Server.filter("orders", "user_id", Server.str(req.user(), "id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i).getAsJsonObject();
                if (o.get("status").getAsInt() == 0 || o.get("status").getAsInt() == 5 || o.has("deleted")) continue;
                JsonObject p = Server.find("plays", "id", Server.str(o, "play_id")), f = Server.find("films", "id", Server.str(p, "movie_id"));
                int st = o.get("status").getAsInt();
                out.add(Server.obj("orderform_id", Server.str(o, "id"), "cinema_name", Server.str(Server.find("cinemas", "cinema_id", Server.str(p, "cinema_id")), "title"),
                        "name", Server.str(f, "name"), "hall_name", Server.str(hall(p), "name"), "time", Server.str(p, "start"), "start_time", Server.str(p, "start"),
                        "number", "" + o.getAsJsonArray("seats").size(), "price", String.format("%.2f", o.get("paid").getAsDouble()), "score", "0",
                        "cover", Server.str(f, "cover"), "detail", seatText(o), "orderform_type", 1, "score_type", 0, "score_name", "",
                        "is_show", p.get("end").getAsLong() < Server.now() ? 1 : 0, "create_time", Server.str(o, "created_time"), "order_status", st,
                        "is_return", st == 1 && p.get("start").getAsLong() - Server.now() > 7200 ? 0 : 1, "d_status", 0, "pay_type", o.get("pay_type").getAsInt()));
            }
            return Server.obj("list", req.page(out), "url", "");
        });
        Server.route("order/deleteOrders", req -> {
            for (String id : req.need("orderform_id").split(",")) own(req, "orders", id).addProperty("deleted", true);
            return MiscRoutes.ok();
        });
        Server.route("Order/refundFee", req -> {
            JsonObject o = own(req, "orders", req.need("orderform_id"));
            if (o.get("status").getAsInt() != 1) throw new Server.Fail("该订单不可退票");
            return Server.obj("fee", refundFee(o));
        });
        // Refund a paid ticket order less the refund fee: the money goes back where it came from and the seats are free again.
        Server.route("Order/returnOrder", req -> {
            JsonObject o = own(req, "orders", req.need("orderform_id")), u = req.user(), p = Server.find("plays", "id", Server.str(o, "play_id"));
            if (o.get("status").getAsInt() != 1) return Server.obj("result", false, "info", "该订单不可退票");
            if (p.get("start").getAsLong() - Server.now() < 7200) return Server.obj("result", false, "info", "开场前 2 小时内不可退票");
            double fee = refundFee(o), paid = o.get("paid").getAsDouble() - fee;
            if (o.get("pay_type").getAsInt() == 4) {
                JsonObject card = PayRoutes.card(u);
                card.addProperty("remain", String.format("%.2f", Double.parseDouble(Server.str(card, "remain")) + paid));
            } else {
                u.addProperty("remain", u.get("remain").getAsDouble() + paid);
            }
            for (JsonElement k : o.getAsJsonArray("seats")) p.getAsJsonArray("sold").remove(k);
            o.addProperty("status", 4);
            JsonObject b = PayRoutes.bill(u, "退票退款", paid, 4, Server.str(Server.find("films", "id", Server.str(p, "movie_id")), "name"));
            b.addProperty("original_price", String.format("%.2f", paid + fee));
            b.addProperty("poundage", String.format("%.2f", fee));
            return Server.obj("result", true, "remain", u.get("remain").getAsDouble(), "info", "退票成功");
        });
        Server.route("Order/ticketDetail", req -> ticketDetail(own(req, "orders", req.need("orderform_id"))));
        Server.route("User/orderformDetail", req -> {
            JsonObject o = own(req, "orders", req.need("orderform_id")), p = Server.find("plays", "id", Server.str(o, "play_id"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                goods.add(Server.obj("cover", Server.str(g, "cover"), "name", Server.str(g, "name"), "detail", Server.str(g, "detail"),
                        "price", Server.str(g, "unit_price"), "number", Server.str(g, "number")));
            }
            return Server.obj("info", Server.obj("name", Server.str(Server.find("films", "id", Server.str(p, "movie_id")), "name"), "goods", goods,
                    "seat", seatRows(o.getAsJsonArray("seats"), "row", "column"), "cinema_name", Server.str(Server.find("cinemas", "cinema_id", Server.str(p, "cinema_id")), "title"),
                    "ticket_code", Server.str(o, "ticket_code"), "order_sn", Server.str(o, "order_sn"), "time", Server.str(p, "start"), "hall_name", Server.str(hall(p), "name"),
                    "qrcode", Server.str(o, "ticket_code"), "total_price", String.format("%.2f", o.get("price").getAsDouble()),
                    "true_price", String.format("%.2f", o.has("paid") ? o.get("paid").getAsDouble() : o.get("price").getAsDouble()), "coupon_price", o.has("off") ? o.get("off").getAsDouble() : 0.0, "type", 1));
        });
        // Seats of the user's coming shows at this cinema, where snacks can be brought.
        Server.route("User/myRecentlyFilm", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Server.filter("orders", "user_id", Server.str(req.user(), "id"))) {
                JsonObject o = e.getAsJsonObject(), p = Server.find("plays", "id", Server.str(o, "play_id"));
                if (o.get("status").getAsInt() != 1 || p.get("end").getAsLong() < Server.now() || !Server.str(p, "cinema_id").equals(req.get("cinema_id"))) continue;
                for (JsonElement s : seatRows(o.getAsJsonArray("seats"), "rowvalue", "columnvalue")) {
                    out.add(Server.obj("seat", s, "hall_name", Server.str(hall(p), "name"), "start_time", Server.str(p, "start"),
                            "film_info", Server.str(Server.find("films", "id", Server.str(p, "movie_id")), "name")));
                }
            }
            return out;
        });
        Server.route("User/confirmTicket", req -> {
            JsonObject o = own(req, "orders", req.need("orderform_id"));
            if (o.get("status").getAsInt() != 1) throw new Server.Fail("订单未支付");
            return Server.obj("data", ticketCodes(o));
        });
    }

    /** The cinema's refund fee for each seat of the paid order, at most what was paid. */
    static double refundFee(JsonObject o) {
        JsonObject c = Server.find("cinemas", "cinema_id", Server.str(Server.find("plays", "id", Server.str(o, "play_id")), "cinema_id"));
        return Math.min(o.get("paid").getAsDouble(), c.get("refund_fee").getAsDouble() * o.getAsJsonArray("seats").size());
    }

    static String seatText(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement k : o.getAsJsonArray("seats")) sb.append(k.getAsString().replaceFirst("(\\d+)-(\\d+)", "$1排$2座 "));
        return sb.toString().trim();
    }

    static JsonArray ticketCodes(JsonObject o) {
        JsonArray out = new JsonArray();
        out.add(Server.obj("no", Server.str(o, "ticket_code"), "qrCode", Server.str(o, "ticket_code")));
        return out;
    }

    static JsonObject ticketDetail(JsonObject o) {
        JsonObject p = Server.find("plays", "id", Server.str(o, "play_id")), f = Server.find("films", "id", Server.str(p, "movie_id"));
        int payType = o.has("pay_type") ? o.get("pay_type").getAsInt() : 0;
        return Server.obj("cover", Server.str(f, "cover"), "movie_name", Server.str(f, "name"),
                "cinema_name", Server.str(Server.find("cinemas", "cinema_id", Server.str(p, "cinema_id")), "title"), "hall", Server.str(hall(p), "name"),
                "start_time", Server.str(p, "start"), "ticket_code", Server.str(o, "ticket_code"), "qrcode", Server.str(o, "ticket_code"),
                "order_sn", Server.str(o, "order_sn"), "created_time", Server.str(o, "created_time"),
                "true_price", o.has("paid") ? o.get("paid").getAsDouble() : o.get("price").getAsDouble(), "coupon_price", o.has("off") ? o.get("off").getAsDouble() : 0.0,
                "price_str", String.format("%.2f元", o.get("price").getAsDouble()), "pay_type", payType,
                "pay_type_str", payType == 4 ? "会员卡支付" : payType == 1 ? "余额支付" : "未支付", "ticket_flag1", Server.str(o, "ticket_code"), "ticket_flag2", "",
                "seat", seatRows(o.getAsJsonArray("seats"), "rowvalue", "columnvalue"), "ticket", ticketCodes(o));
    }
}
