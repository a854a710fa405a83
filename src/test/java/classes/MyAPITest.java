/*
 * Checks the return rules of MyAPI's static calls against StubServer, starting from the empty
 * files directory that AppTest prepares. Some tests write accinfo.json or settings.json directly
 * to control what MyAPI reads. Others register a fresh user through newUser, whose id and token in
 * accinfo.json MyAPI then sends. The shared state is that files directory, the StubServer.offline
 * switch and the server's own data, such as messages, favourites and the support outbox, which
 * lasts across tests.
 */
package classes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import forms.AppTest;

import host.AppHost;

import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;

import stubserver.StubServer;

/** The rules in MyAPI's parsing that the jobs rest on, against the stand-in server. */
public class MyAPITest extends AppTest {

    @Test
    public void idAndTokenAreReadOnlyFromAFileHoldingBoth() throws Exception {
        // AppTest's @Before deletes every file, so no accinfo.json exists here and both halves
        // come back null.
        assertArrayEquals(new String[]{null, null}, MyAPI.get_iduser_idtoken());
        write("accinfo.json", "{\"id\":101}");
        // An id without a token still gives null for both halves, not the id alone.
        assertArrayEquals(new String[]{null, null}, MyAPI.get_iduser_idtoken());
        write("accinfo.json", "{\"id\":101,");
        // A truncated file gives the same pair of nulls rather than an exception.
        assertArrayEquals(new String[]{null, null}, MyAPI.get_iduser_idtoken());
        write("accinfo.json", "{\"id\":101,\"token\":\"demo-token-101\"}");
        // The numeric id 101 comes back as the string "101".
        assertArrayEquals(new String[]{"101", "demo-token-101"}, MyAPI.get_iduser_idtoken());
    }

    @Test
    public void notificationChannelsAreOnOnlyWhenSettingsSwitchThemOn() throws Exception {
        // With no settings.json, channel 0 reads as off.
        assertEquals(0, MyAPI.neednotification(0));
        write("settings.json", "{\"systemnotif\":1,\"ordernotif\":0}");
        // systemnotif=1 turns channel 0 on, while ordernotif=0 leaves channel 1 off.
        assertEquals(1, MyAPI.neednotification(0));
        assertEquals(0, MyAPI.neednotification(1));
        assertEquals(0, MyAPI.neednotification(2));
        write("settings.json", "{\"ordernotif\":1}");
        // A key missing from the file counts as 0, so channel 0 turns off again once only
        // ordernotif is written.
        assertEquals(0, MyAPI.neednotification(0));
        assertEquals(1, MyAPI.neednotification(1));
        // A file that is not JSON turns off even the channel it names.
        write("settings.json", "ordernotif=1");
        assertEquals(0, MyAPI.neednotification(1));
    }

    @Test
    public void unreadFlagIsSetOnlyByAnOkAnswerWithUnreadMessages() throws Exception {
        // A fresh user starts with no messages, so the first unread check is 0.
        String[] user = newUser();
        assertEquals(0, MyAPI.getunreadNotification());
        // an order brings its message, unread
        String order = MyAPI.sendorder("[{\"idfood\":7,\"counts\":1,\"seller\":4}]",
                "{\"name\":\"Una\",\"phone\":\"12345\",\"adress\":\"Main st 1\",\"comments\":\"\"}");
        // A successful order answer carries 200 in its "error" field.
        assertEquals(200, new JSONObject(order).getInt("error"));
        assertEquals(1, MyAPI.getunreadNotification());
        MyAPI.mark_all_notification();
        assertEquals(0, MyAPI.getunreadNotification());
        // This order's answer is not checked. It only leaves a new unread message for the checks
        // below.
        MyAPI.sendorder("[{\"idfood\":7,\"counts\":2,\"seller\":4}]",
                "{\"name\":\"Una\",\"phone\":\"12345\",\"adress\":\"Main st 1\",\"comments\":\"\"}");
        signIn(user[0], "stale");
        // With a stale token the call gives 0, although a message is waiting on the server.
        assertEquals(0, MyAPI.getunreadNotification());
        signIn(user[0], user[1]);
        // Once the real token is back, the same message still counts as unread, so the refused
        // call marked nothing.
        assertEquals(1, MyAPI.getunreadNotification());
    }

    @Test
    public void favouriteCallsGiveTheStateAfterTheChangeAndZeroOnAnError() throws Exception {
        String[] user = newUser();
        assertEquals(0, MyAPI.isfavpos(3));
        // changefavpos gives the state after the toggle: 1 when the dish becomes starred, and 0
        // when the next call unstars it.
        assertEquals(1, MyAPI.changefavpos(3));
        assertEquals(1, MyAPI.isfavpos(3));
        assertEquals(0, MyAPI.changefavpos(3));
        assertEquals(0, MyAPI.isfavpos(3));
        // a switched-off dish can't be starred (error 4)
        assertEquals(0, MyAPI.changefavpos(8));
        assertEquals(0, MyAPI.isfavpos(8));
        // a stale token (error 3) changes nothing
        signIn(user[0], "stale");
        // This 0 is the error result, not a toggle: isfavpos with the good token below shows dish
        // 3 stayed unstarred.
        assertEquals(0, MyAPI.changefavpos(3));
        signIn(user[0], user[1]);
        assertEquals(0, MyAPI.isfavpos(3));
    }

    @Test
    public void supportMessageGivesTheServersCode() throws Exception {
        String[] user = newUser();
        assertEquals(200, MyAPI.sendmessagesupport("Where is my order?"));
        // The stub server appends support messages to support.txt in its outbox, tagged with the
        // sender's id.
        String mailbox = Files.readString(StubServer.outbox().toPath().resolve("support.txt"));
        assertTrue(mailbox.contains("(id " + user[0] + "): Where is my order?"));
        // The server's refusal code for an empty message, 2, is passed through unchanged.
        assertEquals(2, MyAPI.sendmessagesupport(""));
        signIn(user[0], "stale");
        assertEquals(3, MyAPI.sendmessagesupport("Hello?"));
    }

    @Test
    public void aFailedRequestAnswersEmptyNotAnEarlierAnswerOrTheAccountFile() throws Exception {
        newUser();
        // A first request succeeds, so any later empty result comes from the failure and not from
        // a missing user.
        assertTrue(MyAPI.getCook(1).contains("\"error\":200"));
        StubServer.offline = true;
        assertEquals("", MyAPI.getCook(2));
        // Offline, getuserinfo also gives "", not the contents of accinfo.json.
        assertEquals("", MyAPI.getuserinfo());
    }

    // ---- helpers ----

    /** A user of its own (no messages, no favourites), registered on the stand-in and signed in. */
    private static String[] newUser() throws Exception {
        AppHost.prepare(false, false);
        // A newly registered e-mail means no earlier test's messages or favourites carry over.
        String[] user = freshUser();
        signIn(user[0], user[1]);
        return user;
    }
}
