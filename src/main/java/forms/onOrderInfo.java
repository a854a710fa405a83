/*
 * Displays one order, chosen by the integer extra "orderid", from the JSON reply of
 * MyAPI.getOrder. The "orderinfo" object fills the seller header, the contact links, the date,
 * time, sum and client fields, and then one status-specific block picked by "orderstatus". Each
 * entry of "orderitems" becomes an inflated row in order_list. Cancelling or rating an order sets
 * the system property "needrefreshorders" to "true". onResume here and in onOrderType checks that
 * flag, clears it and restarts its own activity, so the shown data is fetched again. Any exception
 * while filling the screen is swallowed, and views not yet reached keep their layout defaults.
 */
package forms;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import classes.MyAPI;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.hmcooking.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for one order's screen; everything is built once in onCreate, and only the listeners it
 * installs run later.
 */
public class onOrderInfo  extends AppCompatActivity {
    /**
     * Kept as a field, not a local, because the rating click lambdas assign it, and Java lambdas
     * can only capture locals that are effectively final.
     */
    String jsonrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.orderinfo);



        ImageView backButton = this.findViewById(R.id.backallorders);
        backButton.setOnClickListener(view -> finish());

        Intent intent = getIntent();
        // A missing extra yields 0, and getOrder is then called with order id 0.
        final int orderid=intent.getIntExtra("orderid",0);



        LinearLayout layout =  this.findViewById(R.id.order_list);






        try {
            // A reply that is not valid JSON throws here, and the catch at the end of onCreate
            // swallows it, leaving the whole layout unfilled.
            JSONObject jobj = new JSONObject(MyAPI.getOrder(orderid));
            boolean res = false;
            // The reply counts as successful only when it has an "error" key whose value is
            // exactly 200. A missing key or any other value skips both the order details and the
            // item rows.
            if (jobj.has("error")) {
                if (jobj.getInt("error") == 200) res = true;
            }
            if (res) {



                // "orderinfo" and "orderitems" are handled independently, so a reply without
                // "orderinfo" still lists its items. Any getString or getInt on a missing key
                // throws, which aborts everything after it, including the item rows.
                if (jobj.has("orderinfo")) {

                    JSONObject obj=jobj.getJSONObject("orderinfo");

                    TextView headbar_cook=(TextView) this.findViewById(R.id.orderinfo_sellername);
                    headbar_cook.setText(obj.getString("ordersellername"));

                    final ImageView order_head_image=(ImageView) this.findViewById(R.id.order_seller_photo);
                    // Declared final so the photo click lambda can capture it.
                    final int idseller = obj.getInt("orderseller");

                    String folder = "/data/data/com.hmcooking/files/tmpimg/";
                    // The local cache path and the remote name share the "<idseller>r.png" pattern,
                    // so the file is keyed by seller id.
                    final String fname = folder + idseller + "r.png";
                    String url = "http://photos.example/cookphoto/" + idseller + "r.png";
                    // The returned bitmap is set without a null check.
                    Bitmap bmp = MyAPI.getbitmapbyurl(url, fname);
                    order_head_image.setImageBitmap(bmp);

                    // Tapping the seller photo opens onSellerInfo for the same seller id.
                    order_head_image.setOnClickListener(v -> {

                        startActivity(new Intent(this,onSellerInfo.class).putExtra("idseller",idseller));

                    });


                    TextView seller_phone=(TextView) this.findViewById(R.id.orderinfo_sellerphone);
                    ImageView seller_phoneicon=(ImageView) this.findViewById(R.id.orderinfo_sellerphoneicon);
                    // The phone row appears only when the stored value is longer than 5
                    // characters: "12345" hides the row and its icon, while "123456" shows
                    // "+123456". The stored value is therefore expected without the plus sign.
                    // Linkify then turns the text into a tappable phone link.
                    if (obj.getString("ordersellerphone").length()>5) {
                        seller_phone.setText("+" + obj.getString("ordersellerphone"));
                        Linkify.addLinks(seller_phone, Linkify.PHONE_NUMBERS);
                    }
                    else
                    {
                        seller_phone.setVisibility(View.GONE);
                        seller_phoneicon.setVisibility(View.GONE);
                    }
                    TextView seller_whatsapp=(TextView) this.findViewById(R.id.orderinfo_sellerwhatsapp);
                    ImageView seller_whatsappicon=(ImageView) this.findViewById(R.id.orderinfo_sellerwhatsappicon);
                    // The WhatsApp threshold is lower than the phone one: values longer than 3
                    // characters are shown. The underline span covers the whole text so it looks
                    // like a link, because no Linkify is applied here.
                    if (obj.getString("ordersellerwhatsapp").length()>3) {
                        SpannableString ss = new SpannableString("+" + obj.getString("ordersellerwhatsapp"));
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        ss.setSpan(underlineSpan, 0, ss.length(), 0);
                        seller_whatsapp.setText(ss);
                        seller_whatsapp.setOnClickListener(v -> {

                            // Concatenating the SpannableString uses its text, so the phone
                            // parameter includes the leading "+" added above. Opening the link
                            // relies on whatever app handles ACTION_VIEW for it.
                            String link = "https://api.whatsapp.com/send?phone=" + ss;
                            startActivity(new Intent(Intent.ACTION_VIEW).
                                setData(Uri.parse(link)));


                        });
                    }
                    else
                    {
                        seller_whatsapp.setVisibility(View.GONE);
                        seller_whatsappicon.setVisibility(View.GONE);
                    }



                    TextView order_id=(TextView) this.findViewById(R.id.orderinfo_id);
                    // Shows the id taken from the reply, not the "orderid" extra used for the
                    // request.
                    order_id.setText(getString(R.string.lang_orderid) + ": " + obj.getInt("orderid") );



                    TextView order_date=(TextView) this.findViewById(R.id.orderinfo_date);
                    // "orderdate" is read as seconds and multiplied into milliseconds. The cast to
                    // long must happen before the multiplication. For example, 1700000000 * 1000
                    // exceeds the int range and would wrap to a wrong date if computed in int.
                    Date date = new Date((long) obj.getInt("orderdate") * 1000);
                    // SimpleDateFormat without an explicit zone formats in the device's default
                    // time zone, so the same order can show a different date on devices set to
                    // different zones.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                    order_date.setText(getString(R.string.lang_orderdate) + ": " + dateFormat.format(date));


                    TextView order_time=(TextView) this.findViewById(R.id.orderinfo_time);
                    // Reuses the same Date, so date and time always describe the same instant.
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    order_time.setText(getString(R.string.lang_ordertime) + ": " + timeFormat.format(date));


                    TextView order_sum=(TextView) this.findViewById(R.id.orderinfo_sum);
                    // The sum is shown exactly as the server string, with no formatting or
                    // currency added here.
                    order_sum.setText(obj.getString("ordersum"));



                    TextView order_adress=(TextView) this.findViewById(R.id.orderinfo_adress);
                    // The raw address is set first, then replaced by the labelled form when the
                    // trimmed value is longer than 5 characters. Otherwise the view is hidden, so
                    // the raw text is never visible. For example, "  ab  " trims to 2 characters
                    // and is hidden.
                    order_adress.setText(obj.getString("orderclientaddr"));
                    if(obj.getString("orderclientaddr").trim().length()>5) {
                        order_adress.setText(getText(R.string.lang_address) + ": " + obj.getString("orderclientaddr"));
                    }
                    else
                    {
                        order_adress.setVisibility(View.GONE);
                    }






                    TextView order_nameclient=(TextView) this.findViewById(R.id.orderinfo_nameclient);
                    // Trimmed length must exceed 1, so empty, blank or single-character names hide
                    // the view.
                    if(obj.getString("orderclientname").trim().length()>1) {
                        order_nameclient.setText(obj.getString("orderclientname"));
                    }
                    else {order_nameclient.setVisibility(View.GONE);}


                    TextView order_phoneclient=(TextView) this.findViewById(R.id.orderinfo_phoneclient);
                    // Unlike the name and comment checks, this length check is not trimmed, so
                    // four spaces would pass and show as "+    ".
                    if(obj.getString("orderclientphone").length()>3) {
                        order_phoneclient.setText("+" + obj.getString("orderclientphone"));
                        Linkify.addLinks(order_phoneclient, Linkify.PHONE_NUMBERS);
                    }
                    else {order_phoneclient.setVisibility(View.GONE);}


                    TextView order_commentclient=(TextView) this.findViewById(R.id.orderinfo_commentclient);
                    // Same rule as the client name: the comment is shown only when its trimmed
                    // length is over 1.
                    if(obj.getString("ordercomments").trim().length()>1) {
                        order_commentclient.setText(obj.getString("ordercomments"));
                    }
                    else {order_commentclient.setVisibility(View.GONE);}









                             // Used only in the status 0 branch to find the cancel button; the
                             // other branches look up R.id.cancelorder directly.
                             int idbutton = R.id.cancelorder;




                             // Looked up once before the switch so the rating listeners in cases 1
                             // and 2 capture the same views and read their values at click time.
                             RatingBar ratingBar = this.findViewById(R.id.orderinfo_rateblock_rate);
                             TextInputEditText rateComment = this.findViewById(R.id.orderinfo_rateblock_comment_area);

                             // "orderstatus" decides which blocks stay visible. Case 0 allows
                             // cancelling, cases 1 and 2 offer the rating form, case 3 shows the
                             // cancel reason, and case 4 shows both ratings. Any other value
                             // matches no case, so every block keeps its layout visibility and no
                             // listener is installed.
                             switch (obj.getInt("orderstatus")) {
                                 // Only the cancel button remains active; the rating, feedback and
                                 // cancel-reason blocks are hidden.
                                 case 0:

                                     MaterialButton cancel_button = this.findViewById(idbutton);

                                     cancel_button.setOnClickListener(view -> {

                                         // A local copy of orderid captured by the confirm lambda
                                         // nested inside this click handler.
                                         int i = orderid;
                                         // Inflated with a null parent because the dialog, not an
                                         // activity view, owns the layout. A new dialog view is
                                         // built on each tap.
                                         View dialogView = LayoutInflater.from(onOrderInfo.this).inflate(R.layout.cancel_order, null);
                                         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(onOrderInfo.this);
                                         builder.setView(dialogView);
                                         builder.setTitle(R.string.cancel_order);
                                         builder.setNegativeButton(R.string.lang_no, (dialog, which) -> dialog.dismiss()).
                                                 setPositiveButton(R.string.lang_yes, (dialog, which) -> {

                                                     // The comment is read when Yes is pressed, not when
                                                     // the dialog opens. A failure in this lambda is not
                                                     // covered by the try/catch in onCreate, since the
                                                     // lambda runs later.
                                                     TextInputEditText comment = dialogView.findViewById(R.id.cancelordercomments);

                                                     // Cancel is sent without checking its result and the
                                                     // screen closes at once; the order list reloads on return.
                                                     MyAPI.CancelOrder(i,Objects.requireNonNull(comment.getText()).toString());
                                                     System.setProperty("needrefreshorders", "true");
                                                     finish();


                                                 })
                                                 .show();
                                     });

                                     this.findViewById(R.id.orderinfo_rateblock_main).setVisibility(View.GONE);
                                     this.findViewById(R.id.orderinfo_orderfeedback_main).setVisibility(View.GONE);
                                     this.findViewById(R.id.orderinfo_ordercancel_main).setVisibility(View.GONE);

                                     break;
                                 // In-progress state: cancelling is no longer offered. The rating
                                 // block stays visible only while "orderrateuser" is 0 or less.
                                 case 1:

                                     this.findViewById(R.id.cancelorder).setVisibility(View.GONE);

                                     if(obj.getInt("orderrateuser")>0)
                                     {
                                         this.findViewById(R.id.orderinfo_rateblock_main).setVisibility(View.GONE);
                                     }

                                     this.findViewById(R.id.orderinfo_ordercancel_main).setVisibility(View.GONE);
                                     this.findViewById(R.id.orderinfo_orderfeedback_main).setVisibility(View.GONE);



                                     // The button gets its listener even when the rating block is
                                     // hidden; hiding it only keeps the user from reaching it.
                                     View inProgressRateButton = this.findViewById(R.id.orderinfo_rateblock_button);
                                     inProgressRateButton.setOnClickListener(view -> {

                                         // The float star value is rounded to an int before
                                         // sending: 3.5 becomes 4 and 2.4 becomes 2. An empty
                                         // comment field sends an empty string.
                                         jsonrate = MyAPI.rateorder(Math.round(ratingBar.getRating()), orderid, Objects.requireNonNull(rateComment.getText()).toString());

                                         // Replies of 10 characters or fewer are dropped with no
                                         // toast and no change on screen. Longer replies that
                                         // parse but lack an "error" key also show nothing.
                                         if (jsonrate.length() > 10) {
                                             try {
                                                 JSONObject rateReply = new JSONObject(jsonrate);
                                                 if (rateReply.has("error")) {
                                                     // On success the flag is set and the rating block is
                                                     // hidden, so the user cannot submit again from this
                                                     // screen instance. The flag is acted on by whichever
                                                     // screen resumes next, including this one after
                                                     // returning from another screen.
                                                     if (rateReply.getInt("error") == 200) {
                                                         Toast.makeText(onOrderInfo.this, R.string.rate_data_send, Toast.LENGTH_LONG).show();
                                                         System.setProperty("needrefreshorders", "true");
                                                         findViewById(R.id.orderinfo_rateblock_main).setVisibility(View.GONE);

                                                     } else {
                                                         Toast.makeText(onOrderInfo.this, R.string.lang_result_error, Toast.LENGTH_LONG).show();
                                                     }
                                                 }
                                             } catch (Exception e) {
                                                 Toast.makeText(onOrderInfo.this, R.string.lang_result_error, Toast.LENGTH_LONG).show();
                                             }
                                         }

                                     });

                                     break;
                                 // Same handling as case 1, with the same rating flow and the same
                                 // visibility rule for the rating block.
                                 case 2:

                                     this.findViewById(R.id.cancelorder).setVisibility(View.GONE);
                                     this.findViewById(R.id.orderinfo_ordercancel_main).setVisibility(View.GONE);
                                     this.findViewById(R.id.orderinfo_orderfeedback_main).setVisibility(View.GONE);

                                     if(obj.getInt("orderrateuser")>0)
                                     {
                                         this.findViewById(R.id.orderinfo_rateblock_main).setVisibility(View.GONE);
                                     }

                                     View deliveredRateButton = this.findViewById(R.id.orderinfo_rateblock_button);
                                     deliveredRateButton.setOnClickListener(view -> {

                                         // Identical request and reply handling to the case 1
                                         // listener; a change to one needs the same change in the
                                         // other.
                                         jsonrate = MyAPI.rateorder(Math.round(ratingBar.getRating()), orderid, Objects.requireNonNull(rateComment.getText()).toString());

                                         if (jsonrate.length() > 10) {
                                             try {
                                                 JSONObject rateReply = new JSONObject(jsonrate);
                                                 if (rateReply.has("error")) {
                                                     if (rateReply.getInt("error") == 200) {
                                                         Toast.makeText(onOrderInfo.this, R.string.rate_data_send, Toast.LENGTH_LONG).show();
                                                         System.setProperty("needrefreshorders", "true");
                                                         findViewById(R.id.orderinfo_rateblock_main).setVisibility(View.GONE);

                                                     } else {
                                                         Toast.makeText(onOrderInfo.this, R.string.lang_result_error, Toast.LENGTH_LONG).show();
                                                     }
                                                 }
                                             } catch (Exception e) {
                                                 Toast.makeText(onOrderInfo.this, R.string.lang_result_error, Toast.LENGTH_LONG).show();
                                             }
                                         }

                                     });

                                     break;
                                 // Cancelled state: the cancel-reason block stays visible, and its
                                 // text is taken from "orderstatusdesc".
                                 case 3:

                                     this.findViewById(R.id.cancelorder).setVisibility(View.GONE);

                                     this.findViewById(R.id.orderinfo_rateblock_main).setVisibility(View.GONE);
                                     this.findViewById(R.id.orderinfo_orderfeedback_main).setVisibility(View.GONE);

                                     TextView cancelorder_reason=(TextView) this.findViewById(R.id.cancel_ordercancel_reason);
                                     cancelorder_reason.setText(getString(R.string.lang_cancelorder_reason)+": " + obj.getString("orderstatusdesc"));


                                     break;
                                 // Finished state: no actions are offered, and both ratings and
                                 // comments are shown read-only.
                                 case 4:

                                     this.findViewById(R.id.orderinfo_rateblock_main).setVisibility(View.GONE);
                                     this.findViewById(R.id.cancelorder).setVisibility(View.GONE);
                                     this.findViewById(R.id.orderinfo_ordercancel_main).setVisibility(View.GONE);
                                     ImageView order_rate_cook=this.findViewById(R.id.order_rate_cook2);
                                     // Each value 0 to 5 maps to its own star image. Values
                                     // outside that range match none of the checks, so the image
                                     // from the layout stays.
                                     if(obj.getInt("orderratecook")==0) order_rate_cook.setImageResource(R.mipmap.star0_foreground);
                                     if(obj.getInt("orderratecook")==1) order_rate_cook.setImageResource(R.mipmap.star1_foreground);
                                     if(obj.getInt("orderratecook")==2) order_rate_cook.setImageResource(R.mipmap.star2_foreground);
                                     if(obj.getInt("orderratecook")==3) order_rate_cook.setImageResource(R.mipmap.star3_foreground);
                                     if(obj.getInt("orderratecook")==4) order_rate_cook.setImageResource(R.mipmap.star4_foreground);
                                     if(obj.getInt("orderratecook")==5) order_rate_cook.setImageResource(R.mipmap.star5_foreground);
                                     TextView comment_cook_to_user=this.findViewById(R.id.comment_cook_to_user);
                                     // Unlike the client fields, this is not trimmed, so a
                                     // whitespace-only comment is still shown with its label.
                                     if(obj.getString("ordercommentcook").length()>0)
                                     {
                                         comment_cook_to_user.setText(getString(R.string.lang_comments)+": "+obj.getString("ordercommentcook"));
                                     }
                                     else
                                     {
                                         comment_cook_to_user.setVisibility(View.GONE);
                                     }

                                     ImageView order_rate_client=this.findViewById(R.id.order_rate_client2);
                                     // Same 0 to 5 mapping as the cook rating, applied to the
                                     // user's rating of the cook.
                                     if(obj.getInt("orderrateuser")==0) order_rate_client.setImageResource(R.mipmap.star0_foreground);
                                     if(obj.getInt("orderrateuser")==1) order_rate_client.setImageResource(R.mipmap.star1_foreground);
                                     if(obj.getInt("orderrateuser")==2) order_rate_client.setImageResource(R.mipmap.star2_foreground);
                                     if(obj.getInt("orderrateuser")==3) order_rate_client.setImageResource(R.mipmap.star3_foreground);
                                     if(obj.getInt("orderrateuser")==4) order_rate_client.setImageResource(R.mipmap.star4_foreground);
                                     if(obj.getInt("orderrateuser")==5) order_rate_client.setImageResource(R.mipmap.star5_foreground);
                                     TextView comment_user_to_cook=this.findViewById(R.id.comment_user_to_cook);
                                     if(obj.getString("ordercommentuser").length()>0)
                                     {
                                         comment_user_to_cook.setText(getString(R.string.lang_comments)+": "+obj.getString("ordercommentuser"));
                                     }
                                     else
                                     {
                                         comment_user_to_cook.setVisibility(View.GONE);
                                     }
                                     break;
                             }


















                }




                // The item loop runs whenever the reply succeeded, whether or not "orderinfo" was
                // present. An exception inside it keeps the rows already added and drops the rest.
                if (jobj.has("orderitems")) {

                    JSONArray jsonArray = jobj.getJSONArray("orderitems");

                              int i=0;
                              while (i < jsonArray.length()) {


                                  // Declared final per iteration so each row's click lambda opens
                                  // its own dish.
                                  final int idfood = jsonArray.getJSONObject(i).getInt("idfood");
                                  int count = jsonArray.getJSONObject(i).getInt("count");
                                  String price = jsonArray.getJSONObject(i).getString("price");
                                  String namefood = jsonArray.getJSONObject(i).getString("name");

                                  // Inflated with a null parent and attached below, so layout
                                  // parameters on the row layout's root element are not applied.
                                  View one_item_view = LayoutInflater.from(this).inflate(R.layout.cart_one_item, null);



                                  TextView cartnamefood=one_item_view.findViewById(R.id.cartnamefood);
                                  // The dish name is underlined as a visual link cue; the click
                                  // listener below does the navigation.
                                  SpannableString ss = new SpannableString( namefood);
                                  UnderlineSpan underlineSpan = new UnderlineSpan();
                                  ss.setSpan(underlineSpan, 0, ss.length(), 0);
                                  cartnamefood.setText(ss);
                                  cartnamefood.setOnClickListener(view -> {
                                      startActivity(new Intent(this,onMenuItemInfo.class).putExtra("idfood",idfood));
                                  });



                                  TextView cartitemcount=one_item_view.findViewById(R.id.cartitemcount);
                                  // For example, a count of 2 is shown as "2x".
                                  cartitemcount.setText(count+"x");
                                  TextView cartitemprice=one_item_view.findViewById(R.id.cartitemprice);
                                  cartitemprice.setText(price);


                                  // Rows are appended in the order the array lists them.
                                  layout.addView(one_item_view);

                                  i++;

                              }


                }








            }
        } catch (Exception ignored) {
        }


    }


    @Override
    protected void onResume() {
        // onResume also runs on first start, but the flag is normally unset then. It is cleared
        // before restarting, so the new instance does not restart again. finish followed by
        // startActivity(getIntent()) reopens the screen with the same "orderid" extra and fetches
        // the order anew.
        super.onResume();


        String s = System.getProperty("needrefreshorders");
        if(s!=null) {
            if (Objects.equals(s, "true"))
            {
                System.clearProperty("needrefreshorders");
                finish();
                startActivity(getIntent());
            }
        }
    }


    @Override
    public void onBackPressed() {

            // Only closes the screen; the refresh flag is not touched here.
            finish();

    }
}
