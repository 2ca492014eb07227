import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Account paths: login, verify codes, register, reset password, profile, WeChat login, logoff, real-name viewers. */
public class AccountRoutes {

    static final String[] USER_FIELDS = {"id", "group_id", "mobile", "name", "nickname", "avatar", "age", "gender", "birth_day",
            "status", "created_time", "login_time", "token", "cinema_id", "cinema_name", "last_cinema_id", "is_bind_mobile", "user"};

    /** The user as the app's User bean reads it (no password, balance or card). */
    static JsonObject view(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : USER_FIELDS) if (u.has(f)) o.add(f, u.get(f));
        return o;
    }

    /** Checks the code Login/verify sent to this mobile; a used code is dropped. */
    static void checkCode(String mobile, String code) throws Server.Fail {
        JsonObject codes = Server.DATA.has("codes") ? Server.DATA.getAsJsonObject("codes") : new JsonObject();
        if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(code)) throw new Server.Fail(2, "验证码错误");
        codes.remove(mobile);
    }

    static JsonObject login(JsonObject u) {
        if (Server.str(u, "token") == null) u.addProperty("token", "token-" + Server.str(u, "id"));
        u.addProperty("login_time", "" + Server.now());
        return view(u);
    }

    static JsonObject newUser(String mobile) {
        String id = Server.newId();
        JsonObject u = Server.obj("id", id, "group_id", "1", "mobile", mobile, "name", "", "nickname", "用户" + id, "avatar", "",
                "age", "", "gender", "0", "birth_day", "", "status", "1", "created_time", "" + Server.now(), "cinema_id", "1",
                "cinema_name", Server.str(Server.find("cinemas", "cinema_id", "1"), "title"), "last_cinema_id", "1",
                "is_bind_mobile", mobile != null, "remain", 0, "score", 0);
        for (String k : new String[]{"stars", "collections"}) u.add(k, new JsonArray());
        Server.array("users").add(u);
        return u;
    }

    public static void register() {
        Server.route("Login/verify", req -> {
            String mobile = req.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Server.Fail("手机号格式不正确");
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            if (!Server.DATA.has("codes")) Server.DATA.add("codes", new JsonObject());
            Server.DATA.getAsJsonObject("codes").addProperty(mobile, code);
            System.out.println("sms " + mobile + " " + code);
            return Server.obj("verifyCode", code);
        });
        Server.route("login/verifyInit", req -> Server.obj("success", 0, "gt", "", "challenge", "", "new_captcha", true));
        Server.route("Login/login", req -> {
            JsonObject u = Server.find("users", "mobile", req.need("mobile"));
            if (u == null || !req.need("password").equals(Server.str(u, "password"))) throw new Server.Fail(2, "手机号或密码错误");
            return login(u);
        });
        Server.route("Login/register", req -> {
            String mobile = req.need("mobile"), password = req.need("password");
            checkCode(mobile, req.need("code"));
            if (Server.find("users", "mobile", mobile) != null) throw new Server.Fail(3, "该手机号已注册");
            JsonObject u = newUser(mobile);
            u.addProperty("password", password);
            for (String f : new String[]{"name", "age", "gender", "birth_day"}) u.addProperty(f, req.get(f, ""));
            String cinema = req.get("last_cinema_id", "1");
            if (Server.find("cinemas", "cinema_id", cinema) != null) {
                u.addProperty("cinema_id", cinema);
                u.addProperty("last_cinema_id", cinema);
                u.addProperty("cinema_name", Server.str(Server.find("cinemas", "cinema_id", cinema), "title"));
            }
            return login(u);
        });
        Server.route("Login/findPassword", req -> {
            String mobile = req.need("mobile"), password = req.need("password");
            checkCode(mobile, req.need("code"));
            JsonObject u = Server.find("users", "mobile", mobile);
            if (u == null) throw new Server.Fail(3, "该手机号未注册");
            u.addProperty("password", password);
            return login(u);
        });
        Server.route("User/bindMobile", req -> {
            JsonObject u = req.user();
            String mobile = req.need("mobile");
            checkCode(mobile, req.need("code"));
            u.addProperty("mobile", mobile);
            u.addProperty("password", req.need("password"));
            u.addProperty("is_bind_mobile", true);
            return MiscRoutes.ok();
        });
        Server.route("User/parameters", req -> {
            req.user().addProperty("registration_id", req.get("registration_id", ""));
            return MiscRoutes.ok();
        });
        Server.route("User/getMemberInfo", req -> Server.obj("userInfo", view(req.user())));
        Server.route("User/modifyProfile", req -> {
            JsonObject u = req.user();
            for (String f : new String[]{"nickname", "name", "age", "gender", "birth_day"}) if (req.get(f) != null) u.addProperty(f, req.get(f));
            JsonObject c = Server.find("cinemas", "cinema_id", req.get("last_cinema_id"));
            if (c != null) {
                u.addProperty("last_cinema_id", Server.str(c, "cinema_id"));
                u.addProperty("cinema_id", Server.str(c, "cinema_id"));
                u.addProperty("cinema_name", Server.str(c, "title"));
            }
            return MiscRoutes.ok();
        });
        Server.route("User/modifyAvatar", req -> {
            JsonObject u = req.user();
            u.addProperty("avatar", "/avatar/" + Server.str(u, "id") + "-" + Server.now() + "-" + req.need("avatar"));
            return Server.obj("url", Server.str(u, "avatar"));
        });
        // WeChat: the code names a WeChat account; a new one has no mobile yet and binds one next.
        Server.route("Login/appWechatLogin", req -> {
            String openid = "wx-" + req.need("code");
            JsonObject u = Server.find("users", "openid", openid);
            if (u == null) {
                u = newUser(null);
                u.addProperty("openid", openid);
                u.addProperty("user", "wxuser-" + Server.str(u, "id"));
            }
            return login(u);
        });
        Server.route("Login/appWechatBindMobile", req -> {
            JsonObject wx = Server.find("users", "user", req.need("user"));
            if (wx == null) throw new Server.Fail(4, "微信账号无效");
            String mobile = req.need("mobile");
            checkCode(mobile, req.need("sms_code"));
            JsonObject u = Server.find("users", "mobile", mobile);
            if (u == null) {
                u = wx;
                u.addProperty("mobile", mobile);
            } else {
                u.addProperty("openid", Server.str(wx, "openid"));
                Server.array("users").remove(wx);
            }
            u.addProperty("is_bind_mobile", true);
            return login(u);
        });
        // Account cancellation (JSON bodies).
        Server.route("config/cancellationNotes", req -> Server.obj("notes", "注销后账号的余额、积分、优惠券将全部清空且无法恢复。"));
        // The agreement's page address (its page is data's "pages" entry).
        Server.route("config/cancellationAgreement", req -> Server.obj("content", "https://platform.example/logoff/agreement.html"));
        Server.route("user/accountCancellationCheck", req -> {
            double remain = req.user().get("remain").getAsDouble();
            return Server.obj("is_ok", remain == 0, "notice", remain == 0 ? "" : "账户还有余额 " + remain + " 元，注销后将清空");
        });
        Server.route("user/sendSmsByUser", req -> {
            JsonObject u = req.user();
            if (!Server.DATA.has("codes")) Server.DATA.add("codes", new JsonObject());
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            Server.DATA.getAsJsonObject("codes").addProperty(Server.str(u, "mobile"), code);
            System.out.println("sms " + Server.str(u, "mobile") + " " + code);
            return Server.obj("verifyCode", true);
        });
        Server.route("user/accountCancellation", req -> {
            JsonObject u = req.user();
            checkCode(Server.str(u, "mobile"), req.need("sms_code"));
            Server.array("users").remove(u);
            return MiscRoutes.ok();
        });
        // Real-name viewers of the user.
        Server.route("customer/listCustomer", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Server.filter("customers", "user_id", Server.str(req.user(), "id"))) list.add(customer(e.getAsJsonObject()));
            return Server.obj("list", req.page(list));
        });
        Server.route("customer/save", req -> {
            JsonObject c = Server.obj("id", Server.newId(), "user_id", Server.str(req.user(), "id"), "created_time", Server.now());
            Server.array("customers").add(fill(c, req));
            return MiscRoutes.ok();
        });
        Server.route("customer/put", req -> {
            fill(ownCustomer(req), req);
            return MiscRoutes.ok();
        });
        Server.route("customer/delete", req -> {
            Server.array("customers").remove(ownCustomer(req));
            return MiscRoutes.ok();
        });
    }

    static JsonObject ownCustomer(Server.Req req) throws Server.Fail {
        JsonObject c = Server.find("customers", "id", req.need("id"));
        if (c == null || !Server.str(req.user(), "id").equals(Server.str(c, "user_id"))) throw new Server.Fail("观影人不存在");
        return c;
    }

    static JsonObject fill(JsonObject c, Server.Req req) throws Server.Fail {
        String id = req.need("id_card_number");
        if (!id.matches("\\d{17}[\\dXx]")) throw new Server.Fail("身份证号格式不正确");
        c.addProperty("name", req.need("real_name"));
        c.addProperty("id_card", id);
        c.addProperty("mobile", req.get("mobile", ""));
        c.addProperty("id_type", req.get("type", "1"));
        c.addProperty("update_time", Server.now());
        return c;
    }

    static JsonObject customer(JsonObject c) {
        return Server.obj("id", Server.str(c, "id"), "real_name", Server.str(c, "name"), "mobile", Server.str(c, "mobile"),
                "id_card_number", Server.str(c, "id_card"), "type", Integer.parseInt(Server.str(c, "id_type")),
                "update_time", c.has("update_time") ? c.get("update_time").getAsLong() : 0L,
                "created_time", c.has("created_time") ? c.get("created_time").getAsLong() : 0L);
    }
}
