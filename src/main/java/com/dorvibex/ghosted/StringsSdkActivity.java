package com.dorvibex.ghosted;

import android.content.Context;
import android.content.res.Resources;
import android.view.MenuInflater;

import b.j.a.e;

import n.b.c.f;

/**
 * Base of the chats and chat screens: wraps the base context, resources and menu inflater with the
 * strings SDK, as every screen does.
 */
public class StringsSdkActivity extends f {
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
    public void onDestroy() {
        super.onDestroy();
        b.j.a.c.f(this);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return b.j.a.c.h(this, super.getMenuInflater());
    }
}
