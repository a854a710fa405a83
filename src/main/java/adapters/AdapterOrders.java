/*
 * Renders one order row with the order id, date, time, sum and a rating block whose parts are
 * hidden according to orderstatus and the two ratings. Statuses 0, 1 and 3 hide all twelve rating
 * views. Status 2 hides both star images and, for each side that has rated, the matching wait and
 * ok markers. Status 4 hides the four markers and shows a star image for each rating from 0 to 5.
 * Any other status leaves every view as inflated. Date and time are two formats of one Date built
 * from a count of seconds.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import classes.OrderList;

import com.hmcooking.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterOrders extends ArrayAdapter<OrderList> {

    /**
     * getView reads strings through this field; it is the same Context handed to ArrayAdapter.
     */
    Context context;
    int listLayout;
    ArrayList<OrderList> orderlist;


    /**
     * ArrayAdapter keeps the list for getItem; orderlist refers to the same list.
     */
    public AdapterOrders(Context context, int resource, ArrayList<OrderList> objects){
        super(context, resource, objects);

        this.context = context;
        this.listLayout = resource;
        this.orderlist = objects;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderList order = getItem(position);

        // Each row starts from a fresh inflate with every view visible, so the status blocks below
        // only ever hide views.
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.orderitem, null);

        // The status blocks are separate ifs, but orderstatus can equal only one value, so at most
        // one runs.
        if (order.orderstatus == 0) {
            customView.findViewById(R.id.ot_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.cook_client).setVisibility(View.GONE);
            customView.findViewById(R.id.k_client).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.ot_client).setVisibility(View.GONE);
            customView.findViewById(R.id.client_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.k_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook_ok).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client_ok).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client_wait).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook_wait).setVisibility(View.GONE);
        }

        if (order.orderstatus == 1) {
            customView.findViewById(R.id.ot_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.cook_client).setVisibility(View.GONE);
            customView.findViewById(R.id.k_client).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.ot_client).setVisibility(View.GONE);
            customView.findViewById(R.id.client_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.k_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook_ok).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client_ok).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client_wait).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook_wait).setVisibility(View.GONE);
        }

        // Status 2 keeps the labels, hides both star images and leaves the four markers to be
        // sorted by rating.
        if (order.orderstatus == 2) {
            customView.findViewById(R.id.order_rate_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client).setVisibility(View.GONE);

            // A rating counts as given only when it is above zero. For example, orderrateuser 4
            // with orderratecook 0 hides order_rate_client_wait and order_rate_cook_ok, leaving
            // order_rate_cook_wait and order_rate_client_ok shown. With both ratings at 0 all four
            // markers stay, and with both above 0 all four are hidden.
            if (order.orderrateuser>0) {
                customView.findViewById(R.id.order_rate_client_wait).setVisibility(View.GONE);
                customView.findViewById(R.id.order_rate_cook_ok).setVisibility(View.GONE);
            }

            if (order.orderratecook>0) {
                customView.findViewById(R.id.order_rate_cook_wait).setVisibility(View.GONE);
                customView.findViewById(R.id.order_rate_client_ok).setVisibility(View.GONE);
            }

        }

        if (order.orderstatus == 3) {
            customView.findViewById(R.id.ot_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.cook_client).setVisibility(View.GONE);
            customView.findViewById(R.id.k_client).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.ot_client).setVisibility(View.GONE);
            customView.findViewById(R.id.client_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.k_cook).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook_ok).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client_ok).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client_wait).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook_wait).setVisibility(View.GONE);
        }

        // Status 4 keeps the labels and both star images and removes every wait and ok marker.
        if (order.orderstatus == 4) {
            customView.findViewById(R.id.order_rate_cook_ok).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client_ok).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_client_wait).setVisibility(View.GONE);
            customView.findViewById(R.id.order_rate_cook_wait).setVisibility(View.GONE);
        }

        // Looked up after the hiding pass; status 4 is the only status where these stay visible
        // and get a picture.
        ImageView cookrateview = customView.findViewById(R.id.order_rate_cook);
        ImageView clientrateview = customView.findViewById(R.id.order_rate_client);

        if (order.orderstatus == 4) {
            // order_rate_cook shows orderratecook, for example 3 gives star3_foreground. Values
            // outside 0 to 5 leave the layout's image.
            if (order.orderratecook == 0) cookrateview.setImageResource(R.mipmap.star0_foreground);
            if (order.orderratecook == 1) cookrateview.setImageResource(R.mipmap.star1_foreground);
            if (order.orderratecook == 2) cookrateview.setImageResource(R.mipmap.star2_foreground);
            if (order.orderratecook == 3) cookrateview.setImageResource(R.mipmap.star3_foreground);
            if (order.orderratecook == 4) cookrateview.setImageResource(R.mipmap.star4_foreground);
            if (order.orderratecook == 5) cookrateview.setImageResource(R.mipmap.star5_foreground);
        }

        if (order.orderstatus == 4) {
            // order_rate_client shows orderrateuser on the same 0 to 5 scale. Out-of-range values
            // set nothing.
            if (order.orderrateuser == 0) clientrateview.setImageResource(R.mipmap.star0_foreground);
            if (order.orderrateuser == 1) clientrateview.setImageResource(R.mipmap.star1_foreground);
            if (order.orderrateuser == 2) clientrateview.setImageResource(R.mipmap.star2_foreground);
            if (order.orderrateuser == 3) clientrateview.setImageResource(R.mipmap.star3_foreground);
            if (order.orderrateuser == 4) clientrateview.setImageResource(R.mipmap.star4_foreground);
            if (order.orderrateuser == 5) clientrateview.setImageResource(R.mipmap.star5_foreground);
        }

        TextView orderid = customView.findViewById(R.id.order_id);
        // Localized label, a colon and a space, then the raw order id.
        orderid.setText(context.getString(R.string.lang_orderid)+": "+order.orderid);

        TextView orderdate = customView.findViewById(R.id.order_date);

        // Seconds to milliseconds. The int conversion comes first, so orderdate must fit in an
        // int.
        Date date = new Date(order.orderdate.intValue() * 1000L);

        // The day and the clock time go to separate fields from the same Date. With a UTC time
        // zone, 3660 seconds shows the time 01:01.
        SimpleDateFormat datesdf = new SimpleDateFormat("dd.MM.yyyy");
        String stringdate = datesdf.format(date);
        orderdate.setText(context.getString(R.string.lang_orderdate)+": "+stringdate);

        TextView ordertime = customView.findViewById(R.id.order_time);

        SimpleDateFormat timesdf = new SimpleDateFormat("HH:mm");
        String stringtime = timesdf.format(date);
        ordertime.setText(context.getString(R.string.lang_ordertime)+": "+stringtime);

        TextView ordersum = customView.findViewById(R.id.order_sum);
        // The sum is shown as stored, with no label or formatting added.
        ordersum.setText(order.ordersum);

        return customView;

    }

}
