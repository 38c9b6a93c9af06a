/*
 * Runs the app end to end outside a test suite. main starts the local API server on the port in
 * ApiConfigs.BASE_URL and runs this class's single test through JUnitCore, whose result sets the
 * exit code. run walks from StartActivity through each activity the app starts in turn. show
 * prints each screen's visible texts and saves a PNG of it under target/screens.
 */
package com.dorrezo.dorrezo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrezo.dorrezo.activity.StartActivity;
import com.dorrezo.dorrezo.http.ApiConfigs;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part. It starts the API stand-in, launches StartActivity as the launcher
 * intent would, runs the main looper, starts each activity the app starts, and shows each screen it
 * reaches (its class, its texts, and a PNG under target/screens). Run with `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) throws Exception {
        // Set before JUnitCore creates the Robolectric runner, so it applies to this run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        int port = URI.create(ApiConfigs.BASE_URL).getPort();
        try {
            ApiServer.start(port);
        } catch (java.io.UncheckedIOException e) {
            System.out.println("API stand-in already running on port " + port);
        }
        boolean ok = JUnitCore.runClasses(Launcher.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        int screen = 0;
        while (intent != null) {
            // The class comes from the started intent's component, so any activity the app
            // launches can be built.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, so its views exist and
            // are laid out before show draws them.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            show(++screen, activity);
            intent = null;
            // Wait up to 10 s for the screen to start the next one (timers, server answers).
            for (int i = 0; i < 100 && intent == null; i++) {
                // idleFor advances Robolectric's clock so posted timers fire, while the real sleep
                // gives OkHttp threads time to answer. The walk ends when no activity starts
                // within 100 rounds.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        File png = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size; with NATIVE graphics mode, drawing
        // yields real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen + ": " + activity.getClass().getName() + texts + "\n  picture: " + png);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Only TextViews that are shown and non-empty count, including buttons and edit fields,
        // which extend TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append("\n  text: ").append(((TextView) view).getText());
        }
        // Depth-first over children, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
