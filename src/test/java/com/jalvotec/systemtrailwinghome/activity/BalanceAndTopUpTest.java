/*
 * Drives the account and payment screens against the test server and checks the balance, the bill,
 * top-ups by each payment method and a camera's credits. Static helpers find shown text views by
 * walking the view tree, click them, read the latest dialog and hand a finished screen's result
 * back to the screen that started it. topUpScreen, cardPayment and payPalPage chain these helpers
 * to reach and fill each payment path. Whether a payment succeeds depends on two static flags:
 * Stripe.testOnlyIssueTokens and PayPal's PaymentActivity.testOnlyApprovePayments. A test may
 * switch them on, and the @After method switches both off again.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.BalanceActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.PayPalJavascript;
import com.stripe.android.Stripe;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.AccountApi;
import backend.AppApi;
import backend.DeviceApi;
import backend.TransactionApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The balance, the bill, top-ups and credits, against the stand-in server. */
public class BalanceAndTopUpTest extends AppTest {

    /**
     * Shortcut to the server's transaction area, used to book entries, spend credits and read an
     * account's bills.
     */
    static TransactionApi money() {
        return server().area(TransactionApi.class);
    }

    /** Signs in from the start and lands on the main screen. */
    static MainActivity signIn(AccountApi.Account a) {
        return home(a.email, a.password);
    }

