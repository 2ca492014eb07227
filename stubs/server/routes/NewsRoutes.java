import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** News (categories 1 films, 2 cinema) and activities (category 3), lists and details. */
public class NewsRoutes extends MiscRoutes {

    /** A news item as the Information and InformationDetail beans read it. */
    static JsonObject view(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.addProperty("comment", "" + CommentRoutes.of(2, s(n, "id")).size());
        o.addProperty("url", "news/" + s(n, "id") + ".html");
        return o;
    }

    static JsonArray news(String category) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("news")) {
            JsonObject n = e.getAsJsonObject();
            if (category == null ? !"3".equals(s(n, "category")) : category.equals(s(n, "category"))) out.add(view(n));
        }
        return out;
    }

    public static void register() {
        stamp("news", "days", "created_time");
        stamp("news", "days", "start_time");
        stamp("news", "end_days", "end_time");
        // The news tab's first loads are this area's too: these replace the ticket area's plainer ones.
        Server.route("Common/news", req -> Server.obj("sliders", Server.DATA.get("news_sliders"), "news", req.page(news(null))));
        Server.route("Common/newsList", req -> {
            String category = req.need("category");
            if (!category.matches("[123]")) throw fail("分类不存在");
            return Server.obj("list", req.page(news(category)));
        });
        reg("Common/newsDetail", req -> {
            JsonObject o = view(need("news", "id", req.need("news_id"), "资讯"));
            o.add("list", CommentRoutes.views(CommentRoutes.of(2, s(o, "id"))));
            return o;
        });
    }
}
