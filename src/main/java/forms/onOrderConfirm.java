/*
 * Builds and sends the order for one seller from the shared cart. The seller comes from the
 * idseller extra. Each cart item of that seller is looked up through MyAPI.getFood, shown as a
 * row, added to the total and recorded in jsonArrayOrder. The contact form is prefilled from
 * MyAPI.getuserinfo. The send button checks the form, posts both JSON strings through
 * MyAPI.sendorder, and on success removes that seller from the cart and opens the order list.
 */
package forms;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import classes.CartAction;
import classes.CartFood;
import classes.MyAPI;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.hmcooking.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class onOrderConfirm extends AppCompatActivity {
    String iduser, idtoken;
    /**
     * Reused for the user-info reply and later for the send reply.
     */
    String json = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderconfirm);
        //get user data
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken =MyAPI.get_iduser_idtoken()[1];
        // Without a token the user is sent to login, and the rest of the setup is skipped.
        if(idtoken ==null){
            startActivity(new Intent(onOrderConfirm.this, onLoginRegRecover.class));
            finish();
            return;

        }
        Intent intent = getIntent();
        // A missing extra reads as 0, which sends the user back to the cart.
        int idseller = intent.getIntExtra("idseller", 0);
        if (idseller == 0){
            startActivity(new Intent(onOrderConfirm.this, onCart.class));
            finish();
        }
        //ImageButton back
        findViewById(R.id.orderconfirmback).setOnClickListener(v -> finish());
        // Filled by the cart loop and read by the send button, so it holds the items whose row was
        // added to the screen.
        JSONArray jsonArrayOrder = new JSONArray();
        JSONObject jsonOrderUser = new JSONObject();
        //Get User personal data for autofill form
        json = MyAPI.getuserinfo();
        // Replies of 10 characters or fewer are ignored; otherwise name and phone are filled only
        // when error is 200 and that field is present.
        if(json.length()>10){
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("error")){
                    if ((jsonObject.getInt("error") == 200)){
                        if(jsonObject.has("name")){
                            ((TextInputEditText)findViewById(R.id.send_order_name)).setText(jsonObject.getString("name"));
                        }
                        if (jsonObject.has("phone")){
                            ((TextInputEditText)findViewById(R.id.send_order_phone)).setText(jsonObject.getString("phone"));
                        }
                    }
                }
            } catch (Exception ignored) {
            }

        }

        //Open food elements
        LinearLayout viewelements = findViewById(R.id.foodelements);
        double total = 0;
        String valutaname = "";
        // Only items of the chosen seller are used. Any step that throws skips the item with
        // continue, so that item is neither shown, counted nor ordered.
        for(CartFood item: CartAction.listfoodincart){
            JSONObject jsonOrderFood = new JSONObject();
            if(item.seller.equals(idseller)){
                int foodid = item.foodid;
                int counts = item.counts;

                View one_item_view;
                LayoutInflater inflater;
                try{
                    inflater = LayoutInflater.from(this);
                }
                catch (Exception e){
                    continue;
                }
                JSONObject jsonObject;
                try {
                    one_item_view = inflater.inflate(R.layout.cart_one_item, null);
                    // Each item costs its own MyAPI.getFood call, and the reply must hold both an
                    // error code and a foodinfo array.
                    jsonObject = new JSONObject(MyAPI.getFood(foodid));

                    } catch (Exception e) {
                    continue;
                }
                JSONArray jarr;
                int error;
                try {
                    jarr = jsonObject.getJSONArray("foodinfo");
                    error = jsonObject.getInt("error");
                    } catch (Exception e) {
                    continue;
                }
                if(error == 200){
                    TextView cartnamefood;
                    try {
                        cartnamefood = one_item_view.findViewById(R.id.cartnamefood);
                    } catch (Exception e) {
                        continue;
                    }
                    try{
                        // The name is underlined over its whole length and, when tapped, opens
                        // onMenuItemInfo for this food.
                        SpannableString underlinedName = new SpannableString(jarr.getJSONObject(0).getString("name"));
                        underlinedName.setSpan(new UnderlineSpan(), 0, underlinedName.length(), 0);

                        cartnamefood.setText(underlinedName);
                        cartnamefood.setOnClickListener(v -> startActivity(new Intent(onOrderConfirm.this, onMenuItemInfo.class).putExtra("idfood", foodid)));
                        ((TextView)one_item_view.findViewById(R.id.cartitemcount)).setText(counts+"x");
                        ((TextView)one_item_view.findViewById(R.id.cartitemprice)).setText(jarr.getJSONObject(0).getDouble("price")+" "+jarr.getJSONObject(0).getString("valutaname"));
                        // Adds price times count to the total, e.g. a price of "2.5" with 3 items
                        // adds 7.5; the currency shown at the end is that of the last item read.
                        total = total + Double.parseDouble(jarr.getJSONObject(0).getString("price")) * counts;
                        valutaname = jarr.getJSONObject(0).getString("valutaname");
                        } catch (Exception e) {
                        continue;
                    }
                    try{
                        viewelements.addView(one_item_view);
                        //create report by food content
                        jsonOrderFood.put("idfood", foodid);
                        jsonOrderFood.put("counts", counts);
                        jsonOrderFood.put("seller", idseller);
                        jsonArrayOrder.put(jsonOrderFood);
                    }catch (Exception ignored){}

                }
            }
        }
        ((TextView)findViewById(R.id.send_order_total)).setText(getText(R.string.total)+": "+ total+" "+valutaname);
        //TabLayout
        TabLayout tabConfirm = findViewById(R.id.send_order_tabs);
        // The screen starts on the client details, matching the first tab.
        findViewById(R.id.client_info).setVisibility(LinearLayout.VISIBLE);
        findViewById(R.id.foodelements).setVisibility(LinearLayout.GONE);
        tabConfirm.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the client form and tab 1 the food rows; any other position changes
                // nothing.
                switch (tab.getPosition()){
                    case 0:
                        findViewById(R.id.client_info).setVisibility(LinearLayout.VISIBLE);
                        findViewById(R.id.foodelements).setVisibility(LinearLayout.GONE);
                        break;
                    case 1:
                        findViewById(R.id.client_info).setVisibility(LinearLayout.GONE);
                        findViewById(R.id.foodelements).setVisibility(LinearLayout.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //commit order
        findViewById(R.id.send_order).setOnClickListener(v -> {
            TextInputEditText sn = findViewById(R.id.send_order_name);
            TextInputEditText sp = findViewById(R.id.send_order_phone);
            TextInputEditText sa = findViewById(R.id.send_order_address);
            TextInputEditText sc = findViewById(R.id.send_order_comment);
            // Checks run in order and stop at the first failure: name at least 2 characters, phone
            // at least 5, address at least 3; the comment may be empty.
            if(sn.length() < 2){
                Toast.makeText(getApplicationContext(), R.string.lang_profilename, Toast.LENGTH_SHORT).show();
            }else if(sp.length() < 5){
                Toast.makeText(getApplicationContext(), R.string.lang_profilephone, Toast.LENGTH_SHORT).show();
            }else if(sa.length() < 3){
                Toast.makeText(getApplicationContext(), R.string.lang_address, Toast.LENGTH_SHORT).show();
            }else{
                //send order to server
                //build report json object

                try {
                    jsonOrderUser.put("name", sn.getText());
                    jsonOrderUser.put("phone", sp.getText());
                    jsonOrderUser.put("adress", sa.getText());
                    jsonOrderUser.put("comments", sc.getText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sends the order items and the client details as two JSON strings; a reply counts
                // only when it is longer than 10 characters.
                json = MyAPI.sendorder(jsonArrayOrder.toString(), jsonOrderUser.toString());
                if(json.length() > 10){
                    try{
                        JSONObject jsonObjectReply = new JSONObject(json);
                        if (jsonObjectReply.has("error")){
                            if (jsonObjectReply.getInt("error") == 200){
                                Toast.makeText(getApplicationContext(), R.string.lang_ordersent, Toast.LENGTH_SHORT).show();
                                // On success, every cart item and the seller entry for this seller
                                // are removed, the cart file is rewritten and the needrefresh
                                // property is set to true.
                                CartAction.listfoodincart.removeIf(p -> p.seller.intValue() == idseller);
                                CartAction.sellerincart.removeIf(p -> p.equals(idseller));
                                CartAction.correctCartFile();
                                System.setProperty("needrefresh", "true");
                                // Only a sent order leads on to the order list; after a failure
                                // the form stays for another try.
                                startActivity(new Intent(onOrderConfirm.this, onOrderType.class));
                                onOrderConfirm.this.finish();
                            }else {
                                    // A reply whose error is not 200 keeps the form open; a reply
                                    // with no error field shows nothing.
                                    Toast.makeText(getApplicationContext(), "Server Error!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception ignored){}
                } else {
                    // Short or empty replies are reported as a failed send, and the form stays.
                    Toast.makeText(getApplicationContext(), R.string.lang_result_error, Toast.LENGTH_SHORT).show();
                }

            }
        });



    }
}
