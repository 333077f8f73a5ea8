package com.dorvibex.ghosted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;

import app.ghosted.core.StartupRunnable;
import app.ghosted.core.storage.DialogStore;

import com.dorvibex.ghosted.models.Dialog;
import com.dorvibex.ghosted.utils.Util;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppStartTest extends AppTest {
    // As an older version stored a secure dialog: AES/CBC of its JSON, key SHA-256("SecureChat"), Base64 of IV + ciphertext
    static String encrypted(String text) throws Exception {
        byte[] iv = new byte[16];
        iv[0] = 7;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                .digest("SecureChat".getBytes()), "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes());
        byte[] data = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, data, 0, 16);
        System.arraycopy(sealed, 0, data, 16, sealed.length);
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    private void restart() {
        DialogStore.setDialogs(new LinkedHashMap<>());
        ((MainApplication) app).onCreate();
    }

    @Test
    public void startMovesLegacyDialogsAndAppliesDarkMode() throws Exception {
        Gson gson = new Gson();
        preferences().edit()
                .putStringSet("dialog_ids", Set.of("plain")).putString("plain", gson.toJson(new Dialog("Ann", "")))
                .putStringSet("secure_dialog_ids", Set.of("secure"))
                .putString("secure", encrypted(gson.toJson(new Dialog("Bob", ""))))
                .putBoolean("dark_mode", true).commit();
        restart();

        assertTrue(DialogStore.getDialogs().containsKey("Bob"));
        waitFor(() -> DialogStore.getDialogs().containsKey("Ann"));
        assertTrue(DialogStore.getDialogs().containsKey("Ann"));
        assertFalse(preferences().contains("plain"));
        assertTrue(preferences().getStringSet("dialog_ids", null).isEmpty());
        ChatsActivity chats = start(ChatsActivity.class, new Intent());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                chats.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(b.q.a.d.a.f.matcher("\uD83D\uDC4D\uD83C\uDFFD").matches());

        // After a restart the moved dialog comes back from its file
        DialogStore.setDialogs(new LinkedHashMap<>());
        new StartupRunnable(app).run();
        assertTrue(DialogStore.getDialogs().containsKey("Ann"));
    }

    @Test
    public void secureDialogThatFailsToDecryptIsSkippedAndTheRestAreRead() throws Exception {
        Gson gson = new Gson();
        preferences().edit().putStringSet("secure_dialog_ids", Set.of("a", "b", "c"))
                .putString("a", encrypted(gson.toJson(new Dialog("A", ""))))
                .putString("b", "not encrypted")
                .putString("c", encrypted(gson.toJson(new Dialog("C", "")))).commit();
        restart();

        assertEquals(Set.of("A", "C"), DialogStore.getDialogs().keySet());
    }

    @Test
    public void dialogsSortByNameAndPhoneGivesStoredOrNewDialog() {
        saved("bob");
        saved("Alice");
        Dialog stored = saved("555");
        assertEquals(List.of("555", "Alice", "bob"),
                Util.getDialogs(app).stream().map(Dialog::getDialogName).collect(Collectors.toList()));

        Dialog[] given = new Dialog[1];
        Util.getDialogByPhone(app, "555", dialog -> given[0] = dialog);
        assertTrue(given[0] == stored);
        Util.getDialogByPhone(app, "777", dialog -> given[0] = dialog);
        assertEquals("777", given[0].getId());
        assertTrue(DialogStore.getDialogs().get("777") == given[0]);

        // With the permission, the phone contact that has the number names the dialog
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        org.robolectric.Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Util.getDialogByPhone(app, "777", dialog -> given[0] = dialog);
        assertEquals("Dana", given[0].getId());
    }

    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("777")) cursor.addRow(new Object[]{"Dana"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
