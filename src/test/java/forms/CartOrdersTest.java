/*
 * Drives the app's cart and order screens under Robolectric through scripted user steps, then
 * checks what each screen shows, which activity it starts, and what the server and cart.json hold
 * afterwards. Each test seeds state, such as location, sign-in and a cart filled through
 * CartAction.addtocart. It then opens a screen, acts on its views and uses AppHost.follow to move
 * to the activity that screen started. The static CartAction lists and the cart.json file under
 * FILES are shared state: the cart helpers fill them and later read them back. Direct api calls
 * fetch stored orders so the UI can be compared with the server's data.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import classes.CartAction;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.hmcooking.R;

import host.AppHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6-9: cart, order confirmation, orders by status, order details; and the rules they rest on. */
public class CartOrdersTest extends AppTest {

    // ---- job 6 -------------------------------------------------------------------------------

    @Test
    public void cartGroupsByCookDropsOwnDishesRefreshesClearsAndOpensConfirmation() throws Exception {
        locatedDevice();
        // Unsigned login, so no demo id or token is prepended; the returned id and token sign in
        // an account whose own dish (seller 3, the lentil salad) is among those fillCart adds.
        JSONObject vera = api(false, "login", "vera@hmcooking.example", "pass", "vera1234");
        signIn(String.valueOf(vera.getInt("id")), vera.getString("token"));
        fillCart();
        Activity menu = open(onMainMenu.class);
        ((BottomNavigationView) menu.findViewById(R.id.bottom_navigation_mainmenu)).setSelectedItemId(R.id.bm_cart);
        // Selecting the cart tab starts the cart screen; follow returns that started activity.
        Activity cart = AppHost.follow(menu, 100);
        assertEquals(onCart.class, cart.getClass());
        // One header per cook, then that cook's dish lines, then a total: 2 x 350 + 420 = 1120 for
        // seller 1 and 300 for seller 2. The "cook " prefix means the header's photo has a
        // drawable.
        List<String> expected = Arrays.asList("cook Anna's Kitchen", "Borscht 2x 350.0 RUB",
                "Chicken plov 1x 420.0 RUB", "Total: 1120.0 RUB", "cook Giorgi Home Food",
                "Khachapuri 1x 300.0 RUB", "Total: 300.0 RUB");
        assertEquals(expected, cartRows(cart));
        // Vera's own lentil salad left the cart and cart.json.
        assertEquals("[1, 2, 3]", cartFileIds().toString());

        ((MaterialToolbar) cart.findViewById(R.id.topAppBar_cart)).getMenu().performIdentifierAction(R.id.refresh_cart, 0);
        assertTrue(cart.isFinishing());
        cart = AppHost.follow(cart, 100);
        assertEquals(expected, cartRows(cart));

        // The second checkout button belongs to seller 2, so the started intent carries idseller
        // 2.
        totals(cart).get(1).performClick();
        // getNextStartedActivity only reads the queued intent without following it, so the cart
        // stays the current screen for the clear step below.
        Intent confirm = shadowOf(cart).getNextStartedActivity();
        assertEquals(onOrderConfirm.class.getName(), confirm.getComponent().getClassName());
        assertEquals(2, confirm.getIntExtra("idseller", 0));

        ((MaterialToolbar) cart.findViewById(R.id.topAppBar_cart)).getMenu().performIdentifierAction(R.id.clear_cart, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the clear restarts the cart screen, which must then be empty in its views, in
        // both static lists and in cart.json.
        cart = AppHost.follow(cart, 100);
        assertEquals(onCart.class, cart.getClass());
        assertTrue(cartRows(cart).isEmpty());
        assertTrue(CartAction.listfoodincart.isEmpty() && CartAction.sellerincart.isEmpty());
        assertTrue(cartFileIds().isEmpty());
    }

    // ---- job 7 -------------------------------------------------------------------------------

    @Test
    public void orderConfirmationChecksFieldsSendsOneCooksDishesAndOpensOrders() throws Exception {
        locatedDevice();
        // Signs in as the demo user, whose name and phone the confirmation form fills in below;
        // since the lentil salad is not this user's dish, it stays in the cart.
        signIn();
        fillCart();
        Activity confirm = AppHost.follow(open(onCart.class), 0);
        // The first checkout button is seller 1's, so only Borscht and Chicken plov go to the
        // confirmation screen.
        totals(confirm).get(0).performClick();
        confirm = AppHost.follow(confirm, 100);
        assertEquals(onOrderConfirm.class, confirm.getClass());
        EditText name = confirm.findViewById(R.id.send_order_name), phone = confirm.findViewById(R.id.send_order_phone);
        EditText address = confirm.findViewById(R.id.send_order_address);
        assertEquals("Demo User", name.getText().toString());
        assertEquals("79161234567", phone.getText().toString());

        // Tab 0 shows the client form and tab 1 the dish list, and only one of them is visible at
        // a time.
        TabLayout tabs = confirm.findViewById(R.id.send_order_tabs);
        View client = confirm.findViewById(R.id.client_info), dishes = confirm.findViewById(R.id.foodelements);
        assertTrue(client.isShown() && !dishes.isShown());
        tabs.getTabAt(1).select();
        assertTrue(!client.isShown() && dishes.isShown());
        List<String> shown = AppHost.texts(confirm);
        assertTrue(shown.containsAll(Arrays.asList("Borscht", "2x", "350.0 RUB", "Chicken plov", "Total: 1120.0 RUB")));
        assertFalse(shown.contains("Khachapuri"));
        tabs.getTabAt(0).select();
        assertTrue(client.isShown() && !dishes.isShown());

        // Counts new orders before the invalid attempts, to prove that none of them reaches the
        // server.
        int before = orders(0).length();
        // Each row breaks one field while the others stay valid, and gives the toast expected for
        // that field; the screen must stay open after each attempt.
        String[][] tooShort = {{"D", "79161234567", "Lenina 5", "Your name"},
                {"Demo User", "7916", "Lenina 5", "Your phone number"}, {"Demo User", "79161234567", "Le", "Address"}};
        for (String[] c : tooShort) {
            name.setText(c[0]);
            phone.setText(c[1]);
            address.setText(c[2]);
            confirm.findViewById(R.id.send_order).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(confirm.isFinishing());
        }
        assertEquals(before, orders(0).length());

        // Name and phone are already valid from the last case, so fixing the address alone makes
        // the form valid.
        address.setText("Lenina 5");
        ((EditText) confirm.findViewById(R.id.send_order_comment)).setText("Leave at the door");
        confirm.findViewById(R.id.send_order).performClick();
        assertEquals("Your order has been sent", ShadowToast.getTextOfLatestToast());
        // Sending removes only seller 1's lines (ids 1 and 2), leaving Khachapuri (seller 2) and
        // the lentil salad (seller 3) in the file and in both lists.
        assertEquals("[3, 5]", cartFileIds().toString());
        assertEquals(2, CartAction.listfoodincart.size());
        assertEquals(Arrays.asList(2, 3), CartAction.sellerincart);
        Activity list = AppHost.follow(confirm, 100);
        assertEquals(onOrderType.class, list.getClass());

        JSONArray now = orders(0);
        assertEquals(before + 1, now.length());
        // Assumes the newest order comes first in the status 0 list.
        int id = now.getJSONObject(0).getInt("orderid");
        assertTrue(AppHost.texts(list).contains("Order no.: " + id));
        JSONObject info = api(true, "action", "getoneorder", "orderid", "" + id);
        JSONObject o = info.getJSONObject("orderinfo");
        assertEquals(1, o.getInt("orderseller"));
        // The stored sum is the 1120 total, kept as a string without a decimal part.
        assertEquals("1120", o.getString("ordersum"));
        assertEquals("Lenina 5|Leave at the door|Demo User", o.getString("orderclientaddr") + "|"
                + o.getString("ordercomments") + "|" + o.getString("orderclientname"));
        // Two items: Borscht counted twice, plus one Chicken plov.
        assertEquals(2, info.getJSONArray("orderitems").length());
    }

    // ---- job 8 -------------------------------------------------------------------------------

    @Test
    public void ordersByStatusFromDrawerShowRowsMarksRefreshAndOpenTheOrder() throws Exception {
        AppHost.prepare(false, false);
        signIn();
        Activity screen = open(onCart.class);
        NavigationView nav = screen.findViewById(R.id.left_navigation_cart);
        // Index s pairs drawer item s with status s, its screen title, and the seeded order of
        // that status.
        int[] items = {R.id.nav_order0, R.id.nav_order1, R.id.nav_order2, R.id.nav_order3, R.id.nav_order4};
        String[] titles = {"New orders", "Orders in progress", "Delivered orders", "Cancelled orders", "Completed orders"};
        // seeded order of each status, its sum, and which marks its row shows (see marks())
        int[] ids = {1001, 1002, 1003, 1004, 1005};
        String[] sums = {"700", "690", "501", "420", "450"};
        // Twelve flags in marks() order, six for the cook's line and six for the client's. For
        // example, delivered "111010111001" shows the cook's icons and ok mark but no stars, and
        // the client's icons and wait mark; completed "111100111100" shows both lines' stars.
        String[] marks = {"000000000000", "000000000000", "111010111001", "000000000000", "111100111100"};
        for (int s = 0; s <= 4; s++) {
            nav.getMenu().performIdentifierAction(items[s], 0);
            screen = AppHost.follow(screen, 100);
            assertEquals(onOrderType.class, screen.getClass());
            assertEquals(titles[s], ((TextView) screen.findViewById(R.id.ordertype_status)).getText().toString());
            View row = row(screen, ids[s]);
            // Order dates are in seconds, hence the factor of 1000 for java.util.Date's
            // milliseconds.
            long date = orderDate(ids[s]);
            assertEquals("Date: " + new SimpleDateFormat("dd.MM.yyyy").format(new Date(date * 1000)), text(row, R.id.order_date));
            assertEquals("Time: " + new SimpleDateFormat("HH:mm").format(new Date(date * 1000)), text(row, R.id.order_time));
            assertEquals(sums[s], text(row, R.id.order_sum));
            assertEquals(marks[s], marks(row));
            // After the first step the current screen is the order list, whose drawer has its own
            // id.
            nav = screen.findViewById(R.id.left_navigation_orders);
        }
        View completed = row(screen, 1005);
        // Stars are compared by the resource each drawable was made from: order 1005 has 4 stars
        // for the cook and 5 for the client.
        assertEquals(R.mipmap.star4_foreground, drawableRes(completed, R.id.order_rate_cook));
        assertEquals(R.mipmap.star5_foreground, drawableRes(completed, R.id.order_rate_client));

        ((MaterialToolbar) screen.findViewById(R.id.topAppBar_orders)).getMenu().performIdentifierAction(R.id.refresh_orders, 0);
        assertTrue(screen.isFinishing());
        screen = AppHost.follow(screen, 100);
        assertEquals("Completed orders", ((TextView) screen.findViewById(R.id.ordertype_status)).getText().toString());

        ListView list = screen.findViewById(R.id.orderlist);
        int pos = position(list, 1005);
        // The click needs the row view, its position and its adapter id, mirroring a real tap on
        // order 1005.
        list.performItemClick(row(screen, 1005), pos, list.getAdapter().getItemId(pos));
        Activity info = AppHost.follow(screen, 100);
        assertEquals(onOrderInfo.class, info.getClass());
        assertEquals("Order no.: 1005", ((TextView) info.findViewById(R.id.orderinfo_id)).getText().toString());
    }

    // ---- job 9 -------------------------------------------------------------------------------

    @Test
    public void orderDetailsShowTheOrderCancelInNewRateInProgressAndShowRatingsWhenDone() throws Exception {
        AppHost.prepare(false, false);
        signIn();
        // Creates a new order straight through the api: dish 1, twice, from seller 1, which gives
        // the 700 sum shown below. The "adress" key is the one the request uses.
        JSONObject sent = api(true, "action", "sendorder", "orderbody", "[{\"idfood\":1,\"counts\":2,\"seller\":1}]",
                "clientinfo", "{\"name\":\"Demo User\",\"phone\":\"79161234567\",\"adress\":\"Tverskaya 7, flat 2\",\"comments\":\"Call at the gate\"}");
        int id = sent.getInt("orderid");
        // Extra ordertype 0 opens the new-orders list; row() asserts the sent order is listed
        // there.
        Activity list = open(onOrderType.class, new Intent().putExtra("ordertype", 0));
        row(list, id);
        Activity info = openOrder(id);
        long date = orderDate(id);
        List<String> expected = Arrays.asList("Anna's Kitchen", "+79160000001", "+79160000001", "Order no.: " + id,
                "Date: " + new SimpleDateFormat("dd.MM.yyyy").format(new Date(date * 1000)),
                "Time: " + new SimpleDateFormat("HH:mm").format(new Date(date * 1000)), "Amount:", "700",
                "Address: Tverskaya 7, flat 2", "Demo User", "+79161234567", "Call at the gate", "Borscht", "2x", "350",
                "Cancel order");
        // Skips the first text on screen, then compares the next texts in layout order; the cook's
        // phone appears twice.
        assertEquals(expected, AppHost.texts(info).subList(1, 1 + expected.size()));
        assertNotNull(((ImageView) info.findViewById(R.id.order_seller_photo)).getDrawable());
        // A new order shows no rating block, only the cancel button.
        assertFalse(info.findViewById(R.id.orderinfo_rateblock_main).isShown());

        // The dialog's comment becomes the order's status description, and the status becomes 3,
        // the cancelled index used in job 8.
        info.findViewById(R.id.cancelorder).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cancelordercomments)).setText("Plans changed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertTrue(info.isFinishing());
        // Back on the list of new orders, it reloads without the cancelled order.
        AppHost.back(list);
        assertTrue(list.isFinishing());
        list = AppHost.follow(list, 100);
        assertEquals(onOrderType.class, list.getClass());
        ListView rows = list.findViewById(R.id.orderlist);
        // position() signals a missing order by throwing AssertionError, which is what this
        // expects.
        assertThrows(AssertionError.class, () -> position(rows, id));
        JSONObject o = api(true, "action", "getoneorder", "orderid", "" + id).getJSONObject("orderinfo");
        assertEquals("3 Plans changed", o.getInt("orderstatus") + " " + o.getString("orderstatusdesc"));
        info = openOrder(id);
        assertEquals("Reason for cancellation: Plans changed", text(info.getWindow().getDecorView(), R.id.cancel_ordercancel_reason));
        assertFalse(info.findViewById(R.id.cancelorder).isShown());

        // status 1 (1002) and status 2 (1007): the rating block sends stars and comment, then hides
        for (int order : new int[]{1002, 1007}) {
            // Order 1002 is seeded with status 1 and order 1007 with status 2; in both, the rating
            // block replaces the cancel button.
            int status = order == 1002 ? 1 : 2;
            info = openOrder(order);
            assertFalse(info.findViewById(R.id.cancelorder).isShown());
            View block = info.findViewById(R.id.orderinfo_rateblock_main);
            assertTrue(block.isShown());
            ((EditText) info.findViewById(R.id.orderinfo_rateblock_comment_area)).setText("Tasty " + order);
            // A rating of zero stars is refused, the error toast shows, and the block stays
            // visible.
            if (status == 1) {  // no stars: the server refuses, the block stays
                info.findViewById(R.id.orderinfo_rateblock_button).performClick();
                assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
                assertTrue(block.isShown());
            }
            ((RatingBar) info.findViewById(R.id.orderinfo_rateblock_rate)).setRating(4);
            info.findViewById(R.id.orderinfo_rateblock_button).performClick();
            assertEquals("Thank you, your rating has been sent", ShadowToast.getTextOfLatestToast());
            assertFalse(block.isShown());
            // the order list reloads on return, and clears the flag
            assertEquals("true", System.getProperty("needrefreshorders"));
            System.clearProperty("needrefreshorders");
            o = api(true, "action", "getoneorder", "orderid", "" + order).getJSONObject("orderinfo");
            // Rating leaves the status unchanged and stores 4 stars and the comment as the user's
            // rating.
            assertEquals(status + " 4 Tasty " + order, o.getInt("orderstatus") + " " + o.getInt("orderrateuser")
                    + " " + o.getString("ordercommentuser"));
        }

        // The completed order shows both ratings as star images and both comments, and neither the
        // rating block nor the cancel button.
        info = openOrder(1005);
        assertFalse(info.findViewById(R.id.orderinfo_rateblock_main).isShown());
        assertFalse(info.findViewById(R.id.cancelorder).isShown());
        View root = info.getWindow().getDecorView();
        assertEquals(R.mipmap.star4_foreground, drawableRes(root, R.id.order_rate_cook2));
        assertEquals(R.mipmap.star5_foreground, drawableRes(root, R.id.order_rate_client2));
        assertEquals("Comments: Thanks!", text(root, R.id.comment_cook_to_user));
        assertEquals("Comments: Best bread in town", text(root, R.id.comment_user_to_cook));
    }

