/*
 * Lets the user enter a phone number with a country code and start a chat with it. countryCode and
 * dialedDigits hold the raw input, and appendDigit is the path that rebuilds both text fields from
 * them, formatting through getDialedNumber and getNetworkCountryCode. onCreate preselects the
 * country matching the network and wires the keypad, paste, backspace and new-chat buttons. The
 * new-chat button asks which app to use, stores the answer under the same preference key that
 * ContactsActivity reads, and resolves the number to a dialog with Util.getDialogByPhone before
 * opening ChatActivity.
 */
package com.dorvibex.ghosted;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;

import app.common.core.AppUtils;

import b.j.a.e;

import com.google.android.material.textfield.TextInputLayout;
import com.mukesh.countrypicker.CountryPicker;
import com.dorvibex.ghosted.utils.Util;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import n.b.c.f;

public class DialpadActivity extends f {
    public TextInputLayout codeDisplay;
    public TextInputLayout numberDisplay;
    /**
     * Set from the picker's country.c, either on the default lookup in onCreate or when the user
     * chooses a country; stays "" if neither happens.
     */
    public String countryCode = "";
    /**
     * Only digits reach this field: keypad buttons add one at a time, paste strips everything
     * else, and backspace trims it directly.
     */
    public String dialedDigits = "";

    public static final int defaultCode = 0;

    public Resources cachedResources = null;
    public int cachedResourcesHash = 0;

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
        if (cachedResources == null || cachedResourcesHash != resources.hashCode()) {
            cachedResources = b.j.a.c.i(resources);
            cachedResourcesHash = resources.hashCode();
        }

