/*
 * Shows the search layout; onCreate only sets the content view, and the fields keep their starting
 * values.
 */
package forms;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import classes.CategList;

import com.hmcooking.R;

import java.util.ArrayList;

public class onSearch extends AppCompatActivity {
    String json="",iduser, idtoken;
    ArrayList<CategList> categlist = new ArrayList<>();
    int catfood=0;
    String catfoodname=""; //Название категории
    int halal=0,vegan=0,kosher=0;
    /**
     * Location and radius are held as strings and start at "0".
     */
    String lat="0",lon="0",radius="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

    }

}
