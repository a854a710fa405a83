/*
 * Shows one document, its name and its image, chosen by the document id passed in the launching
 * intent. The id goes to MyAPI.getOneDocSeller and the reply is read as JSON. The screen is filled
 * only when the reply is over 10 characters, has error equal to 200 and has a non-empty docs
 * array, and it is filled from the first entry of that array. The image comes from a local file
 * named after the id, or is downloaded on a background thread, shown, and written to that file for
 * the next opening.
 */
package forms;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import classes.MyAPI;

import com.hmcooking.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.codehaus.plexus.util.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class onDocumentView extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewonedocument);

        // A missing extra gives 0, which the check below treats as no document, so the screen
        // closes.
        int docId = getIntent().getIntExtra("docid", 0);
        if (docId > 0) {
            // The call runs directly on the UI thread, so onCreate waits until it returns before
            // anything is shown.
            String onedoc = MyAPI.getOneDocSeller(docId);
            // A reply of 10 characters or fewer is ignored with no toast, which leaves the screen
            // open and empty.
            if(onedoc.length()>10){
                try {
                    JSONObject document = new JSONObject(onedoc);
                    // A reply with no error field also falls through with nothing shown and no
                    // toast.
                    if (document.has("error")){
                        if(document.getInt("error")==200){
                            if(document.has("docs")){
                                JSONArray docs = document.getJSONArray("docs");
                                if(docs.length()>0){
                                    ((TextView)findViewById(R.id.onedoc_name_id)).setText(docs.getJSONObject(0).getString("namedoc"));

                                    ImageView imdoc = (ImageView) findViewById(R.id.photo_document_view_id);
                                    // The id is part of both names, so document 7 is fetched as
                                    // 800-7.jpg and cached as doc800-7.jpg in the tmpimg folder.
                                    String uri_doc = "http://img.foodservice.example/imgcookdoc/800-"+docId+".jpg";
                                    String localfl = "/data/data/com.hmcooking/files/tmpimg/doc800-"+docId+".jpg";
                                    // Use the cached copy if present, otherwise download and cache it
                                    if(FileUtils.fileExists(localfl)){
                                        Bitmap bitmap = BitmapFactory.decodeFile(localfl);
                                        imdoc.setImageBitmap(bitmap);
                                    } else {
                                        // Network reads cannot run on the UI thread, so the
                                        // download runs on a plain thread and touches the view
                                        // only through post.
                                        new Thread(() -> {
                                            try (InputStream is = new URL(uri_doc).openStream()) {
                                                Bitmap bitmap = BitmapFactory.decodeStream(is);
                                                // The bitmap is posted before the null check, so a
                                                // failed decode clears the image.
                                                imdoc.post(() -> imdoc.setImageBitmap(bitmap));
                                                // Content that is no picture decodes to null, and
                                                // there is nothing to cache.
                                                if (bitmap == null) return;
                                                try (FileOutputStream out = new FileOutputStream(localfl)) {
                                                    // The cache holds the decoded bitmap re-encoded at
                                                    // full JPEG quality, not the downloaded bytes.
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                                    out.flush();
                                                }
                                            } catch (IOException e) {
                                                // Download and write failures are only logged, with
                                                // no toast, and the screen stays open.
                                                e.printStackTrace();
                                            }
                                        }).start();

                                    }
                                } else {
                                    Toast.makeText(this, R.string.lang_error, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                Toast.makeText(this, R.string.lang_error, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(this, R.string.lang_error, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } catch (Exception e){
                    // Any JSON or missing-field error ends here, including a first entry without
                    // namedoc.
                    Toast.makeText(this, R.string.lang_error, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } else {
            finish();
        }

        // finish() above takes effect only after onCreate returns, so this listener is still
        // attached on every path.
        findViewById(R.id.backalldocs).setOnClickListener(view -> finish());
    }
}
