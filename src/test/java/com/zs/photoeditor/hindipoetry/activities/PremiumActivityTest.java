/*
 * Drives PremiumActivity under Robolectric through its three plan cards, its continue button and
 * its continue-with-ads button. Each test opens the activity through open, which builds it to the
 * resumed state and drains the main looper, so layout and posted work are done before any view is
 * read. Card sizes are checked against the laid-out size of the one-month card, and the selected
 * card is expected to be 40 pixels wider and 100 taller. The billing test registers a recording
 * in-app billing service with the package manager and binder shadows before the activity opens, so
 * the activity's bind reaches it.
 */
package com.zs.photoeditor.hindipoetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.android.vending.billing.IInAppBillingService;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    private PremiumActivity open(Intent intent) {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        // Until the looper is drained, work the activity posts during setup has not run and
        // getWidth can still be zero.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Checks both the layout params and the laid-out width, so a card whose params changed but
     * that was never re-laid out fails. The top label must be VISIBLE only when the width exceeds
     * activity.defaultWidth, and INVISIBLE otherwise.
     */
    private static void assertCard(PremiumActivity activity, int layout, int topText, int width, int height) {
        View card = activity.findViewById(layout);
        assertEquals(width, card.getLayoutParams().width);
        assertEquals(height, card.getLayoutParams().height);
        assertEquals(width, card.getWidth());
        assertEquals(width > activity.defaultWidth ? View.VISIBLE : View.INVISIBLE, activity.findViewById(topText).getVisibility());
    }

    @Test
    public void sixMonthsIsPreselectedAndATapEnlargesOnlyThatCard() {
        PremiumActivity activity = open(null);
        // The one-month card is unselected at start, so its laid-out size is the base w by h that
        // the other cards are compared with. The positive check fails if sizes are read before
        // layout.
        int w = activity.findViewById(R.id.oneMonthLayout).getWidth();
        int h = activity.findViewById(R.id.oneMonthLayout).getHeight();
        assertTrue(w > 0 && h > 0);
        assertCard(activity, R.id.oneMonthLayout, R.id.oneMonthTopText, w, h);
        // The six-month card is preselected: for a base card of 300 by 200 it must measure 340 by
        // 300.
        assertCard(activity, R.id.sixMonthLayout, R.id.sixMonthsTopText, w + 40, h + 100);
        assertCard(activity, R.id.oneYearLayout, R.id.oneYearTopText, w, h);

        // The tap goes to the one-year container. The idle lets the resize apply before the check
        // that six months drops back to w by h.
        activity.findViewById(R.id.lloneYear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertCard(activity, R.id.oneMonthLayout, R.id.oneMonthTopText, w, h);
        assertCard(activity, R.id.sixMonthLayout, R.id.sixMonthsTopText, w, h);
        assertCard(activity, R.id.oneYearLayout, R.id.oneYearTopText, w + 40, h + 100);
        // Backgrounds are identified by the resource they were inflated from: the active border is
        // on the chosen card and the inactive one is on the card it left.
        assertEquals(R.drawable.premium_plan_borders, shadowOf(activity.findViewById(R.id.oneYearBordersView).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.premium_plan_borders_inactive, shadowOf(activity.findViewById(R.id.sixMonthsBordersView).getBackground()).getCreatedFromResId());
    }

    @Test
    public void continueSubscribesToTheChosenCardsProductAndStaysUnpaid() {
        // A Play Store billing service that records what it is asked to sell and sells nothing.
        List<String> asked = new ArrayList<>();
        Application app = ApplicationProvider.getApplicationContext();
        // The resolve info lets the package manager find the billing service for this intent, and
        // the binder shadow returns the stub when bindService is called with it.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.android.vending";
        service.serviceInfo.name = "InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub() {
            public int isBillingSupported(int v, String p, String t) { return 0; }
            public Bundle getSkuDetails(int v, String p, String t, Bundle b) { return null; }
            // Each buy request is recorded as type:sku. Returning null gives no purchase bundle,
            // so no purchase screen starts and premium stays unset.
            public Bundle getBuyIntent(int v, String p, String sku, String t, String payload) { asked.add(t + ":" + sku); return null; }
            public Bundle getPurchases(int v, String p, String t, String token) { return null; }
            public int consumePurchase(int v, String p, String token) { return 0; }
            public int stub(int v, String p, String t) { return 0; }
            public Bundle getBuyIntentToReplaceSkus(int v, String p, List<String> old, String sku, String t, String payload) { return null; }
            public Bundle getBuyIntentExtraParams(int v, String p, String sku, String t, String payload, Bundle b) { return null; }
            public Bundle getPurchaseHistory(int v, String p, String t, String token, Bundle b) { return null; }
            public int isBillingSupportedExtraParams(int v, String p, String t, Bundle b) { return 0; }
        });

        PremiumActivity activity = open(null);
        View submit = activity.findViewById(R.id.btnContinue);
        // The first press uses the preselected six-month plan, and each tap changes the plan
        // before the next press, giving the expected order six, one, year.
        submit.performClick();
        activity.findViewById(R.id.lloneMonth).performClick();
        submit.performClick();
        activity.findViewById(R.id.lloneYear).performClick();
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("subs:" + activity.getString(R.string.six_month_id), "subs:" + activity.getString(R.string.one_month_id),
                "subs:" + activity.getString(R.string.one_year_id)), asked);
        // Premium is read back through SharedPrefs on the same context, showing that asking to buy
        // does not grant it.
        assertFalse(new SharedPrefs(activity).isPremium());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void continueWithAdsOpensHomeOrFinishesWhenOpenedWithFlag() {
        // Opened with no intent extras, continue with ads starts WelcomeActivity and leaves this
        // screen running.
        PremiumActivity fromSplash = open(null);
        fromSplash.findViewById(R.id.ContinuewithAds).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(fromSplash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(fromSplash.isFinishing());

        Application app = ApplicationProvider.getApplicationContext();
        // With the boolean extra flag set to true, the same button finishes the activity and
        // starts nothing.
        PremiumActivity fromHome = open(new Intent(app, PremiumActivity.class).putExtra("flag", true));
        fromHome.findViewById(R.id.ContinuewithAds).performClick();
        assertTrue(fromHome.isFinishing());
        assertNull(shadowOf(fromHome).getNextStartedActivity());
    }
}
