/*
 * Drives DialpadActivity through its keys, clipboard paste, country picker and new-chat button. It
 * checks the formatted text in numberDisplay, the bare dialedDigits behind it and countryCode. The
 * country is preselected from the telephony network country, or from the SIM country when the
 * network one is empty. A chat is opened through a chooser dialog.
 */
package com.dorvibex.ghosted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ListView;

import app.ghosted.core.storage.DialogStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DialpadTest extends AppTest {
    /**
     * Reads the text the user sees, grouping spaces included, as opposed to the bare dialedDigits
     * field.
     */
    private static String number(DialpadActivity pad) {
        return pad.numberDisplay.getEditText().getText().toString();
    }

    @Test
    public void dialpadTypesPastesClearsPicksCountryAndOpensTheChatOfTheNumber() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("gb");
        DialpadActivity pad = start(DialpadActivity.class, null);
        assertEquals("+44", pad.codeDisplay.getEditText().getText().toString());

        // Here button11 types 0: these ten presses give 2079460000, which the +44 grouping shows
        // as 20 7946 0000.
        int[] keys = {R.id.button2, R.id.button11, R.id.button7, R.id.button9, R.id.button4, R.id.button6,
                R.id.button11, R.id.button11, R.id.button11, R.id.button11};
        for (int key : keys) pad.findViewById(key).performClick();
        assertEquals("20 7946 0000", number(pad));
        // Only two of the three presses on button1 are kept, leaving twelve digits.
        for (int i = 0; i < 3; i++) pad.findViewById(R.id.button1).performClick();
        assertEquals("207946000011", pad.dialedDigits);
        pad.findViewById(R.id.dialpad_backspace).performClick();
        // Backspace drops one digit, and at eleven digits the display shows them with no grouping
        // spaces.
        assertEquals("20794600001", number(pad));
        // A long press on backspace clears the whole number.
        pad.findViewById(R.id.dialpad_backspace).performLongClick();
        assertEquals("", number(pad));

        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("n", "(020) 7946-0000"));
        pad.findViewById(R.id.dialpad_paste).performClick();
        // Pasted text keeps only its digits: the brackets, space and dash go, and the leading 0
        // stays.
        assertEquals("02079460000", pad.dialedDigits);

        // The end icon opens the country list; picking Germany reformats with its code
        pad.codeDisplay.getChildAt(pad.codeDisplay.getChildCount() - 1).performClick();
        ListView countries = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        // Every row whose label starts with Germany is clicked, so if several match, the last one
        // wins; the id passed is the position.
        for (int i = 0; i < countries.getCount(); i++) {
            if (countries.getItemAtPosition(i).toString().startsWith("Germany")) {
                countries.performItemClick(null, i, i);
            }
        }
        assertEquals("+49", pad.countryCode);
        assertEquals("+49", pad.codeDisplay.getEditText().getText().toString());

        pad.findViewById(R.id.dialpad_new_chat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.whatsapp_business_picker).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(pad.getDialedNumber(), chat.getStringExtra("DIALOG_ID"));
        assertTrue(DialogStore.getDialogs().containsKey(pad.getDialedNumber()));
        // The WhatsApp Business pick is saved as a preference, so it outlasts this chat.
        assertTrue(preferences().getBoolean("whatsapp_business", false));
    }

    @Test
    public void withoutANetworkTheSimCountryIsPreselected() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
        assertEquals("+49", start(DialpadActivity.class, null).countryCode);
    }
}
