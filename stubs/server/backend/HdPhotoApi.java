// Stand-in for the maker's servers, HD photos: the photos of each account whose HD version has arrived.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HdPhotoApi implements Backend.Area {
    /** Per account (uid), the photos whose HD version arrived, oldest first, in the app's UserDeviceImage shape. */
    public final Map<Integer, List<JsonObject>> ready = new HashMap<>();

    @Override
    public void routes(Backend s) {
        s.route("DeviceConsumer/image/getAppointSuccess", r -> {
            List<JsonObject> all = new ArrayList<>(ready.getOrDefault(s.area(AccountApi.class).user(r).uid, List.of()));
            java.util.Collections.reverse(all); // newest first
            int size = Math.max(1, r.getInt("pageSize", 12)), now = Math.max(1, r.getInt("pageNow", 1));
            JsonObject o = Backend.ok(all.subList(Math.min(all.size(), (now - 1) * size), Math.min(all.size(), now * size)));
            o.addProperty("pageSize", size);
            o.addProperty("pageNow", now);
            o.addProperty("countSize", all.size());
            return o;
        });
    }
}
