/*
 * Checks the services grid on the dashboard and the two detail activities that take the tapped
 * Service. tap builds a dashboard, clicks one cell and returns the recorded intent carrying the
 * Service under the key "object"; open points that same intent at the screen under test, so each
 * detail screen gets exactly the extras the grid sends. Button checks go through click, which
 * returns the recorded start or null, and snackbar, which reads the message a screen showed
 * instead. installApp gives the package manager a handler for an action and scheme, so lookups for
 * that kind of intent find one.
 */
package com.tortabex.goo;

import static com.tortabex.goo.StartSignupTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortabex.goo.model.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The services grid, both detail screens and the gallery rows. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private GridView grid(DashboardActivity dashboard) {
        // Idles first so work the dashboard posted during setup has run before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.findViewById(R.id.mylist);
    }

    /** Taps the grid's cell as a user does, and returns the intent that the tap starts. */
    private Intent tap(int position) {
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        // Passes no view and reuses the position as the id; the click still reaches the grid's
        // item listener.
        grid(dashboard).performItemClick(null, position, position);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent tap) {
        // setClass changes the given intent in place and keeps its extras, so the Service from the
        // tap reaches the screen under test.
        return Robolectric.buildActivity(screen, tap.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static String text(View parent, int id) {
        // Package-visible so DashboardPromoTest can reuse it; the view must be a TextView,
        // otherwise the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity screen, View view) {
        view.performClick();
        // Null means the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private void installApp(String action, String scheme) {
        // The component name is built from the scheme, so each scheme gets its own handler and
        // addActivityIfNotPresent ignores a repeat. CATEGORY_DEFAULT is needed because implicit
        // intents are matched only against filters that declare it.
        ComponentName handler = new ComponentName("com.example." + scheme, "Handler");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    private static String snackbar(Activity screen) {
        // Idles so a snackbar posted by the click is on screen before its text view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return text(screen.getWindow().getDecorView(), R.id.snackbar_text);
    }

    @Test
    public void gridShowsFourServicesAndOpensThem() {
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        GridView grid = grid(dashboard);
        assertEquals(4, grid.getAdapter().getCount());
        // getView is called directly with no recycled view, as the grid would for a new cell.
        View cell = grid.getAdapter().getView(3, null, grid);
        assertEquals(app.getString(R.string.titleSeguridad), text(cell, R.id.title));
        assertNotNull(((ImageView) cell.findViewById(R.id.imageView)).getDrawable());

        grid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ScrollingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SOPORTE", ((Service) detail.getSerializableExtra("object")).getId());

        dashboard.findViewById(R.id.createMain).performClick();
        assertEquals(PromoBackActivity.class.getName(), nextScreen(dashboard));
    }

    @Test
    public void galleryRowsFollowTheServiceId() {
        // Expected gallery sizes for grid positions 0 to 3; for example position 1, whose id is
        // SOPORTE, gives 3 rows.
        int[] rows = {10, 3, 5, 4};
        for (int position = 0; position < rows.length; position++) {
            ScrollingActivity screen = open(ScrollingActivity.class, tap(position));
            ListView list = screen.findViewById(R.id.listGallery);
            assertEquals(rows[position], list.getAdapter().getCount());
        }
    }

    @Test
    public void detailShowsTheServiceInTheFirstCardAndDials() {
        installApp(Intent.ACTION_DIAL, "tel");
        installApp(Intent.ACTION_VIEW, "whatsapp");
        Intent tap = tap(0);
        Service service = (Service) tap.getSerializableExtra("object");
        ScrollingActivity screen = open(ScrollingActivity.class, tap);
        ListView list = screen.findViewById(R.id.listGallery);
        // The first gallery row shows the service's card with its title and detail, while row 1
        // already hides it.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.idCard).getVisibility());
        assertEquals(service.getTitle(), text(first, R.id.scrollTitle));
        assertEquals(service.getDetail(), text(first, R.id.scrollDetail));
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.idCard).getVisibility());

        // The floating button and the call button both dial the same number.
        Intent fab = click(screen, screen.findViewById(R.id.fab));
        assertEquals(Intent.ACTION_DIAL, fab.getAction());
        assertEquals("tel:555010000", fab.getDataString());
        assertEquals("tel:555010000", click(screen, screen.findViewById(R.id.btnCall)).getDataString());
        assertEquals("whatsapp", click(screen, screen.findViewById(R.id.btnChat)).getData().getScheme());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(DashboardActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void withoutAnAppTheButtonsExplain() {
        // tap runs before checkActivities is turned on, since the dashboard's start of the detail
        // screen must still be recorded. After that, starting an intent that nothing resolves
        // fails instead of being recorded, so each button starts nothing and shows its own
        // message.
        ScrollingActivity screen = open(ScrollingActivity.class, tap(1));
        shadowOf(app).checkActivities(true);
        assertNull(click(screen, screen.findViewById(R.id.btnChat)));
        assertEquals(app.getString(R.string.sinChat), snackbar(screen));
        assertNull(click(screen, screen.findViewById(R.id.fab)));
        assertEquals(app.getString(R.string.abc), snackbar(screen));
        assertNull(click(screen, screen.findViewById(R.id.btnCall)));
        assertEquals(app.getString(R.string.info), snackbar(screen));
    }

    @Test
    public void galleryRowButtonsOpenTheirTargets() {
        installApp(Intent.ACTION_VIEW, "whatsapp");
        Intent tap = tap(2);
        Service service = (Service) tap.getSerializableExtra("object");
        ScrollingActivity screen = open(ScrollingActivity.class, tap);
        ListView list = screen.findViewById(R.id.listGallery);
        // Row 0 carries its own dial number, different from the one the detail screen's buttons
        // dial for position 0.
        View row = list.getAdapter().getView(0, null, list);
        Intent call = click(screen, row.findViewById(R.id.btnLlamar));
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:900000000", call.getDataString());
        assertEquals("whatsapp", click(screen, row.findViewById(R.id.btnWhatsappMsg)).getData().getScheme());
        // The Facebook button opens the link that the tapped Service holds.
        assertEquals(service.getFacebookLink(), click(screen, row.findViewById(R.id.facebookLink)).getDataString());
        Intent channel = click(screen, row.findViewById(R.id.youtubeLink));
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("www.youtube.com", channel.getData().getHost());
    }

    @Test
    public void secondDetailScreenShowsTheServiceAndItsLinks() {
        installApp(Intent.ACTION_VIEW, "whatsapp");
        Intent tap = tap(3);
        Service service = (Service) tap.getSerializableExtra("object");
        // The second detail screen gets the same tap intent; for position 3 it is expected to list
        // 4 gallery rows, as ScrollingActivity does.
        ServiceDetailActivity screen = open(ServiceDetailActivity.class, tap);
        assertEquals(service.getTitle(), text(screen.getWindow().getDecorView(), R.id.scrollTitle));
        assertEquals(service.getDetail(), text(screen.getWindow().getDecorView(), R.id.scrollDetail));
        assertEquals(4, ((ListView) screen.findViewById(R.id.listGallery)).getAdapter().getCount());

        assertEquals(service.getFacebookLink(), click(screen, screen.findViewById(R.id.facebookLink)).getDataString());
        assertEquals(Intent.ACTION_VIEW, click(screen, screen.findViewById(R.id.youtubeLink)).getAction());
        assertEquals("whatsapp", click(screen, screen.findViewById(R.id.btnChat)).getData().getScheme());
        // Here the call button starts nothing even without checkActivities, and shows the info
        // message.
        assertNull(click(screen, screen.findViewById(R.id.btnCall)));
        assertEquals(app.getString(R.string.info), snackbar(screen));
        screen.findViewById(R.id.fab).performClick();
        // Any text passes; the check is that a snackbar view exists in the window.
        assertNotNull(snackbar(screen));
        // Up is AppCompat's own: it navigates up to the parent that the manifest declares.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(DashboardActivity.class.getName(),
                screen.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
