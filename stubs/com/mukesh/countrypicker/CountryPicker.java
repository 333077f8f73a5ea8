// Stand-in for mukesh's CountryPicker: every libphonenumber region in a dialog list.
package com.mukesh.countrypicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class CountryPicker {
    public interface OnCountryPickListener {
        void a(b.l.a.d country);
    }

    public static class d {
        public Context a;
        public int b;
        public OnCountryPickListener c;
        public int d;
        public int e;
    }

    public static class e implements Comparator<b.l.a.d> {
        public e(Object ignored) {
        }

        @Override
        public int compare(b.l.a.d x, b.l.a.d y) {
            return x.b.compareTo(y.b);
        }
    }

    public final List<b.l.a.d> h = new ArrayList<>();
    public Dialog dialog;
    private final d builder;

    public CountryPicker(d builder) {
        this.builder = builder;
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (String region : new TreeSet<>(util.getSupportedRegions())) {
            b.l.a.d country = new b.l.a.d();
            country.a = region;
            country.b = new Locale("", region).getDisplayName();
            country.c = "+" + util.getCountryCodeForRegion(region);
            h.add(country);
        }
        // Only value 1 sorts, by display name; other values keep the TreeSet's region-code order,
        // where the library also sorts by ISO or dial code.
        if (builder.b == 1) Collections.sort(h, new e(null));
    }

    public void s(Activity activity) {
        List<String> labels = new ArrayList<>();
        for (b.l.a.d country : h) labels.add(country.b + " (" + country.c + ")");
        // A plain list, without the library's search field or flags.
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        Dialog shown = new Dialog(activity, builder.d);
        shown.setTitle("Select country");
        shown.setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.c != null) builder.c.a(h.get(position));
            shown.dismiss();
        });
        dialog = shown;
        shown.show();
    }
}
