import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * System messages. A message with an empty user_id goes to everyone, one with an empty
 * cinema_id to every cinema; "messages_deleted" holds what each user deleted.
 */
public class MessageRoutes extends MiscRoutes {

    static boolean deleted(String user, String id) {
        for (JsonElement e : list("messages_deleted")) {
            JsonObject d = e.getAsJsonObject();
            if (user.equals(s(d, "user_id")) && id.equals(s(d, "message_id"))) return true;
        }
        return false;
    }

    /** The user's message with that id, or a refusal. */
    static JsonObject message(Server.Req req, String id) throws Server.Fail {
        String me = uid(req);
        JsonObject m = Server.find("messages", "id", id);
        if (m == null || deleted(me, s(m, "id")) || !(s(m, "user_id").isEmpty() || me.equals(s(m, "user_id")))) {
            throw fail("消息不存在");
        }
        return m;
    }

    public static void register() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonElement e : list("messages")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("created_time", format.format(new Date((Server.now() + m.get("days").getAsLong() * DAY) * 1000)));
        }
        reg("User/messageList", req -> {
            String me = uid(req);
            String cinema = req.get("cinema_id", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if ((s(m, "user_id").isEmpty() || me.equals(s(m, "user_id"))) && !deleted(me, s(m, "id"))
                        && (s(m, "cinema_id").isEmpty() || cinema.equals(s(m, "cinema_id")))) {
                    out.add(Server.obj("id", s(m, "id"), "title", s(m, "title"), "content", s(m, "content"),
                            "created_time", s(m, "created_time"), "theme", s(m, "theme")));
                }
            }
            return Server.obj("list", req.page(out), "url", "");
        });
        reg("User/messageDetail", req -> {
            JsonObject m = message(req, req.need("message_id"));
            return Server.obj("list", new JsonArray(), "url", "message/" + s(m, "id") + ".html");
        });
        // The comma-separated message_id.
        reg("User/deleteMessage", req -> {
            for (String id : req.need("message_id").split(",")) {
                list("messages_deleted").add(Server.obj("user_id", uid(req), "message_id", s(message(req, id), "id")));
            }
            return ok();
        });
    }
}
