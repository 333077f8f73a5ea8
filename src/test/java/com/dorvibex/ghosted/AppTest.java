package com.dorvibex.ghosted;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.common.core.AppUtils;
import app.ghosted.core.storage.DialogStore;

import com.dorvibex.ghosted.models.Dialog;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;

// What the tests share: the app, its preferences and screens, and a clean dialog store after each test
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    SharedPreferences preferences() {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    static Dialog saved(String name) {
        Dialog dialog = new Dialog(name, "");
        AppUtils.saveDialog(dialog, RuntimeEnvironment.getApplication());
        return dialog;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until the background work the condition waits for is done
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @After
    public void clearStore() {
        DialogStore.setDialogs(new LinkedHashMap<>());
        n.b.c.h.z(1);
    }
}
