// Stand-in for the maker's servers, the parts only the older screens call: credit packs, SIM bills by camera, the old
// camera list, and anti-theft alerts (raised by a camera's own call, device/alert, when it finds itself moved).
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LegacyApi implements Backend.Area {
    public static final int TYPE_ALERT = 21, NO_BILL = 30016;

    /** An anti-theft alert: the camera was found at lat, lng while anti-theft was on. */
    public static class Alert {
        public int id, uid, did;
        public long time;
        public double lat, lng;
        public String info;
    }

    private Backend server;
    private final List<Alert> alerts = new ArrayList<>();

    @Override
    public void routes(Backend s) {
        server = s;
        s.route("DeviceConsumer/integral/rechargeIntegralEncode", r -> {
            AccountApi.Account a = user(r);
            TransactionApi t = s.area(TransactionApi.class);
            int integral = r.getInt("integral", 0), packs = integral / t.integralPackageSize;
            if (packs < 1 || packs * t.integralPackageSize != integral) throw new Backend.Fail(TransactionApi.BAD_AMOUNT, "Credits come in packs.");
            double price = packs * t.integralPackagePrice;
            if (a.balance < price) throw new Backend.Fail(TransactionApi.BALANCE_TOO_LOW, "Your balance is not enough.");
            t.book(a, -price, "Credits", integral + " credits");
            a.integral += integral;
            return Backend.ok(null);
        });
        s.route("TransactionConsumer/bill/queryBill", this::simBill);
        s.route("DeviceConsumer/device/listUserDeviceForPC", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (DeviceApi.Camera c : mine(r)) {
                JsonObject o = s.area(DeviceApi.class).bean(c, r);
                o.addProperty("deviceType", 1); // a camera of the system (not an MMS one)
                o.add("antiTheft", c.config.get("antiTheft"));
                Alert last = null;
                for (Alert al : alerts) if (al.did == c.did) last = al;
                o.addProperty("alertXvalue", last == null ? 0 : last.lat);
                o.addProperty("alertYvalue", last == null ? 0 : last.lng);
                list.add(o);
            }
            return Backend.ok(list);
        });
        // the camera's call: it finds itself at lat, lng; with anti-theft on, its owner gets an alert
        s.route("device/alert", r -> {
            DeviceApi.Camera c = s.area(DeviceApi.class).bySerial(r.get("serial", ""));
            if (c == null || c.uid == 0) throw new Backend.Fail(DeviceApi.BAD_CODE, "No such camera.");
            if (c.config.get("antiTheft").getAsInt() != 1) return Backend.ok(null);
            Alert al = new Alert();
            al.id = alerts.size() + 1;
            al.uid = c.uid;
            al.did = c.did;
            al.time = System.currentTimeMillis();
            al.lat = Double.parseDouble(r.get("lat", "0"));
            al.lng = Double.parseDouble(r.get("lng", "0"));
            al.info = c.name + " has been moved.";
            alerts.add(al);
            return Backend.ok(null);
        });
    }

    private AccountApi.Account user(Backend.Req r) {
        return server.area(AccountApi.class).user(r);
    }

    private List<DeviceApi.Camera> mine(Backend.Req r) {
        int uid = user(r).uid;
        List<DeviceApi.Camera> list = new ArrayList<>();
        for (DeviceApi.Camera c : server.area(DeviceApi.class).all()) if (c.uid == uid) list.add(c);
        return list;
    }

    /** The account's anti-theft alerts, newest first, as the app's QueryNotiByTypeBean. */
    public List<Map<String, Object>> alerts(Backend.Req r) {
        int uid = user(r).uid;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Alert al : alerts) {
            DeviceApi.Camera c = server.area(DeviceApi.class).byDid(al.did);
            if (al.uid != uid || c.uid != uid) continue;
            list.add(0, Map.of("id", al.id, "uid", uid, "did", al.did, "type", TYPE_ALERT, "info", al.info,
                    "time", String.valueOf(al.time), "pointName", c.name, "deviceModelId", c.model));
        }
        return list;
    }

    // The data bills of the account's cameras (simId 0), or of the camera with that SIM; times in the zone "time" (hours).
    private Object simBill(Backend.Req r) {
        AccountApi.Account a = user(r);
        int simId = r.getInt("simId", 0), did = 0;
        for (DeviceApi.Camera c : mine(r)) if (simId != 0 && c.simId == simId) did = c.did;
        if (simId != 0 && did == 0) throw new Backend.Fail(NO_BILL, "This SIM card is in none of your cameras.");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int zone = r.getInt("time", 0);
        f.setTimeZone(TimeZone.getTimeZone("GMT" + (zone < 0 ? "" : "+") + zone));
        List<Map<String, String>> bills = new ArrayList<>();
        for (TransactionApi.Bill b : server.area(TransactionApi.class).bills(a)) {
            if (b.did != 0 && (simId == 0 || b.did == did)) {
                bills.add(0, Map.of("content", b.content, "billTime", f.format(new Date(Long.parseLong(b.createTime))), "money", b.money));
            }
        }
        return Backend.ok(Map.of("nickName", String.valueOf(a.nickName), "simBills", bills));
    }
}
