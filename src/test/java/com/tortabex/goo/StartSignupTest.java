/*
 * Checks the entry flow: where the start screen goes with and without a session, guest entry,
 * sign-up validation and logout, reading results from SessionManager and from the recorded
 * activity starts. nextScreen, shared with the other test classes, returns the class name of the
 * next recorded start, or null when there is none, and each call consumes that start.
 */
package com.tortabex.goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.tortabex.goo.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start screen, guest entry, sign-up and logout. */
@RunWith(RobolectricTestRunner.class)
public class StartSignupTest {

    /**
     * A J, one capital letter and seven digits; JA1000001, used by other tests, matches.
     */
    private static final String CODE = "J[A-Z][0-9]{7}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager session = new SessionManager(app);

    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startWithoutSessionStaysAndOpensSignup() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // Without a session the start screen stays open and starts nothing until a button is
        // pressed.
        assertFalse(start.isFinishing());
        assertNull(nextScreen(start));
        start.findViewById(R.id.btnSignup).performClick();
        assertEquals(SignupActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void startWithSessionOpensDashboardAndFinishes() {
        session.createSession("Ana", "ana@mail.com", "", "JA1000001");
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // With a session it goes straight to the dashboard and finishes, so back does not return
        // to it.
        assertTrue(start.isFinishing());
        assertEquals(DashboardActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void guestEntryStoresCodeWithoutLogin() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.btnInvitado).performClick();
        // Guest entry stores a generated invite code but no login.
        assertTrue(session.getCodePromo().matches(CODE));
        assertFalse(session.checkLogin());
        assertEquals(DashboardActivity.class.getName(), nextScreen(start));
    }

    private SignupActivity signup(String name, String email, String phone) {
        // Fills all three fields and presses send; the tests pass an empty phone to show it is
        // optional.
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        ((EditText) signup.findViewById(R.id.editTextName)).setText(name);
        ((EditText) signup.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) signup.findViewById(R.id.editTextPhone)).setText(phone);
        signup.findViewById(R.id.btnEnviarDatos).performClick();
        return signup;
    }

    @Test
    public void signupCreatesSessionAndOpensDashboard() {
        SignupActivity signup = signup("Ana", "ana@mail.com", "");
        assertTrue(session.checkLogin());
        assertEquals("Ana", session.getDetailsSession().get(SessionManager.KEY_NAME));
        assertEquals("ana@mail.com", session.getDetailsSession().get(SessionManager.KEY_EMAIL));
        assertEquals("", session.getDetailsSession().get(SessionManager.KEY_PHONE));
        assertTrue(session.getCodePromo().matches(CODE));
        assertEquals(DashboardActivity.class.getName(), nextScreen(signup));
    }

    @Test
    public void signupWithAnEmptyFieldOnlyWarns() {
        // Each pair leaves either the name or the email empty; both cases give the same reqName
        // toast, and neither logs in nor moves on.
        for (String[] fields : new String[][] {{"", "ana@mail.com"}, {"Ana", ""}}) {
            SignupActivity signup = signup(fields[0], fields[1], "999");
            assertEquals(app.getString(R.string.reqName), ShadowToast.getTextOfLatestToast());
            assertFalse(session.checkLogin());
            assertNull(nextScreen(signup));
        }
    }

    @Test
    public void logoutClearsSessionAndRestartsAtStart() {
        session.createSession("Ana", "ana@mail.com", "999", "JA1000001");
        // logoutSession itself starts StartActivity, so the start is read from the application's
        // shadow.
        session.logoutSession();
        assertFalse(session.checkLogin());
        assertNull(session.getCodePromo());
        assertNull(session.getDetailsSession().get(SessionManager.KEY_NAME));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with the two flags checks that both are set while ignoring any others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
