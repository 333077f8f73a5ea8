package com.dorvibex.ghosted;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuInflater;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.ghosted.core.storage.DialogStore;

import b.j.a.e;

import com.dorvibex.ghosted.models.Dialog;
import com.dorvibex.ghosted.models.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n.b.c.f;

/**
 * The messages of the dialog named by DIALOG_ID, with its name as title.
 */
public class ChatActivity extends f {
    public Resources cachedResources = null;
    public int cachedResourcesHash = 0;

    @Override
    public void attachBaseContext(Context context) {
        b.j.a.c.e(86400000, 14400000, 86400000, 14400000, 0, 300000, 2048, 262144, true, false);
        b.j.a.c.d(context, e.m, "YOUR_SDK_TOKEN", "b:release");
        super.attachBaseContext(b.j.a.c.g(context, this));
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (cachedResources == null || cachedResourcesHash != resources.hashCode()) {
            cachedResources = b.j.a.c.i(resources);
            cachedResourcesHash = resources.hashCode();
        }
        return cachedResources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Dialog dialog = DialogStore.getDialogs().get(getIntent().getStringExtra("DIALOG_ID"));
        if (dialog == null) {
            finish();
            return;
        }
        getSupportActionBar().s(dialog.getDialogName());
        getSupportActionBar().m(true);

        List<Map<String, String>> rows = new ArrayList<>();
        for (Message message : dialog.getMessages()) {
            Map<String, String> row = new HashMap<>();
            row.put("sender", message.getUser().getName());
            row.put("text", message.getText());
            rows.add(row);
        }
        ((ListView) findViewById(R.id.messagesList)).setAdapter(new SimpleAdapter(this, rows,
                android.R.layout.simple_list_item_2, new String[]{"sender", "text"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b.j.a.c.f(this);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return b.j.a.c.h(this, super.getMenuInflater());
    }
}
