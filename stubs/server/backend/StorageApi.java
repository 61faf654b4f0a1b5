// Stand-in for the maker's object storage (an Aliyun OSS bucket, an AWS S3 bucket) and the regional servers' lookup
// of it: files PUT to <endpoint>/<bucket>/<key> are kept and served back at the same address.
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StorageApi implements Backend.Area {
    // by areaId: mode (3: S3, else OSS) and bucket
    private static final String[][] STORES = {{"1", "1", "oss-eu"}, {"2", "3", "s3-na"}};
    private final Map<String, byte[]> objects = new HashMap<>(); // bucket/key -> content

    @Override
    public void routes(Backend s) {
        s.route("DeviceConsumer/oss/getOssByAreaId", r -> {
            s.area(AccountApi.class).user(r);
            for (String[] st : STORES) {
                if (!st[0].equals(r.get("areaId"))) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("mode", Integer.parseInt(st[1]));
                c.put("bucket", st[2]);
                c.put("endpoint", "https://" + r.host);
                c.put("accessKey", "key-" + st[2]);
                c.put("accessKeySecret", "secret-" + st[2]);
                c.put("url", "https://" + r.host + "/" + st[2]);
                return Backend.ok(c);
            }
            throw new Backend.Fail(AccountApi.BAD_VALUE, "No storage for area " + r.get("areaId"));
        });
        for (String[] st : STORES) s.route(st[2] + "/*", r -> {
            if (r.method.equals("PUT")) objects.put(r.path, r.body);
            return r.method.equals("PUT") ? "" : objects.get(r.path);
        });
    }

    /** The file kept at an address (https://host/bucket/key), or null. */
    public byte[] get(String url) {
        return objects.get(url.replaceFirst("^https?://[^/]+/", ""));
    }
}