    /** The shown text views under a view, in order. */
    static List<TextView> shown(View v) {
        List<TextView> out = new ArrayList<>();
        // A pre-order walk lists a view before its children, so the order matches texts(View) and
        // clickText can use an index from one list on the other. isShown also checks the parents,
        // so views inside hidden containers are left out.
        if (v instanceof TextView && v.isShown()) out.add((TextView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(shown(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView t : shown(v)) out.add(t.getText().toString());
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows all these texts (letting frames pass, for the lists' layout). */
    static void waitForTexts(Activity a, String... all) {
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return texts(a).containsAll(Arrays.asList(all));
        });
    }

    /** Clicks the shown view with that text (or its clickable parent). */
    static void clickText(View root, String text) {
        // If the text is absent, indexOf gives -1 and get throws, which fails the test at once.
        // Otherwise the walk goes up to the first clickable ancestor, since a row often takes the
        // click rather than its label.
        View v = shown(root).get(texts(root).indexOf(text));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty list when there is no dialog or the latest one was dismissed, so
        // waitUntil keeps polling instead of reading a stale dialog.
        return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void result(Activity from, Activity to) {
        // The source must already be finishing. Its request intent, result code and data are then
        // delivered to the target's onActivityResult through Robolectric.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The Camera tab's row of a camera. */
    static View row(MainActivity main, String name) {
        // The adapter builds a fresh row view for the match rather than returning the one on
        // screen; clicks on it still run the listeners the adapter set. The method returns null
        // when nothing matches, so hub's waitUntil polls until the list has loaded.
        ListView lv = main.camera.getView().findViewById(R.id.lv);
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o instanceof CameraBean && name.equals(((CameraBean) o).getPointname())) return lv.getAdapter().getView(i, null, lv);
        }
        return null;
    }

    /** A camera's settings hub, through its gear on the Camera tab. */
    static CameraLoginServerSettingActivity hub(MainActivity main, String camera) {
        waitUntil(() -> row(main, camera) != null);
        row(main, camera).findViewById(R.id.camera_more).performClick();
        return next(CameraLoginServerSettingActivity.class);
    }

    /** The top-up screen, reached from the start through the main screen's reminder to top up. */
    static MemberRechargeActivity topUpScreen(AccountApi.Account a) {
        // A notice of kind "charge" is queued for the account before sign-in, so the main screen
        // shows the low-balance dialog; its positive button opens the top-up screen.
        AppApi.Notice n = new AppApi.Notice();
        n.email = a.email;
        n.kind = "charge";
        n.msg = "Your balance is low.";
        server().area(AppApi.class).add(n);
        signIn(a);
        waitUntil(() -> dialogTexts().contains(n.msg));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MemberRechargeActivity screen = next(MemberRechargeActivity.class);
        // The four amounts are awaited because the list fills in only after layout.
        waitForTexts(screen, "10", "20", "50", "100");
        return screen;
    }

    /** Picks a payment method in the top-up screen's dialog. */
    static void method(MemberRechargeActivity screen, int name) {
        // Opens the payment-method dialog, then clicks the method by its localized label.
        click(screen, R.id.rlPaymentMethod);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text(name));
    }

    static PaymentActivity cardPayment(MemberRechargeActivity screen, String email, String number) {
        method(screen, R.string.stripe);
        // Counts getStripeEmail requests before the click: splitting the log on the name gives one
        // more piece than there are occurrences. Comparing with a later count means only a new
        // request ends the wait, so the server's answer has reached the screen before the test
        // types over the email.
        int asked = server().log().toString().split("getStripeEmail").length;
        click(screen, R.id.recharge);
        PaymentActivity pay = next(PaymentActivity.class);
        waitUntil(() -> server().log().toString().split("getStripeEmail").length > asked);
        // Passing null keeps whatever email the server returned, which the repeat payment in a
        // later test checks.
        if (email != null) type(pay, R.id.email, email);
        // The card widget's first three children take the number, the expiry and the CVC, in that
        // order.
        ViewGroup card = pay.findViewById(R.id.card_input_widget);
        ((TextView) card.getChildAt(0)).setText(number);
        ((TextView) card.getChildAt(1)).setText("12/40");
        ((TextView) card.getChildAt(2)).setText("123");
        return pay;
    }

    /**
     * Does what the PayPal page's script does in a browser: posts the app's data to the checkout, runs the answer,
     * calling the app on the WebView's background thread.
     */
    static WebViewActivity payPalPage(MemberRechargeActivity screen) throws Exception {
        method(screen, R.string.paypal);
        click(screen, R.id.recharge);
        WebViewActivity web = next(WebViewActivity.class);
        WebView view = web.findViewById(R.id.webView_instruction);
        // The WebView loads the PayPal page, and that page's script reads the refill data through
        // the jsCallAndroid bridge.
        assertEquals(Constant.WEB_PAYPAL_IP, shadowOf(view).getLastLoadedUrl());
        assertTrue(server().open(Constant.WEB_PAYPAL_IP).contains("jsCallAndroid.getRefillData()"));
        PayPalJavascript page = (PayPalJavascript) shadowOf(view).getJavascriptInterface("jsCallAndroid");
        // The refill data is JSON; its "server" field names the host that the checkout is posted
        // to.
        String data = page.getRefillData();
        String answer = server().open("https://" + new JSONObject(data).getString("server") + "/paypal/checkout", "data", data);
        // The success callback runs when the answer contains the page's success call, otherwise
        // the failure one. A separate thread plays the WebView's bridge thread, and join makes
        // sure the callback has returned before the test goes on.
        Thread bridge = new Thread(answer.contains("jsCallAndroid.onPayPalTopUpSuccess()") ? page::onPayPalTopUpSuccess : page::onPayPalTopUpFailure);
        bridge.start();
        bridge.join();
        return web;
    }

    @After
    public void unpaid() {
        // Resets both static payment flags so that a paid top-up in one test cannot make the next
        // test's payments succeed.
        Stripe.testOnlyIssueTokens = false;
        com.paypal.android.sdk.payments.PaymentActivity.testOnlyApprovePayments = false;
    }

    /**
     * Resolves a string resource in the application's current locale, matching the labels the
     * screens show.
     */
    static String text(int res) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void theAccountTabShowsTheBalanceAndTheBillItsTopUpsAndDeductions() {
        AccountApi.Account a = account("ann@example.com", "secret1");
        // Entries of +30 and -5 leave a balance of 25. The account tab shows it as "25.00" and the
        // balance screen as "25.0".
        money().book(a, 30, "Top up", "Stripe tok_1");
        money().book(a, -5, "Data plan", "Basic, Cam 1");
        MainActivity main = signIn(a);
        click(main, R.id.main_more_layout);
        waitUntil(() -> "25.00".equals(((TextView) main.findViewById(R.id.balance)).getText().toString()));
        click(main, R.id.lin_balance);
        BalanceActivity balance = next(BalanceActivity.class);
        waitForTexts(balance, "25.0");
        // The bill opens on top-ups; its other tab, picked below, lists the deductions.
        clickText(balance.getWindow().getDecorView(), text(R.string.cameras_order_bill));
        MyBillAccountActivity bill = next(MyBillAccountActivity.class);
        waitForTexts(bill, "+30.00", "Stripe tok_1", "30.00");
        clickText(bill.getWindow().getDecorView(), text(R.string.user_bill_title));
        waitForTexts(bill, "-5.00", "Basic, Cam 1", "5.00");
        assertEquals(25, a.balance, 0);
    }

    @Test
    public void everyTopUpEndsUnpaidAndTheScreensRefuseWhatTheyRefuse() throws Exception {
        AccountApi.Account a = account("ann@example.com", "secret1");
        MemberRechargeActivity screen = topUpScreen(a);
        View topUp = screen.findViewById(R.id.recharge);
        // pay_agree toggles agreement. The first tap agrees, but no amount is chosen, so top-up
        // stays off. Picking 20 enables it, a second tap withdraws agreement and a third restores
        // it.
        click(screen, R.id.pay_agree);
        assertFalse(topUp.isEnabled()); // no product chosen
        clickText(screen.getWindow().getDecorView(), "20");
        assertTrue(topUp.isEnabled());
        click(screen, R.id.pay_agree);
        assertFalse(topUp.isEnabled()); // not agreed
        click(screen, R.id.pay_agree);

        // With neither flag set, every method must fail: Google Pay times out, the card is refused
        // and PayPal shows an error.
        click(screen, R.id.recharge); // Google Pay, the default
        waitForToast(text(R.string.in_apppurchase_timeout));

        PaymentActivity pay = cardPayment(screen, "", "4242424242424242");
        View payButton = pay.findViewById(R.id.llPay);
        assertFalse(payButton.isEnabled()); // no email
        type(pay, R.id.email, "ann@example.com");
        assertTrue(payButton.isEnabled());
        ((TextView) ((ViewGroup) pay.findViewById(R.id.card_input_widget)).getChildAt(0)).setText("4242424242424241");
        assertFalse(payButton.isEnabled()); // not a card number
        ((TextView) ((ViewGroup) pay.findViewById(R.id.card_input_widget)).getChildAt(0)).setText("4242424242424242");
        click(pay, R.id.llPay);
        waitUntil(() -> dialogTexts().contains(text(R.string.top_up_failed)));

        WebViewActivity web = payPalPage(screen);
        waitUntil(() -> dialogTexts().contains(text(R.string.error_10014)));
        assertFalse(web.isFinishing());
        assertEquals(0, a.balance, 0);
        assertTrue(money().bills(a).isEmpty());
        // The app never sent the rechargeEncodeNew request that the last top-up test replays, and
        // no bill was booked.
        assertFalse(server().log().toString().contains("rechargeEncodeNew"));
    }

    @Test
    public void aTopUpThatTestCodeSetsPaidRaisesTheBalanceOnceAndIsBilled() throws Exception {
        AccountApi.Account a = account("ann@example.com", "secret1");
        MemberRechargeActivity screen = topUpScreen(a);
        click(screen, R.id.pay_agree);
        clickText(screen.getWindow().getDecorView(), "20");
        // Set just before the card payment, so the token it obtains is accepted.
        Stripe.testOnlyIssueTokens = true;
        PaymentActivity pay = cardPayment(screen, "card@example.com", "4242424242424242");
        click(pay, R.id.llPay);
        waitUntil(() -> dialogTexts().contains(text(R.string.top_up_succeed)));
        // Idles five seconds of main-looper time so the success dialog closes itself and the
        // payment screen finishes, which result then asserts.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the success closes by itself
        result(pay, screen);
        // 20 from the card, then 50 more through PayPal, makes 70, with one bill for each top-up.
        waitUntil(() -> "20.0".equals(((TextView) screen.findViewById(R.id.balance)).getText().toString()));

        clickText(screen.getWindow().getDecorView(), "50");
        com.paypal.android.sdk.payments.PaymentActivity.testOnlyApprovePayments = true;
        WebViewActivity web = payPalPage(screen);
        result(web, screen);
        waitUntil(() -> "70.0".equals(((TextView) screen.findViewById(R.id.balance)).getText().toString()));
        assertEquals(2, money().bills(a).size());

        // A second card payment with a null email must show the first payment's email, fetched
        // from the server.
        PaymentActivity again = cardPayment(screen, null, "4242424242424242");
        waitUntil(() -> "card@example.com".equals(((TextView) again.findViewById(R.id.email)).getText().toString()));
        // The greedy leading .* makes the regex capture the last token= in the log, the one the
        // paid card charge used. If nothing matched, the whole log would come back unchanged.
        String token = server().log().toString().replaceFirst("(?s).*token=(tok_\\w+).*", "$1");
        String paid = server().open(server().url() + "TransactionConsumer/pay/rechargeEncodeNew", "uid", "" + a.uid,
                "userToken", a.userToken, "email", "x@example.com", "token", token, "amount", "20");
        // Replaying the used token for 20 more must answer NOT_PAID and leave the balance at 70;
        // the answer is printed if the assertion fails.
        assertTrue(paid, paid.contains("" + TransactionApi.NOT_PAID)); // a token is charged once
        assertEquals(70, a.balance, 0);
    }

    @Test
    public void aCamerasCreditsOfThirtyDaysAndTheCreditDetails() {
        AccountApi.Account a = account("ann@example.com", "secret1");
        // The account starts with 100 credits. The Gate camera spends 2, 2 and 10, and the next
        // camera id spends 10 more.
        a.integral = 100;
        server().seed("{cameras: [{serial: 'G1', model: 7, owner: 'ann@example.com', name: 'Gate'}]}");
        int did = server().area(DeviceApi.class).bySerial("G1").did;
        money().useCredits(a, did, 1, 2);
        money().useCredits(a, did, 1, 2);
        money().useCredits(a, did, 4, 10);
        money().useCredits(a, did + 1, 4, 10); // another camera's
        CameraLoginServerSettingActivity hub = hub(signIn(a), "Gate");
        // The hub counts only this camera's spend: 2 + 2 + 10 = 14.
        waitUntil(() -> "14".equals(((TextView) hub.findViewById(R.id.integrade_used)).getText().toString()));
        click(hub, R.id.detail);
        IntegralDetailActivity detail = next(IntegralDetailActivity.class);
        waitForTexts(detail, "HD picture", "-10", "Picture", "-2");
        // The detail list holds four deductions, two of 10 and two of 2, so it includes the other
        // camera's spend. The account ends at 100 - 24 = 76.
        assertEquals(4, Collections.frequency(texts(detail), "-10") + Collections.frequency(texts(detail), "-2"));
        assertEquals(76, a.integral);
    }
}
