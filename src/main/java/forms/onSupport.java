/*
 * Lets a logged-in user send a text message to support, with the same bottom tabs and drawer
 * navigation as the other screens. Without a token it opens the login screen. The send button
 * passes the field's text to MyAPI.sendmessagesupport and treats only a result of 200 as success.
 * Tab and drawer handlers open a screen and finish this one, except the external app link, which
 * leaves this screen open.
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

import services.ServiceCooking;

public class onSupport extends AppCompatActivity {
    /**
     * Read once from MyAPI; only idtoken is used, to require login and to choose which drawer
     * items show.
     */
    String iduser,idtoken;
    /**
     * Set from File.delete in the logout confirmation handler.
     */
    boolean wasSuccessful;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support);
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];
        // finish does not stop onCreate, so the rest of the setup still runs on this closing
        // screen.
        if(idtoken==null){
            startActivity(new Intent(onSupport.this, onLoginRegRecover.class));
            finish();
        }

        // The text is sent as is, with no check for empty input, and requireNonNull throws if
        // getText returns null. The box is cleared only on 200, so after an error the text stays
        // for a retry.
        findViewById(R.id.send_message_support).setOnClickListener(v->{
            TextInputEditText support_body = (TextInputEditText) findViewById(R.id.support_body);
            int result = MyAPI.sendmessagesupport(Objects.requireNonNull(support_body.getText()).toString());
            if(result==200) {
                Toast.makeText(onSupport.this, getText(R.string.been_sent), Toast.LENGTH_LONG).show();
                support_body.setText(null);
            }else{
                Toast.makeText(onSupport.this,getText(R.string.lang_result_error), Toast.LENGTH_LONG).show();
            }
        });

        BottomNavigationView mainMenu = (BottomNavigationView) findViewById(R.id.bottom_navigation_support);

        // bm_menu is highlighted here before the listener is attached, so nothing navigates;
        // unlike the settings screen, bm_settings has a case that opens settings.
        mainMenu.setSelectedItemId(R.id.bm_menu);
        mainMenu.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bm_category: {
                    startActivity(new Intent(onSupport.this, onCategoryList.class));
                    finish();
                    return true;
                }
                case R.id.bm_map: {
                    startActivity(new Intent(onSupport.this, onMainMap.class));
                    finish();
                    return true;
                }
                case R.id.bm_cart: {
                    startActivity(new Intent(onSupport.this, onCart.class));
                    finish();
                    return true;
                }
                case R.id.bm_settings: {
                    startActivity(new Intent(onSupport.this, onSettings.class));
                    finish();
                    return true;
                }
                case R.id.bm_menu: {
                    startActivity(new Intent(onSupport.this, onMainMenu.class));
                    finish();
                    return true;
                }
            }
            return false;
        });

        NavigationView navigationDrawer = findViewById(R.id.left_navigation_support);
        // Each item opens its screen and finishes this one; nav_support restarts this screen with
        // a fresh onCreate.
        navigationDrawer.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_login: {
                    startActivity(new Intent(onSupport.this, onLoginRegRecover.class));
                    finish();
                    return true;
                }
                case R.id.nav_mydata: {
                    startActivity(new Intent(onSupport.this, onProfile.class));
                    finish();
                    return true;
                }

                case R.id.nav_order0:{
                    startActivity(new Intent(onSupport.this, onOrderType.class).putExtra("ordertype",0));
                    finish();
                    return true;
                }
                case R.id.nav_order1:{
                    startActivity(new Intent(onSupport.this, onOrderType.class).putExtra("ordertype",1));
                    finish();
                    return true;
                }
                case R.id.nav_order2:{
                    startActivity(new Intent(onSupport.this, onOrderType.class).putExtra("ordertype",2));
                    finish();
                    return true;
                }
                case R.id.nav_order3:{
                    startActivity(new Intent(onSupport.this, onOrderType.class).putExtra("ordertype",3));
                    finish();
                    return true;
                }
                case R.id.nav_order4:{
                    startActivity(new Intent(onSupport.this, onOrderType.class).putExtra("ordertype",4));
                    finish();
                    return true;
                }


                case R.id.nav_messages: {
                    startActivity(new Intent(onSupport.this, onMessages.class));
                    finish();
                    return true;
                }
                case R.id.nav_favor: {
                    startActivity(new Intent(onSupport.this, onFavourites.class));
                    finish();
                    return true;
                }
                case R.id.nav_support: {
                    startActivity(new Intent(onSupport.this, onSupport.class));
                    finish();
                    return true;
                }
                // Starts the other app's activity without finishing this one and falls back to its
                // store page through ACTION_VIEW if the start throws.
                case R.id.nav_hmcook:{
                    try {
                        Intent launchIntent = new Intent()
                                .setComponent(new ComponentName("com.hmcooking.cook", "forms.onStart"));
                        startActivity(launchIntent);
                    }catch (Exception e){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook"));
                        startActivity(intent);
                    }
                    return true;
                }
                // After confirmation, deletes the account and settings files, stops ServiceCooking
                // and opens the main menu.
                case R.id.nav_logout: {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                    dialogBuilder.setTitle(R.string.lang_exit);
                    dialogBuilder.setNegativeButton(R.string.lang_no, (dialog, which) -> {
                        dialog.dismiss();
                    });
                    dialogBuilder.setPositiveButton(R.string.lang_yes, (dialog, which) -> {
                        File deletefile = new File("/data/data/com.hmcooking/files/accinfo.json");
                        wasSuccessful = deletefile.delete();
                        deletefile = new File("/data/data/com.hmcooking/files/settings.json");
                        wasSuccessful = deletefile.delete();
                        stopService(new Intent(onSupport.this, ServiceCooking.class));

                        startActivity(new Intent(onSupport.this, onMainMenu.class));
                        finish();
                    });
                    dialogBuilder.show();
                    return true;
                }
            }
            return false;
        });

        // A null token hides the profile and order groups; otherwise only the login item is
        // hidden.
        if (idtoken==null) {
            navigationDrawer.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            navigationDrawer.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        }else{
            navigationDrawer.getMenu().findItem(R.id.nav_login).setVisible(false);
        }

        final DrawerLayout mainDrawer = (DrawerLayout) findViewById(R.id.drawer_layout_support);
        final MaterialToolbar topAppBar = findViewById(R.id.topAppBar_support);
        // Tapping the toolbar opens the drawer.
        topAppBar.setOnClickListener(v -> mainDrawer.open());

    }

    /**
     * onResume and onPause only call through to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
