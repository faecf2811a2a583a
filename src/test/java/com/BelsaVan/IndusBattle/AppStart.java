package com.BelsaVan.IndusBattle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;

/**
 * The app's start in its host, Robolectric; not a test, so Surefire's normal run leaves it out.
 * Run: mvn test -Dtest=AppStart [-Dstub.data=FOLDER]. It serves stubs/ (or FOLDER) as the config and tips servers,
 * lets the application fetch its tips, launches the manifest's LAUNCHER activity, runs the main looper in real time,
 * starts each activity the app starts and prints each screen as it changes, until the addition check waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void serve() throws Exception {
        StubServer.serve(Paths.get(System.getProperty("stub.data", "stubs")));
    }

    static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "\n    " + text;
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && MYAPP.data_list5.isEmpty(); i++) {
            Thread.sleep(50);
        }
        System.out.println("tips fetched: " + MYAPP.data_list1.size() + " game, " + MYAPP.data_list2.size() + " character, "
                + MYAPP.data_list3.size() + " map, " + MYAPP.data_list4.size() + " gun, " + MYAPP.data_list5.size() + " action");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        String shown = "";
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, intent).setup().get();
            } else if (intent != null) {
                System.out.println("opens " + intent.getData());
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String screen = "== " + activity.getClass().getSimpleName() + texts(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean showing = dialog != null && dialog.isShowing();
            if (showing) {
                screen += "\n  dialog:" + texts(dialog.getWindow().getDecorView());
            }
            if (ShadowToast.getLatestToast() != null) {
                screen += "\n  toast: " + ShadowToast.getTextOfLatestToast();
            }
            if (!screen.equals(shown)) {
                System.out.println(shown = screen);
            }
            if (showing && dialog.findViewById(R.id.inputRslt) != null) {
                return;
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
