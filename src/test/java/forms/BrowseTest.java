/*
 * Covers browsing near the device: the main menu list, search, the category grid, a dish screen
 * and favourites. Most tests start with locatedDevice, which sets a GPS fix and a radius of 25
 * through system properties. The dishes, cooks, categories and demo favourites all come from
 * StubServer's data. Lists are read by building each row through its adapter with row and names.
 * Pictures load on worker threads, so assertPicture waits with AppHost.settle before checking
 * them. A favourite changed on the server is toggled back in a finally block, since the server
 * keeps that state for later tests.
 */
package forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import host.AppHost;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Jobs 2, 3, 4, 5 and 16: browsing the dishes near the device, searching, categories, a dish, favourites. */
public class BrowseTest extends AppTest {

    @Test
    public void mainMenuListsDishesNearTheFixNearestFirstAndOpensTheTappedOne() throws Exception {
        locatedDevice();
        // With the caches empty, the pictures must be downloaded from the server.
        emptyCache();
        onMainMenu menu = open(onMainMenu.class);
        ListView list = menu.findViewById(R.id.listMenu);
        assertEquals(View.VISIBLE, list.getVisibility());
        // All seven dishes within the radius appear, nearest first.
        assertEquals(List.of("Borscht", "Chicken plov", "Khachapuri", "Kharcho", "Lentil salad", "Vegan brownie", "Rye bread"),
                names(list));
        View first = row(list, 0), last = row(list, 6);
        // Prices are the amount followed by "RUB". Distances under a kilometre are shown in
        // metres, such as 116 m, and longer ones in km with one decimal, such as 4.2 km.
        assertEquals("350 RUB", text(first, R.id.menuitemprice));
        assertEquals("116 m", text(first, R.id.dist_seller));
        assertEquals("150 RUB", text(last, R.id.menuitemprice));
        assertEquals("4.2 km", text(last, R.id.dist_seller));
        assertPicture(first, R.id.userroundphoto);
        assertPicture(first, R.id.menuitemimg);
        // The cart starts empty, so no in-cart mark is set.
        assertNull(((ImageView) first.findViewById(R.id.menuitemincart)).getDrawable());
        assertFalse(menu.findViewById(R.id.no_items_found).isShown());

        list.performItemClick(row(list, 2), 2, 0);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(onMenuItemInfo.class.getName(), started.getComponent().getClassName());
        // The extra is the dish's own id: Khachapuri, the third row at position 2, has idfood 3.
        assertEquals(3, started.getIntExtra("idfood", 0));
    }

    @Test
    public void searchDialogFiltersByCategoryTextAndChipsAndShowsTheResultsInstead() throws Exception {
        locatedDevice();
        onMainMenu menu = open(onMainMenu.class);
        MaterialToolbar bar = menu.findViewById(R.id.topAppBar_mainmenu);
        bar.getMenu().performIdentifierAction(R.id.top_search, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AutoCompleteTextView category = dialog.findViewById(R.id.category);
        // The category field offers the five categories, with Soups first.
        assertEquals(5, category.getAdapter().getCount());
        assertEquals("Soups", category.getAdapter().getItem(0).toString());
        category.showDropDown();
        // The dropdown list is reached through the private mPopup field of AutoCompleteTextView.
        ListView dropDown = ((ListPopupWindow) ReflectionHelpers.getField(category, "mPopup")).getListView();
        dropDown.performItemClick(dropDown.getAdapter().getView(0, null, dropDown), 0, 0);
        assertEquals("Soups", category.getText().toString());
        ((TextView) dialog.findViewById(R.id.search_text)).setText("soup");
        // The halal chip adds a third filter on top of the category and the text.
        dialog.findViewById(R.id.chip_halal).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);

        // Search results change the title and replace the main list with the search list.
        assertEquals(menu.getString(R.string.search_result), bar.getTitle().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.listMenu).getVisibility());
        ListView found = menu.findViewById(R.id.listMenuSearch);
        assertEquals(View.VISIBLE, found.getVisibility());
        // The three filters together leave one dish, Kharcho, 1.7 km away.
        assertEquals(List.of("Kharcho"), names(found));
        assertEquals("1.7 km", text(row(found, 0), R.id.dist_seller));
        found.performItemClick(row(found, 0), 0, 0);
        // Kharcho has idfood 4.
        assertEquals(4, shadowOf(menu).getNextStartedActivity().getIntExtra("idfood", 0));

