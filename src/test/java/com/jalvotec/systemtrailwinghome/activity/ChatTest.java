/*
 * Exercises the Message tab against the test server and the IM store: the conversation list with
 * its unread counts, the customer-service group chat between a customer and a seller, the history
 * and message searches, and the promotions list. Each test starts through messageTab, which
 * creates a customer and a seller account and signs the customer in. signIn can later start the
 * app again as the seller to read the same group's history. Messages are put straight into the
 * store with IMStore.send or sendAt and read back with groupHistory. Small view helpers collect
 * visible texts and tap rows by their text.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ab.view.CustomTitleBar;
import com.ab.view.pullview.AbPullToRefreshView;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.activity.ActivityActivity;
import com.jalvotec.systemtrailwinghome.customview.date.DateItem;
import com.jalvotec.systemtrailwinghome.entity.CurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesMainActivity;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.IMStore;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.utils.CacheMemoryUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.ChatApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Message tab, the customer-service chat, its search, and the promotions. */
public class ChatTest extends AppTest {
    /**
     * The IDs are the account emails without their "@"; the customer-service group's ID puts "cs_"
     * before the customer's.
     */
    private static final String GROUP = "cs_annexample.com", ANN = "annexample.com", SELLER = "shopexample.com";

    /** Screens of earlier tests are never destroyed here: they leave the event bus, as they would on a phone. */
    @Before
    public void freshEventBus() throws Exception {
        // Nulling the static field makes EventBus.getDefault() build a new bus, dropping the
        // subscriptions of earlier tests' screens.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Launches the app signed in as that account (a new process), landing on home. */
    private static <T extends Activity> T signIn(String email, Class<T> home) {
        Constant.ip = "";
        prefs().setIsFirst(false);
        prefs().setUserName(email);
        prefs().setPassword("secret1");
        // If start() shows the login screen, its button is pressed with the stored credentials and
        // the home screen is awaited. The caller names the home class because a seller lands on
        // SalesMainActivity.
        Activity a = start();
        if (a instanceof LoginActivity) {
            click(a, R.id.login);
            return next(home);
        }
        return home.cast(a);
    }

    private static MainActivity messageTab() {
        account("ann@example.com", "secret1");
        account("shop@example.com", "secret1").seller = true;
        MainActivity main = signIn("ann@example.com", MainActivity.class);
        click(main, R.id.main_message_layout);
        idle();
        return main;
    }

    private static void idle() {
        // Runs the main looper's tasks due within the next 100 ms of clock time, enough for posted
        // list updates.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    private static void texts(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children, and empty text
        // views are skipped too. The rest are listed parents first.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    public static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        texts(v, l);
        return l;
    }

    /** Taps the row of the list that shows the text. */
    public static void tap(ViewGroup list, String text) {
        idle();
        // Looks only at the list's current child views, so the row must already be laid out.
        // Otherwise the error lists the texts that were there.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static ViewGroup conversations(MainActivity main) {
        return ((ConversationLayout) main.findViewById(R.id.conversation_layout)).getConversationList();
    }

    private static ChatLayout openChat(MainActivity main) {
        // The group conversation is listed under the name "annexample.com_Europe".
        tap(conversations(main), "annexample.com_Europe");
        return next(GroupChatActivity.class).findViewById(R.id.chat_layout);
    }

    private static void say(ChatLayout chat, String text) {
        chat.getInputLayout().getInputText().setText(text);
        // Triggers sending as the keyboard's send key would.
        chat.getInputLayout().getInputText().onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static int tabIcon(MainActivity main) {
        // Returns the resource the tab icon was made from. The tests expect btn_tab_message4 while
        // an item is unread and btn_tab_message2 once it is read.
        return shadowOf(((ImageView) main.findViewById(R.id.main_message)).getDrawable()).getCreatedFromResId();
    }

    private static List<V2TIMMessage> groupHistory() {
        List<V2TIMMessage> out = new ArrayList<>();
        // Asks for up to 50 messages. The list is returned right after the call, so it holds what
        // onSuccess delivered before returning; onError fails the test with the store's
        // description.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(GROUP, 50, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                out.addAll(list);
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        return out;
    }

    @Test
    public void theMessageTabListsTheConversationsWithTheirUnreadCountsAndOpensThem() {
        MainActivity main = messageTab();
        // A promotion ending a day from now (86400000 ms) gives the promotion row one unread item.
        server().area(ChatApi.class).promote("Spring sale", System.currentTimeMillis() + 86400000L, "https://x/y.png", "https://x/page");
        ViewGroup list = conversations(main);
        idle();
        // The promotion row comes first with its title and unread count of 1, then the group chat.
        assertEquals(List.of("promotion", "Spring sale", "1", "annexample.com_Europe"), texts(list));
        assertEquals(R.drawable.btn_tab_message4, tabIcon(main));
        tap(list, "promotion");
        next(ActivityActivity.class);
        idle();
        // Opening the promotions clears the count, and the tab icon changes with it.
        assertEquals(List.of("promotion", "Spring sale", "annexample.com_Europe"), texts(list));
        assertEquals(R.drawable.btn_tab_message2, tabIcon(main));
        tap(list, "annexample.com_Europe");
        next(GroupChatActivity.class);
    }

    @Test
    public void theCustomerServiceChatTakesTextAndPicturesToTheSellerAndShowsItsAnswer() throws Exception {
        MainActivity main = messageTab();
        ChatLayout chat = openChat(main);
        Activity chatScreen = (Activity) chat.getContext();
        say(chat, "My camera sends no photos");
        // The seller becomes the chat's agent, named in CURRENT_SALE_ID, after the first message.
        waitUntil(() -> "shop@example.com".equals(TUIKitConstants.CURRENT_SALE_ID)); // an agent was assigned
        File png = File.createTempFile("shot", ".png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        chat.findViewWithTag("picture").performClick();
        Intent pick = shadowOf(chatScreen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker is answered with a three-byte temp file as a file URI, which the chat sends
        // as a picture.
        shadowOf(chatScreen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        IMStore.send(SELLER, null, GROUP, new TIMTextElem("Let me check")); // the seller answers from its phone
        idle();
        assertTrue(texts(chat).toString(), texts(chat).containsAll(List.of("My camera sends no photos", SELLER, "Let me check")));

        signIn("shop@example.com", SalesMainActivity.class);
        List<V2TIMMessage> read = groupHistory();
        // Read back as the seller, index 2 holds the first text and index 1 the picture. The
        // picture's stored path ends in .jpg even though a .png was picked.
        assertEquals(3, read.size());
        assertEquals("My camera sends no photos", read.get(2).getTextElem().getText());
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, read.get(1).getElemType());
        assertTrue(read.get(1).getTimMessage().getElement(0).getData().endsWith(".jpg"));
    }

    private static GroupChatDetailActivity details(ChatLayout chat) {
        ((CustomTitleBar) chat.getFlTitleBar().getChildAt(0)).getIvTitleRight().performClick();
        // The click on the chat title bar's right icon opens this group-details screen.
        return next(GroupChatDetailActivity.class);
    }

    private static void search(Activity screen, String word) {
        EditText et = screen.findViewById(R.id.etSearch);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for at least one result, then idles so the rows are laid out for tap.
        waitUntil(() -> ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        idle();
    }

    /** Clicks the view that shows exactly this text. */
    private static boolean clickText(View v, String text) {
        // performClick() || true ends the search as found whether or not the view handled the
        // click. The walk is depth-first and stops at the first match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick() || true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static int messages(ChatLayout chat) {
        // One adapter item is not a message, so the count is one less.
        return chat.getMessageLayout().getAdapter().getItemCount() - 1;
    }

    @Test
    public void theChatHistoryIsFoundByWordAndByDayAndOpensAtTheMessageFound() {
        MainActivity main = messageTab();
        // The IM timestamps are in seconds, so now in seconds minus 2 × 86400 is two days back.
        long twoDaysAgo = System.currentTimeMillis() / 1000 - 2 * 86400;
        IMStore.sendAt(twoDaysAgo, ANN, null, GROUP, new TIMTextElem("Where is my order?"));
        IMStore.sendAt(twoDaysAgo, SELLER, null, GROUP, new TIMTextElem("Your order ships today"));
        IMStore.send(ANN, null, GROUP, new TIMTextElem("The order arrived"));
        IMStore.send(ANN, null, GROUP, new TIMTextElem("Bye"));
        click(details(openChat(main)), R.id.rlSearchRecord);
        SearchRecordActivity records = next(SearchRecordActivity.class);
        // The upper-case word finds all three messages holding "order", so the search ignores
        // case; "Bye" is left out.
        search(records, "ORDER");
        RecyclerView rv = records.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        tap(rv, "Your order ships today");
        // The two-day-old messages are the oldest, so the seller's reply sits at position 1, after
        // "Where is my order?" at 0.
        assertEquals(1, CacheMemoryUtils.getInstance().get("position")); // its place in the history, oldest first
        assertEquals(4, messages(next(GroupChatActivity.class).findViewById(R.id.chat_layout)));

        // Today's count of 7, taken from the camera's shared state, must not appear in the chat's
        // date picker.
        DateItem photos = new DateItem(); // day counts a camera screen left behind
        Calendar now = Calendar.getInstance();
        photos.setYear(now.get(Calendar.YEAR));
        photos.setMonth(now.get(Calendar.MONTH));
        photos.setDay(now.get(Calendar.DAY_OF_MONTH));
        photos.setCount(7);
        CurrentCameraMsg.getInstance().dateItems.add(photos);
        click(records, R.id.tvDate);
        SearchRecordDateActivity dates = next(SearchRecordDateActivity.class);
        waitUntil(() -> dates.getSupportFragmentManager().findFragmentById(R.id.fl) != null);
        idle();
        View picker = dates.getSupportFragmentManager().findFragmentById(R.id.fl).getView();
        int today = now.get(Calendar.DAY_OF_MONTH);
        // Day cells are tagged with their day of month. Today's label adds the chat's 2 messages
        // of the day.
        TextView day = picker.findViewWithTag(today);
        assertEquals(today + "\n(2)", day.getText().toString());
        day.performClick();
        clickText(picker, "OK");
        // Today's first message, "The order arrived", follows the two older ones, at position 2.
        assertEquals(2, CacheMemoryUtils.getInstance().get("position")); // the day's first message
        assertEquals(4, messages(next(GroupChatActivity.class).findViewById(R.id.chat_layout)));
    }

    @Test
    public void theMessageTabSearchFindsPromotionsAndChatMessagesAndThePhotosOfTheChat() throws Exception {
        MainActivity main = messageTab();
        ChatApi chatApi = server().area(ChatApi.class);
        // Two promotions and three messages are stored: one text and two pictures, one picture
        // from each side.
        chatApi.promote("Spring sale", 1700000000000L, "https://x/1.png", "https://x/1");
        chatApi.promote("Summer sale", 1700000000000L, "https://x/2.png", "https://x/2");
        IMStore.send(ANN, null, GROUP, new TIMTextElem("Is there a sale on cameras?"));
        IMStore.send(ANN, null, GROUP, new TIMElem(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, "/tmp/a.jpg"));
        IMStore.send(SELLER, null, GROUP, new TIMElem(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, "/tmp/b.jpg"));
        click(main, R.id.llSearch);
        SearchActivity search = next(SearchActivity.class);
        search(search, "sale");
        RecyclerView rv = search.findViewById(R.id.rv);
        List<String> found = texts(rv);
        // Results are grouped under a Promotion and a Customer Service heading.
        assertTrue(found.toString(), found.containsAll(List.of("Promotion", "Spring sale", "Summer sale", "Customer Service", "Is there a sale on cameras?")));
        tap(rv, "Spring sale");
        // A promotion result opens the promotions screen at position 0, listing both promotions.
        assertEquals(0, CacheMemoryUtils.getInstance().get("position"));
        ListView promotions = next(ActivityActivity.class).findViewById(R.id.lv);
        assertEquals(2, promotions.getAdapter().getCount());

        click(search, R.id.tvVideoPhoto);
        SearchVideoPhotoActivity photos = next(SearchVideoPhotoActivity.class);
        RecyclerView grid = photos.findViewById(R.id.rv);
        // The grid's first item is a day heading, so the second picture sits at grid position 2.
        // It opens the viewer at index 1 of a two-picture list.
        waitUntil(() -> grid.getAdapter().getItemCount() == 3); // the day, then its two pictures
        idle();
        grid.getChildAt(2).performClick();
        Intent viewer = shadowOf(photos).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("current_position", -1));
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("img_list")).size());
    }

    @Test
    public void clearingTheHistoryEmptiesTheChatOfThisAccountOnly() {
        MainActivity main = messageTab();
        IMStore.send(ANN, null, GROUP, new TIMTextElem("Hello"));
        IMStore.send(SELLER, null, GROUP, new TIMTextElem("Hi Ann"));
        ChatLayout chat = openChat(main);
        // The two messages, one from each side, must leave this account's view and history but
        // stay in the seller's.
        assertEquals(2, messages(chat));
        click(details(chat), R.id.tvDeleteRecord);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> messages(chat) == 0);
        assertEquals(0, groupHistory().size());
        signIn("shop@example.com", SalesMainActivity.class);
        assertEquals(2, groupHistory().size());
    }

    private static ActivityActivity promotions(MainActivity main) {
        tap(conversations(main), "promotion");
        ActivityActivity screen = next(ActivityActivity.class);
        idle();
        return screen;
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void promotionsArriveNewestFirstPageByPageAndOpenTheirPage() {
        MainActivity main = messageTab();
        // 25 promotions share one end time; the first page shows 20, newest first.
        for (int i = 1; i <= 25; i++) server().area(ChatApi.class).promote("Sale " + i, 1700000000000L, "https://x/" + i + ".png", "https://x/" + i);
        ActivityActivity screen = promotions(main);
        ListView list = screen.findViewById(R.id.lv);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Sale 25", title(list, 0));
        ((AbPullToRefreshView) screen.findViewById(R.id.mPullRefreshView)).footerLoading();
        // Loading the next page appends the remaining 5, ending with the oldest, "Sale 1".
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("Sale 1", title(list, 24));
        server().area(ChatApi.class).promote("Sale 26", 1700000000000L, "https://x/26.png", "https://x/26");
        // A promotion added while the screen is open arrives at the top once the looper runs.
        idle();
        assertEquals("Sale 26", title(list, 0));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("11/14/2023 ends", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
        // The row opens UserAgreeActivity with the promotion's page as its "url" extra.
        row.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserAgreeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://x/26", page.getStringExtra("url"));
    }

    @Test
    public void chosenPromotionsAreDeletedForGood() {
        MainActivity main = messageTab();
        for (int i = 1; i <= 3; i++) server().area(ChatApi.class).promote("Sale " + i, 1700000000000L, "https://x/" + i + ".png", "https://x/" + i);
        ActivityActivity screen = promotions(main);
        ListView list = screen.findViewById(R.id.lv);
        // The title bar's right text turns on edit mode, showing the delete bar; delete stays off
        // until a row is chosen.
        screen.getTitleBar2().getTvTitleRight().performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chat_edit_layout).getVisibility());
        assertFalse(screen.findViewById(R.id.tvDelete).isEnabled());
        // Row 1 is "Sale 2", between "Sale 3" and "Sale 1".
        list.getAdapter().getView(1, null, list).performClick();
        assertTrue(screen.findViewById(R.id.tvDelete).isEnabled());
        click(screen, R.id.tvDelete);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.chat_edit_layout).getVisibility());
        assertEquals("Sale 1", title(list, 1));

