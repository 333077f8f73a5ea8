package com.dorvibex.ghosted;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.ghosted.core.storage.DialogStore;

import com.dorvibex.ghosted.models.Dialog;
import com.dorvibex.ghosted.models.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of the dialog named by DIALOG_ID, with its name as title.
 */
public class ChatActivity extends StringsSdkActivity {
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
}
