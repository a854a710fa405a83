/*
 * Drives the account screens on AppTest's fresh device: register, log in, recover, the chooser,
 * the profile and log-out from each drawer. Each test types into fields, taps buttons and uses
 * AppHost.settle to wait for the server's answer. It then checks the line under the form, the
 * toasts, the accinfo.json and settings.json files and the next activity, which AppHost.follow
 * returns. The server side is checked directly with api(), and passwords are read from
 * StubServer's outbox with mailed(). StubServer.offline is switched on to make the screens'
 * requests fail and off again to retry them.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import host.AppHost;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import services.ServiceCooking;

import stubserver.StubServer;

/** Jobs 10-14 and 23: register, log in, recover, the chooser, the profile and logging out. */
public class AccountTest extends AppTest {

    /**
     * Parses one of the app's files as JSON. This throws if the file is missing or is not JSON.
     */
    private static JSONObject file(String name) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(FILES + name).toPath())));
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The line under the form: shown, with this text. */
    private static void shows(Activity a, int id, int message) {
        TextView line = a.findViewById(id);
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals(a.getString(message), line.getText().toString());
    }

    /** Taps the button and waits for the answer the tap asked for. */
    private static void click(Activity a, int id) {
        // performClick runs the click handler at once, and settle then waits for the request it
        // started.
        a.findViewById(id).performClick();
        AppHost.settle();
    }

    /**
     * Presses the positive button of the most recently shown dialog.
     */
    private static void pressYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
    }

    /**
     * A signed-out drawer offers log-in and hides the profile and order items.
     */
    private static void signedOutDrawer(Menu drawer) {
        assertTrue(drawer.findItem(R.id.nav_login).isVisible());
        assertFalse(drawer.findItem(R.id.profile_left_menu).isVisible());
        assertFalse(drawer.findItem(R.id.orders_left_menu).isVisible());
    }

    @Test
    public void registerChecksTheEmailAndSignsANewUserIn() throws Exception {
        // A fix and radius are set because a successful register ends on the main menu.
        locatedDevice();
        onReg reg = open(onReg.class);
        type(reg, R.id.login_email_signup, "not an e-mail");
        click(reg, R.id.regnewuser);
        shows(reg, R.id.onreg_errormessage, R.string.lang_erroremail);
        type(reg, R.id.login_email_signup, "demo@hmcooking.example");
        // The seeded demo address already has an account, so the server refuses it.
        click(reg, R.id.regnewuser);
        shows(reg, R.id.onreg_errormessage, R.string.lang_regexist);

        String email = freshEmail();
        type(reg, R.id.login_email_signup, email);
        StubServer.offline = true;
        click(reg, R.id.regnewuser);
        shows(reg, R.id.onreg_errormessage, R.string.lang_result_error);
        // The failed request writes no account file, so the user stays signed out.
        assertFalse(new File(FILES + "accinfo.json").exists());
        StubServer.offline = false;
        click(reg, R.id.regnewuser);
        // After registering, both files exist, and settings.json has both notification channels
        // switched on.
        JSONObject acc = file("accinfo.json"), settings = file("settings.json");
        assertEquals(1, settings.getInt("systemnotif"));
        assertEquals(1, settings.getInt("ordernotif"));
        // The id and token in the file are accepted by the server and belong to the e-mail just
        // typed.
        JSONObject me = api("action", "getuserinfo", "id", acc.getString("id"), "token", acc.getString("token"));
        assertEquals(email, me.getString("email"));
        // The password mailed at registration logs in.
        assertEquals(200, api("login", email, "pass", mailed(email)).getInt("error"));
        // The register screen moves on to the main menu within the follow wait of 1000.
        assertEquals(onMainMenu.class, AppHost.follow(reg, 1000).getClass());
    }

    @Test
    public void logInWithTheMailedPasswordOpensTheMainMenu() throws Exception {
        locatedDevice();
        String[] user = freshUser();
        onLogin login = open(onLogin.class);
        type(login, R.id.login_email_signip, user[2]);
        type(login, R.id.login_password_signin, "wrong-password");
        click(login, R.id.login_signin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.errorlogin).getVisibility());
        // A wrong password shows the error line and writes no file.
        assertFalse(new File(FILES + "accinfo.json").exists());

        type(login, R.id.login_password_signin, mailed(user[2]));
        click(login, R.id.login_signin);
        JSONObject acc = file("accinfo.json");
        assertEquals(Integer.parseInt(user[0]), acc.getInt("id"));
        // Logging in stores the same id and token the server gave at registration.
        assertEquals(user[1], acc.getString("token"));
        assertEquals(1, file("settings.json").getInt("ordernotif"));
        // A successful login starts ServiceCooking.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceCooking.class.getName(), service.getComponent().getClassName());
        assertEquals(onMainMenu.class, AppHost.follow(login, 1000).getClass());

        onLogin again = open(onLogin.class);
        // A signed-in user opening the login screen gets no sign-in button and is sent on to the
        // main menu.
        assertNull(again.findViewById(R.id.login_signin));
        assertEquals(onMainMenu.class, AppHost.follow(again, 1000).getClass());
    }

    @Test
    public void recoverAnswersForBadUnknownAndKnownEmails() throws Exception {
        AppHost.prepare(false, false);
        String[] user = freshUser();
        // This is the password mailed at registration, kept to show that recover sends a different
        // one.
        String email = user[2], before = mailed(email);
        onRecover rec = open(onRecover.class);
        type(rec, R.id.onrecover_email, "nobody");
        click(rec, R.id.onrecover_button);
        shows(rec, R.id.onrecover_errormessage, R.string.lang_erroremail);
        type(rec, R.id.onrecover_email, freshEmail());
        click(rec, R.id.onrecover_button);
        shows(rec, R.id.onrecover_errormessage, R.string.lang_usernotfound);
        type(rec, R.id.onrecover_email, email);
        StubServer.offline = true;
        click(rec, R.id.onrecover_button);
        shows(rec, R.id.onrecover_errormessage, R.string.lang_result_error);
        // After a failed request the progress bar is hidden again.
        assertEquals(View.INVISIBLE, rec.findViewById(R.id.onrecover_progressBar).getVisibility());
        StubServer.offline = false;
        click(rec, R.id.onrecover_button);
        shows(rec, R.id.onrecover_errormessage, R.string.lang_send_password);
        // Recover mails a new password, and the next line shows the server accepts it.
        assertNotEquals(before, mailed(email));
        assertEquals(200, api("login", email, "pass", mailed(email)).getInt("error"));
    }

    @Test
    public void chooserOpensRegisterLogInAndRecover() throws Exception {
        AppHost.prepare(false, false);
        onLoginRegRecover chooser = open(onLoginRegRecover.class);
        int[] buttons = {R.id.buttonreg, R.id.buttonlogin, R.id.buttonpassrec};
        Class<?>[] screens = {onReg.class, onLogin.class, onRecover.class};
        for (int i = 0; i < buttons.length; i++) {
            chooser.findViewById(buttons[i]).performClick();
            // buttons[i] must open screens[i], so the two arrays keep the same order.
            assertEquals(screens[i], AppHost.follow(chooser, 0).getClass());
        }
    }

    @Test
    public void profileShowsSavesAndChangesThePassword() throws Exception {
        AppHost.prepare(false, false);
        String[] user = freshUser();
        String email = user[2], id = user[0], token = user[1];
        // The name and phone are saved on the server before the screen opens, so the fields that
        // follow come from the server.
        api("action", "saveuserinfo", "id", id, "token", token, "name", "Olga", "phone", "+7 900 111");
        signIn(user[0], user[1]);
        onProfile profile = open(onProfile.class);
        // The id field shows the id and e-mail joined by " / ".
        assertEquals(id + " / " + email, text(profile, R.id.profileid));
        assertEquals("Olga", text(profile, R.id.profilename));
        assertEquals("+7 900 111", text(profile, R.id.profilephone));

        type(profile, R.id.profilename, "Olga Petrova");
        type(profile, R.id.profilephone, "+7 900 222 33 44");
        ((MaterialToolbar) profile.findViewById(R.id.topAppBar_profile)).getMenu()
                .performIdentifierAction(R.id.saveprofile, 0);
        // Saving reopens the profile, and the new screen shows the values read back from the
        // server.
        Activity reopened = AppHost.follow(profile, 0);
        assertEquals(onProfile.class, reopened.getClass());
        assertEquals("Olga Petrova", text(reopened, R.id.profilename));
        assertEquals("+7 900 222 33 44", text(reopened, R.id.profilephone));

        String before = mailed(email);
        reopened.findViewById(R.id.changepassword).performClick();
        // The change-password item asks first. Only after yes is a new password mailed and the ok
        // toast shown.
        pressYes();
        assertEquals(reopened.getString(R.string.lang_change_password_result_ok), ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, mailed(email));
        assertEquals(200, api("login", email, "pass", mailed(email)).getInt("error"));
    }

    @Test
    public void profileRefusesEmptyFieldsAndSendsStrangersToTheChooser() throws Exception {
        AppHost.prepare(false, false);
        String[] user = freshUser();
        signIn(user[0], user[1]);
        onProfile profile = open(onProfile.class);
        Menu toolbar = ((MaterialToolbar) profile.findViewById(R.id.topAppBar_profile)).getMenu();
        // A name of only spaces counts as empty.
        type(profile, R.id.profilename, "  ");
        type(profile, R.id.profilephone, "+7 900 333");
        toolbar.performIdentifierAction(R.id.saveprofile, 0);
        assertEquals(profile.getString(R.string.lang_error_needname), ShadowToast.getTextOfLatestToast());
        type(profile, R.id.profilename, "Ivan");
        type(profile, R.id.profilephone, "");
        toolbar.performIdentifierAction(R.id.saveprofile, 0);
        assertEquals(profile.getString(R.string.lang_error_needphone), ShadowToast.getTextOfLatestToast());
        // A refused save stays on the same screen.
        assertEquals(profile, AppHost.follow(profile, 0));
        JSONObject me = api("action", "getuserinfo", "id", user[0], "token", user[1]);
        // Neither refused save reached the server, whose name is still empty.
        assertEquals("", me.getString("name"));

        new File(FILES + "accinfo.json").delete();
        onProfile stranger = open(onProfile.class);
        // With no account file, the profile closes itself and opens the chooser.
        assertTrue(stranger.isFinishing());
        assertEquals(onLoginRegRecover.class, AppHost.follow(stranger, 0).getClass());
    }

    @Test
    public void accountFilesWithoutAUsableSignInCountAsSignedOut() throws Exception {
        AppHost.prepare(false, false);
        write("accinfo.json", "{\"id\":101}");
        onLogin login = open(onLogin.class);
        // An account file with an id but no token counts as signed out, so the login form is
        // shown.
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.login_signin).isShown());

        write("accinfo.json", "not json");
        onProfile noToken = open(onProfile.class);
        // A file that is not JSON also sends the profile to the chooser.
        assertEquals(onLoginRegRecover.class, AppHost.follow(noToken, 0).getClass());

        signIn("101", "stale-token");
        onProfile refused = open(onProfile.class);
        // A token the server refuses leaves the profile open but with empty fields.
        assertFalse(refused.isFinishing());
        assertEquals("", text(refused, R.id.profileid));
        assertEquals("", text(refused, R.id.profilename));
    }

    /** Opens the drawer's log-out item, answers yes, and checks what logging out leaves. */
    private static Activity logOut(Activity screen, int drawer) throws Exception {
        ((NavigationView) screen.findViewById(drawer)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Confirming the log-out dialog deletes both account files, stops ServiceCooking and opens
        // the main menu.
        pressYes();
        assertFalse(new File(FILES + "accinfo.json").exists());
        assertFalse(new File(FILES + "settings.json").exists());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(ServiceCooking.class.getName(), stopped.getComponent().getClassName());
        Activity next = AppHost.follow(screen, 1000);
        assertEquals(onMainMenu.class, next.getClass());
        return next;
    }

    @Test
    public void logOutFromTheProfileDrawerLeavesASignedOutMainMenu() throws Exception {
        locatedDevice();
        // Signs in as the demo user with both notification channels on.
        signIn();
        onProfile profile = open(onProfile.class);
        Activity menu = logOut(profile, R.id.left_navigation_profile);
        signedOutDrawer(((NavigationView) menu.findViewById(R.id.left_navigation_mainmenu)).getMenu());
    }

    @Test
    public void everyOtherDrawerLogsOutToo() throws Exception {
        locatedDevice();
        // Each row holds a screen, the id of its drawer, and the intent extras that screen needs
        // in order to open.
        Object[][] screens = {
            {onMainMenu.class, R.id.left_navigation_mainmenu, new Intent()},
            {onCategoryList.class, R.id.left_navigation_category, new Intent()},
            {onCart.class, R.id.left_navigation_cart, new Intent()},
            {onMainMap.class, R.id.left_navigation_map, new Intent()},
            {onFavourites.class, R.id.left_navigation_favourites, new Intent()},
            {onMessages.class, R.id.left_navigation_messages, new Intent()},
            {onSupport.class, R.id.left_navigation_support, new Intent()},
            {onSettings.class, R.id.left_navigation_setting, new Intent()},
            {onOrderType.class, R.id.left_navigation_orders, new Intent().putExtra("ordertype", 1)},
            {onSellerInfo.class, R.id.left_navigation_sellerinfo, new Intent().putExtra("idseller", 1)},
            {onMenuItemInfo.class, R.id.left_navigation_menuitem, new Intent().putExtra("idfood", 1)},
        };
        for (Object[] s : screens) {
            // Each log-out deletes the files, so the user signs in again before every screen.
            signIn();
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) s[0], (Intent) s[2]);
            logOut(screen, (Integer) s[1]);
        }
    }
}