        // The deletion is kept by the server, as the reopened list shows.
        screen = promotions(main); // opened again: "Sale 2" stays deleted
        ListView again = screen.findViewById(R.id.lv);
        assertEquals(List.of("Sale 3", "Sale 1"), List.of(title(again, 0), title(again, 1)));
        screen.getTitleBar2().getTvTitleRight().performClick();
        click(screen, R.id.tvSelectAll);
        click(screen, R.id.tvDelete);
        waitUntil(() -> again.getAdapter().getCount() == 0);
    }

    @Test
    public void anAgentIsAskedForOnlyWhileTheGroupHasNone() {
        MainActivity main = messageTab();
        // With no seller account, the first message's request for an agent times out.
        accounts().byEmail("shop@example.com").seller = false;
        ChatLayout chat = openChat(main);
        say(chat, "Hello?");
        waitForToast(main.getString(R.string.public_requesttimeout)); // no agent to be had
        accounts().byEmail("shop@example.com").seller = true;
        say(chat, "Anyone?");
        waitUntil(() -> "shop@example.com".equals(TUIKitConstants.CURRENT_SALE_ID));
        // "Thanks" is sent while an agent is assigned, so only the first two messages asked for
        // one. The log therefore holds two distributionCustomer requests.
        say(chat, "Thanks");
        idle();
        assertEquals(2, server().log().stream().filter(l -> l.contains("distributionCustomer")).count());
    }
}
