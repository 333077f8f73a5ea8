package com.dorvibex.ghosted;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import b.e.a.b_2;
import b.j.a.e;

import com.dorvibex.ghosted.adapters.holders.ContactViewHolder;
import com.dorvibex.ghosted.models.Dialog;
import com.dorvibex.ghosted.utils.Util;
import com.stfalcon.chatkit.dialogs.DialogsList;

import n.b.c.f;

/**
 * The stored dialogs; a tap opens the chat. The intro shows while the contacts permission is missing.
 */
public class ChatsActivity extends f implements b.p.a.d.c.c_2 {
    public b.p.a.d.c<Dialog> dialogsAdapter;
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
