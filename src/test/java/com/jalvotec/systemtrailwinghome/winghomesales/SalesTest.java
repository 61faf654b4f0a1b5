/*
 * Exercises the seller side of the app. salesHome launches the app and, when no session is kept,
 * signs in a seller through the login screen. The tests then go through the home tabs, the paged
 * and searchable Users list, user details and bills, customer-service group chats with their
 * history, and sign-out. Customer activity is simulated by seeding accounts, cameras and
 * transactions in the server areas and by sending IMStore messages from the customer's id to the
 * group cs_ plus that id. Chat helpers build on each other: customerWrites sets up the group,
 * askForAnAgent and post call the customer-service endpoints directly, and messageAnn and
 * chatOpened open the chat and run the main looper.
 */
package com.jalvotec.systemtrailwinghome.winghomesales;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ab.view.CustomTitleBar;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesGroupListActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment.SalesAccountFragment;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesMessageRecordActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesSearchActivity;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.IMStore;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.utils.CacheMemoryUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import backend.ChatApi;
import backend.DeviceApi;
import backend.SalesApi;
import backend.TransactionApi;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.activity.LoginActivity;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesBillActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesChatActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesMainActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesUserInfoDetailActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.widghts.UserInfoLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import backend.AccountApi;

import static com.jalvotec.systemtrailwinghome.activity.ChatTest.tap;
import static com.jalvotec.systemtrailwinghome.activity.ChatTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sales side, from the start signed in as a seller, against the stand-in server. */
public class SalesTest extends AppTest {

    private static final String GROUP = "cs_annexample.com", ANN = "annexample.com";

    /** Screens of earlier tests are never destroyed here: they leave the event bus, as they would on a phone. */
    @Before
    public void freshEventBus() throws Exception {
        // Reflection sets the static defaultInstance to null, so the next EventBus.getDefault()
        // builds a new bus without the subscribers of earlier screens.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static AccountApi.Account seller(String email) {
        AccountApi.Account a = account(email, "secret1");
        // The seller flag is set on the server's account record after it is created.
        a.seller = true;
        return a;
    }

