/*
 * Shows the contacts from Util.getDialogs as a searchable list, with a "new contact" entry pinned
 * first, and opens a chat for the chosen one. onCreate builds the adapter, list and fast scroller
 * and then starts ContactsLoadTask, which fills allDialogs off the main thread and finishes by
 * calling filterDialogs with an empty query. filterDialogs is also what the search box calls, and
 * it rebuilds the static visibleDialogs that FastScroller reads by position to label its bubble.
 * Choosing the new-contact entry opens DialpadActivity. Any other entry opens ChatActivity, first
 * showing an app picker when the stored "whatsapp_business" flag is set.
 */
package com.dorvibex.ghosted;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.core.AppUtils;

import b.e.a.b_2;
import b.e.a.i;
import b.e.a.m.m_2;
import b.e.a.q.g;
import b.j.a.e;

import com.dorvibex.ghosted.adapters.holders.ContactViewHolder;
import com.dorvibex.ghosted.models.Dialog;
import com.dorvibex.ghosted.models.Message;
import com.dorvibex.ghosted.models.User;
import com.dorvibex.ghosted.utils.Util;
import com.stfalcon.chatkit.dialogs.DialogsList;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import n.b.c.f;

public class ContactsActivity
        extends f
        implements b.p.a.d.c.c_2,
                   ContactViewHolder.OnContactLongClickListener {
    /**
     * The currently filtered list, shared statically with FastScroller. Each filterDialogs call
     * replaces it with a new list rather than changing it in place, and its order must match the
     * adapter's so that FastScroller's index lookups label the right item.
     */
    public static ArrayList<Dialog> visibleDialogs = new ArrayList<>();
    /**
     * Recreated on every contacts load; the image loader, the selection handler and FastScroller
     * recognise the entry by comparing against this instance with equals.
     */
    public static Dialog newContactDialog;
    public b.p.a.d.c<Dialog> dialogsAdapter;
    public DialogsList dialogsList;
    /**
     * Caches the wrapped Resources; cachedResourcesHash records the hashCode of the base Resources
     * it was built from.
     */
    public Resources cachedResources = null;
    public int cachedResourcesHash = 0;
    public FastScroller fastScroller;
    /**
     * Volatile because ContactsLoadTask assigns it on a background thread while the search box
     * reads it on the main thread; it is replaced as a whole, never filled in place.
     */
    public volatile ArrayList<Dialog> allDialogs = new ArrayList<>();

    // initialise the SDK and wrap the base context with it
    @Override
    public void attachBaseContext(Context context) {
        b.j.a.c.e(86400000, 14400000, 86400000, 14400000, 0, 300000, 2048, 262144, true, false);
        b.j.a.c.d(context, e.m, "YOUR_SDK_TOKEN", "b:release");
        super.attachBaseContext(b.j.a.c.g(context, this));
    }

    // keep the SDK-wrapped resources until the underlying resources change
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Rewraps only when there is no cached copy or the base object's hashCode differs, so
        // repeated calls with unchanged resources reuse one wrapper.
        if (cachedResources == null || cachedResourcesHash != resources.hashCode()) {
            cachedResources = b.j.a.c.i(resources);
            cachedResourcesHash = resources.hashCode();
        }

        return cachedResources;
    }

    /**
     * Matches by case-insensitive prefix of the dialog name, so "an" keeps "Anna" and "andy" but
     * drops "Dan"; an empty query keeps every dialog, because every string starts with "".
     */
    public static void filterDialogs(ContactsActivity contactsActivity, String text) {
        visibleDialogs = new ArrayList<>(contactsActivity.allDialogs);
        visibleDialogs.removeIf(dialog -> !dialog.getDialogName().toLowerCase().startsWith(text.toLowerCase()));
        // For any non-empty query the new-contact entry is dropped even if its name matches, so it
        // appears only in the unfiltered list.
        if (text != null && text.length() > 0) {
            visibleDialogs.remove(newContactDialog);
        }
        b.p.a.d.c<Dialog> dialogsAdapter = contactsActivity.dialogsAdapter;
        // The adapter's current items are cleared in place before the new list is passed to it, so
        // the old entries are not kept alongside the new ones.
        List<Dialog> items = dialogsAdapter.c;
        if (items != null) {
            items.clear();
        }
        dialogsAdapter.a_4.b();
        contactsActivity.dialogsAdapter.l(visibleDialogs);
        int firstVisibleItemPosition =
                ((LinearLayoutManager) contactsActivity.dialogsList.getLayoutManager()).v1();
        int lastVisibleItemPosition =
                ((LinearLayoutManager) contactsActivity.dialogsList.getLayoutManager()).x1();
        // Counts the rows on screen from the first and last visible positions; positions 0 to 9
        // give 10.
        int visibleItemCount = lastVisibleItemPosition -firstVisibleItemPosition +1;
        // The fast scroller is shown only when the adapter's count exceeds the rows on screen, for
        // example 25 items against 10 visible; otherwise it is hidden.
        contactsActivity.fastScroller.setVisibility(
                contactsActivity.dialogsAdapter.c() > visibleItemCount ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Runs for the chosen dialog; the cast holds because the adapter is only ever given Dialog
     * objects.
     */
    @Override
    public void b(b.p.a.c.d.a dialog) {
        Dialog chatDialog = (Dialog) dialog;
        // start new contact activity if dialog is new contact dialog
        if (chatDialog.equals(newContactDialog)) {
            startActivity(new Intent(this, DialpadActivity.class));
            // Finishing here means Back from the dialpad does not return to this list.
            finish();
        } else {
            // The preference file is the package name plus "_preferences", the same file
            // DialpadActivity writes. When the flag is true, the user picks an app; each button
            // opens the same chat and differs only in the flag it stores, so picking the first
            // option turns the picker off for later selections.
            if (getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean("whatsapp_business", false)) {
                // Ask User what app to use
                b.k.a.a builder = AppUtils.dialogSheet(this);
                builder.h("Select App");
                builder.i(R.layout.whatsapp_picker);
                builder.o.findViewById(R.id.whatsapp_picker).setOnClickListener(v -> {
                    // openChat finishes the activity, but the rest of this listener still runs, so
                    // the choice is still saved.
                    openChat(chatDialog.getId());
                    SharedPreferences.Editor editor = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("whatsapp_business", false);
                    editor.apply();
                });
                builder.o.findViewById(R.id.whatsapp_business_picker).setOnClickListener(v -> {
                    openChat(chatDialog.getId());
                    SharedPreferences.Editor editor = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("whatsapp_business", true);
                    editor.apply();
                });
                builder.j();
            } else {
                openChat(chatDialog.getId());
            }
        }
    }

    @Override
    public boolean onContactLongClick(Dialog dialog) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Passes the dialog id under "DIALOG_ID" and finishes, so Back from the chat skips the
     * contacts list.
     */
    public final void openChat(String dialogId) {
        // open chat
        Intent i = new Intent(this, ChatActivity.class);
        i.putExtra("DIALOG_ID", dialogId);
        startActivity(i);
        finish();
    }

    // Close this activity if the back arrow is pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the contacts list with its fast scroller and starts loading the contacts
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        getSupportActionBar().r(R.string.activity_contacts_select);
        getSupportActionBar().m(true);

        // The new-contact entry's photo value selects a bundled drawable. Any other value is
        // loaded as a URL with default_profile as the placeholder.
        b.p.a.c.a imageLoader = new b.p.a.c.a() {
            @Override
            public void a(ImageView imageView, String url, Object payload) {
                if (url != null && url.equals(newContactDialog.getDialogPhoto())) {
                    i requestManager = b_2.d(ContactsActivity.this);
                    Integer resourceId = R.drawable.new_contact_profile;
                    b.e.a.h drawableRequest = requestManager.e(Drawable.class);
                    b.e.a.h request = drawableRequest.z(resourceId);
                    Context context = drawableRequest.M;
                    // sign the resource with the app version and the night mode
                    String packageName = context.getPackageName();
                    // Version keys are kept per package name in a shared map, so the key is built
                    // at most once per package and then reused.
                    m_2 versionKey = b.e.a.r.b_2.a.get(packageName);
                    if (versionKey == null) {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException exception) {
                            Log.e("AppVersionSignature",
                                    "Cannot resolve info for" + context.getPackageName(),
                                    exception);
                            packageInfo = null;
                        }
                        // Uses the app's versionCode. If the package info cannot be read, a random
                        // UUID is used instead, so the key cannot match one built from a real
                        // version.
                        String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                                : UUID.randomUUID().toString();
                        b.e.a.r.d newKey = new b.e.a.r.d(version);
                        // putIfAbsent keeps whichever key was stored first; a null result means
                        // this call stored newKey, so newKey is the one to use.
                        versionKey = b.e.a.r.b_2.a.putIfAbsent(packageName, newKey);
                        if (versionKey == null) {
                            versionKey = newKey;
                        }
                    }
                    // Masking keeps the night-mode bits, so the drawable is cached separately for
                    // day and night themes.
                    int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    b.e.a.r.a signature = new b.e.a.r.a(nightMode, versionKey);
                    request.a(new g().m(signature)).b().y(imageView);
                } else {
                    b_2.d(ContactsActivity.this).m(url).i(R.drawable.default_profile).b().y(imageView);
                }
            }
        };
        dialogsAdapter = new b.p.a.d.c<>(R.layout.contact_view,
                                          ContactViewHolder.class, imageLoader);
        dialogsAdapter.g = this;
        dialogsList =
                findViewById(R.id.dialogsContactsList);
        dialogsList.setAdapter(dialogsAdapter);
        dialogsList.setLayoutManager(new LinearLayoutManager(1, false));

        fastScroller = findViewById(R.id.fastscroller);
        // Registers FastScroller's scroll listener on the list, so scrolling the list moves the
        // handle.
        fastScroller.setRecyclerView(dialogsList);

        // inflate the bubble and handle of the fast scroller and hide the bubble
        LayoutInflater.from(fastScroller.getContext()).inflate(R.layout.fast_scroller, fastScroller, true);
        TextView bubble = fastScroller.findViewById(R.id.fastscroller_bubble);
        // Both views are assigned here from outside: FastScroller's touch handling reads
        // handleView without a null check, so this must happen before the user can touch it.
        fastScroller.bubbleView = bubble;
        if (bubble != null) {
            // Starts INVISIBLE because FastScroller fades the bubble in only when it finds that
            // state.
            bubble.setVisibility(View.INVISIBLE);
        }
        fastScroller.handleView = fastScroller.findViewById(R.id.fastscroller_handle);

        // new contacts task
        new ContactsLoadTask().execute();
    }

    /**
     * Declares the search bar for the contacts list from the contacts_menu xml
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contacts_menu, menu);

        MenuItem contacts_search = menu.findItem(R.id.contacts_search);

        SearchView searchView = (SearchView) contacts_search.getActionView();
        searchView.setOnQueryTextListener(new SearchView.l_2() {
            @Override
            public boolean a(String query) {
                // Refilters on every call with the current query and returns false.
                filterDialogs(ContactsActivity.this, query);
                return false;
            }

            @Override
            public boolean b(String query) {
                return false;
            }
        });
        // Removes the default width cap so the search field can fill the action bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        return super.onCreateOptionsMenu(menu);
    }

    // loads the contacts in the background and puts the new contact entry first
    public class ContactsLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            // Runs on the background thread; nothing in this method touches the views.
            ArrayList<Dialog> dialogs = Util.getDialogs(ContactsActivity.this);
            // create the new contact entry
            newContactDialog = new Dialog(getString(R.string.activity_contacts_new_contact), "new_contact");
            newContactDialog.addMessage(new Message(new User("New contact", ""), getString(R.string.activity_contacts_new_contact_message)));
            newContactDialog.setUnreadCount(0);
            // Inserted at index 0 so the new-contact entry is always the first row of the
            // unfiltered list.
            dialogs.add(0, newContactDialog);
            // Published only once complete, so a search on the main thread never copies a list
            // that is still being filled.
            allDialogs = dialogs;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Runs on the main thread after loading; the empty query shows the full list,
            // including the new-contact entry.
            filterDialogs(ContactsActivity.this, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b.j.a.c.f(this);
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Every menu inflater this activity hands out, including the one onCreateOptionsMenu uses,
        // goes through b.j.a.c.h.
        return b.j.a.c.h(this, super.getMenuInflater());
    }
}
