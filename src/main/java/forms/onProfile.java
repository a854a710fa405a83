/*
 * Shows the signed-in user's profile and lets them edit it. onCreate reads the user id and token
 * from MyAPI and sends the user to the login screen when there is no token. It then fills the id,
 * name and phone fields from the JSON that MyAPI.getuserinfo returns. The toolbar's save item
 * checks that name and phone are not blank, hands them to MyAPI.saveuserinfo and reopens this
 * screen. The bottom bar and the drawer switch to other screens and finish this one, and the
 * drawer's logout item deletes the account and settings files and stops ServiceCooking.
 */
package forms;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.hmcooking.R;

import java.io.File;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import services.ServiceCooking;

public class onProfile extends AppCompatActivity {

    /**
     * json holds the last raw reply from MyAPI and is reused by both the profile load and the
     * change-password handler; lang keeps the server's locale value when the reply has one and
     * stays null otherwise.
     */
    String lang,json="";
    /**
     * Takes the result of each file delete at logout; the second delete overwrites the first, so
     * afterwards it holds only the settings-file result.
     */
    boolean wasSuccessful;
    String iduser, idtoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);

        // get_iduser_idtoken returns a pair where index 0 is the user id and index 1 the token; it
        // is called once for each part.
        iduser = MyAPI.get_iduser_idtoken()[0];

        // Check idtoken
        idtoken = MyAPI.get_iduser_idtoken()[1];
        // A null token means no one is signed in, so the login and registration screen opens and
        // this activity is finished; the same null test further down decides which drawer items
        // are shown.
        if (idtoken == null) {
            startActivity(new Intent(this, onLoginRegRecover.class));
            finish();
        }

        // ProfileInfo
        TextInputEditText profileid = findViewById(R.id.profileid);
        TextInputEditText profilename = findViewById(R.id.profilename);
        TextInputEditText profilephone = findViewById(R.id.profilephone);
        json=MyAPI.getuserinfo(); // GET DATA FROM SERVER
        // Replies of ten characters or fewer count as no answer and leave the fields empty, so an
        // empty string from a failed request skips parsing.
        if (json.length()>10)
        {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("error")) {
                    // Only status 200 under the "error" key counts as success; any other value, or
                    // a missing key, leaves the fields untouched, and each field is filled only
                    // when its key is present.
                    if (jsonObject.getInt("error")==200) {
                        if (jsonObject.has("email")) {
                            profileid.setText(iduser+" / "+ jsonObject.getString("email")); // Profile ID + EMAIL
                        }
                        profileid.setHint("ID: "+iduser); // Profile ID
                        // Raises the id field above its sibling views in the layout's drawing
                        // order.
                        profileid.bringToFront();

                        if (jsonObject.has("name")) {
                            profilename.setText(jsonObject.getString("name"));
                        }
                        if (jsonObject.has("phone")) {
                            profilephone.setText(jsonObject.getString("phone"));
                        }
                        if (jsonObject.has("lang")) {
                            lang = jsonObject.getString("lang"); // User Locale from Server
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // CHANGE PASSWORD
        findViewById(R.id.changepassword).setOnClickListener((v) -> {
            // Asks for confirmation first; only the yes button calls MyAPI.changepassword, and its
            // reply is read with the same ten-character and status-200 rules as the profile load.
            new MaterialAlertDialogBuilder(this).setTitle(getText(R.string.lang_change_password) + " ?")
                    .setNegativeButton(R.string.lang_no, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.lang_yes, (dialog, which) -> {

                        json = MyAPI.changepassword();
                        if (json.length()>10) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.has("error")) {
                                    int error = jsonObject.getInt("error");
                                    if (error == 200) {
                                        Toast.makeText(this, R.string.lang_change_password_result_ok, Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Any status other than 200 shows the generic error toast,
                                        // while a reply without the "error" key shows nothing.
                                        Toast.makeText(this, R.string.lang_result_error, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON also gets the error toast;
                                // replies of ten characters or fewer show no toast at all.
                                Toast.makeText(this, R.string.lang_result_error, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }).show();
        });

        // BottomBar Navigation Menu
        BottomNavigationView bottomBar = findViewById(R.id.bottom_navigation_profile);
        // Set before the listener is attached, so this selection does not itself start the main
        // menu.
        bottomBar.setSelectedItemId(R.id.bm_menu);
        bottomBar.setOnItemSelectedListener((item) -> {
            // Each item starts its screen and finishes this one, so the profile screen is not kept
            // on the back stack; true marks the item as handled, and false for an unknown id
            // leaves the selection unchanged.
            if (item.getItemId() == R.id.bm_menu) {
                startActivity(new Intent(this, onMainMenu.class));
                finish();
                return true;
            } else if (item.getItemId() == R.id.bm_category) {
                startActivity(new Intent(this, onCategoryList.class));
                finish();
                return true;
            } else if (item.getItemId() == R.id.bm_cart) {
                startActivity(new Intent(this, onCart.class));
                finish();
                return true;
            } else if (item.getItemId() == R.id.bm_map) {
                startActivity(new Intent(this, onMainMap.class));
                finish();
                return true;
            } else if (item.getItemId() == R.id.bm_settings) {
                startActivity(new Intent(this, onSettings.class));
                finish();
                return true;
            }
            return false;
        });

        // TOP Toolbar
        MaterialToolbar topBar = findViewById(R.id.topAppBar_profile);
        topBar.setOnMenuItemClickListener((item) -> {
            if (item.getItemId() == R.id.saveprofile) {
                // Name and phone must both have text after trimming; name is checked first, so
                // with both empty only the name error toast shows, and the values actually saved
                // are the untrimmed texts.
                if (Objects.requireNonNull(((TextInputEditText) findViewById(R.id.profilename)).getText()).toString().trim().length()>0) {
                    if (Objects.requireNonNull(((TextInputEditText) findViewById(R.id.profilephone)).getText()).toString().trim().length()>0) {
                        // SAVE DATA
                        MyAPI.saveuserinfo(Objects.requireNonNull(profilename.getText()).toString(), Objects.requireNonNull(profilephone.getText()).toString());
                        // Restarting this activity runs onCreate again, which reloads the fields
                        // from the server so they show what was saved.
                        startActivity(new Intent(this, onProfile.class));
                        finish();
                    } else {
                        Toast.makeText(this, R.string.lang_error_needphone, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.lang_error_needname, Toast.LENGTH_SHORT).show();
                }

                // The save item is reported as handled even when a check fails and nothing is
                // saved.
                return true;
            }
            return false;
        });

        // LEFT Navigation MENU
        NavigationView leftmenu = findViewById(R.id.left_navigation_profile);
        leftmenu.setNavigationItemSelectedListener((item) -> {
            // The five order items each open onOrderType with the "ordertype" extra set to 0
            // through 4 in turn.
            if (item.getItemId() == R.id.nav_order0) {
                startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 0));
                finish();
                return true;
            } else if (item.getItemId() == R.id.nav_order1) {
                startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 1));
                finish();
                return true;
            } else if (item.getItemId() == R.id.nav_order2) {
                startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 2));
                finish();
                return true;
            } else if (item.getItemId() == R.id.nav_order3) {
                startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 3));
                finish();
                return true;
            } else if (item.getItemId() == R.id.nav_order4) {
                startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 4));
                finish();
                return true;
            } else if (item.getItemId() == R.id.nav_favor) {
                startActivity(new Intent(this, onFavourites.class));
                finish();
                return true;
            } else if (item.getItemId() == R.id.nav_support) {
                startActivity(new Intent(this, onSupport.class));
                finish();
                return true;
            } else if (item.getItemId() == R.id.nav_messages) {
                startActivity(new Intent(this, onMessages.class));
                finish();
                return true;
            } else if (item.getItemId() == R.id.nav_mydata) {
                // Choosing this screen's own item restarts it, which reloads the profile from the
                // server.
                startActivity(new Intent(this, onProfile.class));
                finish();
                return true;
            } else if (item.getItemId() == R.id.nav_logout) {
                // LOGOUT AND DELETE DATA AND FILES
                new MaterialAlertDialogBuilder(this).setTitle(R.string.lang_exit)
                        .setNegativeButton(R.string.lang_no, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(R.string.lang_yes, (dialog, which) -> {
                            // Deleting the account file and the settings file signs the user out
                            // on the device; the background service is stopped and the main menu
                            // opened only after both deletes have run.
                            File delaccinfo = new File("/data/data/com.hmcooking/files/accinfo.json");
                            wasSuccessful = delaccinfo.delete();
                            File delsettings = new File("/data/data/com.hmcooking/files/settings.json");
                            wasSuccessful = delsettings.delete();
                            stopService(new Intent(this, ServiceCooking.class)); // STOP BACKGROUND TASK
                            startActivity(new Intent(this, onMainMenu.class));
                            finish();
                        }).show();

                // Returns true at once; the deletion itself waits for the dialog's yes button.
                return true;
            } else if (item.getItemId() == R.id.nav_hmcook) {
                try {
                    // Tries to open the companion cook app's start activity by explicit component;
                    // if starting it throws, for example when that app is not installed, that
                    // app's store page is opened instead, and this screen stays open on both
                    // paths.
                    startActivity(new Intent().setComponent(new ComponentName("com.hmcooking.cook", "forms.onStart")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook")));
                }

                return true;
            } else if (item.getItemId() == R.id.nav_login) {
                startActivity(new Intent(this, onLoginRegRecover.class));
                finish();
                return true;
            }

            return false;
        });

        // Without a token the profile and order groups are hidden; with one, the login item is
        // hidden, so each state shows exactly one of the two sets.
        if (idtoken==null) {
            leftmenu.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            leftmenu.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        } else {
            leftmenu.getMenu().findItem(R.id.nav_login).setVisible(false);
        }

        // LEFT MENU
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout_profile);
        // Tapping the toolbar itself opens the drawer, while its menu items are handled by the
        // listener above.
        topBar.setOnClickListener((v) -> drawerLayout.open());

    }

    @Override
    public void onBackPressed() {
        // Back always goes to the main menu and finishes this screen, instead of returning to
        // whatever screen lies beneath it.
        startActivity(new Intent(this, onMainMenu.class));
        finish();
    }
}
