/*
 * Renders one row per MyMessages item with its title, an icon picked by message type and its time
 * formatted from a count of seconds. Titles are bold unless readmessage is 2.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import classes.MyMessages;

import com.hmcooking.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterMessages extends ArrayAdapter<MyMessages> {

    Context context;
    int listLayout;
    ArrayList<MyMessages> mymessages;


    /**
     * ArrayAdapter holds this list for getItem, and mymessages keeps the same reference.
     */
    public AdapterMessages(Context context, int resource, ArrayList<MyMessages> objects){
        super(context, resource, objects);

        this.context = context;
        this.listLayout = resource;
        this.mymessages = objects;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyMessages message = getItem(position);

        View customView = LayoutInflater.from(getContext()).inflate(R.layout.messageitem, null);

        TextView titletextview = customView.findViewById(R.id.typemessagetitle);
        titletextview.setText(message.titlemessage);

        ImageView typemessage = customView.findViewById(R.id.typemessage);

        // Only types 0 and 1 have icons; any other value keeps the icon from the layout.
        if (message.typemessage==0) typemessage.setImageResource(R.mipmap.typemessage_0_foreground);
        else if (message.typemessage==1) typemessage.setImageResource(R.mipmap.typemessage_1_foreground);

        // Unread messages are shown in bold
        if (message.readmessage!=2) titletextview.setTypeface(null,Typeface.BOLD);

        TextView datemessage = customView.findViewById(R.id.typemessagedate);

        // Seconds to milliseconds, so 60 becomes 60000. intValue comes before the long multiply,
        // so the value must fit in an int.
        Date date = new Date(message.datemessage.intValue() * 1000L);

        // Default locale and time zone, with two spaces between the time and the date.
        SimpleDateFormat datesdf = new SimpleDateFormat("HH:mm  dd.MM.yyyy");
        String stringdate = datesdf.format(date);
        datemessage.setText(stringdate);

        return customView;

    }

}
