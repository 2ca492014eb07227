import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Cities, cinemas, the cinema home, follow, complaints, films, want-to-see and collections. */
public class CinemaRoutes {

    static final long DAY = 86400;

    /** The cinema the request means: its cinema_id, else the user's, else the first. */
    static JsonObject cinema(Server.Req req) {
        JsonObject c = Server.find("cinemas", "cinema_id", req.get("cinema_id"));
        JsonObject u = req.userOrNull();
        if (c == null && u != null) c = Server.find("cinemas", "cinema_id", Server.str(u, "cinema_id"));
        return c != null ? c : Server.array("cinemas").get(0).getAsJsonObject();
    }

    /** A cinema as the app's Cinema bean reads it, with the distance from lng/lat in metres. */
    static JsonObject cinemaView(JsonObject c, Server.Req req) {
        JsonObject o = Server.obj("cinema_id", Server.str(c, "cinema_id"), "id", Server.str(c, "cinema_id"), "title", Server.str(c, "title"),
                "address", Server.str(c, "address"), "phone", Server.str(c, "phone"), "city", Server.str(c, "city"), "sliders", c.get("sliders"));
        double lng = req.getDouble("lng", 0), lat = req.getDouble("lat", 0);
        double dx = (lng - c.get("lng").getAsDouble()) * 85000, dy = (lat - c.get("lat").getAsDouble()) * 111000;
        o.addProperty("distance", "" + (lng == 0 && lat == 0 ? 0 : (long) Math.sqrt(dx * dx + dy * dy)));
        JsonObject u = req.userOrNull();
        o.addProperty("is_star", u != null && u.getAsJsonArray("stars").contains(c.get("cinema_id")));
        return o;
    }

