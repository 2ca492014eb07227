import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Comments on films (type 1), news (2), goods (3) and cinemas (4), reviews of
 * purchases, reply threads, my comments and the replies to me. State: "comments", "replies",
 * "waiting_comments" (watched films not yet reviewed, besides the paid tickets of ended shows).
 */
public class CommentRoutes extends MiscRoutes {

    static final String[] KIND = {"", "movie", "news", "goods", "cinema"};

    /** The comments of one kind on one target, newest first. */
    static JsonArray of(int type, String target) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsInt() == type && (target == null || target.equals(s(c, "target_id")))) out.add(c);
        }
        return reverse(out);
    }

    static JsonArray reverse(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }

    /** A comment as bean.Comment / CommentInfo read it. */
    static JsonObject view(JsonObject c) {
        JsonObject o = Server.obj("id", s(c, "id"), "sid", s(c, "id"), "avatar", s(c, "avatar"), "nickname", s(c, "nickname"),
                "content", s(c, "content"), "stars", s(c, "stars"), "created_time", s(c, "created_time"));
        o.add("adminReply", c.has("admin_reply") ? c.get("admin_reply") : new JsonArray());
        return o;
    }

    static JsonArray views(JsonArray comments) {
        JsonArray out = new JsonArray();
        for (JsonElement e : comments) out.add(view(e.getAsJsonObject()));
        return out;
    }

    static JsonObject add(Server.Req req, int type, String target, String stars) throws Server.Fail {
        JsonObject user = req.user();
        String content = req.need("content").trim();
        if (content.isEmpty()) throw fail("请输入评论内容");
        JsonObject c = Server.obj("id", Server.newId(), "type", type, "target_id", target, "user_id", s(user, "id"),
                "nickname", s(user, "nickname"), "avatar", s(user, "avatar"), "content", content, "stars", stars,
                "created_time", "" + Server.now(), "orderform_id", req.get("orderform_id", ""));
        list("comments").add(c);
        return c;
    }

    /** The title and cover of a comment's target, from the lists of the other areas when they hold it. */
    static String[] target(JsonObject c) {
        String id = s(c, "target_id");
        int type = c.get("type").getAsInt();
        JsonObject t = type == 1 ? Server.find("films", "id", id) : type == 2 ? Server.find("news", "id", id)
                : type == 3 ? Server.find("goods", "id", id) : Server.find("cinemas", "cinema_id", id);
        if (t == null) return new String[]{KIND[type] + " " + id, ""};
        String title = s(t, t.has("title") ? "title" : "name");
        String cover = s(t, t.has("cover") ? "cover" : "images");
        return new String[]{title, cover == null ? "" : cover};
    }

    static JsonObject mine(Server.Req req, int type) throws Server.Fail {
        String me = uid(req);
        JsonArray out = new JsonArray();
        for (JsonElement e : of(type, null)) {
            JsonObject c = e.getAsJsonObject();
            if (!me.equals(s(c, "user_id"))) continue;
            String[] t = target(c);
            out.add(Server.obj("id", s(c, "id"), "cover", t[1], "title", t[0], "name", t[0], "stars", s(c, "stars"),
                    "created_time", s(c, "created_time"), "comment_time", s(c, "created_time"), "content", s(c, "content"),
                    "movie_id", s(c, "target_id"), "hall_name", c.has("hall_name") ? s(c, "hall_name") : ""));
        }
        return Server.obj("list", req.page(out));
    }

    /** Deletes the user's comments of the comma-separated comment_id. */
    static JsonObject delete(Server.Req req, int type) throws Server.Fail {
        String me = uid(req);
        for (String id : req.need("comment_id").split(",")) {
            JsonObject c = need("comments", "id", id, "评论");
            if (c.get("type").getAsInt() != type || !me.equals(s(c, "user_id"))) throw fail("只能删除自己的评论");
            list("comments").remove(c);
        }
        return ok();
    }

    /** The user's films to review: the seeded ones, and each paid ticket whose show has ended and has no review yet. */
    static JsonArray waiting(String me) {
        JsonArray out = Server.filter("waiting_comments", "user_id", me);
        for (JsonElement e : Server.filter("orders", "user_id", me)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject[] play = play(s(o, "play_id"));
            if (o.get("status").getAsInt() != 1 || play[0].get("end").getAsLong() > Server.now() || Server.find("comments", "orderform_id", s(o, "id")) != null) continue;
            out.add(Server.obj("user_id", me, "movie_id", s(play[1], "id"), "name", s(play[1], "name"), "cover", s(play[1], "cover"),
                    "orderform_id", s(o, "id"), "start_time", play[0].get("start").getAsLong(), "hall_name", s(play[2], "name")));
        }
        return out;
    }

    /** The lines of the user's paid goods orders not yet reviewed. */
    static JsonArray goodsWaiting(String me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("goods_orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!me.equals(s(order, "user_id")) || order.get("status").getAsInt() != 1) continue;
            for (JsonElement l : order.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                if (line.has("commented")) continue;
                JsonObject g = Server.find("goods", "id", s(line, "id"));
                out.add(Server.obj("name", s(g, "name"), "detail", s(g, "detail"), "images", s(g, "images"), "goods_id", s(g, "id"),
                        "orderform_id", s(order, "id"), "created_time", order.get("created_time").getAsLong(), "price", num(g, "price")));
            }
        }
        return out;
    }

    /** The replies to the user by others (unread: status 0). */
    static JsonArray toMe(String me, boolean unread) {
        JsonArray out = new JsonArray();
        for (JsonElement e : reverse(list("replies"))) {
            JsonObject r = e.getAsJsonObject();
            if (me.equals(s(r, "to_user_id")) && !me.equals(s(r, "user_id")) && (!unread || r.get("status").getAsInt() == 0)) out.add(replyView(r));
        }
        return out;
    }

    static JsonObject reply(Server.Req req, int type) throws Server.Fail {
        JsonObject user = req.user();
        JsonObject c = need("comments", "id", req.need("sid"), "评论");
        if (c.get("type").getAsInt() != type) throw fail("评论不存在");
        String content = req.need("content").trim();
        JsonObject to = c;
        String rid = req.get("rid", "0");
        if (!"0".equals(rid)) to = need("replies", "id", rid, "回复");
        JsonObject r = Server.obj("id", Server.newId(), "sid", s(c, "id"), "type", type, "user_id", s(user, "id"),
                "nickname", s(user, "nickname"), "avatar", s(user, "avatar"), "content", content, "rid", rid,
                "to_user_id", s(to, "user_id"), "to_user_name", s(to, "nickname"), "created_time", "" + Server.now(), "status", 0);
        list("replies").add(r);
        return ok();
    }

    static JsonObject replies(Server.Req req, int type) throws Server.Fail {
        String sid = req.need("sid");
        JsonArray out = new JsonArray();
        for (JsonElement e : list("replies")) {
            JsonObject r = e.getAsJsonObject();
            if (sid.equals(s(r, "sid")) && r.get("type").getAsInt() == type) out.add(replyView(r));
        }
        return Server.obj("list", req.page(out));
    }

    static JsonObject replyView(JsonObject r) {
        return Server.obj("avatar", s(r, "avatar"), "nickname", s(r, "nickname"), "content", s(r, "content"),
                "created_time", s(r, "created_time"), "reply_id", s(r, "id"), "rid", Integer.parseInt(s(r, "id")),
                "to_user_name", s(r, "to_user_name"), "sid", s(r, "sid"), "type", r.get("type").getAsInt(),
                "status", r.get("status").getAsInt(), "mid", Long.parseLong(s(r, "id")));
    }

    /** A rating from 1 to max (the app sends the film and cinema grade as "7.0" or "10"). */
    static String stars(Server.Req req, String key, int max) throws Server.Fail {
        double stars;
        try {
            stars = Double.parseDouble(req.need(key));
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (stars < 1 || stars > max) throw fail("请评分");
        return stars == Math.floor(stars) ? "" + (int) stars : "" + stars;
    }

    public static void register() {
        for (JsonElement e : list("comments")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("created_time", "" + (Server.now() - DAY));
            // the staff replies under a comment, stamped as the replies are
            if (c.has("admin_reply")) for (JsonElement r : c.getAsJsonArray("admin_reply")) r.getAsJsonObject().addProperty("created_time", "" + (Server.now() - 3600));
        }
        for (JsonElement e : list("replies")) e.getAsJsonObject().addProperty("created_time", "" + (Server.now() - 3600));
        stamp("waiting_comments", "days", "start_time");

        // Write comments
        reg("Comment/newsComment", req -> {
            add(req, 2, s(need("news", "id", req.need("news_id"), "资讯"), "id"), "0");
            return ok();
        });
        reg("Comment/newsCommentList", req -> Server.obj("list", req.page(views(of(2, req.need("news_id"))))));
        reg("Comment/movieComment", req -> {
            String movie = req.need("movie_id");
            JsonArray waiting = waiting(uid(req));
            JsonObject c = add(req, 1, movie, stars(req, "stars", 10));
            for (JsonElement e : waiting) {
                JsonObject w = e.getAsJsonObject();
                if (s(w, "orderform_id").equals(s(c, "orderform_id"))) {
                    c.addProperty("hall_name", s(w, "hall_name"));
                    list("waiting_comments").remove(w);
                    break;
                }
            }
            return ok();
        });
        reg("Comment/makeComment", req -> {
            add(req, 1, req.need("movie_id"), stars(req, "stars", 10));
            return ok();
        });
        reg("Comment/cinemaComment", req -> {
            add(req, 4, req.need("cinema_id"), stars(req, "stars", 10));
            return ok();
        });

        // Review purchases
        reg("Comment/waitingCommentsList", req -> {
            String me = uid(req);
            return Server.obj("cinema_name", cinemaName(req.get("cinema_id")), "data", waiting(me));
        });
        reg("Comment/goodWaitCommentsList", req -> Server.obj("data", req.page(goodsWaiting(uid(req)))));
        reg("Comment/goodsComment", req -> {
            String goods = req.need("goods_id");
            JsonObject order = need("goods_orders", "id", req.need("orderform_id"), "订单");
            if (!uid(req).equals(s(order, "user_id"))) throw fail("订单不存在");
            JsonObject line = null;
            for (JsonElement l : order.getAsJsonArray("lines")) {
                if (goods.equals(s(l.getAsJsonObject(), "id"))) line = l.getAsJsonObject();
            }
            if (line == null) throw fail("订单中没有该商品");
            if (line.has("commented")) throw fail("已评价过");
            double stars = Double.parseDouble(stars(req, "speed_stars", 10)) + Double.parseDouble(stars(req, "palate_stars", 10))
                    + Double.parseDouble(stars(req, "server_stars", 10));
            add(req, 3, goods, "" + Math.round(stars / 3));
            line.addProperty("commented", true);
            return ok();
        });
        reg("Comment/goodsCommentList", req -> Server.obj("list", req.page(views(of(3, req.need("goods_id"))))));

        // Reply threads
        for (int i = 1; i <= 3; i++) {
            final int type = i;
            reg("Comment/" + KIND[i] + "CommentReply", req -> reply(req, type));
            reg("Comment/" + KIND[i] + "ReplyList", req -> replies(req, type));
        }
        reg("Comment/commentDetail", req -> {
            JsonObject c = need("comments", "id", req.need("sid"), "评论");
            if (!req.get("type", "").equals(s(c, "type"))) throw fail("评论不存在");
            return view(c);
        });

        // My comments
        reg("Comment/myCinemaCommentList", req -> mine(req, 4));
        reg("Comment/myMovieCommentList", req -> mine(req, 1));
        reg("Comment/myNewsCommentList", req -> mine(req, 2));
        reg("User/myFilmCommentList", req -> {
            JsonObject out = mine(req, 1);
            out.addProperty("cinema_name", cinemaName(req.get("cinema_id")));
            return out;
        });
        reg("Comment/deleteCinemaComment", req -> delete(req, 4));
        reg("Comment/deleteMovieComment", req -> delete(req, 1));
        reg("Comment/deleteNewsComment", req -> delete(req, 2));

        // Replies to me
        reg("Comment/toMyReplyList", req -> Server.obj("messages", req.page(toMe(uid(req), false))));
        reg("Comment/replyMsgHaveRead", req -> {
            JsonObject r = need("replies", "id", req.need("mid"), "回复");
            if (!uid(req).equals(s(r, "to_user_id"))) throw fail("回复不存在");
            r.addProperty("status", 1);
            return ok();
        });
    }
}
