/*
 * Signs in, opens the support screen and sends two messages through the stub server. A timestamped
 * text must give the been_sent toast, empty the field and be found in target/outbox/support.txt
 * after "(id 101): ". A text of blanks only must give the error toast and stay in the field.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.hmcooking.R;

import host.AppHost;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 22: a message to support. */
public class SupportTest extends AppTest {

    @Test
    public void sentMessageClearsTheFieldAndARefusedOneKeepsIt() throws Exception {
        AppHost.prepare(false, false);
        signIn();
        Activity screen = open(onSupport.class);
        EditText body = screen.findViewById(R.id.support_body);
        // nanoTime makes the text unique, so the outbox check matches this send only.
        String text = "Where is my borscht? " + System.nanoTime();

        body.setText(text);
        screen.findViewById(R.id.send_message_support).performClick();
        assertEquals(screen.getString(R.string.been_sent), ShadowToast.getTextOfLatestToast());
        assertEquals("", body.getText().toString());
        // contains() finds the line anywhere in the file, whatever else the file holds.
        String mailbox = Files.readString(new File("target/outbox/support.txt").toPath());
        assertTrue(mailbox.contains("(id 101): " + text));

        // Only blanks: the server refuses it, the text stays for another try
        body.setText("   ");
        screen.findViewById(R.id.send_message_support).performClick();
        assertEquals(screen.getString(R.string.lang_result_error), ShadowToast.getTextOfLatestToast());
        assertEquals("   ", body.getText().toString());
    }
}
