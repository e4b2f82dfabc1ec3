/* Stand-in for the app's back end, which can't be had here: sign-in and account endpoints of the
 * stand-in server (login, token refresh, password reset, the signed-in user's info). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountApi {

    /** User name or password wrong. */
    static final String WRONG_PASSWORD = "992001";
    /** No such user. */
    static final String UNKNOWN_USER = "992002";
    /** The password has expired and must be changed (NewLoginActivity opens ChangePasswordActivity). */
    static final String PASSWORD_EXPIRED = "992003";
    /** The refresh token is unknown or has expired. */
    static final String BAD_REFRESH_TOKEN = "992004";

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void install(StandInServer server) {
        // the login service is https://api.example/edm-auth/; resetPassword goes through the gateway
        server.route("POST", "edm-auth/api/login", false, this::login);
        server.route("POST", "edm-auth/api/refreshToken", false, this::refreshToken);
        server.route("POST", "edm-auth/api/resetPassword", false, this::resetPassword);
        server.route("POST", "edm-user/my/ex", true, this::myInfo);
    }

    /** {username, password} -> UserBean {accessToken, refreshToken, expiration, headImgUrl}. */
    private Reply login(Call call) {
        String missing = call.missing("username", "password");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, missingMessage(missing));
        }
        JsonObject user = store.user(call.text("username"));
        if (user == null || !user.get("password").getAsString().equals(call.text("password"))) {
            return Reply.fail(WRONG_PASSWORD, "用户名或密码错误");
        }
        if (flag(user, "mustChangePassword")) {
            return Reply.fail(PASSWORD_EXPIRED, "密码已过期，请修改密码后重新登录");
        }
        return Reply.ok(tokens(store.signIn(user.get("username").getAsString()), user));
    }

    /** {refreshToken} -> new UserBean tokens; the old ones stop working. */
    private Reply refreshToken(Call call) {
        if (call.missing("refreshToken") != null) {
            return Reply.fail(Reply.MISSING_FIELD, missingMessage("refreshToken"));
        }
        Store.Session session = store.refresh(call.text("refreshToken"));
        if (session == null) {
            return Reply.fail(BAD_REFRESH_TOKEN, "登录已过期，请重新登录");
        }
        return Reply.ok(tokens(session, store.user(session.username)));
    }

    /** {username, oldPassword, newPassword}: sets the new password and lifts the must-change flag. */
    private Reply resetPassword(Call call) {
        String missing = call.missing("username", "oldPassword", "newPassword");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, missingMessage(missing));
        }
        JsonObject user = store.user(call.text("username"));
        if (user == null) {
            return Reply.fail(UNKNOWN_USER, "用户不存在");
        }
        if (!user.get("password").getAsString().equals(call.text("oldPassword"))) {
            return Reply.fail(WRONG_PASSWORD, "原密码错误");
        }
        user.addProperty("password", call.text("newPassword"));
        user.addProperty("mustChangePassword", false);
        return Reply.ok(null);
    }

    /**
     * The signed-in user: {authInfo {u: userId, i: instId, n: name}, checkSet {menu code: true},
     * instName, and the profile of OldShellApi.profile}. NewLoginActivity turns each 6-character
     * checkSet key into a menu permission and keeps the reply for the profile screen.
     */
    private Reply myInfo(Call call) {
        JsonObject user = call.user;
        JsonObject authInfo = new JsonObject();
        authInfo.addProperty("u", user.get("userId").getAsString());
        authInfo.addProperty("i", user.get("instId").getAsString());
        authInfo.addProperty("n", user.get("name").getAsString());
        JsonObject checkSet = new JsonObject();
        if (user.has("permissions")) {
            for (JsonElement code : user.getAsJsonArray("permissions")) {
                checkSet.addProperty(code.getAsString(), true);
            }
        }
        JsonObject info = new JsonObject();
        info.add("authInfo", authInfo);
        info.add("checkSet", checkSet);
        info.addProperty("instName", user.get("instName").getAsString());
        new OldShellApi(store).profile(user, info);
        return Reply.ok(info);
    }

    private static JsonObject tokens(Store.Session session, JsonObject user) {
        JsonObject bean = new JsonObject();
        bean.addProperty("accessToken", session.accessToken);
        bean.addProperty("refreshToken", session.refreshToken);
        bean.addProperty("expiration", session.expiration);
        bean.add("headImgUrl", user.get("headImgUrl"));
        return bean;
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }

    private static String missingMessage(String field) {
        switch (field) {
            case "username":
                return "用户名不能为空";
            case "password":
                return "密码不能为空";
            case "oldPassword":
                return "原密码不能为空";
            case "newPassword":
                return "新密码不能为空";
            case "refreshToken":
                return "刷新令牌不能为空";
            default:
                return field + "不能为空";
        }
    }
}
