/*
 * Renders one dish row with its name, its price with currency, the seller's distance in km or m, a
 * cart marker when the dish is in CartAction.listfoodincart, the dish photo and the seller's round
 * photo. Both photos follow one pattern. If a file under tmpimg exists, a worker thread decodes it
 * and getView waits for it with join. Otherwise one thread downloads and decodes the image and
 * posts it to the main looper, while a second thread copies the same URL to the disk path so that
 * later rows for that dish or seller find the file. The row's view id is set to the dish id.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import classes.CartAction;
import classes.CartFood;
import classes.MainMenu;

import com.hmcooking.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.codehaus.plexus.util.FileUtils;

public class AdapterMainMenu extends ArrayAdapter<MainMenu> {

    Context context;
    int listLayout;
    ArrayList<MainMenu> mainmenu;

    /**
     * ArrayAdapter keeps the list and answers getItem from it; mainmenu holds the same reference.
     */
    public AdapterMainMenu(Context context, int resource, ArrayList<MainMenu> objects){
        super(context, resource, objects);

        this.context = context;
        this.listLayout = resource;
        this.mainmenu = objects;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MainMenu menu = getItem(position);

        View customView = LayoutInflater.from(getContext()).inflate(R.layout.menuitem, null);

        final TextView nametextview = customView.findViewById(R.id.menuitemname);
        nametextview.setText(menu.namefood);

        final TextView mainpricetextview = customView.findViewById(R.id.menuitemprice);
        // Price and currency are joined with one space and no formatting, so price 250 with
        // currency code X shows "250 X".
        final String price = menu.price+" "+menu.valuta;
        mainpricetextview.setText(price);

        final ImageView menuitemimg = customView.findViewById(R.id.menuitemimg);

        final ImageView userroundphoto = customView.findViewById(R.id.userroundphoto);

        final TextView dist_seller = customView.findViewById(R.id.dist_seller);
        // dist_unit 1 appends the R.string.km text and 2 appends the R.string.m text, so dist 3.5
        // with unit 1 gives 3.5, a space, then the km text. Any other unit leaves the layout's
        // text.
        if (menu.dist_unit==1) dist_seller.setText(menu.dist + " "+ getContext().getText(R.string.km).toString());
        if (menu.dist_unit==2) dist_seller.setText(menu.dist + " "+ getContext().getText(R.string.m).toString());

        final ImageView menuitemincart = customView.findViewById(R.id.menuitemincart);

        // The dish id can be read back from the returned row with getId.
        customView.setId(menu.idfood);

        // Yellow shopping cart
        for (CartFood cart_food : CartAction.listfoodincart) {
            // equals compares against the boxed idfood, so a match needs foodid to hold the same
            // type and value. The loop does not stop at the first match, and without any match the
            // layout's default icon stays.
            if (cart_food.foodid.equals(menu.idfood)) {
                menuitemincart.setImageResource(R.mipmap.shoppingcart_foreground);
            }
        }

        // Load images
        String imgfood = "https://img.foodhost.example/imgfood/o"+menu.idfood+"-0.jpg";
        // The disk file is keyed by idfood alone, with a different name from the remote "o" file.
        String imgfooddisk = "/data/data/com.hmcooking/files/tmpimg/"+menu.idfood+"-300-0.jpg";

        // Cache hit: getView blocks on join until the file has been decoded and set, so the row
        // comes back with its picture.
        if(FileUtils.fileExists(imgfooddisk)){
            Runnable runnable = () -> {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgfooddisk);
                    menuitemimg.setImageBitmap(bitmap);
                }catch (Exception e){

                }
            };


            Thread thread = new Thread(runnable);
            thread.start();
            try {
                thread.join();
            } catch (Exception e) {

            }
        } else {
            Runnable runnable = () -> {
                try (InputStream in = new URL(imgfood).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The row may be on screen by now, and views are touched on the UI thread only.
                    new Handler(Looper.getMainLooper()).post(() -> menuitemimg.setImageBitmap(bitmap));
                }catch (Exception e){

                }
            };

            new Thread(runnable).start();

            // Runs at the same time as the display download, so the image is fetched twice. The
            // file exists only once this copy finishes, and a row built before then takes the
            // download path again.
            Runnable cacheRunnable = () -> {
                try {
                    FileUtils.copyURLToFile(
                            new URL(imgfood),
                            new File(imgfooddisk));
                }catch (Exception e){

                }
            };

            new Thread(cacheRunnable).start();

        }

        // Keyed by idseller, so every dish of one seller shares one remote photo and one cached
        // file.
        String imguserroundphoto = "https://img.foodhost.example/cookphoto/"+menu.idseller+"r.png";
        String imguserroundphotodisk = "/data/data/com.hmcooking/files/tmpimg/"+menu.idseller+"r.png";

        // Same cache-hit path as the dish photo: decode on a worker thread and wait for it with
        // join.
        if(FileUtils.fileExists(imguserroundphotodisk)){
            Runnable runnable = () -> {
                try {
                    Bitmap bitmap_userphoto = BitmapFactory.decodeFile(imguserroundphotodisk);
                    userroundphoto.setImageBitmap(bitmap_userphoto);
                }catch (Exception e){

                }
            };

            Thread thread = new Thread(runnable);
            thread.start();
            try {
                thread.join();
            } catch (Exception e) {

            }
        } else {
            Runnable runnable = () -> {
                try (InputStream in = new URL(imguserroundphoto).openStream()) {
                    Bitmap bitmap_userphoto = BitmapFactory.decodeStream(in);
                    new Handler(Looper.getMainLooper()).post(() -> userroundphoto.setImageBitmap(bitmap_userphoto));
                }catch (IOException e){

                }
            };
            new Thread(runnable).start();

            // The cache copy builds its URL from menu.idseller directly.
            Runnable cacheRunnable = () -> {
                try {
                    // Once this file is written, later rows for any dish of the same seller take
                    // the cache-hit branch above.
                    FileUtils.copyURLToFile(
                            new URL("https://img.foodhost.example/cookphoto/"+menu.idseller+"r.png"),
                            new File(imguserroundphotodisk));
                }catch (Exception e){

                }
            };

            new Thread(cacheRunnable).start();
        }


        return customView;

    }

}
