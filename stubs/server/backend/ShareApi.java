// Stand-in for the maker's servers, camera sharing: the groups of a camera's visitors, the applies (by the share QR
// code) and invites to join them, and the visitors' places in them.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareApi implements Backend.Area {
    public static final int BAD_CODE = DeviceApi.BAD_CODE, OWN_CAMERA = 70001, ALREADY_GUEST = 70002, SHARING_OFF = 70003,
            NOT_GUEST = 70004;
    public static final int NO_GROUP = 70005, PARTY_LIMIT = 70006, NO_SHARE = 70007, NAME_TAKEN = 70023;
    /** A camera's visitors that earn its owner a coupon, and the coupon's price in tenths. */
    public static final int COUPON_VISITORS = 5, COUPON_DISCOUNT = 8;
    public static final int APPLY = 1, INVITE = 2, WAITING = 0, JOINED = 1, REFUSED = 2;

    /** A group of a camera's visitors. */
    public static class Group {
        public int id, did;
        public String num, name;
        public int shareSwitch = 2; // 1: paused
    }

    /**
     * An apply (type APPLY, by scanning the camera's share QR code) or invite (INVITE, by mail) of guestEmail to the
     * camera did; status WAITING, JOINED (a visitor in the group groupNum) or REFUSED.
     */
    public static class Share {
        public int id, did, type, status;
        public String guestEmail, groupNum = "", permiss = "", message = "";
        public long time;
    }

    private Backend server;
    public final List<Group> groups = new ArrayList<>();
    public final List<Share> shares = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void routes(Backend s) {
        server = s;
        s.route("Social/deviceShare/scanCode", r -> Backend.ok(json(apply(r, scanned(r.get("codeInfo"))), r)));
        s.route("Social/deviceGroup/sendScanApply", r -> {
            Share a = apply(r, devices().byDid(r.getInt("did", -1)));
            a.message = r.get("message", "");
            shares.add(a);
            return Backend.ok(json(a, r));
        });
        s.route("Social/deviceGroup/outGroupShare", r -> {
            AccountApi.Account a = accounts().user(r);
            DeviceApi.Camera c = devices().byDid(r.getInt("did", -1));
            Share s1 = c == null ? null : guestOf(c, a);
            if (s1 == null || !s1.groupNum.equals(r.get("groupNum")) || !a.email.equalsIgnoreCase(r.get("guestEmail"))) {
                throw new Backend.Fail(NOT_GUEST, "You are not a visitor of this camera.");
            }
            shares.remove(s1);
            return Backend.ok(json(s1, r));
        });
        ownerRoutes(s);
        guestRoutes(s);
    }

    // The owner's side: his cameras' groups, their visitors, invites and sharing switches.
    private void ownerRoutes(Backend s) {
        s.route("Social/deviceGroup/getMyGroupList", r -> {
            AccountApi.Account a = accounts().user(r);
            List<JsonObject> list = new ArrayList<>();
            int count = 0;
            for (DeviceApi.Camera c : devices().all()) {
                if (c.uid != a.uid) continue;
                count += groupsOf(c.did).size();
                JsonObject o = new JsonObject();
                o.addProperty("id", c.did);
                o.addProperty("did", c.did);
                o.addProperty("fid", c.did);
                o.addProperty("uid", c.uid);
                o.addProperty("pointname", c.name);
                o.addProperty("dserial", c.serial);
                o.addProperty("xvalue", c.lat);
                o.addProperty("yvalue", c.lng);
                o.addProperty("sharePermiss", "");
                o.addProperty("shareSwitch", c.shareSwitch);
                o.addProperty("autoSettle", c.autoSettle);
                list.add(o);
            }
            return Backend.ok(Map.of("count", count, "devices", list));
        });
        s.route("Social/deviceGroup/getGroupList", r -> {
            DeviceApi.Camera c = devices().mine(r, devices().byDid(r.getInt("did", -1)));
            List<JsonObject> list = new ArrayList<>();
            for (Group g : groupsOf(c.did)) list.add(json(g));
            JsonObject o = new JsonObject();
            o.addProperty("did", c.did);
            o.addProperty("pointName", c.name);
            o.addProperty("shareSwitch", c.shareSwitch);
            o.addProperty("total", guests(c).size());
            o.addProperty("limitCount", COUPON_VISITORS);
            o.addProperty("discount", COUPON_DISCOUNT);
            o.add("deviceGroupVOS", new com.google.gson.Gson().toJsonTree(list));
            return Backend.ok(o);
        });
        s.route("Social/deviceGroup/createGroup", r -> {
            DeviceApi.Camera c = devices().mine(r, devices().byDid(r.getInt("did", -1)));
            String name = name(c, r.get("groupName", ""));
            TransactionApi.DevicePlan p = server.area(TransactionApi.class).planOf(c.did);
            if (p == null || p.plan.partyCount != 99999 && groupsOf(c.did).size() >= p.plan.partyCount) {
                throw new Backend.Fail(PARTY_LIMIT, "The camera's data plan allows no more groups.");
            }
            return Backend.ok(json(group(c, name)));
        });
        s.route("Social/deviceGroup/modifyGroupName", r -> {
            Group g = myGroup(r);
            g.name = name(devices().byDid(g.did), r.get("groupName", ""));
            return Backend.ok(json(g));
        });
        s.route("Social/deviceGroup/changeGroupSet", r -> {
            Group g = myGroup(r);
            g.shareSwitch = r.getInt("result", 2) == 1 ? 1 : 2;
            return Backend.ok(json(g));
        });
        s.route("Social/deviceGroup/delDeviceGroup", r -> {
            Group g = myGroup(r);
            groups.remove(g);
            shares.removeIf(x -> x.did == g.did && x.groupNum.equals(g.num));
            return Backend.ok(Map.of("groupNum", g.num));
        });
        s.route("Social/deviceGroup/changeDeviceSet", r -> {
            DeviceApi.Camera c = devices().mine(r, devices().byDid(r.getInt("did", -1)));
            if (r.get("shareSwitch") != null) {
                c.shareSwitch = r.getInt("shareSwitch", 2) == 1 ? 1 : 2;
                if (c.shareSwitch == 2) c.autoSettle = 2;
            }
            if (r.get("autoSettle") != null) c.autoSettle = r.getInt("autoSettle", 2) == 1 ? 1 : 2;
            return Backend.ok(Map.of("shareSwitch", c.shareSwitch, "autoSettle", c.autoSettle));
        });
        s.route("Social/deviceGroup/sendShareEmail", r -> {
            DeviceApi.Camera c = devices().mine(r, devices().byDid(r.getInt("did", -1)));
            Group g = groupOf(c, r.get("groupNum"));
            String email = r.get("guestEmail", "").trim();
            if (!email.contains("@")) throw new Backend.Fail(AccountApi.BAD_EMAIL, "Please enter an email address.");
            AccountApi.Account guest = accounts().byEmail(email);
            if (guest != null && guest.uid == c.uid) throw new Backend.Fail(OWN_CAMERA, "This camera is yours.");
            if (guest != null && guestOf(c, guest) != null) throw new Backend.Fail(ALREADY_GUEST, "This account is already a visitor of this camera.");
            Share i = invite(g, email, r.get("permiss", ""), r.get("msg", ""));
            server.mail(email, accounts().user(r).email + " invites you to view the camera " + c.name, "");
            return Backend.ok(json(i, r));
        });
        s.route("Social/deviceGroup/getInviteRecord", r -> {
            DeviceApi.Camera c = devices().mine(r, devices().byDid(r.getInt("did", -1)));
            List<JsonObject> list = new ArrayList<>();
            for (Share x : shares) {
                if (x.did != c.did || x.type != INVITE) continue;
                JsonObject o = json(x, r);
                o.addProperty("status", x.status + 1); // the app's 1 waiting, 2 accepted, 3 refused
                list.add(0, o);
            }
            return Backend.ok(list);
        });
        s.route("Social/deviceGroup/getGroupGuestList", r -> {
            DeviceApi.Camera c = devices().mine(r, devices().byDid(r.getInt("did", -1)));
            List<JsonObject> list = new ArrayList<>();
            for (Share x : members(groupOf(c, r.get("groupNum")))) list.add(json(x, r));
            return Backend.ok(list);
        });
        s.route("Social/deviceGroup/modifyGroupGuest", r -> {
            Share x = byId(r.getInt("id", -1));
            if (x == null || x.status != JOINED) throw new Backend.Fail(NOT_GUEST, "There is no such visitor.");
            devices().mine(r, devices().byDid(x.did));
            x.permiss = r.get("permiss", "");
            return Backend.ok(json(x, r));
        });
        s.route("Social/deviceGroup/delGroupGuest", r -> {
            DeviceApi.Camera c = devices().mine(r, devices().byDid(r.getInt("did", -1)));
            Group g = groupOf(c, r.get("groupNum"));
            Share x = null;
            for (Share m : members(g)) if (m.guestEmail.equalsIgnoreCase(r.get("guestEmail", ""))) x = m;
            if (x == null) throw new Backend.Fail(NOT_GUEST, "There is no such visitor.");
            shares.remove(x);
            return Backend.ok(json(x, r));
        });
        s.route("Social/deviceGroup/getShareApplyList", r -> {
            AccountApi.Account a = accounts().user(r);
            List<JsonObject> list = new ArrayList<>();
            for (Share x : shares) {
                if (x.type == APPLY && x.status == WAITING && devices().byDid(x.did).uid == a.uid) list.add(0, json(x, r));
            }
            return Backend.ok(Map.of("applyList", list));
        });
        // id, result (1 let in, 0 refuse), a JSON body of the groups' numbers to let the visitor into, permiss
        s.route("Social/deviceGroup/applyPassOrNot", r -> {
            Share x = byId(r.getInt("id", -1));
            if (x == null || x.type != APPLY || x.status != WAITING) throw new Backend.Fail(NO_SHARE, "There is no such request.");
            DeviceApi.Camera c = devices().mine(r, devices().byDid(x.did));
            if (r.getInt("result", 0) != 1) {
                x.status = REFUSED;
                return Backend.ok(json(x, r));
            }
            List<Group> in = new ArrayList<>();
            if (r.json != null && r.json.isJsonArray()) for (JsonElement e : r.json.getAsJsonArray()) in.add(groupOf(c, e.getAsString()));
            if (in.isEmpty()) throw new Backend.Fail(NO_GROUP, "Please choose a group.");
            x.status = JOINED;
            x.groupNum = in.get(0).num;
            x.permiss = r.get("permiss", "");
            x.time = System.currentTimeMillis();
            for (Group g : in.subList(1, in.size())) join(g, accounts().byEmail(x.guestEmail), x.permiss);
            return Backend.ok(json(x, r));
        });
    }

    // The visitor's side: invites to him and the answers to his own requests.
    private void guestRoutes(Backend s) {
        s.route("Social/deviceGroup/getInviteList", r -> { // the waiting invites to masterEmail, the account's own
            AccountApi.Account a = accounts().user(r);
            List<JsonObject> list = new ArrayList<>();
            for (Share x : shares) {
                if (x.type == INVITE && x.status == WAITING && x.guestEmail.equalsIgnoreCase(a.email)
                        && a.email.equalsIgnoreCase(r.get("masterEmail"))) list.add(0, json(x, r));
            }
            return Backend.ok(list);
        });
        s.route("Social/deviceGroup/invitePassOrNot", r -> {
            AccountApi.Account a = accounts().user(r);
            Share x = byId(r.getInt("id", -1));
            if (x == null || x.type != INVITE || x.status != WAITING || !x.guestEmail.equalsIgnoreCase(a.email)) {
                throw new Backend.Fail(NO_SHARE, "There is no such invitation.");
            }
            DeviceApi.Camera c = devices().byDid(x.did);
            boolean accept = r.getInt("result", 0) == 1;
            if (accept && guestOf(c, a) != null) throw new Backend.Fail(ALREADY_GUEST, "You are already a visitor of this camera.");
            x.status = accept ? JOINED : REFUSED;
            x.time = System.currentTimeMillis();
            return Backend.ok(json(x, r));
        });
        s.route("DeviceConsumer/notice/queryNotifyList", r -> { // type 30: the answers to the account's requests
            AccountApi.Account a = accounts().user(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Share x : shares) {
                if (r.getInt("type", -1) != 30 || x.type != APPLY || x.status == WAITING || !x.guestEmail.equalsIgnoreCase(a.email)) continue;
                list.add(0, Map.of("id", x.id, "did", x.did, "uid", a.uid, "type", 30, "info", x.status == JOINED ? "1" : "0",
                        "pointName", devices().byDid(x.did).name, "time", String.valueOf(x.time), "isRead", 1));
            }
            return Backend.ok(list);
        });
    }

    /**
     * Seed "shares": [{"serial", "guest" (email), "group" (name, default "Friends"), "permiss", "status" ("joined" (default),
     * "invited": a waiting invite, "asked": a waiting request of the guest), "message"}].
     */
    @Override
    public void seed(JsonObject data) {
        if (!data.has("shares")) return;
        for (JsonElement e : data.getAsJsonArray("shares")) {
            JsonObject o = e.getAsJsonObject();
            DeviceApi.Camera c = devices().bySerial(o.get("serial").getAsString());
            String status = o.has("status") ? o.get("status").getAsString() : "joined", guest = o.get("guest").getAsString(),
                    permiss = o.has("permiss") ? o.get("permiss").getAsString() : "", msg = o.has("message") ? o.get("message").getAsString() : "";
            if (status.equals("asked")) {
                Share s = share(c.did, APPLY, guest);
                s.message = msg;
                shares.add(s);
                continue;
            }
            Group g = group(c, o.has("group") ? o.get("group").getAsString() : "Friends");
            if (status.equals("invited")) invite(g, guest, permiss, msg);
            else join(g, accounts().byEmail(guest), permiss);
        }
    }

    /** The camera's group of that name, made if it has none. */
    public Group group(DeviceApi.Camera c, String name) {
        for (Group g : groups) if (g.did == c.did && g.name.equals(name)) return g;
        Group g = new Group();
        g.id = nextId++;
        g.did = c.did;
        g.name = name;
        g.num = "G" + (100000 + g.id);
        groups.add(g);
        return g;
    }

    /** Makes the account a visitor of the group's camera. */
    public Share join(Group g, AccountApi.Account guest, String permiss) {
        Share s = invite(g, guest.email, permiss, "");
        s.status = JOINED;
        return s;
    }

    /** A waiting invite of that email to the group. */
    public Share invite(Group g, String email, String permiss, String message) {
        Share s = share(g.did, INVITE, email);
        s.groupNum = g.num;
        s.permiss = permiss;
        s.message = message;
        shares.add(s);
        return s;
    }

    /** A new share of the camera, made now (not stored). */
    private Share share(int did, int type, String guestEmail) {
        Share s = new Share();
        s.id = nextId++;
        s.did = did;
        s.type = type;
        s.guestEmail = guestEmail;
        s.time = System.currentTimeMillis();
        return s;
    }

    /** The camera's groups. */
    public List<Group> groupsOf(int did) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups) if (g.did == did) list.add(g);
        return list;
    }

    /** The group's visitors. */
    public List<Share> members(Group g) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares) if (s.did == g.did && s.status == JOINED && s.groupNum.equals(g.num)) list.add(s);
        return list;
    }

    /** Whether a visitor may see the camera now (its sharing and the visitor's group on): 2, else 1. */
    public int shareSwitch(Share s) {
        DeviceApi.Camera c = devices().byDid(s.did);
        return c.shareSwitch == 2 && groupOf(c, s.groupNum).shareSwitch == 2 ? 2 : 1;
    }

    private Share byId(int id) {
        for (Share s : shares) if (s.id == id) return s;
        return null;
    }

    private Group groupOf(DeviceApi.Camera c, String num) {
        for (Group g : groups) if (g.did == c.did && g.num.equals(num)) return g;
        throw new Backend.Fail(NO_GROUP, "There is no such group.");
    }

    /** The owner's group of the request's groupId. */
    private Group myGroup(Backend.Req r) {
        for (Group g : groups) {
            if (g.id == r.getInt("groupId", -1)) {
                devices().mine(r, devices().byDid(g.did));
                return g;
            }
        }
        throw new Backend.Fail(NO_GROUP, "There is no such group.");
    }

    /** A new group name for the camera: not empty, not taken. */
    private String name(DeviceApi.Camera c, String name) {
        name = name.trim();
        if (name.isEmpty()) throw new Backend.Fail(DeviceApi.BAD_NAME, "Please enter a name.");
        for (Group g : groupsOf(c.did)) if (g.name.equals(name)) throw new Backend.Fail(NAME_TAKEN, "The name is taken.");
        return name;
    }

    /** The account's place as a visitor of the camera, or null. */
    public Share guestOf(DeviceApi.Camera c, AccountApi.Account a) {
        for (Share s : shares) if (s.did == c.did && s.status == JOINED && s.guestEmail.equalsIgnoreCase(a.email)) return s;
        return null;
    }

    /** The camera's visitors. */
    public List<Share> guests(DeviceApi.Camera c) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares) if (s.did == c.did && s.status == JOINED) list.add(s);
        return list;
    }

    /** Ends all sharing of a camera (when it is unbound). */
    public void drop(DeviceApi.Camera c) {
        shares.removeIf(s -> s.did == c.did);
        groups.removeIf(g -> g.did == c.did);
    }

    /** A group as the app reads it (DeviceGroupVOS). */
    public JsonObject json(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("groupId", g.id);
        o.addProperty("groupNum", g.num);
        o.addProperty("groupName", g.name);
        o.addProperty("did", g.did);
        o.addProperty("pointName", devices().byDid(g.did).name);
        o.addProperty("shareSwitch", g.shareSwitch);
        o.addProperty("count", members(g).size());
        return o;
    }

    /** A share as the app reads it (CameraScanResp, CameraShareGroupMember). */
    public JsonObject json(Share s, Backend.Req r) {
        DeviceApi.Camera c = devices().byDid(s.did);
        AccountApi.Account owner = accounts().byUid(c.uid), guest = accounts().byEmail(s.guestEmail);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(s.id));
        o.addProperty("did", s.did);
        o.addProperty("type", s.type);
        o.addProperty("status", s.status);
        o.addProperty("appType", 5);
        o.addProperty("groupNum", s.groupNum);
        o.addProperty("permiss", s.permiss);
        o.addProperty("message", s.message);
        o.addProperty("pointName", c.name);
        o.addProperty("masterEmail", owner.email);
        o.addProperty("masterArea", Integer.parseInt(owner.region));
        o.addProperty("guestEmail", s.guestEmail);
        o.addProperty("guestArea", guest == null ? 0 : Integer.parseInt(guest.region)); // 0: no account yet
        o.addProperty("createTime", DeviceApi.time(s.time, r));
        o.addProperty("updateTime", DeviceApi.time(s.time, r));
        o.addProperty("updateTimeStamp", String.valueOf(s.time));
        return o;
    }

    /** A new apply of the signed-in account to a camera, if it may ask (not stored). */
    private Share apply(Backend.Req r, DeviceApi.Camera c) {
        AccountApi.Account a = accounts().user(r);
        if (c == null || c.uid == 0) throw new Backend.Fail(BAD_CODE, "The QR code is not a shared camera's.");
        if (c.uid == a.uid) throw new Backend.Fail(OWN_CAMERA, "This camera is yours.");
        if (guestOf(c, a) != null) throw new Backend.Fail(ALREADY_GUEST, "You are already a visitor of this camera.");
        if (c.shareSwitch == 1) throw new Backend.Fail(SHARING_OFF, "The owner does not share this camera.");
        return share(c.did, APPLY, a.email);
    }

    /** The camera of a share QR code: its serial, encrypted by util.RSAUtil with the public half of our key. */
    private DeviceApi.Camera scanned(String code) {
        try {
            return devices().bySerial(Backend.decrypt(code.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    private DeviceApi devices() {
        return server.area(DeviceApi.class);
    }

    private AccountApi accounts() {
        return server.area(AccountApi.class);
    }
}
