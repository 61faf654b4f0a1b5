// Stand-in for the maker's servers, camera sharing: the groups of a camera's visitors, the applies (by the share QR
// code) and invites to join them, and the visitors' places in them.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class ShareApi implements Backend.Area {
    public static final int BAD_CODE = DeviceApi.BAD_CODE, OWN_CAMERA = 70001, ALREADY_GUEST = 70002, SHARING_OFF = 70003,
            NOT_GUEST = 70004;
    public static final int APPLY = 1, INVITE = 2, WAITING = 0, JOINED = 1, REFUSED = 2;

    /** A group of a camera's visitors. */
    public static class Group {
        public int id, did;
        public String num, name;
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
        s.route("Social/deviceGroup/getShareNotify", r -> {
            AccountApi.Account a = accounts().user(r);
            int invites = 0, applies = 0;
            for (Share s1 : shares) {
                if (s1.status != WAITING) continue;
                if (s1.type == INVITE && a.email.equalsIgnoreCase(s1.guestEmail)) invites++;
                if (s1.type == APPLY && devices().byDid(s1.did).uid == a.uid) applies++;
            }
            return Backend.ok(Map.of("inviteCount", invites, "otherCount", applies));
        });
    }

    /** Seed "shares": [{"serial", "guest" (email), "group" (name, default "Friends"), "permiss"}], visitors that joined. */
    @Override
    public void seed(JsonObject data) {
        if (!data.has("shares")) return;
        for (JsonElement e : data.getAsJsonArray("shares")) {
            JsonObject o = e.getAsJsonObject();
            DeviceApi.Camera c = devices().bySerial(o.get("serial").getAsString());
            join(group(c, o.has("group") ? o.get("group").getAsString() : "Friends"),
                    accounts().byEmail(o.get("guest").getAsString()), o.has("permiss") ? o.get("permiss").getAsString() : "");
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
        Share s = new Share();
        s.id = nextId++;
        s.did = g.did;
        s.type = INVITE;
        s.status = JOINED;
        s.guestEmail = guest.email;
        s.groupNum = g.num;
        s.permiss = permiss;
        s.time = System.currentTimeMillis();
        shares.add(s);
        return s;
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
        o.addProperty("guestArea", Integer.parseInt(guest.region));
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
        Share s = new Share();
        s.id = nextId++;
        s.did = c.did;
        s.type = APPLY;
        s.guestEmail = a.email;
        s.time = System.currentTimeMillis();
        return s;
    }

    /** The camera of a share QR code: its serial, encrypted by util.RSAUtil with the public half of our key. */
    private DeviceApi.Camera scanned(String code) {
        try {
            byte[] key = Base64.getMimeDecoder().decode(Files.readAllBytes(new File("stubs/server/rsa-private-key.txt").toPath()));
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
            return devices().bySerial(new String(c.doFinal(Base64.getDecoder().decode(code.trim())), StandardCharsets.UTF_8));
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
