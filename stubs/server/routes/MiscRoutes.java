import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Helpers shared by the shop, points, coupon, bundle, news, comment and message routes (they extend
 * this class), and the small paths: invite a friend, the activity page and its
 * prize, the guessing game, about us, the agreement.
 */
public class MiscRoutes {

    static final long DAY = 86400;

    /** Registers a path unless another area already has (one registered later replaces it). */
    static void reg(String path, Server.Route route) {
        if (!Server.ROUTES.containsKey(path.toLowerCase())) Server.route(path, route);
    }

    static JsonArray list(String key) {
        return Server.array(key);
    }

    static JsonObject data(String key) {
        return Server.DATA.getAsJsonObject(key);
    }

    static String s(JsonObject o, String key) {
        return Server.str(o, key);
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static Server.Fail fail(String message) {
        return new Server.Fail(message);
    }

    static String uid(Server.Req req) throws Server.Fail {
        return s(req.user(), "id");
    }

    static JsonObject ok() {
        return Server.obj("is_ok", true);
    }

    /** The object of the list whose field equals value, or a refusal naming what is missing. */
    static JsonObject need(String list, String field, String value, String what) throws Server.Fail {
        JsonObject o = Server.find(list, field, value);
        if (o == null) throw fail(what + "不存在");
        return o;
    }

    /** Turns the seed's relative "days" into seconds since the epoch under the given key. */
    static void stamp(String list, String days, String key) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(days) && !o.has(key)) o.addProperty(key, Server.now() + o.get(days).getAsLong() * DAY);
        }
    }

    static int score(String userId) {
        JsonObject o = Server.find("scores", "user_id", userId);
        return o == null ? 0 : o.get("score").getAsInt();
    }

    static void addScore(String userId, int delta) {
        JsonObject o = Server.find("scores", "user_id", userId);
        if (o == null) list("scores").add(o = Server.obj("user_id", userId, "score", 0));
        o.addProperty("score", o.get("score").getAsInt() + delta);
    }

    /** Debits the points or refuses. */
    static void spend(String userId, int points) throws Server.Fail {
        if (score(userId) < points) throw new Server.Fail(2, "积分不足");
        addScore(userId, -points);
    }

    /**
     * The cash part of an order, by the app's pay type: 1 the user's balance, 4 the user's member
     * card (as the ticket area keeps them: "remain" of the user and of its entry in "cards"); 2
     * Alipay and 3 WeChat get the order info their stand-ins answer unpaid to. Returns the reply
     * of the Result bean: result says whether the money was taken; the bill is of the operate type
     * (1 ticket, 2 goods).
     */
    static JsonObject pay(Server.Req req, double amount, String sn, String what, int operate) throws Server.Fail {
        JsonObject user = req.user();
        String type = req.need("type");
        if ("2".equals(type)) return Server.obj("result", false, "alipay_content", "app_id=YOUR_ALIPAY_APP_ID&out_trade_no=" + sn);
        if ("3".equals(type)) {
            return Server.obj("result", false, "appid", "YOUR_WX_APP_ID", "partnerid", "0", "prepayid", "wx" + sn, "noncestr", sn,
                    "timestamp", "" + Server.now(), "package", "Sign=WXPay", "sign", "");
        }
        if (!"1".equals(type) && !"4".equals(type)) throw fail("不支持的支付方式");
        JsonObject from = "1".equals(type) ? user : Server.find("cards", "user_id", s(user, "id"));
        if (from == null) throw fail("请先绑定会员卡");
        double remain = num(from, "remain");
        if (remain < amount) return Server.obj("result", false, "remain", remain, "info", "1".equals(type) ? "余额不足" : "会员卡余额不足");
        remain = credit(from, -amount);
        PayRoutes.bill(user, what, amount, operate, null);
        return Server.obj("result", true, "remain", remain, "info", "支付成功");
    }

    /** Adds delta to the "remain" of a user (a number) or a card (a text); returns the new remain. */
    static double credit(JsonObject from, double delta) {
        double remain = Math.round((num(from, "remain") + delta) * 100) / 100.0;
        if (from.get("remain").getAsJsonPrimitive().isString()) from.addProperty("remain", String.format("%.2f", remain));
        else from.addProperty("remain", remain);
        return remain;
    }

    /** Seconds as the "yyyy-MM-dd HH:mm" text the app shows as it comes. */
    static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000));
    }

    /** A showtime of the ticket area ("plays") with its film and hall: {play, film, hall}, or null. */
    static JsonObject[] play(String id) {
        JsonObject p = Server.find("plays", "id", id);
        if (p == null) return null;
        JsonObject hall = null;
        JsonObject cinema = Server.find("cinemas", "cinema_id", s(p, "cinema_id"));
        if (cinema != null && cinema.has("halls")) {
            for (JsonElement h : cinema.getAsJsonArray("halls")) if (s(p, "hall_id").equals(s(h.getAsJsonObject(), "id"))) hall = h.getAsJsonObject();
        }
        return new JsonObject[]{p, Server.find("films", "id", s(p, "movie_id")), hall};
    }

    static String cinemaName(String id) {
        JsonObject c = Server.find("cinemas", "cinema_id", id);
        return c == null ? "" : s(c, "title");
    }

    public static void register() {
        // About us, the registration agreement
        reg("Common/getCinemaInfo", req -> {
            JsonObject c = Server.find("cinemas", "cinema_id", req.get("cinema_id", "1"));
            if (c == null) throw fail("影院不存在");
            return Server.obj("cinema", Server.obj("id", Long.parseLong(s(c, "cinema_id")), "title", s(c, "title"),
                    "address", s(c, "address"), "phone", s(c, "phone")));
        });
        reg("registrationAgreement/1", req -> Server.obj("url", Server.DATA.get("agreement_url").getAsString()));

        // Invite a friend
        reg("config/getUserRecConfig", req -> data("rec_config"));
        reg("user/recSendCoupon", req -> {
            String me = uid(req);
            String mobile = req.need("rec_mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (mobile.equals(s(req.user(), "mobile"))) throw fail("不能邀请自己");
            for (JsonElement e : list("rec_sends")) {
                if (mobile.equals(s(e.getAsJsonObject(), "mobile"))) throw fail("该手机号已被邀请");
            }
            list("rec_sends").add(Server.obj("user_id", me, "mobile", mobile, "created_time", Server.now()));
            CouponRoutes.give(me, "7");
            return ok();
        });

        // The activity page behind a banner and its prize
        reg("User/activityUrl", req -> data("activity_url"));
        reg("User/yt_prize", req -> {
            JsonObject prize = Server.find("yt_prizes", "uuid", req.need("uuid"));
            if (prize == null) throw fail("未中奖");
            CouponRoutes.give(uid(req), s(prize, "coupon_id"));
            return Server.obj("info", s(prize, "info"));
        });

        // The guessing game
        JsonObject game = data("guessing");
        game.getAsJsonObject("activity").addProperty("start_time", Server.now() - DAY);
        game.getAsJsonObject("activity").addProperty("end_time", Server.now() + 30 * DAY);
        // two days ahead: after the end of the app's "today" (06:00 next day), so always upcoming
        long at = Server.now() + 2 * DAY;
        for (JsonElement e : game.getAsJsonArray("list")) {
            e.getAsJsonObject().addProperty("start_time", at);
            e.getAsJsonObject().addProperty("end_time", at += 7200);
        }
        reg("Activity/guessing_activity", req -> {
            JsonObject user = req.userOrNull();
            JsonObject out = game.deepCopy();
            for (JsonElement e : out.getAsJsonArray("list")) {
                JsonObject match = e.getAsJsonObject();
                for (JsonElement v : list("guess_votes")) {
                    JsonObject vote = v.getAsJsonObject();
                    if (user != null && s(user, "id").equals(s(vote, "user_id")) && s(match, "id").equals(s(vote, "id"))) {
                        match.addProperty("vote_type", vote.get("ranks").getAsInt());
                    }
                }
            }
            // each team's supporters: the votes for it in every match
            for (JsonElement t : out.getAsJsonArray("total")) {
                JsonObject team = t.getAsJsonObject();
                int n = 0;
                for (JsonElement e : out.getAsJsonArray("list")) {
                    for (int i = 1; i <= 2; i++) if (s(team, "name").equals(s(e.getAsJsonObject(), "name" + i))) n += e.getAsJsonObject().get("vote" + i).getAsInt();
                }
                team.addProperty("number", n);
            }
            return out;
        });
        reg("Activity/guessing_vote", req -> {
            String me = uid(req);
            String id = req.need("id");
            String ranks = req.need("ranks");
            if (!"1".equals(ranks) && !"2".equals(ranks)) throw fail("请选择竞猜队伍");
            JsonObject match = null;
            for (JsonElement e : game.getAsJsonArray("list")) {
                if (id.equals(s(e.getAsJsonObject(), "id"))) match = e.getAsJsonObject();
            }
            if (match == null) throw fail("竞猜不存在");
            if (match.get("start_time").getAsLong() <= Server.now()) throw fail("比赛已开始, 不能竞猜");
            for (JsonElement v : list("guess_votes")) {
                JsonObject vote = v.getAsJsonObject();
                if (me.equals(s(vote, "user_id")) && id.equals(s(vote, "id"))) throw fail("您已竞猜过该场比赛");
            }
            spend(me, game.getAsJsonObject("activity").get("integral").getAsInt());
            list("guess_votes").add(Server.obj("user_id", me, "id", id, "ranks", Integer.parseInt(ranks)));
            String key = "vote" + ranks;
            match.addProperty(key, match.get(key).getAsInt() + 1);
            return Server.obj("result", true, "remain", score(me), "info", "竞猜成功");
        });
    }
}
