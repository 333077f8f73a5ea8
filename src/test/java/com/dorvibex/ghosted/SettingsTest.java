/*
 * Checks SettingsActivity by clicking its switches, boxes, buttons and menu items, then reading
 * the results from preferences, files, toasts and started intents. A fresh screen is opened to
 * show what was saved. Dialogs are confirmed by child position in the latest dialog's view tree.
 * Shadows stand in for listener access, installed apps, fingerprints, the build brand and billing.
 */
package com.dorvibex.ghosted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

public class SettingsTest extends AppTest {
    /**
     * Dark mode is kept last so that loops over all but the last entry can click every other
     * control without the screen being recreated.
     */
    private static final int[] CONTROLS = {R.id.notification_listener_switch, R.id.original_notification_switch,
            R.id.whatsapp_box, R.id.whatsapp_business_box, R.id.instagram_box, R.id.facebook_box,
            R.id.backup_media_switch, R.id.dark_mode_switch};

    private static SettingsActivity open() {
        return start(SettingsActivity.class, null);
    }

    private static boolean checked(SettingsActivity settings, int id) {
        return ((CompoundButton) settings.findViewById(id)).isChecked();
    }

    // The dialog sheet's rows: title, message, custom view, then the buttons, positive last
    private static ViewGroup sheet() {
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Clicks the second button of the button row; with two buttons, that is the positive one.
     */
    private static void confirm() {
        ((ViewGroup) sheet().getChildAt(3)).getChildAt(1).performClick();
    }

    @Test
    public void everySwitchAndBoxSurvivesReopeningAndUntickedAppsAreBlocked() {
        // Listener access is recorded the way the system stores it before the screen opens, so the
        // listener switch can read it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.Listener");
        SettingsActivity settings = open();
        boolean[] before = new boolean[CONTROLS.length];
        // Each control's starting state is saved, then the control is clicked once to flip it.
        for (int i = 0; i < CONTROLS.length - 1; i++) {
            before[i] = checked(settings, CONTROLS[i]);
            settings.findViewById(CONTROLS[i]).performClick();
        }
        // The Facebook box accounts for two packages, com.facebook.orca and com.facebook.mlite.
        assertEquals(Set.of("com.whatsapp", "com.instagram.android", "com.facebook.orca", "com.facebook.mlite"),
                preferences().getStringSet("block_packages", null));

        settings = open();
        // A fresh screen shows every flipped state, so each one was saved.
        for (int i = 0; i < CONTROLS.length - 1; i++) assertEquals(!before[i], checked(settings, CONTROLS[i]));
        settings.findViewById(R.id.facebook_box).performClick();
        // Ticking Facebook again takes both of its packages out of the set.
        assertEquals(Set.of("com.whatsapp", "com.instagram.android"), preferences().getStringSet("block_packages", null));
    }

    @Test
    public void mediaSizeDeleteAfterConfirmingAndAutoDownloadOffersWhatsapp() throws Exception {
        File media = new File(app.getExternalFilesDirs(null)[0], "images/a.jpg");
        media.getParentFile().mkdirs();
        // A 3000-byte file under images in the first external files dir makes the size label
        // non-zero.
        Files.write(media.toPath(), new byte[3000]);
        SettingsActivity settings = open();
        TextView size = settings.findViewById(R.id.file_num);
        assertTrue(size.getText().toString().endsWith("(" + Formatter.formatShortFileSize(settings, 3000) + ")"));

        settings.findViewById(R.id.delete_btn).performClick();
        // The delete button only asks; nothing is removed until the dialog is confirmed.
        assertTrue(media.exists());
        confirm();
        assertFalse(media.exists());
        assertTrue(size.getText().toString().endsWith("(" + Formatter.formatShortFileSize(settings, 0) + ")"));

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // WhatsApp is registered with a launcher filter so that its launch intent resolves and
        // confirming can start it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        settings.findViewById(R.id.auto_download_btn).performClick();
        // Row 1 of the sheet is the message, which identifies this dialog as the auto-download
        // one.
        assertEquals(settings.getString(R.string.auto_download_message), ((TextView) sheet().getChildAt(1)).getText());
        confirm();
        assertEquals(whatsapp, nextStarted().getComponent());
    }

    @Test
    public void fingerprintLockNeedsAFingerprint() {
        SettingsActivity settings = open();
        // With no fingerprint hardware, the switch starts off; clicking it leaves it off and shows
        // the unavailable toast.
        assertFalse(checked(settings, R.id.access_switch));
        settings.findViewById(R.id.access_switch).performClick();
        assertFalse(checked(settings, R.id.access_switch));
        assertEquals(settings.getString(R.string.fingerprint_unavailable), ShadowToast.getTextOfLatestToast());

        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // Detected hardware with one enrolled fingerprint is enough for a fresh screen to show the
        // lock as on.
        fingerprints.setDefaultFingerprints(1);
        settings = open();
        assertTrue(checked(settings, R.id.access_switch));
        settings.findViewById(R.id.access_switch).performClick();
        // Turning the switch off stores auto_exit as false, and a reopened screen keeps it off.
        assertFalse(preferences().getBoolean("auto_exit", true));
        assertFalse(checked(open(), R.id.access_switch));
    }

    @Test
    public void darkModeRecreatesTheScreenDark() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.dark_mode_switch).performClick();
        // The looper runs here so that the screen's recreation has finished before it is checked.
        idle();
        assertTrue(settings.isDestroyed());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                open().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void autostartShareRemoveAdsAndUpArrow() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.autostart_service_btn).performClick();
        // On other brands, the button only shows the autostart toast.
        assertEquals(settings.getString(R.string.xiaomi_autostart), ShadowToast.getTextOfLatestToast());
        ShadowBuild.setBrand("Xiaomi");
        settings.findViewById(R.id.autostart_service_btn).performClick();
        // Once the brand is Xiaomi, the button starts a component of com.miui.securitycenter
        // instead.
        assertEquals("com.miui.securitycenter", nextStarted().getComponent().getPackageName());

        settings.findViewById(R.id.share_btn).performClick();
        // Sharing starts a chooser, and the real share intent travels in its EXTRA_INTENT extra.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(settings.getString(R.string.share_message)));

        // Billing answers unpaid: nothing is stored and the item stays, until a test's own call sets it paid
        shadowOf(settings).clickMenuItem(R.id.remove_ads_btn);
        idle();
        assertFalse(preferences().contains("remove_ads"));
        BillingClient.setPaidForTest("remove_ads", true);
        // The paid state is reset in finally, so later tests see billing as unpaid even if this
        // one fails.
        try {
            shadowOf(settings).clickMenuItem(R.id.remove_ads_btn);
            idle();
        } finally {
            BillingClient.setPaidForTest("remove_ads", false);
        }
        assertTrue(preferences().getBoolean("remove_ads", false));
        // Once the purchase is paid, the remove-ads item is gone from the options menu.
        assertNull(shadowOf(settings).getOptionsMenu().findItem(R.id.remove_ads_btn));

        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
