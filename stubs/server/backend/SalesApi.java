// Stand-in for the maker's servers, the sales side: the center's search across the app's users and, on the
// regional servers, a user's details and bills for customer service, the customer groups a seller takes on and
// gives up (the agents ChatApi keeps), and the seller's sign-out.
package backend;

import com.tencent.imsdk.v2.IMStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.AccountApi.Account;

public class SalesApi implements Backend.Area {
    public static final int NOT_SELLER = 10301, SERVED_BY_OTHER = 10302;
    private static final int PAGE = 10;
    private Backend server;
    private AccountApi accounts;
    private Map<String, String> agents; // ChatApi's: customer group -> agent's email
    private Set<String> setUp; // ChatApi's: the customer groups set up at sign-in

    @Override
    public void routes(Backend s) {
        server = s;
        accounts = s.area(AccountApi.class);
        agents = s.area(ChatApi.class).agents;
        setUp = s.area(ChatApi.class).groups;
        s.route("CenterConsumer/user/getAppUsers", r -> {
            List<Map<String, String>> page = new ArrayList<>();
            List<Account> users = users();
            for (int i = Math.max(0, r.getInt("startItem", 0)); i < users.size() && page.size() < PAGE; i++) {
                page.add(found(users.get(i)));
            }
            return Backend.ok(page);
        });
        s.route("CenterConsumer/user/getUsersByCondition", this::search);
        s.route("UserConsumer/user/getUserDetail", r -> {
            Account a = regional(r);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userInfo", Map.of("nickName", a.nickName, "customerGroupId",
                    setUp.contains(a.customerGroupId()) ? a.customerGroupId() : ""));
            info.put("deviceList", devices(a));
            return Backend.ok(info);
        });
        s.route("TransactionConsumer/bill/getUserOrderInfo", r -> Backend.ok(bills(r)));
        s.route("CustomerService/customer/getCustomerGroupList", r -> {
            Account a = seller(accounts.byUid(r.getInt("uid", -1)));
            List<Map<String, String>> groups = new ArrayList<>();
            for (Map.Entry<String, String> g : agents.entrySet()) {
                if (g.getValue().equals(a.email)) {
                    groups.add(Map.of("customerGroupId", g.getKey(), "customerGroupName", IMStore.group(g.getKey()).name));
                }
            }
            return Backend.ok(groups);
        });
        // the first seller to answer a customer group without an agent becomes its agent
        s.route("CustomerService/customer/customerInitiateChat", r -> {
            Account a = seller(accounts.user(r));
            String g = group(r), agent = agents.getOrDefault(g, a.email);
            if (!agent.equals(a.email)) throw new Backend.Fail(SERVED_BY_OTHER, "Another agent serves this customer.");
            agent(g, a.email);
            IMStore.join(g, a.imId());
            return Backend.ok(a.email);
        });
        s.route("CustomerService/customer/releaseCustomer", r -> {
            Account a = seller(accounts.byUid(r.getInt("uid", -1)));
            String g = group(r);
            if (!a.email.equals(agents.get(g))) throw new Backend.Fail(SERVED_BY_OTHER, "Another agent serves this customer.");
            agent(g, null);
            return Backend.ok(null);
        });
        // signing out gives up the customers served, who get another agent when they next write
        s.route("CustomerService/customer/customerLogout", r -> {
            Account a = seller(accounts.user(r));
            for (String g : new ArrayList<>(agents.keySet())) if (agents.get(g).equals(a.email)) agent(g, null);
            a.userToken = "";
            return Backend.ok(null);
        });
    }

    /** A customer group (of a consumer) named by groupId. */
    private String group(Backend.Req r) {
        for (Account a : users()) if (a.customerGroupId().equals(r.get("groupId"))) return r.get("groupId");
        throw new Backend.Fail(ChatApi.NOT_YOUR_GROUP, "There is no such customer group.");
    }

    /** Gives the group that agent (null: none), as ChatApi does, in the group's custom field too. */
    private void agent(String group, String email) {
        if (email == null) agents.remove(group);
        else agents.put(group, email);
        IMStore.setGroupCustom(group, "customer_account", email == null ? "" : email);
    }

    /** The consumers of the app (sellers aren't its users), in the order they joined. */
    private List<Account> users() {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.all()) if (!a.seller) list.add(a);
        return list;
    }

    private Object search(Backend.Req r) {
        seller(accounts.byUid(r.getInt("uid", -1)));
        String word = r.get("queryWord", "").trim().toLowerCase(Locale.ROOT);
        boolean byCountry = r.getInt("type", 1) == 2;
        List<Map<String, String>> hits = new ArrayList<>();
        int exact = 0;
        for (Account a : users()) {
            String field = (byCountry ? a.country : a.email).toLowerCase(Locale.ROOT);
            if (!field.contains(word)) continue;
            // the account of exactly that email first: sending a message looks a user up by its email
            hits.add(field.equals(word) ? exact++ : hits.size(), found(a));
        }
        return Backend.ok(hits);
    }

    /** A user as a search finds it: with the address of its regional server, to which the app appends "/user/...". */
    private Map<String, String> found(Account a) {
        return Map.of("userEmail", a.email, "country", a.country, "url",
                "https://" + accounts.domain(a.region) + "/UserConsumer");
    }

    /** A signed-in seller, or the error for anyone else. */
    private static Account seller(Account a) {
        if (a == null || !a.seller || a.userToken.isEmpty()) {
            throw new Backend.Fail(NOT_SELLER, "Only a signed-in customer service account may do this.");
        }
        return a;
    }

    /** The user named by userEmail, who must live on the regional server addressed. */
    private Account regional(Backend.Req r) {
        Account a = accounts.byEmail(r.get("userEmail"));
        if (a == null) throw new Backend.Fail(AccountApi.NO_ACCOUNT, "The account does not exist.");
        if (!accounts.domain(a.region).equals(r.host)) {
            throw new Backend.Fail(AccountApi.WRONG_SERVER, "The account is on another server.");
        }
        return a;
    }

    /** The cameras bound to the account, with their SIM (bound unless its status is 0). */
    private List<Map<String, Object>> devices(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (DeviceApi.Camera c : server.area(DeviceApi.class).all()) {
            if (c.uid == a.uid) list.add(Map.of("pointName", c.name, "dserial", c.serial,
                    "isBinding", c.simStatus == 0 ? 0 : 1, "iccid", c.iccid));
        }
        return list;
    }

    /** The user's bill, as TransactionApi keeps it: top-ups (add) and deductions (subtract), newest first, and totals. */
    private Map<String, Object> bills(Backend.Req r) {
        List<Map<String, String>> add = new ArrayList<>(), subtract = new ArrayList<>();
        double in = 0, out = 0;
        for (TransactionApi.Bill b : server.area(TransactionApi.class).bills(regional(r))) {
            (b.amount > 0 ? add : subtract).add(0, Map.of("typeName", b.typeName,
                    "money", TransactionApi.money(Math.abs(b.amount)), "createTime", DeviceApi.time(Long.parseLong(b.createTime), r)));
            in += Math.max(b.amount, 0);
            out -= Math.min(b.amount, 0);
        }
        return Map.of("add", add, "addTotal", TransactionApi.money(in), "subtract", subtract,
                "subtractTotal", TransactionApi.money(out));
    }
}
