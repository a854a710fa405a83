/*
 * Lists the signed-in user's favourite dishes and routes to the app's other screens. onCreate
 * reads the user id and token from MyAPI and sends them in a multipart POST on a background
 * thread. The UI thread then turns the JSON menu array into MainMenu items for an AdapterMainMenu
 * list, where a tap opens onMenuItemInfo with that item's id. Most entries in the bottom bar, the
 * side drawer and the top bar start another activity and finish this one, so these screens replace
 * one another instead of stacking. The drawer hides the profile and order groups when there is no
 * token, and the login entry when there is one.
 */
package forms;

import adapters.AdapterMainMenu;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.MainMenu;
import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import services.ServiceCooking;

public class onFavourites extends AppCompatActivity {

    /**
     * Set once in onCreate from MyAPI and read by the request thread when it builds the form.
     */
    String iduser;
    String idtoken;
    /**
     * Shared by the request thread and its runOnUiThread callback. It is written before
     * runOnUiThread is called, so the callback sees the reply.
     */
    String json = "";
    /**
     * Holds whether the last delete at logout removed its file.
     */
    boolean wasSuccessful;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myfavorite);

        // Index 0 of the returned pair is the user id and index 1 is the token; the pair is
        // fetched once for each.
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];
        // finish() takes effect only after onCreate returns, so the rest of the setup still runs
        // with a null token.
        if(idtoken==null) {
            startActivity(new Intent(this, onLoginRegRecover.class));
            finish();
        }

        final ListView listView = (ListView) findViewById(R.id.listMenuFav);
        Thread myThread = new Thread(() -> {
            try{
                // Besides the action name, the form carries the user's id and token, a cook_user
                // value of 2 and the app version from MyAPI.
                MultipartBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("action", "listmyfavpos")
                        .addFormDataPart("id", iduser)
                        .addFormDataPart("token", idtoken)
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", MyAPI.getver())
                        .build();
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url("https://api.foodservice.example/api/").post(formBody)
                        .build();

                // requireNonNull turns a missing body into an exception, and the empty catch then
                // leaves json as it was; string() reads the whole response at once.
                json = Objects.requireNonNull(client.newCall(request).execute().body()).string();
            } catch (Exception e){}
            // The answer is parsed on the UI thread once it has come, so the screen is not frozen
            // while it comes. A failed request leaves json as "", which makes the parse throw and
            // leaves the list empty.
            runOnUiThread(() -> {
                try {
                    JSONObject jobject = new JSONObject(json);

                    // When error is missing or is not 200, nothing changes and the list stays as
                    // laid out.
                    if(jobject.has("error")){
                        if(jobject.getInt("error") == 200){
                            if(jobject.has("menu")){
                                JSONArray menu = jobject.getJSONArray("menu");
                                ArrayList<MainMenu> mainMenu = new ArrayList<>();

                                for(int i=0;i<menu.length();i++){
                                    // The category field is passed as 0 here for every item; items are kept
                                    // in server order so a list position maps straight to its entry.
                                    mainMenu.add(new MainMenu(
                                            menu.getJSONObject(i).getInt("id"),
                                            menu.getJSONObject(i).getString("name"),
                                            menu.getJSONObject(i).getString("price"),
                                            menu.getJSONObject(i).getString("valuta"),
                                            0,
                                            menu.getJSONObject(i).getInt("seller"),
                                            menu.getJSONObject(i).getString("dist"),
                                            menu.getJSONObject(i).getInt("dist_unit")
                                    ));
                                }

                                // The adapter and the click handler use the same list, so a row's
                                // position indexes it directly; the third row opens
                                // mainMenu.get(2).
                                AdapterMainMenu adapter = new AdapterMainMenu(this, R.layout.mainmenu, mainMenu);
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener((parent, view, position, id) -> {
                                    startActivity(new Intent(this, onMenuItemInfo.class).putExtra("idfood", mainMenu.get(position).idfood));
                                });
                            } else {
                                // A 200 reply with no menu field hides the list with INVISIBLE,
                                // which keeps its space in the layout.
                                listView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } catch (Exception e){}
            });
        });
        myThread.start();


        BottomNavigationView bottomNavigation= (BottomNavigationView) findViewById(R.id.bottom_navigation_favourites);
        // The menu tab is marked before the listener is attached, so marking it does not start
        // onMainMenu while this screen is being created.
        bottomNavigation.setSelectedItemId(R.id.bm_menu);
        // Each known tab starts its screen, finishes this one and returns true so the tab shows as
        // selected; an unknown id returns false and the selection stays as it was.
        bottomNavigation.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bm_map:
                    startActivity(new Intent(this, onMainMap.class));
                    finish();
                    return true;
                case R.id.bm_cart:
                    startActivity(new Intent(this, onCart.class));
                    finish();
                    return true;
                case R.id.bm_category:
                    startActivity(new Intent(this, onCategoryList.class));
                    finish();
                    return true;
                case R.id.bm_menu:
                    startActivity(new Intent(this, onMainMenu.class));
                    finish();
                    return true;
                case R.id.bm_settings:
                    startActivity(new Intent(this, onSettings.class));
                    finish();
                    return true;
            }
            return false;
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.left_navigation_favourites);
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_hmcook:
                    try {
                        // Tries to open an activity in another installed package; if that start
                        // throws, for example because the package is not installed, the store page
                        // for that package opens instead.
                        startActivity(new Intent().setComponent(new ComponentName("com.hmcooking.cook", "forms.onStart")));
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook")));
                    }
                    return true;
                case R.id.nav_login:
                    startActivity(new Intent(this, onLoginRegRecover.class));
                    finish();
                    return true;
                case R.id.nav_favor:
                    // Choosing favourites here restarts this screen, which sends the request
                    // again.
                    startActivity(new Intent(this, onFavourites.class));
                    finish();
                    return true;
                case R.id.nav_mydata:
                    startActivity(new Intent(this, onProfile.class));
                    finish();
                    return true;
                case R.id.nav_order0:
                    // All five order entries open onOrderType and differ only in the ordertype
                    // extra, from 0 to 4.
                    startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 0));
                    finish();
                    return true;
                case R.id.nav_order1:
                    startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 1));
                    finish();
                    return true;
                case R.id.nav_order2:
                    startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 2));
                    finish();
                    return true;
                case R.id.nav_order3:
                    startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 3));
                    finish();
                    return true;
                case R.id.nav_order4:
                    startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", 4));
                    finish();
                    return true;
                case R.id.nav_messages:
                    startActivity(new Intent(this, onMessages.class));
                    finish();
                    return true;
                case R.id.nav_support:
                    startActivity(new Intent(this, onSupport.class));
                    finish();
                    return true;
                case R.id.nav_logout:
                    // Logout asks first. Only the yes button deletes the saved account and
                    // settings files, stops ServiceCooking and goes back to the main menu.
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.lang_exit)
                            .setNegativeButton(R.string.lang_no, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton(R.string.lang_yes, (dialog, which) -> {
                                File filetoken = new File("/data/data/com.hmcooking/files/accinfo.json");
                                wasSuccessful = filetoken.delete();
                                File filesettings = new File("/data/data/com.hmcooking/files/settings.json");
                                // The second delete overwrites wasSuccessful, so afterwards it
                                // reflects only the settings file.
                                wasSuccessful = filesettings.delete();
                                stopService(new Intent(this, ServiceCooking.class));

                                startActivity(new Intent(this, onMainMenu.class));
                                finish();

                            }).show();
                    return true;
            }
            return false;
        });
        // Menu visibility follows the token read at the start of onCreate and is not updated while
        // this screen stays open.
        if(idtoken==null){
            navigationView.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            navigationView.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.nav_login).setVisible(false);
        }

        DrawerLayout drawLayout = (DrawerLayout) findViewById(R.id.drawer_layout_favourites);
        final MaterialToolbar topAppBar = (MaterialToolbar) findViewById(R.id.topAppBar_favourites);
        topAppBar.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()){
                // Refresh restarts this activity instead of repeating the request, so all of
                // onCreate runs again.
                case R.id.refresh_favour:
                    startActivity(new Intent(this, onFavourites.class));
                    finish();
                    return true;
                default:
                    return false;
            }
        });
        // A tap on the toolbar itself, outside its menu items, opens the drawer.
        topAppBar.setOnClickListener(v -> {
            drawLayout.open();
        });


    }

    @Override
    public void onBackPressed() {
        // Back always goes to the main menu and closes this screen, instead of returning to the
        // screen that opened it.
        startActivity(new Intent(this, onMainMenu.class));
        finish();
    }

}
