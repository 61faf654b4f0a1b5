// Stand-in for the maker's servers, accounts: the center's registry and region lookup, and on the regional
// servers sign-in, activation and reset mails, the one-time balance-to-coins upgrade and the user's details.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AccountApi implements Backend.Area {
    public static final int BAD_EMAIL = 10001, NO_ACCOUNT = 10002, WRONG_PASSWORD = 10003, EMAIL_TAKEN = 10004,
            WRONG_SERVER = 10005, BAD_PASSWORD = 10006, NOT_SIGNED_IN = 10007, NOT_ACTIVATED = 10008,
            ALREADY_ACTIVE = 10009, BAD_VALUE = 10010;
    public static final int COINS_PER_UNIT = 100;
    // The regional servers: areaId, areaName, host. All are this server, told apart by the host addressed.
    private static final String[][] REGIONS = {{"1", "Europe", "localhost"}, {"2", "North America", "127.0.0.1"}};

    /** An account; the seed file's "accounts" entries use these field names. */
    public static class Account {
        public int uid;
        public String email, password, nickName, imgUrl = "", region = "1", userToken = "", country = "", currency = "USD";
        public boolean activated = true, upgraded = true, seller;
        public double balance;
        public int integral;

        /** The chat (IM) user id: the email without "@". */
        public String imId() {
            return email.replace("@", "");
        }

        /** The customer-service chat group of a consumer. */
        public String customerGroupId() {
            return seller ? "" : "cs_" + imId();
        }
    }

    private Backend server;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String[]> links = new HashMap<>(); // code -> {kind, email}
    private int nextUid = 1001;

    @Override
    public void routes(Backend s) {
        server = s;
        s.route("CenterConsumer/server/getPartServer", r -> Backend.ok(Map.of("domainName", domain(find(r).region))));
        s.route("CenterConsumer/server/getAreaServerList", r -> Backend.ok(regions()));
        s.route("CenterConsumer/user/register", this::register);
        s.route("UserConsumer/user/newLogin", this::login);
        s.route("UserConsumer/user/BalanceToCoins", this::balanceToCoins);
        s.route("UserConsumer/user/sendMailNewV2", this::sendActivation);
        s.route("UserConsumer/user/sendForgetPassNewV2", this::sendReset);
        s.route("UserConsumer/user/getUserDetailInfo", r -> {
            Account a = user(r);
            return Backend.ok(Map.of("userEmail", a.email, "nickName", a.nickName, "imgUrl", a.imgUrl));
        });
        // the account screens: profile, password, sign-out, deletion, balance
        s.route("UserConsumer/user/modifyUserInfo", this::modifyUserInfo);
        s.route("UserConsumer/user/modifyHeadImg", r -> {
            Account a = user(r);
            a.imgUrl = value(r, "imgUrl", 1000);
            return Backend.ok(null);
        });
        s.route("UserConsumer/user/modifypass", this::modifyPassword);
        s.route("UserConsumer/user/logout", r -> {
            user(r).userToken = "";
            return Backend.ok(null);
        });
        s.route("UserConsumer/user/cancelAccount", this::cancelAccount);
        // the links in the mails
        s.route("account/activate", this::activate);
        s.route("account/resetPassword", this::resetPassword);
    }

    @Override
    public void seed(JsonObject data) {
        if (!data.has("accounts")) return;
        for (JsonElement e : data.getAsJsonArray("accounts")) add(new Gson().fromJson(e, Account.class));
    }

    public Account add(Account a) {
        a.uid = nextUid++;
        if (a.nickName == null) a.nickName = a.email.substring(0, a.email.indexOf('@'));
        accounts.put(key(a.email), a);
        return a;
    }

    public Account byEmail(String email) {
        return email == null ? null : accounts.get(key(email));
    }

    public Account byUid(int uid) {
        for (Account a : accounts.values()) if (a.uid == uid) return a;
        return null;
    }

    public List<Account> all() {
        return new ArrayList<>(accounts.values());
    }

    /** The signed-in account of a request (its uid and userToken), or the "sign in again" error. */
    public Account user(Backend.Req r) {
        Account a = byUid(r.getInt("uid", -1));
        if (a == null || a.userToken.isEmpty() || !a.userToken.equals(r.get("userToken"))) {
            throw new Backend.Fail(NOT_SIGNED_IN, "Please sign in again.");
        }
        return a;
    }

    /** The regional server's address of a region (areaId), as getPartServer gives it. */
    public String domain(String region) {
        for (String[] g : REGIONS) if (g[0].equals(region)) return g[2] + ":" + server.port();
        throw new IllegalArgumentException("no region " + region);
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private List<Map<String, String>> regions() {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] g : REGIONS) list.add(Map.of("areaId", g[0], "areaName", g[1], "domainName", domain(g[0])));
        return list;
    }

    private Account find(Backend.Req r) {
        Account a = byEmail(r.get("userEmail"));
        if (a == null) throw new Backend.Fail(NO_ACCOUNT, "The account does not exist.");
        return a;
    }

    /** The account named by userEmail, which must live on the regional server addressed. */
    private Account regional(Backend.Req r) {
        Account a = find(r);
        if (!domain(a.region).equals(r.host)) throw new Backend.Fail(WRONG_SERVER, "The account is on another server.");
        return a;
    }

    private Object register(Backend.Req r) {
        String email = r.get("userEmail", "").trim(), password = r.get("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) throw new Backend.Fail(BAD_EMAIL, "Please enter a valid email address.");
        if (password.length() < 6 || password.length() > 20) {
            throw new Backend.Fail(BAD_PASSWORD, "The password must be 6 to 20 characters.");
        }
        if (byEmail(email) != null) throw new Backend.Fail(EMAIL_TAKEN, "This email is already registered.");
        Account a = new Account();
        a.email = email;
        a.password = password;
        a.nickName = r.get("userName");
        a.country = r.get("country", "");
        a.activated = false;
        add(a);
        mailActivation(a);
        return Backend.ok(null);
    }

    private Object login(Backend.Req r) {
        Account a = regional(r);
        if (!a.password.equals(r.get("password"))) throw new Backend.Fail(WRONG_PASSWORD, "The password is wrong.");
        if (!a.activated) throw new Backend.Fail(NOT_ACTIVATED, "The account is not activated.");
        a.userToken = UUID.randomUUID().toString();
        server.area(ChatApi.class).signedIn(a);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("uid", a.uid);
        c.put("userToken", a.userToken);
        c.put("upgrade", a.upgraded ? "1" : "0");
        c.put("isCustomer", a.seller ? 1 : 0);
        c.put("userSig", "sig-" + a.imId());
        c.put("customerGroupId", a.customerGroupId());
        c.put("promotionAccount", "promotion");
        c.put("areaId", a.region);
        c.put("nickName", a.nickName);
        return Backend.ok(c);
    }

    private Object balanceToCoins(Backend.Req r) {
        Account a = user(r);
        a.integral += (int) Math.round(a.balance * COINS_PER_UNIT);
        a.balance = 0;
        a.upgraded = true;
        return Backend.ok(null);
    }

    private Object sendActivation(Backend.Req r) {
        Account a = regional(r);
        if (a.activated) throw new Backend.Fail(ALREADY_ACTIVE, "The account is already activated.");
        mailActivation(a);
        return Backend.ok(null);
    }

    private Object sendReset(Backend.Req r) {
        Account a = regional(r);
        server.mail(a.email, "Reset your password", link("resetPassword", a));
        return Backend.ok(null);
    }

    private void mailActivation(Account a) {
        server.mail(a.email, "Activate your account", link("activate", a));
    }

    private String link(String kind, Account a) {
        String code = UUID.randomUUID().toString();
        links.put(code, new String[]{kind, a.email});
        return "https://" + domain(a.region) + "/account/" + kind + "?code=" + code;
    }

    private Account linked(Backend.Req r, String kind) {
        String[] l = links.get(r.get("code", ""));
        return l == null || !l[0].equals(kind) ? null : byEmail(l[1]);
    }

    private Object activate(Backend.Req r) {
        Account a = linked(r, "activate");
        if (a == null) return page("This link is no longer valid.");
        links.remove(r.get("code"));
        a.activated = true;
        return page("Your account " + a.email + " is activated.");
    }

    private Object resetPassword(Backend.Req r) {
        Account a = linked(r, "resetPassword");
        if (a == null) return page("This link is no longer valid.");
        String password = r.get("password");
        if (password == null) {
            return page("<form method=\"post\">New password for " + a.email
                    + ": <input type=\"password\" name=\"password\"><input type=\"submit\"></form>");
        }
        if (password.length() < 6 || password.length() > 20) return page("The password must be 6 to 20 characters.");
        links.remove(r.get("code"));
        a.password = password;
        return page("The password of " + a.email + " is changed.");
    }

    /** A non-blank field of at most max characters, trimmed. */
    private static String value(Backend.Req r, String name, int max) {
        String v = r.get(name, "").trim();
        if (v.isEmpty() || v.length() > max) throw new Backend.Fail(BAD_VALUE, "The " + name + " must be 1 to " + max + " characters.");
        return v;
    }

    private Object modifyUserInfo(Backend.Req r) {
        Account a = user(r);
        if (!"Nick".equals(r.get("setType"))) throw new Backend.Fail(BAD_VALUE, "Unknown setting " + r.get("setType"));
        a.nickName = value(r, "setValue", 12);
        return Backend.ok(a.nickName);
    }

    private Object modifyPassword(Backend.Req r) {
        Account a = user(r);
        if (!a.password.equals(r.get("oldPassword"))) throw new Backend.Fail(WRONG_PASSWORD, "The password is wrong.");
        String password = r.get("newPassword", "");
        if (password.length() < 6 || password.length() > 20) {
            throw new Backend.Fail(BAD_PASSWORD, "The password must be 6 to 20 characters.");
        }
        a.password = password;
        return Backend.ok(null);
    }

    private Object cancelAccount(Backend.Req r) {
        Account a = user(r);
        if (!a.password.equals(r.get("password"))) throw new Backend.Fail(WRONG_PASSWORD, "The password is wrong.");
        accounts.remove(key(a.email));
        a.userToken = "";
        return Backend.ok(null);
    }

    private static String page(String body) {
        return "<html><body>" + body + "</body></html>";
    }
}
