/*
 * Drives the dashboard through Robolectric to check the drawer header, the drawer's menu items,
 * back handling and the two promo code screens: the dashboard fragment and PromoBackActivity. Each
 * test builds a new activity, and tests that need a user first write a session through
 * SessionManager. The helpers wrap the looper and menu work: shown idles before reading the
 * content frame, select fires menu items through the menu itself, and settle runs the drawer's
 * slide to its end. Text and start checks reuse text from ServicesTest and nextScreen from
 * StartSignupTest.
 */
package com.tortabex.goo;

import static com.tortabex.goo.ServicesTest.text;
import static com.tortabex.goo.StartSignupTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.tortabex.goo.util.SessionManager;
import com.tortabex.goo.view.ViewPromoc;
import com.tortabex.goo.view.ViewService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's drawer and the promo code screens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPromoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the same application object the activities get, so a session written here is the
     * one they read.
     */
    private final SessionManager session = new SessionManager(app);

    private static Fragment shown(DashboardActivity dashboard) {
        // Fragment transactions are committed on the main looper, so without this idle the frame
        // can still hold the previous fragment or none.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as frames would. */
    private static void settle(DrawerLayout drawer) {
        // Three 500 ms steps advance the clock 1.5 s in all; after each step, computeScroll lets
        // the drawer move as far as the elapsed time allows, and the last idle runs whatever the
        // finished slide posted.
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            drawer.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(DashboardActivity dashboard, int item) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // Runs the item as if the user chose it, so the activity's navigation listener is called
        // without touching the menu views; 0 means no extra flags.
        nav.getMenu().performIdentifierAction(item, 0);
    }

    private static String header(DashboardActivity dashboard, int id) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        return text(nav.getHeaderView(0), id);
    }

    @Test
    public void headerShowsTheSessionUser() {
        // Arguments are name, email, phone and invite code; the phone is left empty here.
        session.createSession("Ana", "ana@mail.com", "", "JA1000001");
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        assertTrue(shown(dashboard) instanceof ViewService);
        assertEquals(app.getString(R.string.title_main), dashboard.getTitle().toString());
        assertEquals("Ana", header(dashboard, R.id.name));
        assertEquals("ana@mail.com", header(dashboard, R.id.email));
    }

    @Test
    public void headerInvitesAGuestToSignUp() {
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        // With no session the header holds the sign-up prompts in place of a user, and tapping the
        // name field opens sign-up.
        assertEquals(app.getString(R.string.crearc), header(dashboard, R.id.name));
        assertEquals(app.getString(R.string.d), header(dashboard, R.id.email));
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.name).performClick();
        assertEquals(SignupActivity.class.getName(), nextScreen(dashboard));
    }

    @Test
    public void drawerSwapsScreensAndOpensTheChannel() {
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer at once with no slide; the selection below then closes it
        // with a slide, which settle must finish before isDrawerOpen turns false.
        drawer.openDrawer(GravityCompat.START, false);
        select(dashboard, R.id.nav_promocion);
        assertTrue(shown(dashboard) instanceof ViewPromoc);
        assertEquals(app.getString(R.string.promo), dashboard.getTitle().toString());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The channel item only starts a view intent; the promo fragment stays in the frame.
        select(dashboard, R.id.nav_youtube);
        Intent channel = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertTrue(channel.getDataString().startsWith("https://www.youtube.com/channel/"));
        assertTrue(shown(dashboard) instanceof ViewPromoc);

        select(dashboard, R.id.nav_inicio);
        assertTrue(shown(dashboard) instanceof ViewService);
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer and the activity stays; the second,
        // with the drawer shut, finishes it.
        dashboard.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    private static void assertShares(Intent shared, String text) {
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals(text, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promoFragmentSharesTheSessionCode() {
        session.createSession("Ana", "ana@mail.com", "", "JA1000001");
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        select(dashboard, R.id.nav_promocion);
        ViewPromoc promo = (ViewPromoc) shown(dashboard);
        assertEquals("JA1000001", text(promo.getView(), R.id.codeInvited));
        promo.getView().findViewById(R.id.sharedCode).performClick();
        // The shared text is the textShared string followed by a fixed label and the code,
        // compared exactly.
        assertShares(shadowOf(dashboard).getNextStartedActivity(),
                app.getString(R.string.textShared) + "Código de invitación : JA1000001");
    }

    @Test
    public void promoScreenSharesTheCodeAndGoesUp() {
        session.createSession("Ana", "ana@mail.com", "", "JB1000002");
        // The standalone promo screen reads the same session code as the fragment.
        PromoBackActivity promo = Robolectric.setupActivity(PromoBackActivity.class);
        assertEquals("JB1000002", text(promo.getWindow().getDecorView(), R.id.codeInvited));
        promo.findViewById(R.id.sharedCode).performClick();
        assertShares(shadowOf(promo).getNextStartedActivity(),
                app.getString(R.string.textShared) + "Código de invitación : JB1000002");
        shadowOf(promo).clickMenuItem(android.R.id.home);
        assertEquals(DashboardActivity.class.getName(), nextScreen(promo));
    }

    @Test
    public void aGuestIsSentToSignUpInsteadOfSharing() {
        // Only an invite code is stored, with no login, so the code is still shown but the share
        // button shows a toast and opens sign-up instead of sharing.
        session.createCodeInvited("JC1000003");
        PromoBackActivity promo = Robolectric.setupActivity(PromoBackActivity.class);
        assertEquals("JC1000003", text(promo.getWindow().getDecorView(), R.id.codeInvited));
        promo.findViewById(R.id.sharedCode).performClick();
        assertEquals("Crear cuenta", ShadowToast.getTextOfLatestToast());
        assertEquals(SignupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