        // a category picked from the dropdown as narrowed by typing is the one searched in
        bar.getMenu().performIdentifierAction(R.id.top_search, 0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        category = dialog.findViewById(R.id.category);
        category.setText("Sal");
        // Typing filters the adapter on another thread, so the loop idles in 10 ms steps, up to
        // 100 times, until one category is left.
        for (int i = 0; i < 100 && category.getAdapter().getCount() != 1; i++) AppHost.idle(10);
        category.showDropDown();
        dropDown = ((ListPopupWindow) ReflectionHelpers.getField(category, "mPopup")).getListView();
        dropDown.performItemClick(dropDown.getAdapter().getView(0, null, dropDown), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        // The search list from the first search is reused on the same screen, and its rows are
        // replaced.
        assertEquals(List.of("Lentil salad"), names(found));
    }

    @Test
    public void categoriesGridShowsFourToARowAndOpensTheMenuOfTheTappedCategory() throws Exception {
        locatedDevice();
        emptyCache();
        onMainMenu menu = open(onMainMenu.class);
        ((BottomNavigationView) menu.findViewById(R.id.bottom_navigation_mainmenu)).setSelectedItemId(R.id.bm_category);
        Activity grid = AppHost.follow(menu, 100);
        assertEquals(onCategoryList.class, grid.getClass());
        TableLayout table = grid.findViewById(R.id.table_category);
        // Five categories fill two rows of four, and the last three cells are empty.
        assertEquals(2, table.getChildCount());
        List<String> names = new ArrayList<>();
        for (int r = 0; r < 2; r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            assertEquals(4, row.getChildCount());
            for (int c = 0; c < 4; c++) names.add(text(row.getChildAt(c), R.id.category_item_text));
        }
        assertEquals(List.of("Soups", "Main courses", "Baking", "Desserts", "Salads", "", "", ""), names);
        // Baking is the third cell of the first row.
        View baking = ((TableRow) table.getChildAt(0)).getChildAt(2);
        assertPicture(baking, R.id.imageView5);

        baking.findViewById(R.id.imageView5).performClick();
        Activity next = AppHost.follow(grid, 100);
        assertEquals(onMainMenu.class, next.getClass());
        // Tapping Baking opens the main menu with foodcategory 3, and only that category's two
        // dishes are listed.
        assertEquals(3, next.getIntent().getIntExtra("foodcategory", 0));
        assertEquals(List.of("Khachapuri", "Rye bread"), names(next.findViewById(R.id.listMenu)));
    }

    @Test
    public void dishScreenShowsTheDishKeepsCounterAndCartInStepAndTogglesTheStar() throws Exception {
        locatedDevice();
        // Signed in, because the star only shows for a signed-in user.
        signIn();
        onMenuItemInfo dish = open(onMenuItemInfo.class, new Intent().putExtra("idfood", 3));
        assertEquals("Khachapuri", text(dish, R.id.idfood_name));
        assertEquals("300 RUB", text(dish, R.id.idfood_price));
        assertEquals("piece", text(dish, R.id.idfood_perunit));
        assertEquals("Georgian cheese bread baked to order.", text(dish, R.id.idfood_descr));
        ViewGroup pictures = dish.findViewById(R.id.idfood_images);
        // Khachapuri has three pictures, and each one must have loaded.
        assertEquals(3, pictures.getChildCount());
        for (int i = 0; i < 3; i++) assertNotNull(((ImageView) pictures.getChildAt(i)).getDrawable());
        MaterialToolbar bar = dish.findViewById(R.id.topAppBar_menuitem);
        // The seller item's icon is a bitmap drawable that has been loaded.
        assertNotNull(((BitmapDrawable) bar.getMenu().findItem(R.id.goto_seller).getIcon()).getBitmap());

        // add, plus, minus: the counter and cart.json follow each tap
        TextView count = dish.findViewById(R.id.pos_count);
        dish.findViewById(R.id.button_addtocart).performClick();
        assertEquals("1", count.getText().toString());
        // The first add hides the add button and starts the counter at 1.
        assertEquals(View.INVISIBLE, dish.findViewById(R.id.button_addtocart).getVisibility());
        assertEquals(1, cartCount(3));
        dish.findViewById(R.id.pos_plus).performClick();
        assertEquals("2", count.getText().toString());
        assertEquals(2, cartCount(3));
        dish.findViewById(R.id.pos_minus).performClick();
        assertEquals("1", count.getText().toString());
        assertEquals(1, cartCount(3));
        // Going below 1 takes the dish out of the cart: the add button returns, the counter hides,
        // and cart.json holds no count for it.
        dish.findViewById(R.id.pos_minus).performClick();
        assertEquals(View.VISIBLE, dish.findViewById(R.id.button_addtocart).getVisibility());
        assertEquals(View.INVISIBLE, count.getVisibility());
        assertEquals(0, cartCount(3));
        dish.findViewById(R.id.button_addtocart).performClick();
        assertEquals("1", count.getText().toString());

        // the star turns gold and back, as the server keeps it
        ImageView star = dish.findViewById(R.id.star_favouritefood);
        assertEquals(View.VISIBLE, star.getVisibility());
        // The star starts plain, turns gold when tapped, and turns plain again, and the server's
        // isfavpos follows each tap.
        assertEquals(R.mipmap.myfavourite_foreground, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(R.mipmap.myfavourite_gold_foreground, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(1, MyAPI.isfavpos(3));
        star.performClick();
        assertEquals(R.mipmap.myfavourite_foreground, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(0, MyAPI.isfavpos(3));

        // the seller icon opens the seller; the menu tab shows the dish with the in-cart mark
        bar.getMenu().performIdentifierAction(R.id.goto_seller, 0);
        Intent seller = shadowOf(dish).getNextStartedActivity();
        assertEquals(onSellerInfo.class.getName(), seller.getComponent().getClassName());
        // Khachapuri's seller is seller 2.
        assertEquals(2, seller.getIntExtra("idseller", 0));

        ((BottomNavigationView) dish.findViewById(R.id.bottom_navigation_menuitem)).setSelectedItemId(R.id.bm_menu);
        Intent toMenu = shadowOf(dish).getNextStartedActivity();
        // The bottom bar's menu item only starts an intent, so that intent is opened here to show
        // the list.
        onMainMenu menu = open(onMainMenu.class, toMenu);
        ListView list = menu.findViewById(R.id.listMenu);
        // Row 2, Khachapuri, was left with one in the cart and shows the mark. Row 3 was never
        // added and does not.
        assertNotNull(((ImageView) row(list, 2).findViewById(R.id.menuitemincart)).getDrawable());
        assertNull(((ImageView) row(list, 3).findViewById(R.id.menuitemincart)).getDrawable());
    }

    @Test
    public void favouritesListTheStarredDishesOpenOneAndRefresh() throws Exception {
        locatedDevice();
        signIn();
        onMainMenu menu = open(onMainMenu.class);
        ((NavigationView) menu.findViewById(R.id.left_navigation_mainmenu)).getMenu()
                .performIdentifierAction(R.id.nav_favor, 0);
        Activity favourites = AppHost.follow(menu, 100);
        assertEquals(onFavourites.class, favourites.getClass());
        ListView list = favourites.findViewById(R.id.listMenuFav);
        // The demo user's starred dishes, as the server holds them.
        assertEquals(List.of("Borscht", "Lentil salad"), names(list));
        // A price with a fraction keeps two decimals.
        assertEquals("250.50 RUB", text(row(list, 1), R.id.menuitemprice));
        list.performItemClick(row(list, 1), 1, 0);
        Intent started = shadowOf(favourites).getNextStartedActivity();
        assertEquals(onMenuItemInfo.class.getName(), started.getComponent().getClassName());
        // Lentil salad, at position 1, has idfood 5.
        assertEquals(5, started.getIntExtra("idfood", 0));

        // Rye bread, dish 7, is starred on the server behind the screen's back. It shows up only
        // after a refresh.
        assertEquals(1, MyAPI.changefavpos(7));
        try {
            ((MaterialToolbar) favourites.findViewById(R.id.topAppBar_favourites)).getMenu()
                    .performIdentifierAction(R.id.refresh_favour, 0);
            Activity again = AppHost.follow(favourites, 100);
            // Refresh closes the screen and opens a new one with the three dishes.
            assertTrue(favourites.isFinishing());
            assertEquals(List.of("Borscht", "Lentil salad", "Rye bread"), names(again.findViewById(R.id.listMenuFav)));
        } finally {
            // changefavpos toggles, so a second call unstars dish 7 again for later tests.
            MyAPI.changefavpos(7);
        }
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    public void dishScreenLetsNoOneOrderOwnOrSwitchedOffDishesNorStarWhenSignedOut() throws Exception {
        locatedDevice();
        // signed out: no star, the dish can be added
        onMenuItemInfo dish = open(onMenuItemInfo.class, new Intent().putExtra("idfood", 1));
        // Signed out, the star is hidden but the dish can still be added.
        assertEquals(View.INVISIBLE, dish.findViewById(R.id.star_favouritefood).getVisibility());
        assertEquals(View.VISIBLE, dish.findViewById(R.id.button_addtocart).getVisibility());
        // Anna (cook 1) signed in: her own Borscht has neither star nor cart buttons
        JSONObject anna = api("login", "anna@hmcooking.example", "pass", "anna1234");
        signIn(String.valueOf(anna.getInt("id")), anna.getString("token"));
        dish = open(onMenuItemInfo.class, new Intent().putExtra("idfood", 1));
        assertEquals("Borscht", text(dish, R.id.idfood_name));
        for (int id : new int[]{R.id.star_favouritefood, R.id.button_addtocart, R.id.pos_plus, R.id.pos_minus, R.id.pos_count}) {
            assertEquals(View.INVISIBLE, dish.findViewById(id).getVisibility());
        }
        // a switched-off dish closes with its toast
        dish = open(onMenuItemInfo.class, new Intent().putExtra("idfood", 8));
        // Dish 8 is switched off, so the screen closes at once with the item-off toast.
        assertTrue(dish.isFinishing());
        assertEquals(dish.getString(R.string.lang_item_off_or_delete), ShadowToast.getTextOfLatestToast());
        // without a network the dish doesn't load, and there is nothing to add
        StubServer.offline = true;
        dish = open(onMenuItemInfo.class, new Intent().putExtra("idfood", 2));
        // Offline, the dish never loads and the add button stays hidden.
        assertEquals(View.INVISIBLE, dish.findViewById(R.id.button_addtocart).getVisibility());
    }

    @Test
    public void withoutAFixTheMenuSaysSoAndSearchAsksForALocation() throws Exception {
        // No lat or lon property is set, so the menu has no fix.
        AppHost.prepare(true, false);
        System.setProperty("setting_radius", "25");
        onMainMenu menu = open(onMainMenu.class);
        // Without a fix, the menu shows the no-location notice instead of the list or "nothing
        // found".
        assertTrue(menu.findViewById(R.id.not_location).isShown());
        assertFalse(menu.findViewById(R.id.listMenu).isShown());
        assertFalse(menu.findViewById(R.id.no_items_found).isShown());
        ((MaterialToolbar) menu.findViewById(R.id.topAppBar_mainmenu)).getMenu().performIdentifierAction(R.id.top_search, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.lang_setyoulocateoffer),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Instead of the search form, the dialog only offers to set a location.
        assertNull(dialog.findViewById(R.id.search_text));

        // Asked on a device with a fix: once location is granted, the fix is read and the menu loads.
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        AppHost.prepare(false, true);
        shadowOf(menu.getApplication()).denyPermissions(location);
        menu = open(onMainMenu.class);
        // With location denied, the menu asks for fine location only.
        assertArrayEquals(new String[]{location[0]}, shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        shadowOf(menu.getApplication()).grantPermissions(location);
        // This delivers the answer to the request: a result of 0 is
        // PackageManager.PERMISSION_GRANTED, and the menu then reads the fix and loads.
        menu.onRequestPermissionsResult(1, new String[]{location[0]}, new int[]{0});
        Activity loaded = AppHost.follow(menu, 100);
        // The seven nearby dishes load after the permission is granted.
        assertEquals(7, ((ListView) loaded.findViewById(R.id.listMenu)).getAdapter().getCount());
    }

    @Test
    public void emptyAnswersShowNothingFoundAndOtherAnswersNoRows() throws Exception {
        locatedDevice();
        // far from every cook: the menu is empty
        System.setProperty("lat", "59.93");
        System.setProperty("lon", "30.33");
        onMainMenu menu = open(onMainMenu.class);
        assertEquals(0, ((ListView) menu.findViewById(R.id.listMenu)).getAdapter().getCount());
        assertTrue(menu.findViewById(R.id.no_items_found).isShown());
        // at the fix, a search that matches nothing
        locatedDevice();
        menu = open(onMainMenu.class);
        ((MaterialToolbar) menu.findViewById(R.id.topAppBar_mainmenu)).getMenu().performIdentifierAction(R.id.top_search, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.search_text)).setText("pizza");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        // A search with no match shows "nothing found" and hides both lists.
        assertTrue(menu.findViewById(R.id.no_items_found).isShown());
        assertFalse(menu.findViewById(R.id.listMenu).isShown());
        assertFalse(menu.findViewById(R.id.listMenuSearch).isShown());
        // a location the server can't read (error 2): no rows, and not "nothing found" either
        System.setProperty("lat", "unknown");
        menu = open(onMainMenu.class);
        assertFalse(menu.findViewById(R.id.listMenu).isShown());
        assertFalse(menu.findViewById(R.id.no_items_found).isShown());
        // favourites with a token the server no longer knows (error 3): no rows
        signIn("101", "expired");
        ListView favourites = open(onFavourites.class).findViewById(R.id.listMenuFav);
        // With error 3 the favourites list is never given an adapter.
        assertNull(favourites.getAdapter());
    }

    // ---- helpers ----

    private static View row(ListView list, int i) {
        // getView without a recycled view builds a new row on each call, so the row is not the one
        // on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Reads the dish name of every row, in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(text(row(list, i), R.id.menuitemname));
        return names;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The picture the row loads on a worker thread is set once that thread is done. */
    private static void assertPicture(View parent, int id) {
        AppHost.settle();
        assertNotNull(((ImageView) parent.findViewById(id)).getDrawable());
    }

    private static int cartCount(int idfood) throws Exception {
        // cart.json holds a "mycart" array. Counts are summed over every entry with this idfood,
        // and the method throws if the file is missing.
        JSONArray cart = new JSONObject(new String(Files.readAllBytes(Paths.get(FILES + "cart.json")))).getJSONArray("mycart");
        int n = 0;
        for (int i = 0; i < cart.length(); i++) {
            if (cart.getJSONObject(i).getInt("idfood") == idfood) n += cart.getJSONObject(i).getInt("counts");
        }
        return n;
    }
}
