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

import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import host.AppHost;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import services.ServiceCooking;
import stubserver.StubServer;

/** Jobs 10-14 and 23: register, log in, recover, the chooser, the profile and logging out. */
public class AccountTest extends AppTest {

    private static final AtomicInteger COUNT = new AtomicInteger();

    /** An e-mail no test has used yet (the server keeps its users for the whole JVM). */
    private static String freshEmail() {
        return "acc" + COUNT.incrementAndGet() + "-" + System.nanoTime() + "@mail.example";
    }

    /** A plain call to the stand-in server, as the app makes it. */
    private static JSONObject api(String... fields) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("cook_user", "2").addFormDataPart("app_ver", MyAPI.getver());
        for (int i = 0; i < fields.length; i += 2) form.addFormDataPart(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url("https://api.service.example/api/").post(form.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** The password last mailed to the address (the outbox's "password: X" line). */
    private static String mailed(String email) throws Exception {
        for (String line : Files.readAllLines(new File(StubServer.outbox(), email + ".txt").toPath())) {
            if (line.startsWith("password: ")) return line.substring(10);
        }
        throw new AssertionError("no password mailed to " + email);
    }

    /** A user registered on the server: its id, token and e-mail. */
    private static JSONObject newUser() throws Exception {
        String email = freshEmail();
        JSONObject user = api("action", "reguser", "email", email, "lang", "en");
        assertEquals(200, user.getInt("error"));
        return user.put("email", email);
    }

    private static void signInAs(JSONObject user) throws Exception {
        try (FileWriter w = new FileWriter(FILES + "accinfo.json")) {
            w.write(new JSONObject().put("id", user.getInt("id")).put("token", user.getString("token")).toString());
        }
    }

    private static JSONObject file(String name) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(FILES + name).toPath())));
    }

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

    private static void pressYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
    }

    private static void signedOutDrawer(Menu drawer) {
        assertTrue(drawer.findItem(R.id.nav_login).isVisible());
        assertFalse(drawer.findItem(R.id.profile_left_menu).isVisible());
        assertFalse(drawer.findItem(R.id.orders_left_menu).isVisible());
    }

    @Test
    public void registerChecksTheEmailAndSignsANewUserIn() throws Exception {
        locatedDevice();
        onReg reg = open(onReg.class);
        type(reg, R.id.login_email_signup, "not an e-mail");
        reg.findViewById(R.id.regnewuser).performClick();
        shows(reg, R.id.onreg_errormessage, R.string.lang_erroremail);
        type(reg, R.id.login_email_signup, "demo@hmcooking.example");
        reg.findViewById(R.id.regnewuser).performClick();
        shows(reg, R.id.onreg_errormessage, R.string.lang_regexist);

        String email = freshEmail();
        type(reg, R.id.login_email_signup, email);
        reg.findViewById(R.id.regnewuser).performClick();
        JSONObject acc = file("accinfo.json"), settings = file("settings.json");
        assertEquals(1, settings.getInt("systemnotif"));
        assertEquals(1, settings.getInt("ordernotif"));
        JSONObject me = api("action", "getuserinfo", "id", acc.getString("id"), "token", acc.getString("token"));
        assertEquals(email, me.getString("email"));
        assertEquals(200, api("login", email, "pass", mailed(email)).getInt("error"));
        assertEquals(onMainMenu.class, AppHost.follow(reg, 1000).getClass());
    }

    @Test
    public void logInWithTheMailedPasswordOpensTheMainMenu() throws Exception {
        locatedDevice();
        JSONObject user = newUser();
        onLogin login = open(onLogin.class);
        type(login, R.id.login_email_signip, user.getString("email"));
        type(login, R.id.login_password_signin, "wrong-password");
        login.findViewById(R.id.login_signin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.errorlogin).getVisibility());
        assertFalse(new File(FILES + "accinfo.json").exists());

        type(login, R.id.login_password_signin, mailed(user.getString("email")));
        login.findViewById(R.id.login_signin).performClick();
        JSONObject acc = file("accinfo.json");
        assertEquals(user.getInt("id"), acc.getInt("id"));
        assertEquals(user.getString("token"), acc.getString("token"));
        assertEquals(1, file("settings.json").getInt("ordernotif"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceCooking.class.getName(), service.getComponent().getClassName());
        assertEquals(onMainMenu.class, AppHost.follow(login, 1000).getClass());

        onLogin again = open(onLogin.class);
        assertNull(again.findViewById(R.id.login_signin));
        assertEquals(onMainMenu.class, AppHost.follow(again, 1000).getClass());
    }

    @Test
    public void recoverAnswersForBadUnknownAndKnownEmails() throws Exception {
        AppHost.prepare(false, false);
        JSONObject user = newUser();
        String email = user.getString("email"), before = mailed(email);
        onRecover rec = open(onRecover.class);
        type(rec, R.id.onrecover_email, "nobody");
        rec.findViewById(R.id.onrecover_button).performClick();
        shows(rec, R.id.onrecover_errormessage, R.string.lang_erroremail);
        type(rec, R.id.onrecover_email, freshEmail());
        rec.findViewById(R.id.onrecover_button).performClick();
        shows(rec, R.id.onrecover_errormessage, R.string.lang_usernotfound);
        type(rec, R.id.onrecover_email, email);
        rec.findViewById(R.id.onrecover_button).performClick();
        shows(rec, R.id.onrecover_errormessage, R.string.lang_send_password);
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
            assertEquals(screens[i], AppHost.follow(chooser, 0).getClass());
        }
    }

    @Test
    public void profileShowsSavesAndChangesThePassword() throws Exception {
        AppHost.prepare(false, false);
        JSONObject user = newUser();
        String email = user.getString("email"), id = user.getString("id"), token = user.getString("token");
        api("action", "saveuserinfo", "id", id, "token", token, "name", "Olga", "phone", "+7 900 111");
        signInAs(user);
        onProfile profile = open(onProfile.class);
        assertEquals(id + " / " + email, text(profile, R.id.profileid));
        assertEquals("Olga", text(profile, R.id.profilename));
        assertEquals("+7 900 111", text(profile, R.id.profilephone));

        type(profile, R.id.profilename, "Olga Petrova");
        type(profile, R.id.profilephone, "+7 900 222 33 44");
        ((MaterialToolbar) profile.findViewById(R.id.topAppBar_profile)).getMenu()
                .performIdentifierAction(R.id.saveprofile, 0);
        Activity reopened = AppHost.follow(profile, 0);
        assertEquals(onProfile.class, reopened.getClass());
        assertEquals("Olga Petrova", text(reopened, R.id.profilename));
        assertEquals("+7 900 222 33 44", text(reopened, R.id.profilephone));

        String before = mailed(email);
        reopened.findViewById(R.id.changepassword).performClick();
        pressYes();
        assertEquals(reopened.getString(R.string.lang_change_password_result_ok), ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, mailed(email));
        assertEquals(200, api("login", email, "pass", mailed(email)).getInt("error"));
    }

    @Test
    public void profileRefusesEmptyFieldsAndSendsStrangersToTheChooser() throws Exception {
        AppHost.prepare(false, false);
        JSONObject user = newUser();
        signInAs(user);
        onProfile profile = open(onProfile.class);
        Menu toolbar = ((MaterialToolbar) profile.findViewById(R.id.topAppBar_profile)).getMenu();
        type(profile, R.id.profilename, "  ");
        type(profile, R.id.profilephone, "+7 900 333");
        toolbar.performIdentifierAction(R.id.saveprofile, 0);
        assertEquals(profile.getString(R.string.lang_error_needname), ShadowToast.getTextOfLatestToast());
        type(profile, R.id.profilename, "Ivan");
        type(profile, R.id.profilephone, "");
        toolbar.performIdentifierAction(R.id.saveprofile, 0);
        assertEquals(profile.getString(R.string.lang_error_needphone), ShadowToast.getTextOfLatestToast());
        assertEquals(profile, AppHost.follow(profile, 0));
        JSONObject me = api("action", "getuserinfo", "id", user.getString("id"), "token", user.getString("token"));
        assertEquals("", me.getString("name"));

        new File(FILES + "accinfo.json").delete();
        onProfile stranger = open(onProfile.class);
        assertTrue(stranger.isFinishing());
        assertEquals(onLoginRegRecover.class, AppHost.follow(stranger, 0).getClass());
    }

    @Test
    public void accountFilesWithoutAUsableSignInCountAsSignedOut() throws Exception {
        AppHost.prepare(false, false);
        try (FileWriter w = new FileWriter(FILES + "accinfo.json")) {
            w.write("{\"id\":101}");
        }
        onLogin login = open(onLogin.class);
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.login_signin).isShown());

        try (FileWriter w = new FileWriter(FILES + "accinfo.json")) {
            w.write("not json");
        }
        onProfile noToken = open(onProfile.class);
        assertEquals(onLoginRegRecover.class, AppHost.follow(noToken, 0).getClass());

        signInAs(new JSONObject().put("id", 101).put("token", "stale-token"));
        onProfile refused = open(onProfile.class);
        assertFalse(refused.isFinishing());
        assertEquals("", text(refused, R.id.profileid));
        assertEquals("", text(refused, R.id.profilename));
    }

    /** Opens the drawer's log-out item, answers yes, and checks what logging out leaves. */
    private static Activity logOut(Activity screen, int drawer) throws Exception {
        ((NavigationView) screen.findViewById(drawer)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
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
        signIn();
        onProfile profile = open(onProfile.class);
        Activity menu = logOut(profile, R.id.left_navigation_profile);
        signedOutDrawer(((NavigationView) menu.findViewById(R.id.left_navigation_mainmenu)).getMenu());
    }

    @Test
    public void everyOtherDrawerLogsOutToo() throws Exception {
        locatedDevice();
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
            signIn();
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) s[0], (Intent) s[2]);
            logOut(screen, (Integer) s[1]);
        }
    }
}
