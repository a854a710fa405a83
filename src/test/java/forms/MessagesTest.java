/*
 * Drives the messages screen, the message list adapter and the notification service against the
 * test server through the AppTest and AppHost helpers. Every request goes through call, which puts
 * the user's id and token first and fails on any error code other than 200. order creates the
 * messages and message reads them back from getallnotification. row, bold and icon read the state
 * of a shown list row. date formats epoch seconds with the same pattern the screens are expected
 * to use. The service test changes MySet.service_notify_period, a shared static, and restores it
 * in a finally block.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapters.AdapterMessages;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import classes.MyMessages;

import com.google.android.material.appbar.MaterialToolbar;
import com.hmcooking.R;

import host.AppHost;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import services.ServiceCooking;

import settings.MySet;

/** Jobs 15 (messages) and 24 (notification service), and the rules they rest on. */
public class MessagesTest extends AppTest {

    /**
     * Builds the flat key/value array that api takes, with the user's id and token first and then
     * the caller's pairs. For call(user, "action", "getallnotification") the array has 2 + 4 = 6
     * entries: id, user[0], token, user[1], action, getallnotification. So user[0] must be the id
     * and user[1] the token.
     */
    static JSONObject call(String[] user, String... fields) throws Exception {
        String[] all = new String[fields.length + 4];
        all[0] = "id"; all[1] = user[0]; all[2] = "token"; all[3] = user[1];
        System.arraycopy(fields, 0, all, 4, fields.length);
        JSONObject r = api(all);
        // Any reply whose error field is not 200 fails the test, with the whole response as the
        // message, so callers only ever get successful replies.
        assertEquals(r.toString(), 200, r.getInt("error"));
        return r;
    }

    /** The user orders one dish, as the order confirmation sends it; returns the order id. */
    static int order(String[] user, int dish, int seller) throws Exception {
        // The order body holds a single item, with a count of 1, for the given dish and seller;
        // the new order id is read from the reply.
        return call(user, "action", "sendorder",
                "orderbody", "[{\"idfood\":" + dish + ",\"counts\":1,\"seller\":" + seller + "}]",
                "clientinfo", "{\"name\":\"Tess\",\"phone\":\"555123\",\"adress\":\"Elm street 1\",\"comments\":\"\"}")
                .getInt("orderid");
    }

