package com.dorvibex.ghosted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTest extends AppTest {
    private ContactsActivity open(int aNames) throws InterruptedException {
        for (int i = 0; i < aNames; i++) saved("a" + (char) ('a' + i));
        saved("Bo");
        saved("bea");
        ContactsActivity contacts = start(ContactsActivity.class, null);
        waitFor(() -> contacts.dialogsAdapter.c() > 0);
        return contacts;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.contact_name)).getText().toString();
    }

    // Colour in the middle of the row's photo: teal for the new-contact placeholder, grey for the default one
    private static int centre(View row) {
        Bitmap photo = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.contact_photo)).getDrawable()).getBitmap();
        return photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
    }

    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, view.getWidth() - 1, y, 0));
    }

    @Test
    public void contactsListsNewContactFirstSearchesByPrefixAndScrollsWithTheFastScroller() throws Exception {
        ContactsActivity contacts = open(20);
        ViewGroup list = contacts.dialogsList;
        assertEquals("New contact", name(ChatsTest.row(list, 0)));
        assertEquals("aa", name(ChatsTest.row(list, 1)));
        assertEquals("Bo", name(ChatsTest.row(list, 22)));
        assertEquals(View.VISIBLE, contacts.fastScroller.getVisibility());
        assertEquals(0xFF00897B, centre(ChatsTest.row(list, 0)));
        assertEquals(0xFF9E9E9E, centre(ChatsTest.row(list, 1)));

        // Dragging the handle to the bottom scrolls to the last row and shows its first letter
        touch(contacts.fastScroller, MotionEvent.ACTION_DOWN, contacts.fastScroller.getHeight() - 1);
        assertTrue(list.getScrollY() > 0);
        assertEquals("B", contacts.fastScroller.bubbleView.getText().toString());
        touch(contacts.fastScroller, MotionEvent.ACTION_MOVE, 0);
        assertEquals(0, list.getScrollY());
        assertEquals(" ", contacts.fastScroller.bubbleView.getText().toString());

        SearchView search = (SearchView) shadowOf(contacts).getOptionsMenu().findItem(R.id.contacts_search).getActionView();
        search.setQuery("B", false);
        assertEquals(2, contacts.dialogsAdapter.c());
        assertEquals("bea", name(ChatsTest.row(list, 0)));
        assertEquals(View.GONE, contacts.fastScroller.getVisibility());
        search.setQuery("", false);
        assertEquals(23, contacts.dialogsAdapter.c());
    }

    @Test
    public void tapsOpenTheDialpadOrTheChatAskingForTheAppWhileBusinessIsOn() throws Exception {
        ContactsActivity contacts = open(0);
        ChatsTest.row(contacts.dialogsList, 1).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("bea", chat.getStringExtra("DIALOG_ID"));

        preferences().edit().putBoolean("whatsapp_business", true).commit();
        contacts = open(0);
        ChatsTest.row(contacts.dialogsList, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.whatsapp_picker).performClick();
        assertEquals("Bo", nextStarted().getStringExtra("DIALOG_ID"));
        assertEquals(false, preferences().getBoolean("whatsapp_business", true));

        contacts = open(0);
        ChatsTest.row(contacts.dialogsList, 0).performClick();
        assertEquals(DialpadActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void rowPhotosAreDrawnAsCircles() {
        View row = LayoutInflater.from(app).inflate(R.layout.contact_view, null);
        ImageView photo = row.findViewById(R.id.contact_photo);
        photo.setImageDrawable(new ColorDrawable(Color.RED));
        photo.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        photo.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(50, 50));
        assertEquals(Color.WHITE, drawn.getPixel(50, 2));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(3, 3));
    }
}
