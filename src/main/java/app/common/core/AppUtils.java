package app.common.core;

import android.app.Activity;
import android.content.Context;

import app.ghosted.core.storage.DialogStore;

import com.dorvibex.ghosted.models.Dialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class AppUtils {
    public static GsonBuilder gsonBuilder() {
        return new GsonBuilder();
    }

    // Each dialog is one file under the files dir, named from its id so that any id is a safe name
    public static File dialogsDir(Context context) {
        File dir = new File(context.getFilesDir(), "dialogs");
        dir.mkdirs();
        return dir;
    }

    public static void saveDialog(Dialog dialog, Context context) {
        DialogStore.getDialogs().put(dialog.getId(), dialog);
        String fileName = UUID.nameUUIDFromBytes(dialog.getId().getBytes(StandardCharsets.UTF_8)) + ".json";
        try {
            Files.write(new File(dialogsDir(context), fileName).toPath(),
                    new Gson().toJson(dialog).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static b.k.a.a dialogSheet(Activity activity) {
        return new b.k.a.a(activity);
    }
}
