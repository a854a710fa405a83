/*
 * Fills one list row per SellerDocuments item with the document name, its creation time and a
 * thumbnail. The creation time is a count of seconds printed as hour, minute, day, month and year.
 * The thumbnail is read from a file under tmpimg named after docid. When that file is missing, a
 * background thread first copies the image from the host to that file and then requests it again
 * to decode it. Either way the bitmap reaches the ImageView through a post to the main looper,
 * after getView has returned the row.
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

import classes.SellerDocuments;

import com.hmcooking.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.plexus.util.FileUtils;

public class AdapterDocuments extends ArrayAdapter<SellerDocuments> {

    Context context;
    int listLayout;
    ArrayList<SellerDocuments> sellerdocuments;

    /**
     * ArrayAdapter keeps this list and serves getItem from it; the same list reference is also
     * held in sellerdocuments.
     */
    public AdapterDocuments(Context context, int resource, ArrayList<SellerDocuments> objects){
        super(context, resource, objects);

        this.context = context;
        this.listLayout = resource;
        this.sellerdocuments = objects;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SellerDocuments document = getItem(position);

        View customView = LayoutInflater.from(getContext()).inflate(R.layout.documentitem, null);

        TextView docnametextview = customView.findViewById(R.id.doc_name_id);

        docnametextview.setText(document.docname);

        TextView docdatetextview = customView.findViewById(R.id.doc_datecr);
        // Seconds become milliseconds, so 90 gives 90000 ms. intValue is taken before the long
        // multiply, so the stored count must fit in an int.
        Date date = new Date(document.docdatecreate.intValue() * 1000L);
        // Uses the default locale and time zone, with two spaces between the time and the date.
        SimpleDateFormat datesdf = new SimpleDateFormat("HH:mm  dd.MM.yyyy");
        String stringdate = datesdf.format(date);
        docdatetextview.setText(stringdate);

        ImageView photo_document = customView.findViewById(R.id.photo_document_id);

        String imgdoc_150 =  "https://img.foodhost.example/imgcookdoc/150-"+document.docid+".jpg";

        // The disk name uses the same docid as the URL, so each document has one cached thumbnail
        // that later calls reuse.
        String imgdoc_150_disk = "/data/data/com.hmcooking/files/tmpimg/doc150-"+document.docid+".jpg";

        // Use the cached copy if present, otherwise download and cache it. The bitmap is handed to
        // the view on the UI thread, because the row may be on screen by then.
        Runnable runnable = () -> {
            try {
                if(FileUtils.fileExists(imgdoc_150_disk)){
                    Bitmap bitmap = BitmapFactory.decodeFile(imgdoc_150_disk);
                    new Handler(Looper.getMainLooper()).post(() -> photo_document.setImageBitmap(bitmap));
                } else {
                    FileUtils.copyURLToFile(
                            new URL(imgdoc_150),
                            new File(imgdoc_150_disk));
                    // The picture is decoded from a second network request, not from the file just
                    // written. The cast holds only when getContent yields an InputStream. Any
                    // exception here ends in the empty catch, and the ImageView keeps its layout
                    // image.
                    try (InputStream in = (InputStream) new URL(imgdoc_150).getContent()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        new Handler(Looper.getMainLooper()).post(() -> photo_document.setImageBitmap(bitmap));
                    }
                }
            } catch (Exception e) {

            }
        };

        // Not joined: getView returns the row at once and the picture follows.
        new Thread(runnable).start();

        return customView;

    }

}