        return cachedResources;
    }

    public final String getDialedNumber() {
        // PhoneNumberUtils.formatNumber returns null when it cannot format the input, and callers
        // fall back to the raw digits in that case.
        return PhoneNumberUtils.formatNumber(countryCode + dialedDigits, getNetworkCountryCode());
    }

    /**
     * Tries the network's country, then the SIM's, then the default locale's. The telephony values
     * are upper-cased to match the locale's form.
     */
    public final String getNetworkCountryCode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String countryIso = tm.getNetworkCountryIso();
            if (!TextUtils.isEmpty(countryIso)) {
                return countryIso.toUpperCase();
            }
            countryIso = tm.getSimCountryIso();
            if (!TextUtils.isEmpty(countryIso)) {
                return countryIso.toUpperCase();
            }
        }

        return Locale.getDefault().getCountry();
    }

    /**
     * The code field is rewritten on every call, even when no digit is added, so appendDigit("")
     * is used to refresh the display after a country change.
     */
    public final void appendDigit(String digit) {
        codeDisplay.getEditText().setText(countryCode);
        // The 12-digit limit is checked before appending, so one call may add several characters
        // at once, as a paste does.
        if (dialedDigits.length() <12) {
            dialedDigits = dialedDigits + digit;
            String formatted = getDialedNumber();
            if (formatted != null) {
                // Removes the country code from the formatted text, both as given and with dashes
                // turned into spaces, so the number field shows only the rest. If the code were
                // "+1" and formatting gave "+1 555-123-4567", the result after trimming would be
                // "555-123-4567".
                formatted = formatted.replace(countryCode, "").replace(countryCode.replace("-", " "), "");
            }
            if (formatted != null && formatted.startsWith("-")) {
                formatted = formatted.substring(1);
            }
            if (formatted != null) {
                formatted = formatted.trim();
            }
            // Falls back to the raw digits when formatting returned null.
            numberDisplay.getEditText().setText(formatted == null ? dialedDigits : formatted);
        }
    }

    public final void openChat(String dialogId) {
        // open chat
        Intent i = new Intent(this, ChatActivity.class);
        i.putExtra("DIALOG_ID", dialogId);
        startActivity(i);
        // Finishing means Back from the chat skips the dialpad.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialpad);

        // The same preferences file ContactsActivity reads, so the app choice made here decides
        // whether it shows its picker.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);

        getSupportActionBar().s("New contact");
        getSupportActionBar().m(true);

        codeDisplay = findViewById(R.id.dialpad_code_display);
        numberDisplay = findViewById(R.id.dialpad_number_display);
        Button dialpad_new_chat = findViewById(R.id.dialpad_new_chat);
        Button dialpad_paste = findViewById(R.id.dialpad_paste);
        Button dialpad_backspace = findViewById(R.id.dialpad_backspace);

        CountryPicker.d pickerBuilder = new CountryPicker.d();
        pickerBuilder.a = this;
        // Choosing a country replaces the code and refreshes both fields without adding a digit.
        pickerBuilder.c = country -> {
            countryCode = country.c;
            appendDigit("");
        };
        pickerBuilder.b = 1;
        pickerBuilder.e = 2;
        pickerBuilder.d = R.style.CountryPickerStyle;
        CountryPicker picker = new CountryPicker(pickerBuilder);
        String networkCountryCode =
                getNetworkCountryCode();
        // look up the country of the network in the picker's sorted country list
        List<b.l.a.d> countries = picker.h;
        b.l.a.d defaultCountry = null;
        // Sorts the picker's own list in place with the same comparator the binary search uses;
        // binarySearch needs that order to give a correct answer.
        Collections.sort(countries, new CountryPicker.e(null));
        // Builds a search key holding the network country code, with its display name filled in
        // when the name is empty.
        b.l.a.d searchedCountry = new b.l.a.d();
        searchedCountry.a = networkCountryCode;
        if (TextUtils.isEmpty(searchedCountry.b)) {
            searchedCountry.b = new Locale("", networkCountryCode).getDisplayName();
        }
        int index = Collections.binarySearch(picker.h, searchedCountry, new CountryPicker.e(null));
        // A negative index means no match; countryCode then stays "" and the fields are not
        // refreshed.
        if (index >= 0) {
            defaultCountry = countries.get(index);
        }
        if (defaultCountry != null) {
            countryCode = defaultCountry.c;
            appendDigit("");
        }

        dialpad_new_chat.setOnClickListener(view -> {
            // The picker opens only when digits were entered.
            if (dialedDigits != null && !dialedDigits.equals("")) {
                b.k.a.a builder = AppUtils.dialogSheet(this);
                builder.h("Select App");
                builder.i(R.layout.whatsapp_picker);
                builder.o.findViewById(R.id.whatsapp_picker).setOnClickListener(v -> {
                    // Passes the formatted number, including the country code, and opens the chat
                    // once the callback supplies the dialog.
                    Util.getDialogByPhone(this, getDialedNumber(), newDialog -> {
                        openChat(newDialog.getId());
                    });
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("whatsapp_business", false);
                    editor.apply();
                });
                builder.o.findViewById(R.id.whatsapp_business_picker).setOnClickListener(v -> {
                    Util.getDialogByPhone(this, getDialedNumber(),
                                          newDialog -> {
                        openChat(newDialog.getId());
                    });
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("whatsapp_business", true);
                    editor.apply();
                });
                builder.j();
            }
        });

        // open country code picker to allow user to choose a country code
        codeDisplay.setEndIconOnClickListener(v -> picker.s(DialpadActivity.this));

        dialpad_paste.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Reads only a clip that exists and is declared as plain text; other clipboard
            // contents are ignored.
            if (clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                // Gets the clipboard as text.
                String pasteData = clipboard.getPrimaryClip().getItemAt(0)
                                            .coerceToText(DialpadActivity.this).toString();

                if (!(pasteData == null
                                  || pasteData.equals(""))) {
                    // A paste replaces the whole number rather than extending it, and every
                    // non-digit is stripped, so "+1 (555) 123" becomes "1555123".
                    dialedDigits = "";
                    appendDigit(pasteData.replaceAll("\\D", ""));
                }
            }
        });

        dialpad_backspace.setOnClickListener(v -> {
            if (!dialedDigits.equals("")) {
                // Removes the last digit and shows the remaining digits unformatted; formatting
                // returns on the next appendDigit call.
                dialedDigits = dialedDigits.substring(0, dialedDigits.length() - 1);
                numberDisplay.getEditText().setText(dialedDigits);
            }
        });

        // A long press clears the whole number; returning true consumes it.
        dialpad_backspace.setOnLongClickListener(v -> {
            dialedDigits = "";
            numberDisplay.getEditText().setText(dialedDigits);
            return true;
        });

        findViewById(R.id.button1).setOnClickListener(v ->
                                                              appendDigit("1"));
        // Each digit button consumes its long press and does nothing with it.
        findViewById(R.id.button1).setOnLongClickListener(v -> true);

        findViewById(R.id.button2).setOnClickListener(v ->
                                                              appendDigit("2"));
        findViewById(R.id.button2).setOnLongClickListener(v -> true);

        findViewById(R.id.button3).setOnClickListener(v ->
                                                              appendDigit("3"));
        findViewById(R.id.button3).setOnLongClickListener(v -> true);

        findViewById(R.id.button4).setOnClickListener(v ->
                                                              appendDigit("4"));
        findViewById(R.id.button4).setOnLongClickListener(v -> true);

        findViewById(R.id.button5).setOnClickListener(v -> {
            appendDigit("5");
        });
        findViewById(R.id.button5).setOnLongClickListener(v -> true);

        findViewById(R.id.button6).setOnClickListener(v ->
                                                              appendDigit("6"));
        findViewById(R.id.button6).setOnLongClickListener(v -> true);

        findViewById(R.id.button7).setOnClickListener(v ->
                                                              appendDigit("7"));
        findViewById(R.id.button7).setOnLongClickListener(v -> true);

        findViewById(R.id.button8).setOnClickListener(v -> {
            appendDigit("8");
        });
        findViewById(R.id.button8).setOnLongClickListener(v -> true);

        findViewById(R.id.button9).setOnClickListener(v ->
                                                              appendDigit("9"));
        findViewById(R.id.button9).setOnLongClickListener(v -> true);

        // button11 is the 0 key.
        findViewById(R.id.button11).setOnClickListener(v ->
                                                               appendDigit("0"));
        findViewById(R.id.button11).setOnLongClickListener(v -> true);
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
