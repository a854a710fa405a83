package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.hmcooking.R;

import host.AppHost;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void splashReachesMainMenuWithDishesNearTheFix() throws Exception {
        AppHost.prepare(true, true);
        Activity splash = open(onLogoScreen.class);
        Activity next = AppHost.follow(splash, 2500);
        assertEquals(onMainMenu.class, next.getClass());
        assertEquals(Double.toString(AppHost.LAT), System.getProperty("lat"));
        ListView list = next.findViewById(R.id.listMenu);
        assertTrue(list.getAdapter().getCount() > 0);
        assertTrue(AppHost.texts(next).contains("Borscht"));
    }
}
