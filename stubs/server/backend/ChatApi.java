// Stand-in for the maker's servers, customer service: the chat groups they keep on the IM service (the in-process
// IMStore, emptied on every reset), the agent each customer group is given, and the promotion messages.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.IMStore;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ChatApi implements Backend.Area {
    public static final int NOT_YOUR_GROUP = 40001, NO_AGENT = 40002;
    /** The IM account that sends the promotions (sign-in's promotionAccount). */
    public static final String PROMOTION = "promotion";
    private Backend server;
    final Map<String, String> agents = new LinkedHashMap<>(); // customer group -> agent's email
    final Set<String> groups = new HashSet<>(); // the customer groups set up at sign-in

    public ChatApi() {
        IMStore.clear();
    }

    @Override
    public void routes(Backend s) {
        server = s;
        s.route("CustomerService/customer/distributionCustomer", this::distribute);
    }

    /** Seed key "promotions": [{title, end (epoch ms), imageUrl, detailUrl}], sent to the seeded consumers. */
    @Override
    public void seed(JsonObject data) {
        if (!data.has("promotions")) return;
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            promote(p.get("title").getAsString(), p.get("end").getAsLong(), p.get("imageUrl").getAsString(),
                    p.get("detailUrl").getAsString());
        }
    }

    private AccountApi accounts() {
        return server.area(AccountApi.class);
    }

    /** At a consumer's sign-in: its customer-service group, with the customer in it and its agent, if any. */
    public void signedIn(AccountApi.Account a) {
        if (a.seller) return;
        String g = a.customerGroupId();
        groups.add(g);
        IMStore.group(g).name = a.imId() + "_" + (a.region.equals("2") ? "NorthAmerica" : "Europe");
        IMStore.setGroupCustom(g, "user_account", a.email);
        IMStore.setGroupCustom(g, "customer_account", agents.getOrDefault(g, ""));
        IMStore.join(g, a.imId());
    }

    // Gives the caller's group the seller serving the fewest groups; the seller joins the group.
    private Object distribute(Backend.Req r) {
        AccountApi.Account a = accounts().user(r);
        String g = r.get("groupId", "");
        if (a.seller || !g.equals(a.customerGroupId())) throw new Backend.Fail(NOT_YOUR_GROUP, "This is not your group.");
        AccountApi.Account agent = null;
        long least = Long.MAX_VALUE;
        for (AccountApi.Account s : accounts().all()) {
            long n = agents.values().stream().filter(s.email::equals).count();
            if (s.seller && n < least) {
                agent = s;
                least = n;
            }
        }
        if (agent == null) throw new Backend.Fail(NO_AGENT, "No customer service is available.");
        agents.put(g, agent.email);
        IMStore.setGroupCustom(g, "customer_account", agent.email);
        IMStore.join(g, agent.imId());
        return Backend.ok(agent.email);
    }

    /** The promotion account sends a promotion to every consumer: title, end time, picture and detail page. */
    public void promote(String title, long end, String imageUrl, String detailUrl) {
        for (AccountApi.Account a : accounts().all()) {
            if (!a.seller) IMStore.send(PROMOTION, a.imId(), null, new TIMTextElem(title),
                    new TIMTextElem(String.valueOf(end)), new TIMTextElem(imageUrl), new TIMTextElem(detailUrl));
        }
    }
}
