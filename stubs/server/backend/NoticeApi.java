// Stand-in for the maker's servers, notices and rewards: the share hub (its counts, the other, system and subscription
// notices), coupons, promotions and FAQ videos, and the list of an account's notices (kept by AppApi).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeApi implements Backend.Area {
    public static final int OTHER = 0, SYSTEM = 1, SUBSCRIPTION = 2;

    /** A share hub notice: notifyType OTHER (about a camera's visitor), SYSTEM or SUBSCRIPTION; type as QueryNotiByTypeBean's. */
    public static class Note {
        public int id, uid, did, type, notifyType;
        public String email, serial, info = "", visitor = "";
        public long time;
        public boolean read;
    }

    /** A coupon: discount in tenths of the price, for the shop at url, until expires (ms); seen once listed as mine. */
    public static class Coupon {
        public int id, uid;
        public String email, code, info = "", url = "";
        public double discount;
        public long time, expires;
        public boolean used, seen;
    }

    /** A promotion (type 0: the sharing rewards) or FAQ video (title: its key), in a language ("EN", "DE"; none: any). */
    public static class Promo {
        public int id, type;
        public String title = "", info = "", infoUrl = "", url = "", language;
    }

    public final List<Note> notes = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Promo> promotions = new ArrayList<>(), faqVideos = new ArrayList<>();
    private Backend server;
    private int nextId = 1;

    @Override
    public void routes(Backend s) {
        server = s;
        s.route("Social/deviceGroup/getShareNotify", r -> {
            AccountApi.Account a = accounts().user(r);
            int received = 0, invites = 0, answers = 0;
            for (ShareApi.Share x : s.area(ShareApi.class).shares) {
                boolean mine = a.email.equalsIgnoreCase(x.guestEmail), waiting = x.status == ShareApi.WAITING;
                if (waiting && x.type == ShareApi.APPLY && devices().byDid(x.did).uid == a.uid) received++;
                if (waiting && x.type == ShareApi.INVITE && mine) invites++;
                if (!waiting && x.type == ShareApi.APPLY && mine) answers++;
            }
            return Backend.ok(Map.of("receiveCount", received, "inviteCount", invites, "myApplyCount", answers,
                    "otherCount", unread(a, OTHER), "sysCount", unread(a, SYSTEM), "subCount", unread(a, SUBSCRIPTION)));
        });
        s.route("Social/deviceGroup/getNotiBellList", r -> coupons(r, false));
        s.route("Social/deviceGroup/getMyCouponList", r -> coupons(r, false));
        s.route("Social/deviceGroup/readMyCouponList", r -> coupons(r, true));
        s.route("DeviceConsumer/notice/getNotifyList", r -> read(r, r.getInt("notifyType", -1)));
        s.route("DeviceConsumer/notice/queryOtherList", r -> read(r, OTHER));
        s.route("Social/promotion/getPromotionList", r -> promos(r, promotions));
        s.route("Social/promotion/getFaqVedioList", r -> promos(r, faqVideos));
        s.route("DeviceConsumer/device/queryPnameAndMsisdn", r -> {
            int uid = accounts().user(r).uid;
            JsonArray list = new JsonArray();
            for (DeviceApi.Camera c : devices().all()) {
                if (c.uid != uid) continue;
                JsonObject o = new JsonObject();
                o.addProperty("did", c.did);
                o.addProperty("simId", c.simId);
                o.addProperty("pointname", c.name);
                o.addProperty("msisdn", c.mobile);
                list.add(o);
            }
            return Backend.ok(list);
        });
        s.route("DeviceConsumer/notice/queryNotification", r -> { // the account's notices, newest first; did 0: all
            int uid = accounts().user(r).uid, did = r.getInt("did", 0);
            List<JsonObject> list = new ArrayList<>();
            for (AppApi.Notice n : s.area(AppApi.class).notices) {
                if (n.uid != uid || !n.kind.equals("notice") || did != 0 && (n.serial == null || devices().bySerial(n.serial).did != did)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("info", n.msg);
                o.addProperty("time", String.valueOf(n.time));
                list.add(0, o);
            }
            return Backend.ok(Map.of("list", list));
        });
        s.route("DeviceConsumer/notice/readNotifi", r -> {
            int uid = accounts().user(r).uid;
            for (AppApi.Notice n : s.area(AppApi.class).notices) if (n.uid == uid && n.kind.equals("notice")) n.read = true;
            return Backend.ok(null);
        });
    }

    /**
     * Seed keys: "shareNotices" [{email, notifyType, type, info, visitor, serial, time}], "coupons" [{email, code, discount,
     * info, url, expires, used, time}], "sharePromotions" and "faqVideos" [{type, title, info, infoUrl, url, language}].
     */
    @Override
    public void seed(JsonObject data) {
        Gson g = new Gson();
        for (JsonElement e : list(data, "shareNotices")) add(g.fromJson(e, Note.class));
        for (JsonElement e : list(data, "coupons")) add(g.fromJson(e, Coupon.class));
        for (String key : new String[]{"sharePromotions", "faqVideos"}) {
            for (JsonElement e : list(data, key)) {
                Promo p = g.fromJson(e, Promo.class);
                p.id = nextId++;
                (key.equals("faqVideos") ? faqVideos : promotions).add(p);
            }
        }
    }

    private static JsonArray list(JsonObject data, String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    public Note add(Note n) {
        n.id = nextId++;
        n.uid = accounts().byEmail(n.email).uid;
        if (n.serial != null) n.did = devices().bySerial(n.serial).did;
        if (n.time == 0) n.time = System.currentTimeMillis();
        notes.add(n);
        return n;
    }

    public Coupon add(Coupon c) {
        c.id = nextId++;
        c.uid = accounts().byEmail(c.email).uid;
        if (c.time == 0) c.time = System.currentTimeMillis();
        coupons.add(c);
        return c;
    }

    private int unread(AccountApi.Account a, int notifyType) {
        int n = 0;
        for (Note x : notes) if (x.uid == a.uid && x.notifyType == notifyType && !x.read) n++;
        return n;
    }

    /** The account's notices of that notifyType, newest first, which are read from now on. */
    private Object read(Backend.Req r, int notifyType) {
        int uid = accounts().user(r).uid;
        List<JsonObject> list = new ArrayList<>();
        for (Note n : notes) {
            if (n.uid == uid && n.notifyType == notifyType) {
                list.add(0, json(n));
                n.read = true;
            }
        }
        return Backend.ok(list);
    }

    /** The account's coupons (CameraShareCouponResp), with the latest coupon, system and subscription notice; read: seen. */
    private Object coupons(Backend.Req r, boolean read) {
        AccountApi.Account a = accounts().user(r);
        JsonArray all = new JsonArray();
        Coupon latest = null;
        int fresh = 0;
        for (Coupon c : coupons) {
            if (c.uid != a.uid) continue;
            all.add(json(c, a, r));
            if (!c.seen) fresh++;
            if (latest == null || c.time >= latest.time) latest = c;
            c.seen |= read;
        }
        JsonObject o = new JsonObject();
        o.add("couponInfos", all);
        o.add("coupon", latest == null ? null : json(latest, a, r));
        Note sys = null, sub = null;
        for (Note n : notes) {
            if (n.uid == a.uid && n.notifyType == SYSTEM && (sys == null || n.time >= sys.time)) sys = n;
            if (n.uid == a.uid && n.notifyType == SUBSCRIPTION && (sub == null || n.time >= sub.time)) sub = n;
        }
        o.add("system", sys == null ? null : json(sys));
        o.add("subscription", sub == null ? null : json(sub));
        o.addProperty("newNum", fresh);
        o.addProperty("total", all.size());
        return Backend.ok(o);
    }

    private JsonObject json(Note n) {
        DeviceApi.Camera c = devices().byDid(n.did);
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("uid", n.uid);
        o.addProperty("did", n.did);
        o.addProperty("type", n.type);
        o.addProperty("notifyType", n.notifyType);
        o.addProperty("info", n.info);
        o.addProperty("info2", n.visitor);
        o.addProperty("pointName", c == null ? "" : c.name);
        o.addProperty("deviceModelId", c == null ? 0 : c.model);
        o.addProperty("time", String.valueOf(n.time));
        o.addProperty("isRead", n.read ? 1 : 0);
        return o;
    }

    private JsonObject json(Coupon c, AccountApi.Account a, Backend.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("appType", r.getInt("appType", 0));
        o.addProperty("area", Integer.parseInt(a.region));
        o.addProperty("areaId", Integer.parseInt(a.region));
        o.addProperty("userEmail", a.email);
        o.addProperty("code", c.code);
        o.addProperty("discount", c.discount);
        o.addProperty("info", c.info);
        o.addProperty("url", c.url);
        o.addProperty("createTime", DeviceApi.time(c.time, r));
        o.addProperty("updateTime", DeviceApi.time(c.time, r));
        o.addProperty("expirTime", DeviceApi.time(c.expires, r));
        o.addProperty("expirTimeStamp", c.expires);
        o.addProperty("newSign", c.seen ? 0 : 1);
        o.addProperty("repeatUse", 0);
        o.addProperty("status", c.used ? 1 : c.expires < System.currentTimeMillis() ? 2 : 0);
        return o;
    }

    /** Promotions or FAQ videos in the asked language. */
    private Object promos(Backend.Req r, List<Promo> from) {
        accounts().user(r);
        List<Promo> list = new ArrayList<>();
        for (Promo p : from) if (p.language == null || p.language.equals(r.get("language"))) list.add(p);
        return Backend.ok(list);
    }

    private DeviceApi devices() {
        return server.area(DeviceApi.class);
    }

    private AccountApi accounts() {
        return server.area(AccountApi.class);
    }
}
