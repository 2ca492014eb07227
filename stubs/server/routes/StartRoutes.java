import com.google.gson.JsonObject;

/** Paths of the app's start: the version check. */
public class StartRoutes {

    public static void register() {
        Server.route("Config/version", req -> {
            req.need("os");
            return Server.DATA.getAsJsonObject("version");
        });
    }
}
