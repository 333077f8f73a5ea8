package com.dorvibex.ghosted;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import b.e.a.b_2;

import com.dorvibex.ghosted.adapters.holders.ContactViewHolder;
import com.dorvibex.ghosted.models.Dialog;
import com.dorvibex.ghosted.utils.Util;
import com.stfalcon.chatkit.dialogs.DialogsList;

/**
 * The stored dialogs; a tap opens the chat. The intro shows while the contacts permission is missing.
 */
public class ChatsActivity extends StringsSdkActivity implements b.p.a.d.c.c_2 {
    public b.p.a.d.c<Dialog> dialogsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chats);
        getSupportActionBar().r(R.string.chats);

        dialogsAdapter = new b.p.a.d.c<>(R.layout.contact_view, ContactViewHolder.class,
                (imageView, url, payload) -> b_2.d(this).m(url).i(R.drawable.default_profile).y(imageView));
        dialogsAdapter.g = this;
        ((DialogsList) findViewById(R.id.dialogsList)).setAdapter(dialogsAdapter);

        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, IntroActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dialogsAdapter.l(Util.getDialogs(this));
    }

    @Override
    public void b(b.p.a.c.d.a dialog) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("DIALOG_ID", dialog.getId());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chats_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.new_chat) {
            startActivity(new Intent(this, ContactsActivity.class));
        } else if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
