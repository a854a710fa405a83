/*
 * Builds the cart screen from the static cart lists in CartAction. First it strips out any entries
 * whose seller is the signed-in user and rewrites the cart file. Then, for each seller left in the
 * cart, it adds a header with the seller's photo and name, one row per cart item from that seller,
 * and a total row that opens order confirmation for that seller. Item names and prices come from
 * MyAPI.getFood for each item, and seller names from MyAPI.getCook. The bottom bar, the left
 * drawer and the toolbar menu start other screens and finish this one, while refresh and clear
 * restart this activity so the whole list is rebuilt.
 */
package forms;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.CartAction;
import classes.CartFood;
import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import services.ServiceCooking;

public class onCart extends AppCompatActivity {
    /**
     * Both values are read once in onCreate. iduser selects which cart entries to strip, and a
     * null idtoken is treated as signed out when the drawer items are shown or hidden.
     */
    String iduser,idtoken;
    /**
     * Receives the results of the file deletions in the logout handler.
     */
    boolean wasSuccessful;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart);

        // Element 0 of the returned array is the user id and element 1 is the token; the null
        // checks below show that either can be null.
        iduser=MyAPI.get_iduser_idtoken()[0];
        idtoken=MyAPI.get_iduser_idtoken()[1];

        LinearLayout ll_root;
        ll_root=(LinearLayout) findViewById(R.id.cart_structure);
        // drop the signed-in user's own dishes from the cart
        if(iduser!=null) {
            // Both lists are filtered, so the user's own dishes and the header for their own
            // seller id both disappear; cartfood.seller is unboxed for the == comparison against
            // the parsed int.
            CartAction.listfoodincart.removeIf(cartfood-> cartfood.seller == Integer.parseInt(iduser));
            CartAction.sellerincart.removeIf(cartseller->cartseller.equals(Integer.parseInt(iduser)));
            // Writes the filtered lists back so the stored cart matches memory; this only happens
            // when a user id is present.
            CartAction.correctCartFile();
        }
        // The order of sellerincart sets the order on screen. Each pass appends that seller's
        // header, then its item rows, then its total to ll_root.
        for(Integer seller:CartAction.sellerincart){
            // Any failure here (image fetch, cook lookup, or a JSON reply without "name") skips
            // the header, because addView is the last step; that seller's items and total are
            // still added.
            try{
                LayoutInflater lyt = LayoutInflater.from(this);
                View v = lyt.inflate(R.layout.cart_seller, null);
                ImageView sellerMask = v.findViewById(R.id.photoseller_in_cart_mask);
                sellerMask.setImageResource(R.mipmap.round_green_foreground);

                ImageView sellerPhoto = v.findViewById(R.id.photoseller_in_cart);

                // The photo is looked up by seller id, with a remote location and a local cache
                // path that share the same file name.
                Bitmap bmp = MyAPI.getbitmapbyurl("http://img.photos-host.example/cookphoto/"+seller+"r.png","/data/data/com.hmcooking/files/tmpimg/"+seller+"r.png");
                sellerPhoto.setImageBitmap(bmp);
                sellerPhoto.setOnClickListener(vw->{
                    // The lambda captures this loop's seller, so each header opens the info screen
                    // for its own seller.
                    startActivity(new Intent(this,onSellerInfo.class).putExtra("idseller",seller));
                });
                JSONObject cook = new JSONObject(MyAPI.getCook(seller));
                TextView name = v.findViewById(R.id.nameseller_in_cart);
                name.setText(cook.getString("name"));
                ll_root.addView(v);
            }catch (Exception ignored){}




            // Reset for each seller. valuta keeps the currency name of the last row that was
            // shown, so the total prints a single currency. Example: rows 2x price 150 and 1x
            // price 80 give totalsum 380.0.
            double totalsum=0.0; String valuta = "";
            // The whole cart is scanned once per seller and only this seller's entries are
            // rendered; equals compares the two Integer values.
            for(CartFood cartfood:CartAction.listfoodincart){
                if(cartfood.seller.equals(seller)){
                    int iditem=cartfood.foodid;
                    int countitem = cartfood.counts;
                    LayoutInflater lyt;

                    try{
                        lyt = LayoutInflater.from(this);
                    }catch (Exception e){
                        continue;
                    }

                    View v;
                    JSONArray jsarr=null;
                    TextView itemText=null;
                    // If inflation, the getFood call or the "foodinfo" array fails, the item is
                    // skipped completely: it gets no row and adds nothing to the total.
                    try {
                        v = lyt.inflate(R.layout.cart_one_item, null);
                        JSONObject foodobject = new JSONObject(MyAPI.getFood(iditem));
                        jsarr=foodobject.getJSONArray("foodinfo");
                        itemText =v.findViewById(R.id.cartnamefood);
                    }catch (Exception e){
                        continue;
                    }
                    try {
                        // Only the first element of foodinfo supplies the name, price and
                        // currency.
                        SpannableString spanstr = new SpannableString(jsarr.getJSONObject(0).getString("name"));
                        spanstr.setSpan(new UnderlineSpan(), 0, spanstr.length(), 0);
                        itemText.setText(spanstr);
                        itemText.setOnClickListener(vw->{
                            // iditem is fixed for each iteration, so every underlined name opens
                            // its own food.
                            startActivity(new Intent(this,onMenuItemInfo.class).putExtra("idfood",iditem));
                        });
                        // itemText is reused for the count and price views after the name is set.
                        itemText = v.findViewById(R.id.cartitemcount);
                        itemText.setText(countitem+"x");

                        itemText = v.findViewById(R.id.cartitemprice);
                        // Shows the unit price; the line total is not displayed on the row.
                        itemText.setText(jsarr.getJSONObject(0).getDouble("price")+" "+jsarr.getJSONObject(0).getString("valutaname"));

                        // Adds price times count to the sum, for example price "12.5" with count 3
                        // adds 37.5. The price is parsed from its string form here, separately
                        // from getDouble above.
                        totalsum+=Double.parseDouble(jsarr.getJSONObject(0).getString("price"))*countitem;

                        // Assigned only after the sum succeeds, so a row affects the currency only
                        // if it also counted toward the total.
                        valuta = jsarr.getJSONObject(0).getString("valutaname");

                    }catch (Exception e){
                        // continue also skips the addView below, so a row that fails at this point
                        // never appears even though its name was already set.
                        continue;
                    }
                    try{
                        ll_root.addView(v);
                    }catch (Exception ignored){}
                }
            }

            // The total row is added even if every item for this seller failed; in that case it
            // shows 0.0 with an empty currency.
            LayoutInflater lyt = LayoutInflater.from(this);
            View totalRow = lyt.inflate(R.layout.carttotal, null);

            TextView total = totalRow.findViewById(R.id.total_text);
            // Produces text such as "<total label>: 380.0 <currency>"; the double is printed with
            // Java's default formatting.
            total.setText(getText(R.string.total)+": "+totalsum+" "+valuta);

            totalRow.findViewById(R.id.onecarttotal).setOnClickListener(vw->{
                // Only the seller id is passed to order confirmation.
                startActivity(new Intent(this,onOrderConfirm.class).putExtra("idseller",seller));
            });

            ll_root.addView(totalRow);
        }


        BottomNavigationView bnv_cart = findViewById(R.id.bottom_navigation_cart);
        // The cart's own item is marked selected; the bm_cart entry has no case and returns false.
        bnv_cart.setSelectedItemId(R.id.bm_cart);
        // Each destination starts its activity and finishes the cart, so the cart does not stay on
        // the back stack.
        bnv_cart.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bm_category:
                    startActivity(new Intent(this,onCategoryList.class));
                    finish();
                    return true;
                case R.id.bm_menu:
                    startActivity(new Intent(this,onMainMenu.class));
                    finish();
                    return true;
                case R.id.bm_map:
                    startActivity(new Intent(this,onMainMap.class));
                    finish();
                    return true;
                case R.id.bm_settings:
                    startActivity(new Intent(this,onSettings.class));
                    finish();
                    return true;
            }
            return false;
        });

        NavigationView nv_cart_left = findViewById(R.id.left_navigation_cart);
        nv_cart_left.setNavigationItemSelectedListener(menuitem->{
            switch (menuitem.getItemId()){
                case R.id.nav_mydata:
                    startActivity(new Intent(this,onProfile.class));
                    finish();
                    return true;
                case R.id.nav_order0:
                    // The ordertype extra, from 0 to 4, tells onOrderType which order list to
                    // show.
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",0));
                    finish();
                    return true;
                case R.id.nav_order1:
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",1));
                    finish();
                    return true;
                case R.id.nav_order2:
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",2));
                    finish();
                    return true;
                case R.id.nav_order3:
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",3));
                    finish();
                    return true;
                case R.id.nav_order4:
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",4));
                    finish();
                    return true;
                case R.id.nav_messages:
                    startActivity(new Intent(this,onMessages.class));
                    finish();
                    return true;
                case R.id.nav_favor:
                    startActivity(new Intent(this,onFavourites.class));
                    finish();
                    return true;
                case R.id.nav_login:
                    startActivity(new Intent(this,onLoginRegRecover.class));
                    finish();
                    return true;
                case R.id.nav_logout:
                    // The logout entry returns true straight away; the sign-out work happens only
                    // if the user confirms in the dialog.
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.lang_exit)
                            .setNegativeButton(R.string.lang_no,
                                    (dialogInterface, i) -> dialogInterface.dismiss())
                            .setPositiveButton(R.string.lang_yes, (dialogInterface, i) ->
                            {
                                // Removes the stored account and settings files, then stops the
                                // background service before returning to the main menu.
                                wasSuccessful=new File("/data/data/com.hmcooking/files/accinfo.json").delete();
                                wasSuccessful=new File("/data/data/com.hmcooking/files/settings.json").delete();
                                stopService(new Intent(this, ServiceCooking.class));
                                startActivity(new Intent(this,onMainMenu.class));
                                finish();
                            })
                            .show();
                    return true;
                case R.id.nav_support:
                    startActivity(new Intent(this,onSupport.class));
                    finish();
                    return true;
                case R.id.nav_hmcook:
                    try {
                        // Launches an activity in another package by explicit component. If that
                        // package is not installed, startActivity throws and the catch opens its
                        // store page instead.
                        startActivity(new Intent().setComponent(new ComponentName("com.hmcooking.cook","forms.onStart")));
                    }catch (Exception e){
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook")));
                    }
                    return true;
            }
            return false;
        });
        // With no token, the profile and order groups are hidden; otherwise the login entry is
        // hidden.
        if(idtoken==null)
        {
            nv_cart_left.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            nv_cart_left.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        }else nv_cart_left.getMenu().findItem(R.id.nav_login).setVisible(false);
        MaterialToolbar tb_cart = findViewById(R.id.topAppBar_cart);
        tb_cart.setOnMenuItemClickListener(item->{
            switch (item.getItemId()){
                case R.id.refresh_cart:
                    // Refresh restarts this activity, so onCreate runs again and rebuilds
                    // everything from the current cart and fresh server replies.
                    startActivity(new Intent(this,onCart.class));
                    finish();
                    return true;
                case R.id.clear_cart:
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.clear_cart)
                            .setNegativeButton(R.string.lang_no,
                                    (dialogInterface, i) -> dialogInterface.dismiss())
                            .setPositiveButton(R.string.lang_yes, (dialogInterface, i) ->
                            {
                                            // Both lists are cleared and saved before the restart,
                                            // so the new instance finds no sellers and shows an
                                            // empty cart.
                                            CartAction.listfoodincart.clear();
                                            CartAction.sellerincart.clear();
                                            CartAction.correctCartFile();
                                            startActivity(new Intent(this,onCart.class));
                                            finish();
                                        })
                            .show();
                    return true;
            }
            return false;
        });

        DrawerLayout dl_cart = findViewById(R.id.drawer_layout_cart);
        // A tap anywhere on the toolbar outside its menu items opens the drawer.
        tb_cart.setOnClickListener(vw->{
            dl_cart.open();
        });

    }
    @Override
    public void onBackPressed() {
        // Back always leads to the main menu, not to the previous screen, and the cart is
        // finished.
        startActivity(new Intent(this,onMainMenu.class));
        finish();
    }
}