    // ---- rules and error paths ----------------------------------------------------------------

    @Test
    public void cartActionCountsLinesKeepsSellersOnceAndMirrorsCartFile() throws Exception {
        AppHost.prepare(false, false);
        // The second Borscht add merges into its line (counts 2) instead of adding a line, so
        // three lines remain, and sellers are kept once each in first-seen order, giving [1, 2].
        CartAction.addtocart(1, "Borscht", 1, "350", "RUB");
        CartAction.addtocart(3, "Khachapuri", 2, "300", "RUB");
        CartAction.addtocart(1, "Borscht", 1, "350", "RUB");
        CartAction.addtocart(2, "Chicken plov", 1, "420", "RUB");
        assertEquals(Arrays.asList(1, 2), CartAction.sellerincart);
        assertEquals(3, CartAction.listfoodincart.size());
        JSONArray file = new JSONObject(Files.readString(Path.of(FILES + "cart.json"))).getJSONArray("mycart");
        // File entries keep the order of first addition, with fields as line() prints them: id,
        // name, counts, seller, price, currency.
        assertEquals("1 Borscht 2 1 350 RUB", line(file.getJSONObject(0)));
        assertEquals("3 Khachapuri 1 2 300 RUB", line(file.getJSONObject(1)));

        CartAction.deletefromcart(1);           // 2 -> 1 Borscht, the line stays
        CartAction.deletefromcart(99);          // unknown dish: nothing changes
        // Both calls left every id in place, in its original order.
        assertEquals("[1, 3, 2]", cartFileIds().toString());
        CartAction.deletefromcart(3);           // Giorgi's only dish: line and seller go
        assertEquals(Arrays.asList(1), CartAction.sellerincart);
        CartAction.deletefromcart(1);           // Borscht goes, Anna stays for her plov
        assertEquals("[2]", cartFileIds().toString());
        assertEquals(Arrays.asList(1), CartAction.sellerincart);
        CartAction.deletefromcart(2);           // the last dish: cart and file empty
        assertTrue(CartAction.listfoodincart.isEmpty() && CartAction.sellerincart.isEmpty());
        assertTrue(cartFileIds().isEmpty());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Dishes of three cooks, as the dish screen's "add to cart" puts them (Borscht twice). */
    private static void fillCart() {
        // Five adds give four lines (Borscht merges to counts 2) from three sellers: 1, 2 and 3.
        CartAction.addtocart(1, "Borscht", 1, "350", "RUB");
        CartAction.addtocart(1, "Borscht", 1, "350", "RUB");
        CartAction.addtocart(2, "Chicken plov", 1, "420", "RUB");
        CartAction.addtocart(3, "Khachapuri", 2, "300", "RUB");
        CartAction.addtocart(5, "Lentil salad", 3, "250.50", "RUB");
    }

    /** A plain call to the stand-in server, as the demo user when signed. */
    private static JSONObject api(boolean signed, String... fields) throws Exception {
        // Unsigned calls pass the fields as given; signed ones put the demo user's id 101 and
        // token in front.
        if (!signed) return api(fields);
        List<String> all = new ArrayList<>(List.of("id", "101", "token", "demo-token-101"));
        all.addAll(List.of(fields));
        return api(all.toArray(new String[0]));
    }

    private static JSONArray orders(int status) throws Exception {
        // Orders of one status, fetched with icook "0".
        return api(true, "action", "getordersbystatus", "status", "" + status, "icook", "0").getJSONArray("orders");
    }

    private static long orderDate(int id) throws Exception {
        // The order's date in seconds since the epoch.
        return api(true, "action", "getoneorder", "orderid", "" + id).getJSONObject("orderinfo").getLong("orderdate");
    }

    private static List<Integer> cartFileIds() throws Exception {
        // Reads the mycart array from cart.json under FILES and returns its idfood values in file
        // order, so order changes show up in the assertions.
        JSONArray a = new JSONObject(Files.readString(Path.of(FILES + "cart.json"))).getJSONArray("mycart");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) ids.add(a.getJSONObject(i).getInt("idfood"));
        return ids;
    }