    /** The cinemas of the city (all for none), nearest first. */
    static JsonArray cinemas(Server.Req req, String city) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : Server.filter("cinemas", "city", city)) list.add(cinemaView(e.getAsJsonObject(), req));
        list.sort(java.util.Comparator.comparingLong(c -> c.get("distance").getAsLong()));
        return Server.GSON.toJsonTree(list).getAsJsonArray();
    }

    /** Seconds of the film's release, relative to the server's start day. */
    static long release(JsonObject f) {
        return OrderRoutes.DAY0 + f.get("release_days").getAsLong() * DAY;
    }

    static boolean showing(JsonObject f) {
        return f.get("release_days").getAsInt() <= 0;
    }

    static JsonObject filmView(JsonObject f) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "tags", "label", "sketch", "stars", "cover", "trailer", "is_hot", "presell", "rushbuy"}) o.add(k, f.get(k));
        return o;
    }

    static JsonArray films(boolean showing) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Server.array("films")) if (showing(e.getAsJsonObject()) == showing) out.add(filmView(e.getAsJsonObject()));
        return out;
    }

    static JsonObject film(Server.Req req, String key) throws Server.Fail {
        JsonObject f = Server.find("films", "id", req.need(key));
        if (f == null) throw new Server.Fail("影片不存在");
        return f;
    }

    /** The film's takings in whole yuan: its paid ticket orders made since then (seconds). */
    static long boxOffice(String film, long since) {
        double sum = 0;
        for (JsonElement e : Server.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("status").getAsInt() == 1 && o.get("created_time").getAsLong() >= since
                    && film.equals(Server.str(Server.find("plays", "id", Server.str(o, "play_id")), "movie_id"))) sum += o.get("paid").getAsDouble();
        }
        return (long) sum;
    }

    static long today() {
        return Server.now() - (Server.now() - OrderRoutes.DAY0) % DAY;
    }

    /** The films showing, the highest by first. */
    static java.util.List<JsonObject> ranked(java.util.function.ToLongFunction<JsonObject> by) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : Server.array("films")) if (showing(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        list.sort(java.util.Comparator.comparingLong(by).reversed());
        return list;
    }

    /** Adds or removes value in the user's list; returns true when it is now in the list. */
    static boolean toggle(JsonObject u, String list, String value) {
        JsonArray a = u.getAsJsonArray(list);
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                a.remove(e);
                return false;
            }
        }
        a.add(value);
        return true;
    }

    public static void register() {
        Server.route("Pub/getCityList", req -> Server.obj("city_list", Server.array("cities")));
        Server.route("Pub/getCinemaList", req -> Server.obj("cinema_list", cinemas(req, req.get("city", null))));
        Server.route("Pub/cinemaList", req -> Server.obj("cinemas", cinemas(req, null), "cinema", cinemaView(cinema(req), req)));
        // The cinema home: the cinema, its films showing and coming.
        Server.route("Common/cinema", req -> {
            JsonObject c = cinema(req);
            JsonArray hot = films(true);
            return Server.obj("cinema", cinemaView(c, req), "hot_films", hot, "film", hot, "title", Server.str(c, "title"),
                    "address", Server.str(c, "address"), "phone", Server.str(c, "phone"));
        });
        Server.route("Common/cinemaDetail", req -> cinemaView(cinema(req), req));
        Server.route("Common/upComing", req -> Server.obj("film", req.page(films(false))));
        Server.route("Common/wannaSeeMovie", req -> {
            JsonObject u = req.userOrNull();
            JsonArray out = new JsonArray();
            for (JsonElement e : Server.array("films")) {
                JsonObject f = e.getAsJsonObject();
                if (showing(f)) continue;
                int wants = 0;
                for (JsonElement x : Server.array("users")) if (x.getAsJsonObject().getAsJsonArray("collections").contains(f.get("id"))) wants++;
                out.add(Server.obj("movie_id", Server.str(f, "id"), "name", Server.str(f, "name"), "cover", Server.str(f, "cover"),
                        "release_time", release(f), "is_want", u != null && u.getAsJsonArray("collections").contains(f.get("id")),
                        "tags", String.join(" ", Server.GSON.fromJson(f.get("tags"), String[].class)), "desc", Server.str(f, "sketch"),
                        "trailer", Server.str(f, "trailer"), "number", wants));
            }
            return Server.obj("movie", req.page(out));
        });
        Server.route("Common/movie", req -> {
            JsonObject f = film(req, "movie_id"), u = req.userOrNull();
            JsonObject m = new JsonObject();
            for (String k : new String[]{"id", "name", "english_name", "source", "cover", "trailer", "detail", "picture", "release_area", "length", "label"}) m.add(k, f.get(k));
            m.addProperty("release_time", "" + release(f));
            m.addProperty("collection", u != null && u.getAsJsonArray("collections").contains(f.get("id")));
            String id = Server.str(f, "id");
            int rank = ranked(x -> boxOffice(Server.str(x, "id"), 0)).indexOf(f) + 1;
            return Server.obj("movie", m, "box_office", Server.obj("today", "" + boxOffice(id, today()), "history", "" + boxOffice(id, 0), "rank", "" + rank),
                    "comment", CommentRoutes.views(CommentRoutes.of(1, Server.str(f, "id"))));
        });
        // The box-office page: the films showing by takings, and by comments.
        Server.route("Common/ticketList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : ranked(x -> boxOffice(Server.str(x, "id"), 0))) {
                String id = Server.str(f, "id");
                out.add(Server.obj("id", id, "name", Server.str(f, "name"), "cover", Server.str(f, "cover"), "all_box_office", "" + boxOffice(id, 0),
                        "today_box_office", "" + boxOffice(id, today()), "release_time", "" + release(f)));
            }
            return Server.obj("list", req.page(out));
        });
        Server.route("Common/filmHeatList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : ranked(x -> CommentRoutes.of(1, Server.str(x, "id")).size())) {
                out.add(Server.obj("id", Server.str(f, "id"), "name", Server.str(f, "name"), "cover", Server.str(f, "cover"),
                        "comments", "" + CommentRoutes.of(1, Server.str(f, "id")).size(), "release_time", "" + release(f)));
            }
            return Server.obj("list", req.page(out));
        });
        // Want-to-see / collect a film: a toggle; is_ok false means the film is now collected.
        Server.route("User/Collection", req -> {
            JsonObject u = req.user();
            String id = Server.str(film(req, "movie_id"), "id");
            return Server.obj("is_ok", !toggle(u, "collections", id));
        });
        Server.route("User/myCollectionList", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : req.user().getAsJsonArray("collections")) {
                JsonObject f = Server.find("films", "id", e.getAsString());
                out.add(Server.obj("id", Server.str(f, "id"), "movie_id", Server.str(f, "id"), "name", Server.str(f, "name"), "cover", Server.str(f, "cover"),
                        "length", Server.str(f, "length"), "label", f.get("label"), "tags", f.get("tags"), "source", Server.str(f, "source"),
                        "created_time", "" + Server.now()));
            }
            return Server.obj("film", req.page(out));
        });
        Server.route("User/deleteMyCollection", req -> {
            JsonObject u = req.user();
            for (String id : req.need("cid").split(",")) {
                u.getAsJsonArray("collections").remove(Server.GSON.toJsonTree(id));
            }
            return MiscRoutes.ok();
        });
        // Follow a cinema.
        Server.route("User/star", req -> {
            JsonObject u = req.user(), c = cinema(req);
            if (!u.getAsJsonArray("stars").contains(c.get("cinema_id"))) u.getAsJsonArray("stars").add(c.get("cinema_id"));
            return MiscRoutes.ok();
        });
        Server.route("User/unstar", req -> {
            JsonObject u = req.user();
            u.getAsJsonArray("stars").remove(cinema(req).get("cinema_id"));
            return MiscRoutes.ok();
        });
        Server.route("User/starList", req -> {
            JsonObject u = req.user();
            if (u.getAsJsonArray("stars").size() == 0) throw new Server.Fail(46005, "");
            JsonArray out = new JsonArray();
            for (JsonElement e : u.getAsJsonArray("stars")) out.add(cinemaView(Server.find("cinemas", "cinema_id", e.getAsString()), req));
            return Server.obj("list", out, "cinema", cinemaView(cinema(req), req));
        });
        // Complaints to the cinema and their replies.
        Server.route("User/complaint", req -> {
            String content = req.need("content");
            Server.array("complaints").add(Server.obj("user_id", Server.str(req.user(), "id"), "cinema_id", Server.str(cinema(req), "cinema_id"),
                    "complaint", content, "reply", "", "complaint_created_time", "" + Server.now(), "reply_created_time", ""));
            return MiscRoutes.ok();
        });
        Server.route("Comment/myComplaint", req -> Server.obj("list", req.page(Server.filter("complaints", "user_id", Server.str(req.user(), "id")))));
    }
}
