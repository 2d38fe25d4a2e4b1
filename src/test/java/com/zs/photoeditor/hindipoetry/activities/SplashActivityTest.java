/*
 * Tests where SplashActivity sends the user after it asks a local HTTP server for the minimum app
 * version. serveMinVersion starts that server on the port taken from R.string.version_url, launch
 * resolves and builds the manifest launcher, and await polls the main looper because the answer
 * comes back asynchronously. The splash routes to PremiumActivity for a non-premium user and
 * WelcomeActivity for a premium one, and nowhere while an update dialog shows. stopServer releases
 * the port after each test so the next can bind it again, and the last test checks the
 * rewarded-ads dialog's buy button on its own host activity.
 */
package com.zs.photoeditor.hindipoetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.helper_dialog.RewardedAdsDialogView;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;
import com.zs.photoeditor.hindipoetry.utils.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import versionserver.VersionServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private HttpServer server;

    @After
    public void stopServer() {
        // Tests that never call serveMinVersion leave server null.
        if (server != null) {
            // A zero delay closes the socket at once, so the next test's server can take the same
            // port.
            server.stop(0);
        }
    }

    /** The version stand-in on the port of R.string.version_url; the app's versionCode is 1. */
    private void serveMinVersion(int minversion) throws Exception {
        int port = Uri.parse(context.getString(R.string.version_url)).getPort();
        server = VersionServer.start(minversion, "Update needed", "Please update the app", port);
    }

    /** Starts the manifest's launcher activity. */
    private SplashActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolving through the package manager asserts that the manifest, not only the test,
        // makes SplashActivity the launcher.
        String launcher = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcher);
        return Robolectric.buildActivity(SplashActivity.class, main.setClassName(context, launcher)).setup().get();
    }

    /** Volley answers on the main looper from its own threads, so idle until there is a result. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        T value = null;
        // At most 100 rounds of 50 ms sleep plus 200 ms of looper time, which is about five
        // seconds of wall time and 20 seconds of looper time. It returns null when nothing
        // appeared, and callers assert against that.
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            value = result.get();
        }
        return value;
    }

    private static Class<?> routedTo(Activity activity) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each routedTo call consumes one
        // start.
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull("splash routed nowhere", next);
        assertTrue(activity.isFinishing());
        return classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure instead of a checked exception at each
            // call site.
            throw new AssertionError(e);
        }
    }

    @Test
    public void notPremiumAtTheMinVersionGoesToPremium() throws Exception {
        serveMinVersion(1);
        assertEquals(PremiumActivity.class, routedTo(launch()));
    }

    @Test
    public void belowTheMinVersionShowsOnlyTheUpdateDialog() throws Exception {
        serveMinVersion(2);
        SplashActivity splash = launch();
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("Please update the app", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Three more seconds of looper time give any delayed navigation a chance to run; none may
        // start while the dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverDownOrMinVersionMinus9StillRoutesOn() throws Exception {
        // No server is running yet, so the request fails and the splash must still route; -9 then
        // lies below the app's version.
        assertEquals(PremiumActivity.class, routedTo(launch()));
        serveMinVersion(-9);
        assertEquals(PremiumActivity.class, routedTo(launch()));
    }

    @Test
    public void premiumUserGoesToWelcomeWithoutAds() throws Exception {
        // A premium user's process starts with the app made while premium: no ad helpers.
        new SharedPrefs(context).setpremium(true);
        MyApplication.adMobUtil = null;
        MyApplication.adsFacebookUtil = null;
        MyApplication.adMoPubUtils = null;
        ((MyApplication) context).onCreate();
        serveMinVersion(1);

        SplashActivity splash = launch();
        assertEquals(WelcomeActivity.class, routedTo(splash));
        // The test fails if either call throws with the ad helpers as onCreate left them.
        MyApplication.showInterstitial(splash);
        MyApplication.changeAdsColorAccordingToTheme(true);
    }

    @Test
    public void rewardedDialogBuyPremiumOpensPremiumWithFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedAdsDialogView dialog = new RewardedAdsDialogView(activity);
        // Both click listeners do nothing, so any navigation seen comes from the dialog itself.
        dialog.showDialog("Unlock", "Watch an ad or buy premium", v -> { }, v -> { }, true);
        assertEquals("Watch an ad or buy premium", ((TextView) dialog.findViewById(R.id.textMessage)).getText().toString());

        dialog.findViewById(R.id.btn_buypremium).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class, classOf(next));
        // The flag extra is what makes PremiumActivity finish instead of opening WelcomeActivity,
        // as PremiumActivityTest checks.
        assertTrue(next.getBooleanExtra("flag", false));
    }
}
