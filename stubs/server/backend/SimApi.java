// Stand-in for the maker's servers, SIM cards: the platform's cards it knows and which camera each is bound to.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SimApi implements Backend.Area {
    public static final int UNKNOWN = 30001, TAKEN = 30006, NO_SIM = 30007, HAS_SIM = 30008;

    /** A platform SIM card; seeded as "sims": [{iccid, mobile, operatorId, flows}]; did: the camera it is in. */
    public static class Card {
        public String iccid, mobile = "";
        public int simId, operatorId = 1, did;
        public double flows;
    }

    private Backend server;
    private final Map<String, Card> cards = new LinkedHashMap<>();

    @Override
    public void routes(Backend s) {
        server = s;
        s.route("TransactionConsumer/simCard/simBinding", r -> {
            DeviceApi.Camera c = camera(r);
            if (c.simId != 0 && c.simStatus != 0 && c.simStatus != 7) throw new Backend.Fail(HAS_SIM, "This camera already has a SIM card.");
            Card k = free(r);
            release(c);
            c.simStatus = 1;
            return Backend.ok(put(c, k));
        });
        s.route("TransactionConsumer/simCard/changeNewSim", r -> {
            DeviceApi.Camera c = camera(r);
            if (c.simId == 0) throw new Backend.Fail(NO_SIM, "This camera has no SIM card of ours.");
            Card k = free(r);
            release(c);
            return Backend.ok(put(c, k));
        });
        s.route("TransactionConsumer/simCard/untieSIM", r -> {
            DeviceApi.Camera c = camera(r);
            if (c.simId == 0 || c.simId != r.getInt("simId", -1)) throw new Backend.Fail(NO_SIM, "This SIM card is not in this camera.");
            release(c);
            c.simId = c.simStatus = 0;
            c.iccid = c.mobile = "";
            c.simFlow = 0;
            return Backend.ok(null);
        });
        // the data left on the card of one's camera: bought data once active (simStatus 3, 10), trial data before
        s.route("DeviceConsumer/simCard/queryFlowBySid", r -> {
            Card k = cards.values().stream().filter(x -> x.simId == r.getInt("simId", -1)).findFirst()
                    .orElseThrow(() -> new Backend.Fail(UNKNOWN, "This SIM card is not supported."));
            DeviceApi d = server.area(DeviceApi.class);
            DeviceApi.Camera c = d.mine(r, d.byDid(k.did));
            TransactionApi.DevicePlan p = server.area(TransactionApi.class).planOf(c.did);
            boolean active = c.simStatus == 3 || c.simStatus == 10;
            return Backend.ok(Map.of("activateFlag", active ? 1 : 0, active ? "remaining" : "testFlows", k.flows,
                    "comboCard", Map.of("comboId", p == null ? 0 : p.plan.id)));
        });
    }

    @Override
    public void seed(JsonObject data) {
        if (data.has("sims")) for (JsonElement e : data.getAsJsonArray("sims")) {
            Card k = new Gson().fromJson(e, Card.class);
            k.simId = cards.size() + 1;
            cards.put(k.iccid, k);
        }
        for (DeviceApi.Camera c : server.area(DeviceApi.class).all()) { // a seeded camera with a known card has it
            Card k = byIccid(c.iccid);
            if (k != null && k.did == 0) put(c, k);
        }
    }

    public Card byIccid(String iccid) {
        return cards.get(iccid);
    }

    private DeviceApi.Camera camera(Backend.Req r) {
        DeviceApi d = server.area(DeviceApi.class);
        return d.mine(r, d.byDid(r.getInt("did", -1)));
    }

    /** The card the request names, if it is ours and in no camera. */
    private Card free(Backend.Req r) {
        String iccid = r.get("iccid", "").trim();
        if (iccid.isEmpty()) throw new Backend.Fail(DeviceApi.BAD_CODE, "No SIM card number.");
        Card k = byIccid(iccid);
        if (k == null) throw new Backend.Fail(UNKNOWN, "This SIM card is not supported.");
        if (k.did != 0) throw new Backend.Fail(TAKEN, "This SIM card is already bound to a camera.");
        return k;
    }

    private void release(DeviceApi.Camera c) {
        if (byIccid(c.iccid) != null) byIccid(c.iccid).did = 0;
    }

    /** Puts the card in the camera; answers the camera's SIM as the app reads it. */
    private JsonObject put(DeviceApi.Camera c, Card k) {
        k.did = c.did;
        c.simId = k.simId;
        c.iccid = k.iccid;
        c.mobile = k.mobile;
        c.simFlow = k.flows;
        JsonObject o = new JsonObject();
        o.addProperty("simId", c.simId);
        o.addProperty("simStatus", c.simStatus);
        o.addProperty("flows", c.simFlow);
        o.addProperty("operatorId", k.operatorId);
        return o;
    }
}
