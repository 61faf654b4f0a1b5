// Stand-in for the maker's servers, app-wide parts: the app's latest version, the shop (mall) address, and the
// notices and popups the main screen asks for when it opens.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppApi implements Backend.Area {
    /** The released app: its version, the oldest version still allowed (older ones must update), what is new. */
    public String version = "2.1", minVersion = "2.1", mallUrl;
    public List<String> info = new ArrayList<>();

    /** A notice to an account: kind "notice" (listed, counted while unread) or a popup: "charge", "52", "flows". */
    public static class Notice {
        public int id, uid, type, simId, simStatus;
        public String email, kind = "notice", msg, serial; // serial: the camera it is about, if any
        public boolean read;
        public long time;
    }

    public final List<Notice> notices = new ArrayList<>();
    /** The free unlimited plan offer (the app's FreePlanNotiBean: planName, symbol, price, startTime, expireTime), or null. */
    public JsonObject freePlan;
    private AccountApi accounts;

    @Override
    public void routes(Backend s) {
        accounts = s.area(AccountApi.class);
        s.route("UserConsumer/user/getVersionControl", r -> {
            String v = r.get("version", "0");
            int force = newer(minVersion, v) ? 2 : newer(version, v) ? 1 : 3;
            return Backend.ok(Map.of("forceStatus", force, "info", info));
        });
        s.route("Social/promotion/getMallUrl", r -> {
            accounts.user(r);
            return Backend.ok(mallUrl != null ? mallUrl : "https://" + r.host + "/mall");
        });
        s.route("mall", r -> "<html><body>The shop</body></html>");
        s.route("DeviceConsumer/notice/findNotifiNotRead", r -> Backend.ok(unread(r, "notice").size()));
        s.route("DeviceConsumer/notice/chargeRemind", r -> Backend.ok(unread(r, "charge")));
        s.route("DeviceConsumer/notice/notice52", r -> Backend.ok(unread(r, "52")));
        s.route("DeviceConsumer/notice/flowsNotWorthList", r -> Backend.ok(unread(r, "flows")));
        s.route("DeviceConsumer/notice/queryNotiByType", r -> { // the account's notices of a type, of any kind
            int uid = accounts.user(r).uid, type = r.getInt("type", -1);
            if (type == LegacyApi.TYPE_ALERT) return Backend.ok(s.area(LegacyApi.class).alerts(r));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Notice n : notices) {
                if (n.uid == uid && n.type == type) {
                    list.add(Map.of("id", n.id, "uid", uid, "type", type, "info", n.msg == null ? "" : n.msg, "isRead", n.read ? 2 : 1));
                }
            }
            return Backend.ok(list);
        });
        s.route("DeviceConsumer/notice/getFreePlanNoti", r -> {
            accounts.user(r);
            return Backend.ok(freePlan);
        });
        s.route("DeviceConsumer/notice/readPopups", r -> {
            int uid = accounts.user(r).uid, id = r.getInt("id", -1);
            for (Notice n : notices) if (n.id == id && n.uid == uid) n.read = true;
            return Backend.ok(null);
        });
    }

    /** Seed keys: "app" {version, minVersion, info, mallUrl}; "notices" [{email, kind, msg, type, simId, simStatus}]; "freePlan". */
    @Override
    public void seed(JsonObject data) {
        Gson gson = new Gson();
        if (data.has("app")) {
            AppApi a = gson.fromJson(data.get("app"), AppApi.class); // unset keys keep their defaults
            version = a.version;
            minVersion = a.minVersion;
            info = a.info;
            mallUrl = a.mallUrl;
        }
        if (data.has("freePlan")) freePlan = data.getAsJsonObject("freePlan");
        if (data.has("notices")) for (JsonElement e : data.getAsJsonArray("notices")) add(gson.fromJson(e, Notice.class));
    }

    /** Adds a notice for the account of its email; returns it with its id. */
    public Notice add(Notice n) {
        n.uid = accounts.byEmail(n.email).uid;
        n.id = notices.size() + 1;
        if (n.time == 0) n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    private List<Notice> unread(Backend.Req r, String kind) {
        int uid = accounts.user(r).uid;
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) if (n.uid == uid && !n.read && n.kind.equals(kind)) list.add(n);
        return list;
    }

    /** Whether dotted version a is later than b, e.g. 2.10 > 2.9. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }
}