    /** The user's message with this title, as getallnotification lists it. */
    static JSONObject message(String[] user, String title) throws Exception {
        // Returns the first entry whose title matches, or null when none does.
        JSONArray all = call(user, "action", "getallnotification").getJSONArray("msg");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("title").equals(title)) return all.getJSONObject(i);
        }
        return null;
    }

    static String date(long seconds) {
        // Multiplies by 1000 because datecreate is given in seconds and Date takes milliseconds.
        // The pattern puts two spaces between time and date and uses the default time zone, as the
        // rows and the dialog are expected to show.
        return new SimpleDateFormat("HH:mm  dd.MM.yyyy").format(new Date(seconds * 1000L));
    }

    /** The shown row whose title is the given one. */
    static View row(ListView list, String title) {
        // Only the list's current children are searched, so the row must be laid out; a missing
        // title fails with an AssertionError that names it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.typemessagetitle)).getText().toString().equals(title)) return row;
        }
        throw new AssertionError("no row " + title);
    }

    static boolean bold(View row) {
        Typeface t = ((TextView) row.findViewById(R.id.typemessagetitle)).getTypeface();
        // A null typeface counts as not bold; otherwise only the BOLD bit of the style decides, so
        // BOLD_ITALIC also counts as bold.
        return t != null && (t.getStyle() & Typeface.BOLD) != 0;
    }

    static int icon(View row) {
        ImageView image = row.findViewById(R.id.typemessage);
        // Returns 0 when the image has no drawable; otherwise returns the resource id Robolectric
        // recorded when the drawable was created, for comparison with mipmap ids.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void messagesShowUnreadInBoldOpenOneMarkItReadAndMarkAll() throws Exception {
        AppHost.prepare(false, false);
        String[] user = freshUser();
        signIn(user[0], user[1]);
        // Both notification channels are switched on in the settings file before the orders are
        // placed.
        write("settings.json", "{\"systemnotif\":1,\"ordernotif\":1}");
        // Each order yields one message titled with its order id, so the list must hold exactly
        // two rows.
        int a = order(user, 1, 1), b = order(user, 3, 2);
        JSONObject msgA = message(user, "Order " + a);

        Activity screen = open(onMessages.class);
        ListView list = screen.findViewById(R.id.listMessages);
        assertEquals(2, list.getAdapter().getCount());
        View rowA = row(list, "Order " + a);
        // New messages are unread, so both rows are bold, and an order message shows the type-1
        // icon.
        assertTrue(bold(rowA));
        assertTrue(bold(row(list, "Order " + b)));
        assertEquals(R.mipmap.typemessage_1_foreground, icon(rowA));
        assertEquals(date(msgA.getLong("datecreate")),
                ((TextView) rowA.findViewById(R.id.typemessagedate)).getText().toString());

        // A tap opens the message and marks it read on the server
        list.performItemClick(rowA, list.indexOfChild(rowA), 0);
        // The tap shows an AlertDialog with the message's id, body and date; its negative button
        // closes it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("ID: " + msgA.getInt("id"), ((TextView) dialog.findViewById(R.id.messageid)).getText().toString());
        assertEquals(msgA.getString("message"), ((TextView) dialog.findViewById(R.id.bodymessage)).getText().toString());
        assertEquals(date(msgA.getLong("datecreate")),
                ((TextView) dialog.findViewById(R.id.messagedatecreate)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After opening, readmsg is 2 for the opened message and still 1 for the other: the read
        // and unread values these checks rely on.
        assertEquals(2, message(user, "Order " + a).getInt("readmsg"));
        assertEquals(1, message(user, "Order " + b).getInt("readmsg"));

        // Refresh: the opened message is no longer bold, the other still is
        MaterialToolbar toolbar = screen.findViewById(R.id.topAppBar_messages);
        // Refresh hands over to another activity, which AppHost.follow returns, so the list is
        // looked up again on it.
        toolbar.getMenu().performIdentifierAction(R.id.refresh_messages, 0);
        screen = AppHost.follow(screen, 100);
        list = screen.findViewById(R.id.listMessages);
        assertFalse(bold(row(list, "Order " + a)));
        assertTrue(bold(row(list, "Order " + b)));

        // Mark all read asks first, then shows every message plain
        toolbar = screen.findViewById(R.id.topAppBar_messages);
        // Mark all read asks for confirmation first. Only its positive button marks the messages,
        // after which this screen finishes and a new one opens.
        toolbar.getMenu().performIdentifierAction(R.id.mark_all_read, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity again = AppHost.follow(screen, 100);
        assertTrue(screen.isFinishing());
        list = again.findViewById(R.id.listMessages);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(bold(row(list, "Order " + b)));
        // The server now also reports the untouched message as read.
        assertEquals(2, message(user, "Order " + b).getInt("readmsg"));
    }

    /** Waits up to 10 s for a posted notification with this title (null if none). */
    static Notification await(NotificationManager nm, String title, long millis) throws Exception {
        // The deadline is in nanoseconds, millis times 1,000,000: a wait of 3,000 ms ends 3e9 ns
        // from now.
        long end = System.nanoTime() + millis * 1_000_000L;
        // The do-while always makes at least one pass, so a wait of 0 checks once for a
        // notification already posted, as the checks after order b do.
        do {
            AppHost.idle(10);
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                // String.valueOf turns a missing title into the text "null", so an untitled
                // notification never matches the titles asked for here.
                if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
            }
            // The 50 ms sleep between passes gives work outside the main looper time to post.
            Thread.sleep(50);
        } while (System.nanoTime() < end);
        return null;
    }

    @Test
    public void serviceStartedAtLoginNotifiesEachNewMessageOnceForSwitchedOnChannels() throws Exception {
        AppHost.prepare(false, false);
        String[] user = freshUser();
        // Signs in through the login screen so that the service is started the way the app starts
        // it; the password is the text mailed(user[2]) returns.
        Activity login = open(onLogin.class);
        ((TextView) login.findViewById(R.id.login_email_signip)).setText(user[2]);
        ((TextView) login.findViewById(R.id.login_password_signin)).setText(mailed(user[2]));
        login.findViewById(R.id.login_signin).performClick();
        AppHost.settle();
        Application app = RuntimeEnvironment.getApplication();
        // Signing in is expected to start ServiceCooking; its intent is kept to build the service
        // below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ServiceCooking.class.getName(), start.getComponent().getClassName());

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The poll period is a shared static. It is set to 1 here and restored in the finally
        // block, so later tests see the old value.
        Integer period = MySet.service_notify_period;
        MySet.service_notify_period = 1;
        int a = order(user, 1, 1);
        // Robolectric's controller runs create and then one start command with start id 1.
        ServiceController<ServiceCooking> service = Robolectric.buildService(ServiceCooking.class, start).create().startCommand(0, 1);
        try {
            // While it runs, the service shows notification 1001 with the string resource checked
            // here as its title.
            assertEquals(app.getString(R.string.hmcooking_is_work),
                    shadowOf(nm).getNotification(1001).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            Notification first = await(nm, "Order " + a, 10_000);
            assertNotNull(first);
            assertTrue(first.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Your order " + a));

            // The user dismisses it and switches order messages off; the cancellation is not shown
            nm.cancel(message(user, "Order " + a).getInt("id"));
            // The dismissal above cancels by the message's server id, which this test expects to
            // be the notification id.
            write("settings.json", "{\"systemnotif\":1,\"ordernotif\":0}");
            call(user, "action", "cancelorder", "orderid", String.valueOf(a), "comments", "changed my mind");
            // With ordernotif at 0, no cancellation notification appears within 3 s.
            assertNull(await(nm, "Order " + a + " cancelled", 3_000));

            // Switched on again, the next order's message comes on a later poll; nothing comes twice
            write("settings.json", "{\"systemnotif\":1,\"ordernotif\":1}");
            int b = order(user, 3, 2);
            assertNotNull(await(nm, "Order " + b, 10_000));
            // Each is checked once. The cancellation raised while order messages were off is not
            // posted later, and the dismissed first message is not posted again.
            assertNull(await(nm, "Order " + a + " cancelled", 0));
            assertNull(await(nm, "Order " + a, 0));

            // Started again, then stopped: no polling is left running
            service.startCommand(0, 2);
            // A second start command followed by destroy must leave no polling running, so order
            // c's message never appears within 3 s.
            service.destroy();
            int c = order(user, 1, 1);
            assertNull(await(nm, "Order " + c, 3_000));
        } finally {
            // The second destroy also covers failures before the first one; the poll period is
            // restored in every case.
            service.destroy();
            MySet.service_notify_period = period;
        }
    }

    @Test
    public void messageRowsAreBoldUntilReadAndShowTheirTypeIcon() {
        ArrayList<MyMessages> list = new ArrayList<>();
        // Going by the assertions below, the fourth argument picks the icon (0 and 1 map to their
        // mipmaps, 5 to none). The last argument acts like readmsg: 1 and 0 show bold and 2 shows
        // plain.
        list.add(new MyMessages(1, "new", "m", 0, 1700000000, 1));
        list.add(new MyMessages(2, "read", "m", 1, 1700000000, 2));
        list.add(new MyMessages(3, "unset", "m", 5, 1700000000, 0));
        AdapterMessages adapter = new AdapterMessages(RuntimeEnvironment.getApplication(), R.layout.mymessages, list);
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        // Each row is inflated fresh, with no view to reuse, under a ListView that is never laid
        // out.
        View unread = adapter.getView(0, null, parent), read = adapter.getView(1, null, parent),
                unset = adapter.getView(2, null, parent);
        assertTrue(bold(unread));
        assertFalse(bold(read));
        assertTrue(bold(unset));
        assertEquals(R.mipmap.typemessage_0_foreground, icon(unread));
        assertEquals(R.mipmap.typemessage_1_foreground, icon(read));
        assertEquals(0, icon(unset));
        // 1700000000 seconds goes through the same date helper, so the expected text follows the
        // default time zone.
        assertEquals(date(1700000000), ((TextView) read.findViewById(R.id.typemessagedate)).getText().toString());
    }
}
