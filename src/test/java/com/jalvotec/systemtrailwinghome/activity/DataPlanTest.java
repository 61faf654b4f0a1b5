/*
 * Drives buying a camera's data plan end to end against the test server. ann seeds the account and
 * two cameras, plans walks from a camera's settings hub to the plan screen, and subscribe ticks
 * the agreement and confirms the plan's dates. Each test then picks a route in the payment dialog
 * and checks the screens, the account's balance, its bills and the server log. The helpers find
 * views by their position under one parent, and find dialogs by scanning every dialog Robolectric
 * has shown, so both depend on layout order and on which dialogs are still showing.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.DataPlanSubActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.SubscriptionActivity;

import org.junit.Test;

import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountApi;
import backend.TransactionApi;

import static com.jalvotec.systemtrailwinghome.activity.BalanceAndTopUpTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Buying a camera's data plan and the subscriptions, from the start, against the stand-in server. */
public class DataPlanTest extends AppTest {

    /**
     * Tests read a.balance afterwards to see what the server deducted, so the same account object
     * is kept and returned. Both cameras are model 8 and owned by this account: Pond is P1 and
     * Lake is P2.
     */
    static AccountApi.Account ann(double balance) {
        AccountApi.Account a = account("ann@example.com", "secret1");
        a.balance = balance;
        server().seed("{cameras: [{serial: 'P1', model: 8, owner: 'ann@example.com', name: 'Pond'},"
                + "{serial: 'P2', model: 8, owner: 'ann@example.com', name: 'Lake'}]}");
        return a;
    }

    /** The Camera tab, a camera's gear (its settings hub), then the hub's plan "change". */
    static DataPlanSubActivity plans(MainActivity main, String camera) {
        CameraLoginServerSettingActivity hub = hub(main, camera);
        // The change link is clicked only once the plan row is visible, so the click does not land
        // before the hub has filled that row in.
        waitUntil(() -> hub.findViewById(R.id.rlPlan).isShown());
        click(hub, R.id.tvPlanChange);
        DataPlanSubActivity screen = next(DataPlanSubActivity.class);
        // Waiting for the yearly tab's label means callers get a screen that has already rendered
        // its tabs.
        waitForTexts(screen, text(R.string.dataplan_year));
        return screen;
    }

    /** The screen's own view at that place: 3 the "agree" tick, 5 the subscribe button. */
    static View part(DataPlanSubActivity screen, int i) {
        // Picks a child of tvPlanTerm's parent by index, so any reordering of that layout changes
        // which view index 3 or 5 returns.
        return ((ViewGroup) screen.findViewById(R.id.tvPlanTerm).getParent()).getChildAt(i);
    }

    /** The last shown dialog that has that view. */
    static Dialog dialogWith(int id) {
        // The one-element array lets the lambda store the dialog it finds, because a lambda can
        // only capture effectively final locals.
        Dialog[] d = new Dialog[1];
        waitUntil(() -> {
            // Every pass goes through all dialogs and overwrites the slot, so the last showing
            // dialog that holds the id wins. Dismissed dialogs still in the list are skipped by
            // isShowing.
            for (Dialog each : ShadowDialog.getShownDialogs()) if (each.isShowing() && each.findViewById(id) != null) d[0] = each;
            return d[0] != null;
        });
        return d[0];
    }

    /** Subscribes to the plan on the banner's page, agreeing first, up to the payment choice. */
    static void subscribe(DataPlanSubActivity screen) {
        // The subscribe button starts out disabled and is enabled only after the agreement is
        // ticked; both states are asserted.
        assertFalse(part(screen, 5).isEnabled());
        part(screen, 3).performClick();
        waitForTexts(screen); // the binding's next frame
        assertTrue(part(screen, 5).isEnabled());
        part(screen, 5).performClick();
        // The first dialog after subscribing shows the plan's dates, and its confirm is what leads
        // on to the payment choice.
        dialogWith(R.id.tvConfirm).findViewById(R.id.tvConfirm).performClick(); // the plan's dates
    }

    @Test
    public void aPlanPaidFromTheBalanceIsDeductedBilledAndListedAndAFurtherCameraPaysLess() {
        AccountApi.Account a = ann(120);
        MainActivity main = signIn(a);
        DataPlanSubActivity screen = plans(main, "Pond");
        // The first camera on the account is offered the yearly plan at its full price of 50.
        waitForTexts(screen, "Basic Yearly", "$50.0" + text(R.string.dataplan_ensure));
        subscribe(screen);
        // Choosing the balance row pays with the account's balance; the assertions that follow
        // show 120 minus 50 leaving 70.
        dialogWith(R.id.rlBalance).findViewById(R.id.rlBalance).performClick();
        waitUntil(() -> dialogTexts().contains("Basic Yearly") && dialogTexts().contains(text(R.string.notify_dataplan_change_plan)));
        assertEquals(70, a.balance, 0);
        // A bill's content is the plan name and the camera name, joined by a comma.
        assertEquals("Basic Yearly, Pond", money().bills(a).get(0).content);
        // Confirming the success dialog closes the plan screen.
        dialogWith(R.id.tvDataPlan).findViewById(R.id.tvConfirm).performClick(); // back to the main screen
        assertTrue(screen.isFinishing());

        click(main, R.id.main_more_layout);
        waitUntil(() -> main.findViewById(R.id.lin_subscription) != null);
        click(main, R.id.lin_subscription);
        SubscriptionActivity subs = next(SubscriptionActivity.class);
        // The subscriptions list shows the plan, a count of 1 and only the camera that bought it;
        // Lake has no plan yet.
        waitForTexts(subs, "Basic Yearly", "1", "Pond");
        assertFalse(texts(subs).contains("Lake"));
        click(subs, R.id.ivChange);
        DataPlanSubActivity change = next(DataPlanSubActivity.class);
        // After the purchase, the plan name appears twice on the change screen.
        waitUntil(() -> Collections.frequency(texts(change), "Basic Yearly") == 2); // the camera's plan, and on offer

        click(main, R.id.main_camera_layout);
        DataPlanSubActivity lake = plans(main, "Lake");
        // With Pond already on the plan, Lake is offered the lower price of 30. The fourth test
        // seeds the same plan with discountPrice 30.
        waitForTexts(lake, "$30.0" + text(R.string.dataplan_ensure)); // the price of each further camera
        subscribe(lake);
        dialogWith(R.id.rlBalance).findViewById(R.id.rlBalance).performClick();
        // The balance falls again, from 70 by 30 to 40.
        waitUntil(() -> a.balance == 40);
    }

