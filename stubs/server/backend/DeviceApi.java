// Stand-in for the maker's servers, cameras: the cameras that exist, their owners, names, places, settings, reports,
// photos and waiting commands, and the device call through which a camera (the start's or a test's) feeds them.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DeviceApi implements Backend.Area {
    public static final int BOUND = 20007, BAD_CODE = 20026, NOT_YOURS = 20030, BAD_NAME = 20031;
    /** The daily report's fields that a camera sends. */
    public static final String[] REPORT = {"csq", "battery", "temperature", "fahrenheit", "sdfree", "sdcap"};

    /**
     * A camera. The seed file's "cameras" entries use these field names, and "owner" (the owner's email) for uid.
     * qr is the content of the QR code on the camera (default: the serial); model is the app's deviceModelId.
     */
    public static class Camera {
        public int did, uid, model = 2, simId, simStatus = 3, shareSwitch = 2;
        public int cycleDays = 30; // how many days the cloud keeps its photos
        public int autoSettle = 2; // the visitors' monthly settlement: 2 on, 1 off
        public String serial, qr, modelName = "", imei = "", mobile = "", iccid = "", name = "";
        public double lat, lng, simFlow;
        public long contact; // the camera's last call (ms)
        public JsonObject report; // the last daily report the camera sent (REPORT keys)
        public JsonObject config = new Gson().fromJson(SettingsApi.DEFAULTS, JsonObject.class);
        public final List<Photo> photos = new ArrayList<>();
        public final List<String> commands = new ArrayList<>(); // for the camera's next call, e.g. "getPicture"
    }

    /** A photo a camera sent; served at url(). */
    public static class Photo {
        public int id;
        public long time;
        public transient byte[] data, video, hd; // a video's thumbnail is data; hd: the HD version, once sent
        public int hdImgFlag; // 1: HD requested
        public final List<Integer> tags = new ArrayList<>();

        public String url(Backend.Req r) {
            return "https://" + r.host + "/device/photo?id=" + id;
        }
    }

    private Backend server;
    private final Map<Integer, Camera> cameras = new LinkedHashMap<>();
    private int nextDid = 101, nextPhoto = 1;

    @Override
    public void routes(Backend s) {
        server = s;
        // the device call: serial (a camera not known yet is added, with model and qr), report fields, an optional
        // photo file; answers the commands waiting
        s.route("device/call", r -> {
            if (r.get("serial", "").isEmpty()) throw new Backend.Fail(BAD_CODE, "No serial.");
            if (bySerial(r.get("serial")) == null) {
                Camera c = new Camera();
                c.serial = r.get("serial");
                c.model = r.getInt("model", c.model);
                c.qr = r.get("qr");
                add(c);
            }
            JsonObject report = new JsonObject();
            for (String k : REPORT) if (r.get(k) != null) report.addProperty(k, r.get(k));
            return Backend.ok(fromCamera(r.get("serial"), report.size() == 0 ? null : report, r.files.get("photo"), r.files.get("video")));
        });
        s.route("device/photo", r -> {
            for (Camera c : cameras.values()) for (Photo p : c.photos) if (p.id == r.getInt("id", -1)) return p.data;
            return null; // not found
        });
        s.route("DeviceConsumer/device/WhDeviceListForPC", this::list);
        s.route("DeviceConsumer/device/bindDevice", this::bind);
        s.route("DeviceConsumer/device/newUnBindDevice", this::unbind);
        s.route("DeviceConsumer/device/setDeviceInfo", r -> {
            Camera c = mine(r, bySerial(r.get("serial")));
            String name = r.get("pointName", "").trim();
            if (name.isEmpty()) throw new Backend.Fail(BAD_NAME, "Please enter a name.");
            c.name = name;
            return Backend.ok(null);
        });
        s.route("DeviceConsumer/device/setDeviceGps", r -> {
            Camera c = mine(r, byDid(r.getInt("did", -1)));
            c.lat = Double.parseDouble(r.get("xvalue"));
            c.lng = Double.parseDouble(r.get("yvalue"));
            return Backend.ok(null);
        });
        s.route("DeviceConsumer/device/newSetTime", r -> {
            Camera c = mine(r, byDid(r.getInt("did", -1)));
            c.config.addProperty("synchTime", r.get("time"));
            return command(c, "setTime " + r.get("time"));
        });
        s.route("DeviceConsumer/device/getPicture", r -> command(mine(r, byDid(r.getInt("did", -1))), "getPicture"));
        s.route("DeviceConsumer/device/getDeviceConfigAndMobile", r -> {
            Camera c = seen(r, byDid(r.getInt("id", -1)));
            JsonObject o = c.config.deepCopy();
            o.addProperty("mobile", c.mobile);
            return Backend.ok(o);
        });
        s.route("DeviceConsumer/device/getDeviceStateNew", r -> {
            Camera c = seen(r, byDid(r.getInt("did", -1)));
            if (c.report == null) return Backend.ok(null); // it has not reported yet
            JsonObject o = c.report.deepCopy();
            o.addProperty("imei", c.imei);
            o.addProperty("mobile", c.mobile);
            o.addProperty("loginTime", time(c.contact, r));
            o.add("remoteControlflag", c.config.get("dailyreportflag"));
            o.add("remoteControlvalue", c.config.get("dailyreportvalue"));
            return Backend.ok(o);
        });
    }

    @Override
    public void seed(JsonObject data) {
        if (!data.has("cameras")) return;
        for (JsonElement e : data.getAsJsonArray("cameras")) {
            Camera c = add(new Gson().fromJson(e, Camera.class));
            JsonElement owner = e.getAsJsonObject().get("owner");
            if (owner != null) c.uid = accounts().byEmail(owner.getAsString()).uid;
            if (c.report != null && c.contact == 0) c.contact = System.currentTimeMillis();
            JsonObject config = new Camera().config; // the seed's settings over the defaults
            c.config.entrySet().forEach(x -> config.add(x.getKey(), x.getValue()));
            c.config = config;
        }
    }

    /** Adds a camera that exists (made, not yet bound unless uid is set). */
    public Camera add(Camera c) {
        c.did = nextDid++;
        if (c.qr == null) c.qr = c.serial;
        if (c.imei.isEmpty()) c.imei = "86" + (1000000000000L + c.did);
        cameras.put(c.did, c);
        return c;
    }

    public Camera byDid(int did) {
        return cameras.get(did);
    }

    public Camera bySerial(String serial) {
        for (Camera c : cameras.values()) if (c.serial.equals(serial)) return c;
        return null;
    }

    public List<Camera> all() {
        return new ArrayList<>(cameras.values());
    }

    /**
     * The device call: a camera sends its daily report (REPORT keys; null: none) and a photo (null: none), and takes
     * the commands that wait for it.
     */
    public List<String> fromCamera(String serial, JsonObject report, byte[] photo) {
        return fromCamera(serial, report, photo, null);
    }

    /** As above, with a video whose thumbnail is the photo. */
    public synchronized List<String> fromCamera(String serial, JsonObject report, byte[] photo, byte[] video) {
        Camera c = bySerial(serial);
        if (c == null) throw new Backend.Fail(BAD_CODE, "No such camera.");
        c.contact = System.currentTimeMillis();
        if (report != null) c.report = report;
        if (photo != null) {
            Photo p = new Photo();
            p.id = nextPhoto++;
            p.time = c.contact;
            p.data = photo;
            p.video = video;
            c.photos.add(p);
        }
        List<String> waiting = new ArrayList<>(c.commands);
        c.commands.clear();
        return waiting;
    }

    /** The camera if the signed-in account owns it, else the error. */
    public Camera mine(Backend.Req r, Camera c) {
        if (c == null || c.uid != accounts().user(r).uid) throw new Backend.Fail(NOT_YOURS, "This camera is not on your account.");
        return c;
    }

    /** The camera if the signed-in account owns it or is its visitor. */
    public Camera seen(Backend.Req r, Camera c) {
        AccountApi.Account a = accounts().user(r);
        if (c != null && (c.uid == a.uid || server.area(ShareApi.class).guestOf(c, a) != null)) return c;
        throw new Backend.Fail(NOT_YOURS, "This camera is not on your account.");
    }

    /** A time (ms) as the app shows it: "yyyy-MM-dd HH:mm:ss" in the request's time zone (jetLag, hours). */
    public static String time(long ms, Backend.Req r) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT" + (r.getInt("jetLag", 0) < 0 ? "" : "+") + r.getInt("jetLag", 0)));
        return ms == 0 ? "" : f.format(new Date(ms));
    }

    private AccountApi accounts() {
        return server.area(AccountApi.class);
    }

    private Object command(Camera c, String command) {
        c.commands.add(command);
        server.log("command for " + c.serial + ": " + command);
        return Backend.ok(null);
    }

    private Object list(Backend.Req r) {
        AccountApi.Account a = accounts().user(r);
        ShareApi shares = server.area(ShareApi.class);
        List<JsonObject> list = new ArrayList<>();
        for (Camera c : cameras.values()) if (c.uid == a.uid) list.add(bean(c, r));
        for (Camera c : cameras.values()) {
            ShareApi.Share s = shares.guestOf(c, a);
            if (s == null) continue;
            JsonObject o = bean(c, r);
            AccountApi.Account owner = accounts().byUid(c.uid);
            o.addProperty("shareType", 1);
            o.addProperty("masterEmail", owner.email);
            o.addProperty("areaId", Integer.parseInt(owner.region));
            o.addProperty("masterIp", "https://" + accounts().domain(owner.region) + "/DeviceConsumer");
            o.addProperty("groupNum", s.groupNum);
            o.addProperty("sharePermiss", s.permiss);
            o.addProperty("shareSwitch", shares.shareSwitch(s));
            list.add(o);
        }
        return Backend.ok(list);
    }

    /** A camera as the list gives it to its owner (the app's CameraBean). */
    JsonObject bean(Camera c, Backend.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("devid", c.did);
        o.addProperty("fid", c.did);
        o.addProperty("serial", c.serial);
        o.addProperty("dserial", c.serial);
        o.addProperty("pointname", c.name);
        o.addProperty("deviceModelId", c.model);
        o.addProperty("deviceModelName", c.modelName);
        o.addProperty("deviceMobile", c.mobile);
        o.addProperty("iccid", c.iccid);
        o.addProperty("simId", c.simId);
        o.addProperty("simStatus", c.simStatus);
        o.addProperty("simFlow", c.simFlow);
        o.addProperty("xvalue", c.lat);
        o.addProperty("yvalue", c.lng);
        o.addProperty("logintime", time(c.contact, r));
        o.addProperty("online", System.currentTimeMillis() - c.contact < 86400000L ? 1 : 0);
        o.addProperty("photoNum", c.photos.size());
        if (!c.photos.isEmpty()) {
            Photo last = c.photos.get(c.photos.size() - 1);
            o.addProperty("lastImgUrl", last.url(r));
            o.addProperty("lastimageTime", time(last.time, r));
        }
        o.addProperty("shareType", 2);
        o.addProperty("cycleDays", c.cycleDays);
        o.addProperty("shareSwitch", c.shareSwitch);
        o.addProperty("autoSettle", c.autoSettle);
        o.addProperty("shareNum", server.area(ShareApi.class).guests(c).size());
        return o;
    }

    private Object bind(Backend.Req r) {
        AccountApi.Account a = accounts().user(r);
        Camera c = null;
        for (Camera each : cameras.values()) if (each.qr.equals(r.get("cameraCode", "").trim())) c = each;
        if (c == null) throw new Backend.Fail(BAD_CODE, "The QR code is not a camera's.");
        if (c.uid != 0) throw new Backend.Fail(BOUND, "The camera is already bound to an account.");
        String name = r.get("pointName", "").trim();
        if (name.isEmpty()) throw new Backend.Fail(BAD_NAME, "Please enter a name.");
        c.uid = a.uid;
        c.name = name;
        String[] at = r.get("location", "").split(",");
        if (at.length == 2) {
            c.lat = Double.parseDouble(at[0]);
            c.lng = Double.parseDouble(at[1]);
        }
        return Backend.ok(Map.of("did", c.did));
    }

    /** Unbinds a camera of the account, with the account's password; its photos, commands and shares go. */
    private Object unbind(Backend.Req r) {
        Camera c = mine(r, bySerial(r.get("serial")));
        if (!accounts().user(r).password.equals(r.get("password"))) {
            throw new Backend.Fail(AccountApi.WRONG_PASSWORD, "The password is wrong.");
        }
        c.uid = 0;
        c.name = "";
        c.lat = c.lng = 0;
        c.photos.clear();
        c.commands.clear();
        server.area(ShareApi.class).drop(c);
        return Backend.ok(null);
    }
}
