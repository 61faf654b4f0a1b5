// Stand-in for the maker's servers, transactions: balances, top-ups (Stripe, PayPal page), bills, credits, data plans.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransactionApi implements Backend.Area {
    public static final int BALANCE_TOO_LOW = 12001, NO_PLAN = 12002, NO_CAMERA = 12003, NOT_PAID = 12004,
            BAD_AMOUNT = 12005;
    private static final long DAY = 86400000L;

    /** A plan on offer (the app's PlanItem); discountPrice is the price of each further camera on it. */
    public static class Plan {
        public int id, planType = 1, planDays = 30, pic, partyCount, cloudDays, discountType = 1, delStatus;
        public String name, num, info = "", flow = "", symbol, createTime = "", updateTime = "";
        public double price, discountPrice;
    }

    /** A camera's plan, from start to expire (ms); discountType 2 if bought at a further camera's price. */
    public static class DevicePlan {
        public int did, uid, discountType;
        public long start, expire;
        public Plan plan;
    }

    /** A line of an account's bill (the app's BillForAccountBean); money is signed. */
    public static class Bill {
        public transient int uid;
        public transient double amount;
        public transient int did; // the camera a data plan was bought for
        public String typeName, money, content, createTime;
    }

    /** Credits used by a camera (fileType 0 thumbnail, 1 picture, 2 WVGA, 4 HD). */
    public static class CreditUse {
        public int uid, did, fileType, integral;
        public long time;
    }

    private static final String[] FILE_TYPES = {"Thumbnail", "Picture", "WVGA video", "", "HD picture"};

    private Backend server;
    private final List<Plan> plans = new ArrayList<>();
    private Plan welfarePlan;
    private final Set<Integer> welfare = new HashSet<>();
    private final Map<Integer, DevicePlan> devicePlans = new LinkedHashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<CreditUse> credits = new ArrayList<>();
    private final Set<String> usedTokens = new HashSet<>();
    private final Map<Integer, String> stripeEmails = new LinkedHashMap<>();
    private final double[] products = {10, 20, 50, 100};
    /** Credits are sold in packs of this size, at this price. */
    public int integralPackageSize = 500;
    public double integralPackagePrice = 5;

    public TransactionApi() {
        plans.add(plan(1, "Basic Monthly", 1, 30, 5, 3, 500, 1, 7));
        plans.add(plan(2, "Unlimited Monthly", 1, 30, 10, 8, 99999, 3, 30));
        plans.add(plan(3, "Basic Yearly", 2, 365, 50, 30, 500, 1, 7));
        plans.add(plan(4, "Unlimited Yearly", 2, 365, 100, 80, 99999, 3, 30));
        welfarePlan = plan(5, "Unlimited for our users", 2, 365, 20, 20, 99999, 3, 30);
    }

    private static Plan plan(int id, String name, int type, int days, double price, double each, int pic, int party, int cloud) {
        Plan p = new Plan();
        p.id = id;
        p.name = name;
        p.num = "plan_" + id;
        p.planType = type;
        p.planDays = days;
        p.price = price;
        p.discountPrice = each;
        p.pic = pic;
        p.partyCount = party;
        p.cloudDays = cloud;
        return p;
    }

    @Override
    public void routes(Backend s) {
        server = s;
        s.route("TransactionConsumer/userInfo/queryBalance", r -> {
            AccountApi.Account a = user(r);
            return Backend.ok(Map.of("balance", a.balance, "currency", a.currency, "integral", a.integral,
                    "integralPackageSize", integralPackageSize, "integralPackagePrice", integralPackagePrice));
        });
        s.route("DeviceConsumer/order/getProducts", r -> {
            user(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < products.length; i++) {
                list.add(Map.of("pid", i + 1, "name", "topup_" + (int) products[i], "price", money(products[i]),
                        "count", (int) products[i]));
            }
            return Backend.ok(list);
        });
        s.route("TransactionConsumer/order/getStripeEmail",
                r -> Backend.ok(Map.of("email", stripeEmails.getOrDefault(user(r).uid, ""))));
        s.route("TransactionConsumer/pay/rechargeEncodeNew", this::stripe);
        s.route("paypal/topUp.html", r -> PAYPAL_PAGE);
        s.route("paypal/checkout", this::paypal);
        s.route("TransactionConsumer/bill/getBill", this::bill);
        s.route("DeviceConsumer/integral/queryIntegralList", this::creditList);
        s.route("DeviceConsumer/integral/queryIntegralBy30day", this::credits30Days);
        s.route("TransactionConsumer/planItem/getPlanList", this::planList);
        s.route("TransactionConsumer/planItem/getPlanTime", r -> {
            user(r);
            Plan p = offered(r.getInt("planId", -1), true);
            long now = System.currentTimeMillis(), end = now + p.planDays * DAY;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return Backend.ok(Map.of("startTime", f.format(new Date(now)), "startTimeStamp", now,
                    "expireTime", f.format(new Date(end)), "expireTimeStamp", end));
        });
        s.route("TransactionConsumer/devicePlan/buyPlanByCoins", this::buyPlan);
        s.route("TransactionConsumer/devicePlan/queryPlanByDid", r -> {
            AccountApi.Account a = user(r);
            DevicePlan dp = planOf(a, r.getInt("did", -1));
            return Backend.ok(dp == null ? null : planInfo(a, dp));
        });
        s.route("TransactionConsumer/devicePlan/queryPlanByUid", this::subscriptions);
    }

    @Override
    public void seed(JsonObject data) {
        Gson gson = new Gson();
        if (data.has("plans")) {
            plans.clear();
            for (JsonElement e : data.getAsJsonArray("plans")) plans.add(gson.fromJson(e, Plan.class));
        }
        if (data.has("welfarePlan")) welfarePlan = gson.fromJson(data.get("welfarePlan"), Plan.class);
        if (data.has("welfareAccounts")) {
            for (JsonElement e : data.getAsJsonArray("welfareAccounts")) offerWelfare(accounts().byEmail(e.getAsString()));
        }
        if (data.has("creditUse")) {
            for (JsonElement e : data.getAsJsonArray("creditUse")) {
                JsonObject o = e.getAsJsonObject();
                useCredits(accounts().byEmail(o.get("email").getAsString()), o.get("did").getAsInt(),
                        o.get("fileType").getAsInt(), o.get("integral").getAsInt());
            }
        }
    }

    /** Offers the welfare plan to an account (an existing user), once. */
    public void offerWelfare(AccountApi.Account a) {
        welfare.add(a.uid);
    }

    /** A camera of the account used credits for a file it sent. */
    public void useCredits(AccountApi.Account a, int did, int fileType, int integral) {
        CreditUse c = new CreditUse();
        c.uid = a.uid;
        c.did = did;
        c.fileType = fileType;
        c.integral = integral;
        c.time = System.currentTimeMillis();
        credits.add(c);
        a.integral -= integral;
    }

    /** Credits or debits the account's balance and writes the line on its bill. */
    public Bill book(AccountApi.Account a, double amount, String typeName, String content) {
        Bill b = new Bill();
        b.uid = a.uid;
        b.amount = amount;
        b.typeName = typeName;
        b.money = (amount > 0 ? "+" : "") + money(amount);
        b.content = content;
        b.createTime = String.valueOf(System.currentTimeMillis());
        bills.add(b);
        a.balance = Math.round((a.balance + amount) * 100) / 100.0;
        return b;
    }

    public List<Bill> bills(AccountApi.Account a) {
        List<Bill> list = new ArrayList<>();
        for (Bill b : bills) if (b.uid == a.uid) list.add(b);
        return list;
    }

    private static String symbol(AccountApi.Account a) {
        return "EUR".equalsIgnoreCase(a.currency) ? "€" : "$";
    }

    static String money(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    private AccountApi accounts() {
        return server.area(AccountApi.class);
    }

    private AccountApi.Account user(Backend.Req r) {
        return accounts().user(r);
    }

    /** A top-up paid: the amount must be one of the products. */
    private void topUp(AccountApi.Account a, double amount, String how, String order) {
        for (double p : products) {
            if (p == amount) {
                book(a, amount, "Top up", how + " " + order);
                return;
            }
        }
        throw new Backend.Fail(BAD_AMOUNT, "There is no top-up of this amount.");
    }

    // Stripe charges a card token once; the stand-in for Stripe charges only when test code lets it issue tokens.
    private Object stripe(Backend.Req r) {
        AccountApi.Account a = user(r);
        String token = r.get("token", "");
        if (!token.matches("tok_[0-9a-f]{24}") || !usedTokens.add(token) || !com.stripe.android.Stripe.testOnlyIssueTokens) {
            throw new Backend.Fail(NOT_PAID, "The card was not charged.");
        }
        stripeEmails.put(a.uid, r.get("email"));
        topUp(a, Double.parseDouble(r.get("amount", "0")), "Stripe", token);
        return Backend.ok(null);
    }

    // The PayPal top-up page (center server): it posts what the app hands it to the regional server's checkout.
    private static final String PAYPAL_PAGE = "<html><body><form id=\"f\" method=\"post\"><input type=\"hidden\" name=\"data\" id=\"d\">"
            + "</form><script>var j=jsCallAndroid.getRefillData(),f=document.getElementById('f');"
            + "f.action='https://'+JSON.parse(j).server+'/paypal/checkout';document.getElementById('d').value=j;f.submit();"
            + "</script></body></html>";

    // PayPal's checkout: paid only when test code approves PayPal payments; the page then tells the app.
    private Object paypal(Backend.Req r) {
        JsonObject d = JsonParser.parseString(r.get("data", "{}")).getAsJsonObject();
        AccountApi.Account a = accounts().byUid(d.get("uid").getAsInt());
        String result = "onPayPalTopUpFailure";
        if (a != null && a.userToken.equals(d.get("userToken").getAsString())
                && com.paypal.android.sdk.payments.PaymentActivity.testOnlyApprovePayments) {
            try {
                topUp(a, Double.parseDouble(decrypt(d.get("encodeAmount").getAsString())), "PayPal",
                        "PAY-" + System.nanoTime());
                result = "onPayPalTopUpSuccess";
            } catch (Backend.Fail ignored) {
            }
        }
        return "<html><body><script>jsCallAndroid." + result + "();</script></body></html>";
    }

    private Object bill(Backend.Req r) {
        AccountApi.Account a = user(r);
        List<Bill> recharge = new ArrayList<>(), deduction = new ArrayList<>();
        double in = 0, out = 0;
        for (Bill b : bills(a)) {
            if (b.amount > 0) {
                recharge.add(0, b);
                in += b.amount;
            } else {
                deduction.add(0, b);
                out -= b.amount;
            }
        }
        return Backend.ok(Map.of("recharge", recharge, "deduction", deduction, "rechargeTotal", money(in),
                "deductionTotal", money(out)));
    }

    private Object creditList(Backend.Req r) {
        AccountApi.Account a = user(r);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, String>> list = new ArrayList<>();
        for (CreditUse c : credits) {
            if (c.uid == a.uid) {
                list.add(0, Map.of("typeName", FILE_TYPES[c.fileType], "billTime", f.format(new Date(c.time)),
                        "integral", String.valueOf(c.integral)));
            }
        }
        return Backend.ok(list);
    }

    private Object credits30Days(Backend.Req r) {
        AccountApi.Account a = user(r);
        int did = r.getInt("did", -1), total = 0;
        Map<Integer, int[]> byType = new LinkedHashMap<>();
        for (CreditUse c : credits) {
            if (c.uid == a.uid && c.did == did && c.time > System.currentTimeMillis() - 30 * DAY) {
                int[] t = byType.computeIfAbsent(c.fileType, k -> new int[2]);
                t[0]++;
                t[1] += c.integral;
                total += c.integral;
            }
        }
        List<Map<String, Integer>> list = new ArrayList<>();
        byType.forEach((k, v) -> list.add(Map.of("fileType", k, "imgTotal", v[0], "integral", v[1])));
        return Backend.ok(Map.of("integralTolal", total, "list", list));
    }

    /** A plan on offer, or else (if asked) the welfare plan. */
    private Plan offered(int id, boolean orWelfare) {
        for (Plan p : plans) if (p.id == id) return p;
        if (orWelfare && welfarePlan != null && welfarePlan.id == id) return welfarePlan;
        throw new Backend.Fail(NO_PLAN, "There is no such plan.");
    }

    /** The camera's plan if it is in force. */
    public DevicePlan planOf(int did) {
        DevicePlan dp = devicePlans.get(did);
        return dp != null && dp.expire > System.currentTimeMillis() ? dp : null;
    }

    /** 1: the plan's full price; 2: the price of a further camera, for an account that has a camera on it. */
    private int discountType(AccountApi.Account a, Plan p) {
        for (DevicePlan dp : devicePlans.values()) {
            if (planOf(a, dp.did) == dp && dp.plan.id == p.id && planOf(dp.did) != null) return 2;
        }
        return 1;
    }

    private Plan shown(AccountApi.Account a, Plan p) {
        Plan c = new Gson().fromJson(new Gson().toJson(p), Plan.class);
        c.symbol = symbol(a);
        c.discountType = discountType(a, p);
        return c;
    }

    private Object planList(Backend.Req r) {
        AccountApi.Account a = user(r);
        List<Plan> items = new ArrayList<>();
        for (Plan p : plans) items.add(shown(a, p));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("planItems", items);
        c.put("balance", a.balance);
        c.put("welfarePlan", welfare.contains(a.uid) && welfarePlan != null ? shown(a, welfarePlan) : null);
        return Backend.ok(c);
    }

    // type 1 buys a plan on offer, type 0 the welfare plan offered to the account; both from the balance.
    private Object buyPlan(Backend.Req r) {
        AccountApi.Account a = user(r);
        int did = r.getInt("did", -1), type = r.getInt("type", 1);
        String camera = cameraName(a, did);
        if (camera == null) throw new Backend.Fail(NO_CAMERA, "This camera is not on your account.");
        Plan p = offered(r.getInt("planId", -1), type == 0);
        if (type == 0 && (p != welfarePlan || !welfare.contains(a.uid))) {
            throw new Backend.Fail(NO_PLAN, "This offer is not for your account.");
        }
        int discount = type == 0 ? 1 : discountType(a, p);
        double price = discount == 1 ? p.price : p.discountPrice;
        if (a.balance < price) throw new Backend.Fail(BALANCE_TOO_LOW, "Your balance is not enough.");
        book(a, -price, "Data plan", p.name + ", " + camera).did = did;
        if (type == 0) welfare.remove(a.uid);
        DevicePlan dp = new DevicePlan();
        dp.did = did;
        dp.uid = a.uid;
        dp.plan = p;
        dp.discountType = discount;
        dp.start = System.currentTimeMillis();
        dp.expire = dp.start + p.planDays * DAY;
        devicePlans.put(did, dp);
        return Backend.ok(Map.of("planName", p.name, "startTimeStamp", dp.start, "expireTimeStamp", dp.expire));
    }

    /** A camera's plan in the shape of the app's PlanInfo and DeviceDataPlan. */
    private JsonObject planInfo(AccountApi.Account a, DevicePlan dp) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject m = new Gson().toJsonTree(shown(a, dp.plan)).getAsJsonObject();
        m.addProperty("did", dp.did);
        m.addProperty("uid", dp.uid);
        m.addProperty("pointname", cameraName(a, dp.did));
        m.addProperty("discountType", dp.discountType);
        m.addProperty("startTime", f.format(new Date(dp.start)));
        m.addProperty("startTimeStamp", dp.start);
        m.addProperty("expireTime", f.format(new Date(dp.expire)));
        m.addProperty("expireTimeStamp", dp.expire);
        m.addProperty("isFree", 0);
        m.addProperty("usedPic", 0);
        m.addProperty("usedParty", server.area(ShareApi.class).groupsOf(dp.did).size());
        return m;
    }

    private Object subscriptions(Backend.Req r) {
        AccountApi.Account a = user(r);
        Map<Integer, JsonObject> byPlan = new LinkedHashMap<>();
        for (DevicePlan dp : devicePlans.values()) {
            if (planOf(a, dp.did) != dp) continue;
            JsonObject g = byPlan.computeIfAbsent(dp.plan.id, k -> new JsonObject());
            g.addProperty("planName", dp.plan.name);
            if (!g.has("planInfo")) g.add("planInfo", new com.google.gson.JsonArray());
            g.getAsJsonArray("planInfo").add(planInfo(a, dp));
            g.addProperty("planNum", g.getAsJsonArray("planInfo").size());
        }
        return Backend.ok(byPlan.values());
    }

    /** The name of a camera of the account, or null if it is not the account's own. */
    private String cameraName(AccountApi.Account a, int did) {
        DeviceApi.Camera c = server.area(DeviceApi.class).byDid(did);
        return c == null || c.uid != a.uid ? null : c.name;
    }

    /** The account's plan of a camera of its own (in force or not), or null. */
    private DevicePlan planOf(AccountApi.Account a, int did) {
        DevicePlan dp = devicePlans.get(did);
        return dp != null && dp.uid == a.uid && cameraName(a, did) != null ? dp : null;
    }

    private static String decrypt(String base64) {
        try {
            return Backend.decrypt(base64);
        } catch (Exception e) {
            throw new Backend.Fail(BAD_AMOUNT, "cannot decrypt");
        }
    }
}
