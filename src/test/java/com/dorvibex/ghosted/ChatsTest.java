package com.dorvibex.ghosted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvibex.ghosted.models.Dialog;
import com.dorvibex.ghosted.models.Message;
import com.dorvibex.ghosted.models.User;

import org.junit.Test;

public class ChatsTest extends AppTest {
    static View row(ViewGroup list, int position) {
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    @Test
    public void chatsListsStoredDialogsOpensChatAndMenuScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        saved("Zoe");
        saved("amy");
        ChatsActivity chats = start(ChatsActivity.class, null);
        assertNull(nextStarted());

        ViewGroup list = chats.findViewById(R.id.dialogsList);
        assertEquals("amy", ((TextView) row(list, 0).findViewById(R.id.contact_name)).getText().toString());
        assertEquals("Zoe", ((TextView) row(list, 1).findViewById(R.id.contact_name)).getText().toString());
        row(list, 1).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Zoe", chat.getStringExtra("DIALOG_ID"));

        shadowOf(chats).clickMenuItem(R.id.new_chat);
        assertEquals(ContactsActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(chats).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void chatShowsTitleAndMessagesAndUpCloses() {
        Dialog dialog = saved("Ann");
        dialog.addMessage(new Message(new User("Ann", ""), "Hi"));
        dialog.addMessage(new Message(new User("Me", ""), "Hello"));
        ChatActivity chat = start(ChatActivity.class, new Intent().putExtra("DIALOG_ID", "Ann"));

        assertEquals("Ann", chat.getActionBar().getTitle());
        ListView messages = chat.findViewById(R.id.messagesList);
        View second = messages.getAdapter().getView(1, null, messages);
        assertEquals("Me", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Hello", ((TextView) second.findViewById(android.R.id.text2)).getText().toString());
        shadowOf(chat).clickMenuItem(android.R.id.home);
        assertTrue(chat.isFinishing());
    }
}