    @Test
    public void tooLittleBalanceShowsTheShortfallAndGooglePayEndsUnpaid() throws Exception {
        // A balance of 10 cannot cover the 50 plan, so paying from the balance must fail.
        AccountApi.Account a = ann(10);
        DataPlanSubActivity screen = plans(signIn(a), "Pond");
        waitForTexts(screen, "Basic Yearly");
        subscribe(screen);
        Dialog pay = dialogWith(R.id.rlBalance);
        pay.findViewById(R.id.rlBalance).performClick();
        // Clicking the balance row only reveals the shortfall tip. No purchase is made, as the
        // unchanged balance and the empty server log confirm below.
        assertTrue(pay.findViewById(R.id.tvBalanceTip).isShown());
        pay.findViewById(R.id.rlGoogle).performClick();
        // In this environment the Google Pay route ends in the in-app purchase timeout message,
        // and nothing is paid.
        waitUntil(() -> dialogTexts().contains(text(R.string.in_apppurchase_timeout)));
        assertEquals(10, a.balance, 0);
        assertFalse(server().log().toString().contains("buyPlanByCoins"));
        // the server's own check: a plan the balance does not cover, a camera of someone else
        int pond = server().area(backend.DeviceApi.class).bySerial("P1").did;
        String answer = server().open(server().url() + "TransactionConsumer/devicePlan/buyPlanByCoins", "uid", "" + a.uid,
                "userToken", a.userToken, "did", "" + pond, "planId", "3", "type", "1");
        assertTrue(answer, answer.contains("" + TransactionApi.BALANCE_TOO_LOW));
        AccountApi.Account bob = account("bob@example.com", "secret1");
        bob.balance = 100;
        bob.userToken = "bob";
        answer = server().open(server().url() + "TransactionConsumer/devicePlan/buyPlanByCoins", "uid", "" + bob.uid,
                "userToken", "bob", "did", "" + pond, "planId", "1", "type", "1");
        assertTrue(answer, answer.contains("" + TransactionApi.NO_CAMERA));
        assertTrue(money().bills(a).isEmpty());
    }

    @Test
    public void aWelfarePlanIsOfferedOnceToTheAccountsItIsFor() {
        AccountApi.Account a = ann(25);
        // With the welfare offer, the plan screen opens with an update dialog. Accepting it and
        // confirming costs 20, taking the balance from 25 to 5.
        money().offerWelfare(a);
        MainActivity main = signIn(a);
        DataPlanSubActivity screen = plans(main, "Pond");
        dialogWith(R.id.tvUpdate).findViewById(R.id.tvUpdate).performClick();
        dialogWith(R.id.tvConfirm).findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> dialogTexts().contains("Unlimited for our users"));
        assertEquals(5, a.balance, 0);
        // The first plan screen is finished before Lake's is opened, so the texts checked below
        // can only come from the second screen. Having used the offer once, the account is not
        // shown it again.
        screen.finish();
        DataPlanSubActivity again = plans(main, "Lake");
        waitForTexts(again, "Basic Yearly");
        assertFalse(texts(again).contains(text(R.string.dataplan_welfare)));
    }

    @Test
    public void aTabWithNoPlansOnOfferShowsEmptyWithoutAPrice() {
        AccountApi.Account a = ann(120);
        // The plans are re-seeded with only one yearly plan, so the monthly tab has nothing to
        // list.
        server().seed("{plans: [{id: 3, name: 'Basic Yearly', planType: 2, planDays: 365, price: 50, discountPrice: 30}]}");
        DataPlanSubActivity screen = plans(signIn(a), "Pond");
        waitForTexts(screen, "Basic Yearly", "$50.0" + text(R.string.dataplan_ensure));
        clickText(screen.getWindow().getDecorView(), text(R.string.dataplan_monthly)); // no monthly plan on offer
        // Switching to the monthly tab removes the yearly plan from the screen, and switching back
        // shows it with its price again.
        waitUntil(() -> !texts(screen).contains("Basic Yearly"));
        clickText(screen.getWindow().getDecorView(), text(R.string.dataplan_year));
        waitForTexts(screen, "Basic Yearly", "$50.0" + text(R.string.dataplan_ensure));
    }
}
