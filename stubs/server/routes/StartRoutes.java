import com.google.gson.JsonObject;

/** Paths of the app's start: the version check, the splash ad, the home popup, menu buttons, sliders and notices. */
public class StartRoutes {

    public static void register() {
        // result "lower" when the app's version is older than the latest (the app then offers the update).
        Server.route("Config/version", req -> {
            req.need("os");
            JsonObject v = Server.DATA.getAsJsonObject("version").deepCopy();
            String[] mine = req.get("version", "").split("\\."), latest = Server.str(v, "version").split("\\.");
            int cmp = 0;
            for (int i = 0; cmp == 0 && i < Math.max(mine.length, latest.length) && !mine[0].isEmpty(); i++) {
                cmp = Integer.compare(i < mine.length ? Integer.parseInt(mine[i].replaceAll("\\D", "0")) : 0, i < latest.length ? Integer.parseInt(latest[i]) : 0);
            }
            v.addProperty("result", cmp < 0 ? "lower" : "0");
            return v;
        });
        Server.route("config/adPage", req -> Server.DATA.getAsJsonObject("splash_ad"));
        Server.route("config/homePageSet", req -> Server.DATA.getAsJsonObject("home_popup"));
        Server.route("Config/getAppMenuButton", req -> Server.DATA.getAsJsonObject("menu"));
        Server.route("config/announcementList", req -> Server.obj("list", Server.array("announcements")));
        Server.route("Common/slider_18521", req -> Server.obj("sliders", Server.array("sliders")));
    }
}
