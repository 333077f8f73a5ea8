/*
 * Walks IntroActivity page by page and answers its permission requests by hand. Storage must be
 * granted before contacts is asked for, and contacts must be granted before the button reads Done.
 * Done starts the notification listener settings and finishes, unless listener access is already
 * recorded, in which case it only finishes.
 */
package com.dorvibex.ghosted;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

public class IntroTest extends AppTest {
    /**
     * Clicks the button and returns the last request the shadow recorded; if the click asked for
     * nothing new, that is still the older request.
     */
    private PermissionsRequest next(IntroActivity intro) {
        intro.getNextButton().performClick();
        return shadowOf(intro).getLastRequestedPermission();
    }

    private void answer(IntroActivity intro, PermissionsRequest request, int result) {
        // Granting in the shadow application first keeps later permission checks in line with the
        // result passed in, while a denial changes nothing there.
        if (result == PERMISSION_GRANTED) shadowOf(app).grantPermissions(request.requestedPermissions);
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void introAsksStorageThenContactsBothRequiredAndDoneOpensListenerSettings() {
        IntroActivity intro = start(IntroActivity.class, null);
        PermissionsRequest storage = next(intro);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storage.requestedPermissions);
        answer(intro, storage, PERMISSION_DENIED);
        // After a denial, the same storage permission is asked for again instead of moving on.
        assertEquals(storage.requestedPermissions[0], next(intro).requestedPermissions[0]);
        answer(intro, storage, PERMISSION_GRANTED);

        PermissionsRequest contacts = next(intro);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, contacts.requestedPermissions);
        answer(intro, contacts, PERMISSION_GRANTED);
        assertEquals("Done", intro.getNextButton().getText().toString());

        // Back does not close the intro before Done.
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
        intro.getNextButton().performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStarted().getAction());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void doneWithNotificationAccessOnlyFinishes() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.Listener");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        IntroActivity intro = start(IntroActivity.class, null);
        // With both permissions already held, no request is made, and three clicks pass the
        // storage page, the contacts page and Done.
        for (int i = 0; i < 3; i++) intro.getNextButton().performClick();
        assertNull(nextStarted());
        assertTrue(intro.isFinishing());
    }
}
