/*
 * Builds the same dish row as AdapterMainMenu, step for step, from a list of MainMenu items. Each
 * row shows name, price with currency, distance in km or m, a cart marker for dishes found in
 * CartAction.listfoodincart, and two photos: the dish and the seller's round picture. For each
 * photo a cached file under tmpimg is decoded on a worker thread that getView joins. Without the
 * file, one thread downloads, decodes and posts the bitmap to the main looper, and another copies
 * the same URL to disk for later calls. The row's view id carries the dish id.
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

public class AdapterMainMenuSearch extends ArrayAdapter<MainMenu> {

    Context context;
    int listLayout;
    ArrayList<MainMenu> mainmenu;

    /**
     * ArrayAdapter stores this list and backs getItem with it; mainmenu keeps the same reference.
     */
    public AdapterMainMenuSearch(Context context, int resource, ArrayList<MainMenu> objects){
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
        // Raw price, one space, then the currency code; for example 120 with code Y reads "120 Y".
        final String price = menu.price+" "+menu.valuta;
        mainpricetextview.setText(price);

        final ImageView menuitemimg = customView.findViewById(R.id.menuitemimg);

        final ImageView userroundphoto = customView.findViewById(R.id.userroundphoto);

        final TextView dist_seller = customView.findViewById(R.id.dist_seller);
        // Unit 1 picks the R.string.km text and unit 2 the R.string.m text after the number. Other
        // unit values set nothing, and the layout's text remains.
        if (menu.dist_unit==1) dist_seller.setText(menu.dist + " "+ getContext().getText(R.string.km).toString());
        if (menu.dist_unit==2) dist_seller.setText(menu.dist + " "+ getContext().getText(R.string.m).toString());

        final ImageView menuitemincart = customView.findViewById(R.id.menuitemincart);

        // Lets code that receives this row view get the dish id with getId.
        customView.setId(menu.idfood);

        // yellow shopping cart
        for (CartFood cart_food : CartAction.listfoodincart) {
            // Matching goes through equals on the boxed idfood, so foodid must be the same type
            // with the same value. Several matches just set the same icon again, and none leaves
            // the default.
            if (cart_food.foodid.equals(menu.idfood)) {
                menuitemincart.setImageResource(R.mipmap.shoppingcart_foreground);
            }
        }

        // Load image
        String imgfood = "https://img.foodhost.example/imgfood/o"+menu.idfood+"-0.jpg";
        // The cached name is built from idfood only and differs from the remote file name.
        String imgfooddisk = "/data/data/com.hmcooking/files/tmpimg/"+menu.idfood+"-300-0.jpg";

        // When the file is present, decoding runs on its own thread, but join makes getView wait,
        // so the image is set before return.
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

            // Copies the same URL in parallel with the display download, fetching it a second
            // time. Until the copy completes, new rows for this dish still miss the cache.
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

        // Seller photos are keyed by idseller, one file per seller shared across all of that
        // seller's dishes.
        String imguserroundphoto = "https://img.foodhost.example/cookphoto/"+menu.idseller+"r.png";
        String imguserroundphotodisk = "/data/data/com.hmcooking/files/tmpimg/"+menu.idseller+"r.png";

        // Find disk img
        if(FileUtils.fileExists(imguserroundphotodisk)){
            // Decoded on a worker thread that getView waits for with join, as with the dish photo.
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

            // The cache URL is rebuilt from menu.idseller.
            Runnable cacheRunnable = () -> {
                try {
                    // After this copy finishes, rows for any dish of this seller read the disk
                    // file instead of the network.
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
