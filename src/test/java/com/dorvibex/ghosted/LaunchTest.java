/*
 * Follows a fresh install from the launcher intent, building and setting up each started activity
 * with Robolectric. It runs the main looper's queued tasks before it reads the next started
 * intent. It then collects the last screen's visible texts and draws its decor view into a bitmap.
 * Finally it checks the chain of screen names.
 */
package com.dorvibex.ghosted;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

// The start: the launcher's intent, then every screen the app starts, until it settles; prints and saves the last one
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Test
    public void newInstallEndsOnIntroOverChats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        Activity activity = null;
        // An intent with no component, such as an implicit action, also ends the walk, because no
        // class can be named from it.
        while (intent != null && intent.getComponent() != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            screens.add(activity.getClass().getSimpleName());
            // Work already queued on the main thread, such as a start posted by the activity, runs
            // here so that it shows up as the next started intent.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screens: " + String.join(" -> ", screens));
        System.out.println("Landed on " + screens.get(screens.size() - 1) + " showing " + texts);

        // The view tree is measured and laid out at a fixed size before drawing, so the image has
        // the same size wherever the test runs.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(List.of("SplashScreenActivity", "ChatsActivity", "IntroActivity"), screens);
    }

    /**
     * Searches depth first in child order. A shown, non-empty TextView is recorded, and groups are
     * searched even when hidden, since only TextViews test isShown.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
