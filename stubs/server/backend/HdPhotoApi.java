// Stand-in for the maker's servers, HD photos: HD credits, requests for a photo's HD version, which the camera then
// sends, and the photos of each account whose HD version has arrived.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HdPhotoApi implements Backend.Area {
    public static final int NO_HD = 20050, NO_CREDITS = 20051;
    /**
     * Per account (uid), the photos whose HD version arrived, oldest first, in the app's UserDeviceImage shape; an
     * entry with an "id" stands for that cloud photo as it is now (gone once deleted).
     */
    public final Map<Integer, List<JsonObject>> ready = new HashMap<>();
    /** Per account (uid), the HD credits left: each HD request takes one. */
    public final Map<Integer, Integer> credits = new HashMap<>();
    private Backend server;

    @Override
    public void routes(Backend s) {
        server = s;
        s.route("DeviceConsumer/image/getAppointSuccess", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : ready.getOrDefault(s.area(AccountApi.class).user(r).uid, List.of())) {
                if (!o.has("id")) all.add(0, o);
                else for (DeviceApi.Camera c : s.area(DeviceApi.class).all()) {
                    for (DeviceApi.Photo p : cloud().live(c)) if (p.id == o.get("id").getAsInt()) all.add(0, cloud().bean(c, p, r));
                }
            }
            return CloudPhotoApi.page(all, r); // newest first
        });
        // photos whose HD version is still awaited from the camera, newest first
        s.route("DeviceConsumer/image/getAppointImgList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (DeviceApi.Camera c : s.area(DeviceApi.class).all()) {
                if (c.uid != s.area(AccountApi.class).user(r).uid) continue;
                for (DeviceApi.Photo p : cloud().live(c)) if (p.hdImgFlag == 1 && p.hd == null) all.add(cloud().bean(c, p, r));
            }
            all.sort((a, b) -> b.get("ctime").getAsString().compareTo(a.get("ctime").getAsString()));
            return CloudPhotoApi.page(all, r);
        });
        // the HD credits product on sale (bought through Google Play)
        s.route("TransactionConsumer/productNew/getHdPicList", r -> {
            s.area(AccountApi.class).user(r);
            return Backend.ok(List.of(Map.of("id", 1, "name", "HD 20", "iapNum", "hd_pic_20", "symbol", "$", "price", 4.99,
                    "bargainPrice", 4.99, "count", 20, "type", 1)));
        });
        // hdBalance: the account's credits; hdCount: the camera's photos that can still be asked for in HD
        s.route("DeviceConsumer/image/getHdCount", r -> {
            DeviceApi.Camera c = s.area(DeviceApi.class).mine(r, s.area(DeviceApi.class).byDid(r.getInt("did", -1)));
            long count = cloud().live(c).stream().filter(this::canHd).count();
            return Backend.ok(Map.of("hdBalance", credits.getOrDefault(c.uid, 0), "hdCount", count));
        });
        s.route("DeviceConsumer/image/setHdImg", r -> {
            DeviceApi.Camera c = s.area(DeviceApi.class).mine(r, s.area(DeviceApi.class).byDid(r.getInt("did", -1)));
            List<DeviceApi.Photo> asked = new ArrayList<>();
            for (String id : r.get("ids", "").split(",")) {
                DeviceApi.Photo p = cloud().photo(c.uid, id);
                if (!c.photos.contains(p) || !canHd(p)) throw new Backend.Fail(NO_HD, "This photo has no HD version to ask for.");
                asked.add(p);
            }
            if (asked.size() > credits.getOrDefault(c.uid, 0)) throw new Backend.Fail(NO_CREDITS, "Not enough HD credits.");
            credits.merge(c.uid, -asked.size(), Integer::sum);
            for (DeviceApi.Photo p : asked) {
                p.hdImgFlag = 1;
                c.commands.add("getHdPhoto " + p.id);
            }
            return Backend.ok(null);
        });
        // the camera sends the HD version asked for: serial, id, the file "photo"
        s.route("device/hdPhoto", r -> Backend.ok(fromCamera(r.get("serial"), r.getInt("id", -1), r.files.get("photo"))));
    }

    @Override
    public void seed(JsonObject data) {
        if (data.has("hdCredits")) data.getAsJsonObject("hdCredits").entrySet().forEach(e ->
                credits.put(server.area(AccountApi.class).byEmail(e.getKey()).uid, e.getValue().getAsInt()));
    }

    /** The camera sends the HD version of one of its photos, which must have been asked for. */
    public synchronized String fromCamera(String serial, int id, byte[] hd) {
        DeviceApi.Camera c = server.area(DeviceApi.class).bySerial(serial);
        for (DeviceApi.Photo p : c == null || hd == null ? List.<DeviceApi.Photo>of() : c.photos) {
            if (p.id == id && p.hdImgFlag == 1 && p.hd == null) {
                p.hd = hd;
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                ready.computeIfAbsent(c.uid, k -> new ArrayList<>()).add(o);
                return "stored";
            }
        }
        throw new Backend.Fail(NO_HD, "No HD version was asked for.");
    }

    private boolean canHd(DeviceApi.Photo p) {
        return p.video == null && p.hd == null && p.hdImgFlag != 1;
    }

    private CloudPhotoApi cloud() {
        return server.area(CloudPhotoApi.class);
    }
}