    /** Launches the app (a new process) signed in as shop@example.com, a seller, made if not yet there. */
    private static SalesMainActivity salesHome() {
        // The nickname "Shop" is what the Account tab test expects to see.
        if (accounts().byEmail("shop@example.com") == null) seller("shop@example.com").nickName = "Shop";
        prefs().setIsFirst(false);
        Constant.ip = "";
        Activity a = start();
        // A kept session lands straight on the sales home; otherwise start returns the login
        // screen, which the helper fills in and submits.
        if (a instanceof SalesMainActivity) return (SalesMainActivity) a;
        LoginActivity login = (LoginActivity) a;
        type(login, R.id.email, "shop@example.com");
        type(login, R.id.user_password, "secret1");
        click(login, R.id.login);
        return next(SalesMainActivity.class);
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static String title(Activity screen) {
        return ((BaseActivity) screen).getTitleBar2().getTvTitle().getText().toString();
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * UserInfoLayout shows its value in the right-hand text, which is what this reads.
     */
    private static String right(Activity screen, int id) {
        return ((UserInfoLayout) screen.findViewById(id)).getTvRight().getText().toString();
    }

    /** The Users tab, once its first page has come. */
    private static ListView usersTab(SalesMainActivity home) {
        click(home, R.id.rb_two);
        // The list view exists only once the Users tab is shown, and a non-empty count means its
        // first page has arrived.
        waitUntil(() -> home.findViewById(R.id.lv) != null && ((ListView) home.findViewById(R.id.lv)).getCount() > 0);
        return home.findViewById(R.id.lv);
    }

    private static View row(ListView lv, int i) {
        // Builds a fresh row from the adapter, so rows that are off screen, like index 11, can be
        // read too.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String email(ListView lv, int i) {
        return ((TextView) row(lv, i).findViewById(R.id.tv_email)).getText().toString();
    }

    private static AccountApi.Account consumer(String email, String country) {
        AccountApi.Account a = account(email, "secret1");
        a.country = country;
        return a;
    }

    /** Ann has signed in on her phone, which sets up her customer group, and writes to customer service. */
    private static AccountApi.Account customerWrites(String... texts) {
        AccountApi.Account ann = accounts().byEmail("ann@example.com");
        if (ann == null) ann = consumer("ann@example.com", "France");
        // signedIn on the chat area sets up the customer's group before any message is sent.
        server().area(ChatApi.class).signedIn(ann);
        for (String t : texts) IMStore.send(ANN, null, GROUP, new TIMTextElem(t));
        return ann;
    }

    /** What Ann's app does for a group without an agent: asks the server for one. */
    private static void askForAnAgent(AccountApi.Account ann) throws Exception {
        // The token is needed because post sends the caller's uid and userToken; a "statu" of "0"
        // is taken as success.
        ann.userToken = "ann-token";
        assertTrue(post("distributionCustomer", ann, "groupId", GROUP).contains("\"statu\":\"0\""));
    }

    private static String post(String path, AccountApi.Account as, String... form) throws Exception {
        // Arguments alternate name and value: the caller's uid and token first, then the form
        // pairs, for example groupId and cs_annexample.com when an agent is requested.
        List<String> f = new ArrayList<>(List.of("uid", String.valueOf(as.uid), "userToken", as.userToken));
        f.addAll(List.of(form));
        return server().open(server().url() + "CustomerService/customer/" + path, f.toArray(new String[0]));
    }

    private static String agent() {
        // The agent's account is kept as bytes in the group's customer_account field; after the
        // agent gives the customer up it reads as empty.
        return new String(IMStore.groupInfo(GROUP).getCustom().get("customer_account"));
    }

    /** The chat a seller opens with Message on Ann's row of the Users tab, once it has read the group. */
    private static ChatLayout messageAnn(SalesMainActivity home) {
        // Row 0 is the customer's, since these tests add only one consumer.
        row(usersTab(home), 0).findViewById(R.id.btn_send_msg).performClick();
        return chatOpened();
    }

    private static ChatLayout chatOpened() {
        SalesChatActivity screen = next(SalesChatActivity.class);
        waitUntil(() -> screen.findViewById(R.id.chat_layout) != null);
        ChatLayout chat = screen.findViewById(R.id.chat_layout);
        // Running the looper for 100 ms lets the chat screen load the group's messages before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return chat;
    }

    private static void say(ChatLayout chat, String text) {
        chat.getInputLayout().getInputText().setText(text);
        // Sending goes through the IME send action, as the keyboard's send key would.
        chat.getInputLayout().getInputText().onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void theSalesHomeSwitchesBetweenItsTabs() {
        SalesMainActivity home = salesHome();
        assertEquals(text(R.string.message_title), title(home));
        click(home, R.id.rb_two);
        assertEquals(text(R.string.user_title), title(home));
        waitUntil(() -> home.findViewById(R.id.lv).isShown());
        click(home, R.id.rb_three);
        assertEquals(text(R.string.account_title), title(home));
        // On the Account tab the sign-out button shows and the user list is hidden.
        waitUntil(() -> home.findViewById(R.id.btn_sign_out).isShown() && !home.findViewById(R.id.lv).isShown());
        click(home, R.id.rb_one);
        assertEquals(text(R.string.message_title), title(home));
    }

    @Test
    public void theUsersTabPagesThroughTheAppsUsersAndSearchesByEmailOrCountry() throws Exception {
        // Twelve consumers, u00 to u11: even numbers in France and odd ones in Chile, six each.
        for (int i = 0; i < 12; i++) consumer(String.format("u%02d@example.com", i), i % 2 == 0 ? "France" : "Chile");
        SalesMainActivity home = salesHome();
        ListView lv = usersTab(home);
        // The first page holds 10 users, and loading the footer brings the remaining 2.
        assertEquals(10, lv.getAdapter().getCount());
        AbPullToRefreshView pull = home.findViewById(R.id.mPullRefreshView);
        pull.footerLoading();
        waitUntil(() -> lv.getAdapter().getCount() == 12);
        assertEquals("u11@example.com", email(lv, 11));

        // "U1" matches u10 and u11 regardless of case, and the first row's email carries one
        // colour span at its start, where the match is.
        type(home, R.id.et_search, "U1");
        click(home, R.id.tv_search);
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        TextView first = row(lv, 0).findViewById(R.id.tv_email);
        assertEquals("u10@example.com", first.getText().toString());
        assertEquals(1, ((Spanned) first.getText()).getSpans(0, 3, ForegroundColorSpan.class).length);

        click(home, R.id.iv_type);
        // The type popup switches the search from email to country, so "chile" then matches the
        // six odd-numbered users, with u01 first.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_country).performClick();
        type(home, R.id.et_search, "chile");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click at a time
        click(home, R.id.tv_search);
        waitUntil(() -> lv.getAdapter().getCount() == 6);
        assertEquals("u01@example.com", email(lv, 0));

        pull.headerRefreshing(); // a pull down drops the search
        waitUntil(() -> lv.getAdapter().getCount() == 10);
        // The search box is emptied along with the results.
        assertEquals("", shown(home, R.id.et_search));
        AccountApi.Account u00 = accounts().byEmail("u00@example.com");
        u00.userToken = "u00-token"; // a consumer, signed in, may not search
        // A signed-in consumer calling the users search directly gets the NOT_SELLER error.
        String refused = server().open(Constant.GET_USERS_BY_CONDITION, "uid", "" + u00.uid, "queryWord", "u");
        assertTrue(refused.contains("\"errCode\":" + SalesApi.NOT_SELLER));
    }

    @Test
    public void messagingAUserOpensTheCustomersServiceChatOnceTheyHaveSignedIn() {
        // With no texts the customer only signs in, which creates the group; the nickname becomes
        // the chat name.
        customerWrites().nickName = "Ann";
        consumer("joann@example.com", "France");
        SalesMainActivity home = salesHome();
        ListView lv = usersTab(home);
        row(lv, 1).findViewById(R.id.btn_send_msg).performClick(); // Joann never signed in: she has no group yet
        waitForToast(text(R.string.none_group_chat));
        row(lv, 0).findViewById(R.id.btn_send_msg).performClick();
        SalesChatActivity chat = next(SalesChatActivity.class);
        // The chat screen receives the group id, the customer's nickname and email in the chatInfo
        // extra.
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
        assertEquals("cs_annexample.com", info.getId());
        assertEquals("Ann", info.getChatName());
        assertEquals("ann@example.com", info.getUserEmail());
    }

    @Test
    public void aUsersDetailsAndBillsComeFromTheirRegionalServer() throws Exception {
        AccountApi.Account ann = consumer("ann@example.com", "France");
        ann.nickName = "Ann";
        // The account's region decides which regional server answers for the user's details.
        ann.region = "2";
        camera(ann, "Back field", "CAM1", "89860001");
        // A camera of another owner, so the details list shows one device only.
        camera(account("bob@example.com", "secret1"), "Bob's", "CAM2", "");
        // A credit of 20 and a charge of 5 are expected on the recharge list and the consume list
        // respectively.
        server().area(TransactionApi.class).book(ann, 20, "Top up", "Stripe");
        server().area(TransactionApi.class).book(ann, -5, "Data plan", "Basic Monthly, Back field");
        SalesMainActivity home = salesHome();
        row(usersTab(home), 0).findViewById(R.id.btn_user_detail).performClick();
        SalesUserInfoDetailActivity detail = next(SalesUserInfoDetailActivity.class);
        waitUntil(() -> right(detail, R.id.ll_nick_name).equals("Ann"));
        assertEquals("ann@example.com", right(detail, R.id.ll_email));
        RecyclerView devices = detail.findViewById(R.id.rv_device);
        // Idling lets the RecyclerView bind and lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, devices.getChildCount());
        assertTrue(texts(devices).containsAll(List.of("Back field", "CAM1", text(R.string.user_detail_isbind), "89860001")));
        detail.getTitleBar2().getTvTitleRight().performClick();
        SalesBillActivity bill = next(SalesBillActivity.class);
        View lists = bill.findViewById(R.id.fl_container);
        waitUntil(() -> texts(lists).containsAll(List.of("Top up", "+20.00", "20.00")));
        click(bill, R.id.tv_consume_record);
        // Switching to the consume tab replaces the recharge rows instead of adding to them.
        waitUntil(() -> texts(lists).containsAll(List.of("Data plan", "-5.00", "5.00")) && !texts(lists).contains("Top up"));
        // asked of another regional server than the user's
        String wrong = server().open(server().url() + "UserConsumer/user/getUserDetail", "userEmail", "ann@example.com");
        // Asking another regional server than the user's is answered with WRONG_SERVER.
        assertTrue(wrong, wrong.contains("\"errCode\":" + AccountApi.WRONG_SERVER));
    }

    private static void camera(AccountApi.Account owner, String name, String serial, String iccid) {
        // The camera is tied to its owner by uid; an empty iccid stands for a camera without one.
        DeviceApi.Camera c = new DeviceApi.Camera();
        c.uid = owner.uid;
        c.name = name;
        c.serial = serial;
        c.iccid = iccid;
        server().area(DeviceApi.class).add(c);
    }

    @Test
    public void theSellerFindsItsCustomersByContinentAndAnswersThem() throws Exception {
        // The seller exists before the agent request, so the server can hand the customer to it.
        seller("shop@example.com");
        askForAnAgent(customerWrites("My camera sends no photos"));
        SalesMainActivity home = salesHome();
        // A customer in France is counted under Europe, so that entry reads with one group.
        tap(home.findViewById(R.id.rv_search_account), text(R.string.message_europe) + " (1)");
        SalesGroupListActivity groups = next(SalesGroupListActivity.class);
        waitUntil(() -> groups.findViewById(R.id.conversation_layout).isShown());
        tap(((ConversationLayout) groups.findViewById(R.id.conversation_layout)).getConversationList(), ANN + "_Europe");
        ChatLayout chat = chatOpened();
        assertTrue(texts(chat).contains("My camera sends no photos"));
        assertTrue(chat.getInputLayout().isShown()); // the agent may answer
        say(chat, "Is the SIM active?");
        // The customer's side of the group, with the group_ prefix, shows the seller's reply as
        // its last message and one unread.
        V2TIMConversation seen = IMStore.conversation(ANN, "group_" + GROUP); // what Ann's app shows
        assertEquals("Is the SIM active?", seen.getLastMessage().getTextElem().getText());
        assertEquals(1, seen.getUnreadCount());
    }

    @Test
    public void theFirstSellerToAnswerBecomesTheAgentUntilItGivesTheCustomerUp() throws Exception {
        // No agent is requested here, so the group starts without one.
        customerWrites("Hello?");
        ChatLayout chat = messageAnn(salesHome());
        assertTrue(chat.getInputLayout().isShown()); // no agent yet: anyone may answer
        say(chat, "Hi Ann, how can I help?");
        // Answering makes the seller the agent; the test waits until the group shows up in the
        // seller's group list before reading the agent.
        waitUntil(() -> TUIKitConstants.groupLists.stream().anyMatch(g -> GROUP.equals(g.getCustomerGroupId())));
        assertEquals("shop@example.com", agent());
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES); // the customer says nothing for 15 minutes
        View stop = chat.findViewById(R.id.btn_confirm);
        // After the quiet period a button lets the agent give the customer up, which empties the
        // agent field and hides the button.
        assertTrue(stop.isShown());
        stop.performClick();
        waitUntil(() -> agent().isEmpty() && !stop.isShown());

        AccountApi.Account shop2 = seller("shop2@example.com"); // answers Ann first this time
        shop2.userToken = "shop2-token";
        // A second seller claims the customer through customerInitiateChat before the first seller
        // reopens the app.
        post("customerInitiateChat", shop2, "groupId", GROUP);
        chat = messageAnn(salesHome());
        // With another seller serving the customer, the input bar stays hidden.
        assertFalse(chat.getInputLayout().isShown()); // another seller serves Ann
    }

    @Test
    public void aOneToOneMessageReachesTheSellerWhileAChatIsOpen() {
        customerWrites("Hello?");
        ChatLayout chat = messageAnn(salesHome());
        // A one-to-one message with no group reaches the seller while the group chat is open, and
        // the chat screen must stay shown.
        IMStore.send(ANN, "shopexample.com", null, new TIMTextElem("Just to you"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isShown());
    }

    @Test
    public void theChatHistoryIsSearchedOpensAtTheMessageFoundAndIsCleared() throws Exception {
        seller("shop@example.com");
        askForAnAgent(customerWrites("Hello", "My camera is offline", "Thanks"));
        SalesMainActivity home = salesHome();
        ChatLayout chat = messageAnn(home);
        ((CustomTitleBar) ((Activity) chat.getContext()).findViewById(R.id.title_bar)).getIvTitleRight().performClick();
        SalesMessageRecordActivity record = next(SalesMessageRecordActivity.class);
        click(record, R.id.tv_search_record);
        SalesSearchActivity search = next(SalesSearchActivity.class);
        type(search, R.id.et_search, "CAMERA");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = search.findViewById(R.id.rv_history);
        waitUntil(() -> hits.getAdapter().getItemCount() == 1);
        tap(hits, "My camera is offline");
        // The hit's position counts from 0 in the oldest-first history: Hello 0, the camera
        // message 1, Thanks 2.
        assertEquals(1, CacheMemoryUtils.getInstance().get("position")); // its place in the history, oldest first
        // The adapter holds one item beyond the three messages.
        assertEquals(3, chatOpened().getMessageLayout().getAdapter().getItemCount() - 1);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(record, R.id.btn_clear_record);
        // Clearing needs the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> IMStore.conversation("shopexample.com", "group_" + GROUP).getLastMessage() == null);
        // Clearing empties the seller's side of the conversation; the customer's side still ends
        // with "Thanks".
        assertEquals("Thanks", IMStore.conversation(ANN, "group_" + GROUP).getLastMessage().getTextElem().getText());
    }

    @Test
    public void theAccountTabShowsTheSellerAndSignsOut() {
        SalesMainActivity home = salesHome();
        click(home, R.id.rb_three);
        shadowOf(Looper.getMainLooper()).idle();
        // The Account tab's view is found through its fragment, since the tab's views live inside
        // it.
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SalesAccountFragment).findFirst().get().getView();
        waitUntil(() -> "shop@example.com".equals(((TextView) tab.findViewById(R.id.tv_account)).getText().toString()));
        assertEquals(text(R.string.user_detail_nickname) + " Shop", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        // Signing out opens the login screen, finishes the home, clears the login flag and empties
        // the account's token on the server.
        click(home, R.id.btn_sign_out);
        next(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(prefs().getIsLogin());
        assertEquals("", accounts().byEmail("shop@example.com").userToken);
    }
}
