/*
 * Robolectric tests that drive the app's screens against files that StubServer serves from a
 * temporary folder. info.json holds nine tips written once, and the tests that need settings.json
 * rewrite it. Before each test, awaitTips waits for the application's tips fetch and resets the
 * static Config ad fields. Each test then starts an activity and advances the paused main looper
 * with idle or idleFor to get past its 3-second delays. started pops the next launched intent, so
 * each launch is seen once.
 */
package com.BelsaVan.IndusBattle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IndusBattleTest {

    /**
     * Folder the servers read on every request, so a file written or deleted here changes the next
     * answer.
     */
    static Path data;
    /**
     * Number of tests begun so far, compared in awaitTips with the AsyncTask pool's cumulative
     * completed-task count.
     */
    static int fetches;

    /**
     * A null link leaves the link key out entirely, which is how X1 below lacks a key. Names are
     * inserted unescaped, so they must not contain quotes.
     */
    static String tip(String name, String genre, String link) {
        return "{\"name\":\"" + name + "\",\"genre\":\"" + genre + "\",\"desc\":\"about " + name
                + "\",\"image\":\"https://tips-server.example/Indus/" + name + ".png\""
                + (link == null ? "" : ",\"link\":\"" + link + "\"") + "}";
    }

    /**
     * Overwrites the settings file that Splash fills Config from in these tests.
     */
    static void settings(String json) throws Exception {
        Files.writeString(data.resolve("Indus/settings.json"), json);
    }

    @BeforeClass
    public static void serve() throws Exception {
        data = Files.createTempDirectory("indus");
        Files.createDirectories(data.resolve("Indus"));
        // The order matters: V1's genre matches no page, X1 has no link, and A2 comes after X1. So
        // the expected lists leave out V1, X1 and A2.
        Files.writeString(data.resolve("Indus/info.json"), "[" + String.join(",", tip("G1", "game", "#"),
                tip("G2", "GAME", "#"), tip("C1", "Character", "#"), tip("M1", "map", "#"), tip("U1", "gun", "#"),
                tip("A1", "action", "https://example.org/indus"), tip("V1", "vehicle", "#"), tip("X1", "gun", null),
                tip("A2", "action", "#")) + "]");
        StubServer.serve(data);
    }

    @Before
    public void awaitTips() throws Exception {
        // AsyncTask's THREAD_POOL_EXECUTOR is a ThreadPoolExecutor, and its completed count keeps
        // growing across tests.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        fetches++;
        // Passes once the pool has completed at least one task per test so far; in the third test
        // that means three.
        await(() -> pool.getCompletedTaskCount() >= fetches);
        // Config is static and can carry over between tests, so the ads go back to off and 'fan'.
        // applovinNative returns to '#' so that splashWithRating's wait for 'an' only ends after
        // Splash loads settings again.
        Config.adStatus = false;
        Config.adNetwork = "fan";
        Config.applovinNative = "#";
    }

    static void await(BooleanSupplier done) throws Exception {
        // Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each time so
        // results posted from background threads get delivered. The final assert fails the test on
        // timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static void waitSeconds(int seconds) {
        // Advances the paused main looper's clock and runs what falls due, so delayed messages
        // fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String started() {
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following launch or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Activity launches give the class name. View intents without a component, such as links
        // and the store page, give their data URI.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    static List<String> names(List<DataTips> tips) {
        List<String> names = new ArrayList<>();
        tips.forEach(tip -> names.add(tip.getName()));
        return names;
    }

    static SharedPreferences rating() {
        // Mode 0 is MODE_PRIVATE; the rating flag is read under the key isRating.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyRating", 0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tipsAreSortedByGenreInAnyCaseUntilATipLacksAKey() {
        // 'game' and 'GAME' both land on the first page, so genre matching ignores case.
        assertEquals(List.of("G1", "G2"), names(MYAPP.data_list1));
        assertEquals(List.of("C1"), names(MYAPP.data_list2));
        assertEquals(List.of("M1"), names(MYAPP.data_list3));
        // X1 is also a gun tip but lacks a link, and sorting stops there, so X1 and the later A2
        // are missing.
        assertEquals(List.of("U1"), names(MYAPP.data_list4));
        assertEquals(List.of("A1"), names(MYAPP.data_list5));
    }

    /**
     * The status comes as the string 'true' and the interval as a number. Each id is a short
     * marker that the tests below check one by one.
     */
    static final String SETTINGS = "{\"ads\":{\"status\":\"true\",\"network\":\"applovin\",\"interstitial_interval\":2,"
            + "\"fan_banner\":\"fb\",\"fan_interstitial\":\"fi\",\"fan_native\":\"fn\",\"applovin_banner\":\"ab\","
            + "\"applovin_interstitial\":\"ai\",\"applovin_native\":\"an\"}}";

    static void splashWithRating(int isRating) throws Exception {
        settings(SETTINGS);
        // commit writes synchronously, before Splash starts.
        rating().edit().putInt("isRating", isRating).commit();
        Robolectric.setupActivity(Splash.class);
        // 'an' is the applovin_native value in SETTINGS, so its arrival shows that Splash has
        // stored the settings.
        await(() -> "an".equals(Config.applovinNative));
    }

    @Test
    public void splashFillsConfigResetsRatingAndOpensOnboardingAfter3s() throws Exception {
        splashWithRating(5);
        assertTrue(Config.adStatus);
        assertEquals("applovin", Config.adNetwork);
        assertEquals(2, Config.interstitialInterval);
        assertEquals("fb fi fn ab ai", String.join(" ", Config.fanBanner, Config.fanInterstitial,
                Config.fanNative, Config.applovinBanner, Config.applovinInterstitial));
        // A stored 5 is reset to 0, while 1 is kept, as the next test checks.
        assertEquals(0, rating().getInt("isRating", -1));
        // Nothing has started at 2 s; onboarding starts once the clock reaches 3 s.
        waitSeconds(2);
        assertNull(started());
        waitSeconds(1);
        assertEquals(ActivityOnBoarding.class.getName(), started());
    }

    @Test
    public void splashKeepsTheRatingFlagAtOne() throws Exception {
        splashWithRating(1);
        assertEquals(1, rating().getInt("isRating", -1));
    }

    @Test
    public void splashToastsOnBadSettingsAndOnNoAnswer() throws Exception {
        // An ads object without its keys gives the plain error toast.
        settings("{\"ads\":{}}");
        Robolectric.setupActivity(Splash.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something Wrong!", ShadowToast.getTextOfLatestToast());
        // With the file deleted the server answers 404, which gives the internet error toast
        // instead.
        Files.delete(data.resolve("Indus/settings.json"));
        Robolectric.setupActivity(Splash.class);
        // Waits for a second toast, since until then the first toast is still the latest.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Something Wrong! CHECK INTERNET", ShadowToast.getTextOfLatestToast());
        // Neither failure goes on to onboarding, even after the 3 s delay.
        waitSeconds(3);
        assertNull(started());
    }

    @Test
    public void additionCheckClosesOnlyOnTheRightSum() {
        Robolectric.setupActivity(ActivityOnBoarding.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question reads as four space-separated parts, e.g. '4 + 7 =', so split puts the
        // operands at 0 and 2 and '=' at 3. That example expects 11.
        String[] question = text(dialog.getWindow().getDecorView(), R.id.textview1).split(" ");
        assertEquals("=", question[3]);
        EditText answer = dialog.findViewById(R.id.inputRslt);
        // The answer field starts as '0'.
        assertEquals("0", answer.getText().toString());
        int sum = Integer.parseInt(question[0]) + Integer.parseInt(question[2]);
        // Empty, non-numeric and off-by-one answers all leave the dialog open.
        for (String wrong : new String[]{"", "abc", String.valueOf(sum + 1)}) {
            answer.setText(wrong);
            dialog.findViewById(R.id.next).performClick();
            assertTrue(dialog.isShowing());
        }
        answer.setText(String.valueOf(sum));
        dialog.findViewById(R.id.next).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onboardingPagerHasThreePagesWithDots() {
        ActivityOnBoarding activity = Robolectric.setupActivity(ActivityOnBoarding.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Three pages and three dots; the indicator keeps its dots as children of its first child.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.onboarding_one), ((TextView) pager.getChildAt(0)).getText().toString());
        DotsIndicator dots = activity.findViewById(R.id.dotsIndicator);
        assertEquals(3, ((ViewGroup) dots.getChildAt(0)).getChildCount());
    }

    @Test
    public void onboardingNextOpensTheGuideAfterLoadingAndFinishes() {
        ActivityOnBoarding activity = Robolectric.setupActivity(ActivityOnBoarding.class);
        activity.findViewById(R.id.next).performClick();
        // A loading dialog shows first, and nothing launches until 3 s pass.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
        waitSeconds(3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ActivityOnBoardingGuide.class.getName(), started());
        assertTrue(activity.isFinishing());
    }

    static RecyclerView page(ViewPager pager, int index) {
        // ChangePage is static on the guide activity and moves its pager. Idling lets the pager
        // create that page's fragment view before it is read.
        ActivityOnBoardingGuide.ChangePage(index);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view is the RecyclerView that GuideFragmentOne inflates.
        return (RecyclerView) ((ViewPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void guideListsEachGenreOnItsPageAndHoldsSwipes() {
        ActivityOnBoardingGuide activity = Robolectric.setupActivity(ActivityOnBoardingGuide.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // While a fake drag is in progress, ViewPager swallows real touch drags, which is how
        // swipes are held.
        assertTrue(pager.isFakeDragging());
        assertEquals(4, pager.getAdapter().getCount());
        String[] expected = {"G1", "C1", "M1", "U1"};
        for (int i = 0; i < 4; i++) {
            View row = page(pager, i).getChildAt(0);
            assertEquals(expected[i], text(row, R.id.name));
            assertEquals("about " + expected[i], text(row, R.id.desc));
        }
        // The second game row shows its genre as written in info.json, 'GAME', not lower-cased.
        assertEquals("GAME", text(page(pager, 0).getChildAt(1), R.id.genre));
    }

    @Test
    public void laterGameRowsAreBlocked() {
        ActivityOnBoardingGuide activity = Robolectric.setupActivity(ActivityOnBoardingGuide.class);
        RecyclerView list = page(activity.findViewById(R.id.viewPager), 0);
        // Only the first game row is enabled; the second is disabled and has a drawable in img.
        assertTrue(list.getChildAt(0).isEnabled());
        assertFalse(list.getChildAt(1).isEnabled());
        assertNotNull(((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.img)).getDrawable());
        RowHeaderAdapter adapter = (RowHeaderAdapter) list.getAdapter();
        // A fresh holder is bound to the blocked row and then to the first. This checks that
        // binding re-enables the card and clears the image, which a recycled holder needs.
        RowHeaderAdapter.ViewHolder recycled = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 0);
        assertTrue(recycled.card_id.isEnabled());
        assertNull(recycled.img.getDrawable());
    }

    @Test
    public void rowTapMovesToTheNextPageAndFromTheLastOpensMain() {
        ActivityOnBoardingGuide activity = Robolectric.setupActivity(ActivityOnBoardingGuide.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Tapping a row shows a loading dialog, and after 3 s the pager moves one page on.
        page(pager, 0).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitSeconds(3);
        assertEquals(1, pager.getCurrentItem());
        // On the last page, a row tap opens MainActivity instead of moving on.
        page(pager, 3).getChildAt(0).performClick();
        waitSeconds(3);
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void mainShowsTheFirstActionTipThenTitleAndNext() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        // MainActivity shows data_list5's first tip, A1.
        assertEquals("A1 action about A1", text(screen, R.id.name) + " " + text(screen, R.id.genre) + " " + text(screen, R.id.desc));
        // The spinner shows for 3 s, then gives way to the next button and the title.
        assertTrue(activity.findViewById(R.id.spin_kit).isShown());
        assertFalse(activity.findViewById(R.id.next).isShown());
        waitSeconds(3);
        assertFalse(activity.findViewById(R.id.spin_kit).isShown());
        assertTrue(activity.findViewById(R.id.next).isShown());
        assertTrue(activity.findViewById(R.id.title).isShown());
        assertEquals("YOUR INDUS GAME IS AVAILABLE NOW", text(screen, R.id.title));
    }

    static MainActivity next() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // performClick works even while next is still hidden; the 3 s wait then lets the delayed
        // result run.
        activity.findViewById(R.id.next).performClick();
        waitSeconds(3);
        return activity;
    }

    @Test
    public void mainNextOpensTheLinkWhenStorageIsGranted() {
        // With storage permission granted, next opens A1's link as a view intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        next();
        assertEquals("https://example.org/indus", started());
    }

    @Test
    public void mainNextAsksForStorageAndToastsWhenRefused() {
        MainActivity activity = next();
        assertNull(started());
        // Without the grant, next requests WRITE_EXTERNAL_STORAGE and starts nothing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand with request code 1001, the code the activity answers
        // with the toast.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Not Granted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainNextWithoutLinkOpensTheGuide() {
        // A1 is replaced by a tip whose link is '#' and whose image is empty; next then opens the
        // guide instead of a link.
        MYAPP.data_list5.set(0, new DataTips("A1", "action", "about A1", "", "#"));
        next();
        assertEquals(ActivityOnBoardingGuide.class.getName(), started());
    }

    @Test
    public void ratingDialogStoresTheRatingAndOpensTheStore() {
        // Set before the launches that should bring up the rating dialog. The dialog does not show
        // on every launch, so up to 60 launches are tried.
        Config.applovinNative = "https://tips-server.example/Indus/rate.png";
        for (int i = 0; i < 60 && ShadowDialog.getLatestDialog() == null; i++) {
            Robolectric.setupActivity(MainActivity.class);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnRslt).performClick();
        assertFalse(dialog.isShowing());
        // Rating stores isRating as 1 and opens the store page for this package.
        assertEquals(1, rating().getInt("isRating", 0));
        assertEquals("market://details?id=com.BelsaVan.IndusBattle", started());
        // After the reset, 20 more launches show no dialog, now that isRating is 1.
        ShadowDialog.reset();
        for (int i = 0; i < 20; i++) {
            Robolectric.setupActivity(MainActivity.class);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adsAreOffUnlessEnabledAndEachNetworkShowsBannerAndInterstitial() {
        validation activity = Robolectric.setupActivity(validation.class);
        // 'off' keeps the network at 'fan', so only adStatus turns the ads off.
        for (String network : new String[]{"fan", "applovin", "off"}) {
            Config.adStatus = !network.equals("off");
            Config.adNetwork = network.equals("off") ? "fan" : network;
            AdsManager ads = new AdsManager(activity);
            LinearLayout banner = new LinearLayout(activity);
            ads.showBanner(banner);
            ads.loadInterstitial();
            // With ads on, showBanner adds one banner view and loadInterstitial leaves an ad
            // ready; with ads off, neither happens.
            assertEquals(Config.adStatus ? 1 : 0, banner.getChildCount());
            assertEquals(Config.adStatus, ads.isLoaded());
            // Logs are cleared so that only lines written during showInterstitial count.
            ShadowLog.clear();
            ads.showInterstitial();
            assertEquals(Config.adStatus, ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("show")));
        }
    }

    @Test
    public void validationShowsTheAdditionLayout() {
        validation activity = Robolectric.setupActivity(validation.class);
        // validation's layout uses the same question and answer view ids as the onboarding
        // addition dialog.
        assertTrue(activity.findViewById(R.id.textview1).isShown());
        assertTrue(activity.findViewById(R.id.inputRslt).isShown());
    }
}
