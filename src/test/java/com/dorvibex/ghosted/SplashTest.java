/*
 * Starts SplashScreenActivity and checks what it records and where it goes. The first start stores
 * an install date, later starts keep that date, and each start adds one session. A newer version
 * starts an update flow instead of ChatsActivity.
 */
package com.dorvibex.ghosted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SplashTest extends AppTest {
    // The update component is built once per process; each test's app gets its own
    @Before
    public void newUpdateComponent() {
        b.h.b.f.a.a_4 = null;
    }

    @After
    public void noNewerVersion() {
        // The field is static, so it is cleared after every test, pass or fail, to keep a newer
        // version from carrying into later tests.
        b.h.b.g.a.a.b.newestVersionCode = null;
    }

    @Test
    public void splashStoresInstallDateOnceCountsSessionsAndOpensChats() {
        start(SplashScreenActivity.class, null);
        assertTrue(preferences().getLong("install_date", 0) > 0);
        assertEquals(1, preferences().getInt("session_num", 0));
        assertEquals(ChatsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A known date is written synchronously so that the next start can be seen leaving it
        // untouched.
        preferences().edit().putLong("install_date", 5).commit();
        start(SplashScreenActivity.class, null);
        assertEquals(5, preferences().getLong("install_date", 0));
        assertEquals(2, preferences().getInt("session_num", 0));
    }

    @Test
    public void newerVersionStartsTheUpdateFlowInsteadOfChats() {
        b.h.b.g.a.a.b.newestVersionCode = 2;
        start(SplashScreenActivity.class, null);
        // When a newer version exists, no activity is started.
        assertNull(nextStarted());
        assertNotNull(b.h.b.f.a.a_4.f.a().startedFlow);
    }
}
