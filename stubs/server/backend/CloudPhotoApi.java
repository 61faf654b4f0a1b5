// Stand-in for the maker's servers, cloud photos: a camera's photos and videos by day and tag, their files, deletion,
// the account's tags and how many days the cloud keeps a camera's photos.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudPhotoApi implements Backend.Area {
    public static final int NO_PHOTO = 20040, BAD_TAG = 20041, BAD_DAYS = 20042;
    private static final long DAY = 86400000L;

    /** A tag of an account (the app's TagBean). */
    public static class Tag {
        public int id, tagUid, tagType = 2;
        public String tagName, tagLanguage = "", createTime = "", updateTime = "";
    }

    public final List<Tag> tags = new ArrayList<>();
    private Backend server;

    @Override
    public void routes(Backend s) {
        server = s;
        s.route("DeviceConsumer/device/listUserDeviceImage", this::list);
        s.route("DeviceConsumer/device/WhListDeviceImage", this::list);
        s.route("DeviceConsumer/device/getTimeListForNewImgUI", this::days);
        s.route("DeviceConsumer/device/getNewImgUIByTime", this::days);
        s.route("DeviceConsumer/image/delImage", r -> {
            DeviceApi.Camera c = devices().mine(r, devices().byDid(r.getInt("did", -1)));
            List<String> ids = Arrays.asList(r.get("ids", "").split(","));
            if (!c.photos.removeIf(p -> ids.contains(String.valueOf(p.id)))) throw new Backend.Fail(NO_PHOTO, "Please choose photos.");
            return Backend.ok(null);
        });
        s.route("DeviceConsumer/device/cycleImages", r -> {
            DeviceApi.Camera c = devices().mine(r, devices().byDid(r.getInt("id", -1)));
            int days = r.getInt("days", 0);
            if (days < 1 || days > 30) throw new Backend.Fail(BAD_DAYS, "Photos are kept 1 to 30 days.");
            c.cycleDays = days;
            return Backend.ok(null);
        });
        s.route("DeviceConsumer/imgTag/getTagList", r -> Backend.ok(tagsOf(s.area(AccountApi.class).user(r).uid)));
        s.route("DeviceConsumer/imgTag/addTag", r -> {
            int uid = s.area(AccountApi.class).user(r).uid;
            String name = r.get("tagName", "").trim();
            if (name.isEmpty() || tagsOf(uid).stream().anyMatch(t -> t.tagName.equalsIgnoreCase(name))) {
                throw new Backend.Fail(BAD_TAG, name.isEmpty() ? "Please enter a tag name." : "This tag already exists.");
            }
            Tag t = new Tag();
            t.id = tags.size() + 1;
            t.tagUid = uid;
            t.tagName = name;
            tags.add(t);
            return Backend.ok(t);
        });
        s.route("DeviceConsumer/imgTag/setImgTag", r -> {
            int uid = s.area(AccountApi.class).user(r).uid;
            List<Integer> chosen = new ArrayList<>();
            for (String id : r.get("tagIds", "").split(",")) {
                Tag t = tagsOf(uid).stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
                if (t == null) throw new Backend.Fail(BAD_TAG, "No such tag.");
                chosen.add(t.id);
            }
            for (String id : r.get("imgIds", "").split(",")) {
                DeviceApi.Photo p = photo(uid, id);
                p.tags.clear();
                p.tags.addAll(chosen);
            }
            return Backend.ok(chosen);
        });
        // the files: <serial>_<id>.jpg (the photo, a video's thumbnail), <serial>_<id>.mp4, <serial>_<id>_HD.jpg
        s.route("device/file/*", r -> {
            Matcher m = Pattern.compile("(\\d+)(_HD)?\\.(jpg|mp4)$").matcher(r.path);
            for (DeviceApi.Camera c : m.find() ? devices().all() : List.<DeviceApi.Camera>of()) {
                for (DeviceApi.Photo p : c.photos) {
                    if (String.valueOf(p.id).equals(m.group(1))) return m.group(2) != null ? p.hd : m.group(3).equals("mp4") ? p.video : p.data;
                }
            }
            return null;
        });
    }

    @Override
    public void seed(JsonObject data) {
        if (data.has("tags")) for (var e : data.getAsJsonArray("tags")) {
            Tag t = new Tag();
            t.id = tags.size() + 1;
            t.tagUid = server.area(AccountApi.class).byEmail(e.getAsJsonObject().get("email").getAsString()).uid;
            t.tagName = e.getAsJsonObject().get("name").getAsString();
            tags.add(t);
        }
    }

    public List<Tag> tagsOf(int uid) {
        return tags.stream().filter(t -> t.tagUid == uid).toList();
    }

    /** A photo on a camera of that account, else the error. */
    public DeviceApi.Photo photo(int uid, String id) {
        for (DeviceApi.Camera c : devices().all()) {
            for (DeviceApi.Photo p : c.uid == uid ? live(c) : List.<DeviceApi.Photo>of()) if (String.valueOf(p.id).equals(id)) return p;
        }
        throw new Backend.Fail(NO_PHOTO, "No such photo.");
    }

    /** The camera's photos the cloud still keeps (cycleDays from when sent), newest first; older ones are gone. */
    public List<DeviceApi.Photo> live(DeviceApi.Camera c) {
        c.photos.removeIf(p -> expireDays(c, p) <= 0);
        List<DeviceApi.Photo> list = new ArrayList<>(c.photos);
        list.sort(Comparator.comparingLong((DeviceApi.Photo p) -> p.time).thenComparingInt(p -> p.id).reversed());
        return list;
    }

    private static int expireDays(DeviceApi.Camera c, DeviceApi.Photo p) {
        return c.cycleDays - (int) ((System.currentTimeMillis() - p.time) / DAY);
    }

    /** A photo or video as the app's UserDeviceImage. */
    public JsonObject bean(DeviceApi.Camera c, DeviceApi.Photo p, Backend.Req r) {
        String file = "https://" + r.host + "/device/file/" + c.serial + "_" + p.id;
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("did", c.did);
        o.addProperty("deviceName", c.name);
        o.addProperty("ctime", DeviceApi.time(p.time, r));
        o.addProperty("url", file + ".jpg");
        o.addProperty("hdUrl", p.video != null ? file + ".mp4" : p.hd != null ? file + "_HD.jpg" : "");
        o.addProperty("isvideo", p.video != null ? 1 : 0);
        o.addProperty("low_picsize", p.data.length);
        o.addProperty("hight_picsize", p.video != null ? p.video.length : p.hd != null ? p.hd.length : 0);
        o.addProperty("high_flag", p.hd != null ? 1 : 0);
        o.addProperty("hdImgFlag", p.hdImgFlag);
        o.addProperty("expireDays", expireDays(c, p));
        o.addProperty("xvalue", String.valueOf(c.lat));
        o.addProperty("yvalue", String.valueOf(c.lng));
        o.add("imgTags", new Gson().toJsonTree(tags.stream().filter(t -> p.tags.contains(t.id)).toList()));
        return o;
    }

    /** One page (pageSize, pageNow) of a list, with the paging fields the app reads. */
    public static JsonObject page(List<?> all, Backend.Req r) {
        int size = Math.max(1, r.getInt("pageSize", 12)), now = Math.max(1, r.getInt("pageNow", 1));
        JsonObject o = Backend.ok(all.subList(Math.min(all.size(), (now - 1) * size), Math.min(all.size(), now * size)));
        o.addProperty("pageSize", size);
        o.addProperty("pageNow", now);
        o.addProperty("countSize", all.size());
        return o;
    }

    /** A camera's photos, newest first, from startTime to before endTime (y-M-d, in the request's zone) and with any of tagIds. */
    private Object list(Backend.Req r) throws Exception {
        DeviceApi.Camera c = devices().seen(r, devices().byDid(r.getInt("did", -1)));
        SimpleDateFormat f = new SimpleDateFormat("y-M-d");
        f.setTimeZone(TimeZone.getTimeZone("GMT" + (r.getInt("jetLag", 0) < 0 ? "" : "+") + r.getInt("jetLag", 0)));
        long from = r.get("startTime", "").isEmpty() ? 0 : f.parse(r.get("startTime")).getTime();
        long to = r.get("endTime", "").isEmpty() ? Long.MAX_VALUE : f.parse(r.get("endTime")).getTime();
        List<String> tagIds = Arrays.asList(r.get("tagIds", "").split(","));
        List<JsonObject> list = new ArrayList<>();
        for (DeviceApi.Photo p : live(c)) {
            boolean tagged = tagIds.contains("") || p.tags.stream().anyMatch(t -> tagIds.contains(String.valueOf(t)));
            if (p.time >= from && p.time < to && tagged) list.add(bean(c, p, r));
        }
        return page(list, r);
    }

    /** The days with photos, newest first, and how many each (the app's DateItem). */
    private Object days(Backend.Req r) {
        DeviceApi.Camera c = devices().seen(r, devices().byDid(r.getInt("did", -1)));
        Map<String, Integer> days = new LinkedHashMap<>();
        for (DeviceApi.Photo p : live(c)) days.merge(DeviceApi.time(p.time, r).substring(0, 10), 1, Integer::sum);
        List<Map<String, Object>> list = new ArrayList<>();
        days.forEach((day, n) -> list.add(Map.of("time", day, "count", n)));
        return Backend.ok(list);
    }

    private DeviceApi devices() {
        return server.area(DeviceApi.class);
    }
}