    private static String line(JSONObject o) throws Exception {
        // Joins the fields of one cart entry into one string, so an entry can be checked with a
        // single assertion.
        return o.getInt("idfood") + " " + o.getString("foodname") + " " + o.getInt("counts") + " "
                + o.getInt("seller") + " " + o.getString("price") + " " + o.getString("valuta");
    }

    /** The cart's rows: a cook header (only with its photo), a dish line, or a total. */
    private static List<String> cartRows(Activity cart) {
        // Each child row is classified by the id it contains: a cook name marks a header, a dish
        // name marks a dish line, and anything else is read as a total row.
        ViewGroup root = cart.findViewById(R.id.cart_structure);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v.findViewById(R.id.nameseller_in_cart) != null) {
                ImageView photo = v.findViewById(R.id.photoseller_in_cart);
                // "cook " when the header's photo has a drawable, "no photo " when it has none.
                rows.add((photo.getDrawable() != null ? "cook " : "no photo ") + text(v, R.id.nameseller_in_cart));
            } else if (v.findViewById(R.id.cartnamefood) != null) {
                rows.add(text(v, R.id.cartnamefood) + " " + text(v, R.id.cartitemcount) + " " + text(v, R.id.cartitemprice));
            } else {
                rows.add(text(v, R.id.total_text));
            }
        }
        return rows;
    }

    /** The "checkout" buttons of the cart screen, one per cook, in order. */
    private static List<View> totals(Activity cart) {
        // Rows without a checkout button are skipped, so list index i is the i-th cook's button in
        // screen order.
        ViewGroup root = cart.findViewById(R.id.cart_structure);
        List<View> buttons = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View b = root.getChildAt(i).findViewById(R.id.onecarttotal);
            if (b != null) buttons.add(b);
        }
        return buttons;
    }

    private static Activity openOrder(int id) throws Exception {
        // The order info screen is opened with the order's id in the orderid extra.
        return open(onOrderInfo.class, new Intent().putExtra("orderid", id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int drawableRes(View root, int id) {
        // Robolectric's shadow reports which resource the drawable was created from, so star
        // images can be compared by resource id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int position(ListView list, int orderid) {
        // Linear search through the adapter items, each cast to classes.OrderList, for a matching
        // orderid; an absent order throws AssertionError rather than returning -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((classes.OrderList) list.getAdapter().getItem(i)).orderid == orderid) return i;
        }
        throw new AssertionError("order " + orderid + " not listed");
    }

    /** The list's row of an order, as the adapter draws it. */
    private static View row(Activity screen, int orderid) {
        ListView list = screen.findViewById(R.id.orderlist);
        // getView with a null convertView builds a fresh row from the adapter; its order number
        // text confirms the right item was drawn.
        View row = list.getAdapter().getView(position(list, orderid), null, list);
        assertEquals("Order no.: " + orderid, text(row, R.id.order_id));
        return row;
    }

    /** 1/0 per mark of a row: cook's line (icons, stars, ok, wait), then the client's line. */
    private static String marks(View row) {
        // Order matches the flag strings in job 8: the cook's icons, stars, ok and wait, then the
        // same for the client.
        int[] ids = {R.id.ot_cook, R.id.cook_client, R.id.k_client, R.id.order_rate_cook, R.id.order_rate_cook_ok,
                R.id.order_rate_cook_wait, R.id.ot_client, R.id.client_cook, R.id.k_cook, R.id.order_rate_client,
                R.id.order_rate_client_ok, R.id.order_rate_client_wait};
        StringBuilder s = new StringBuilder();
        // Only VISIBLE counts as 1; both INVISIBLE and GONE give 0.
        for (int id : ids) s.append(row.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        return s.toString();
    }
}
