/*
 * Tests of ticket chat, each opened with openChat(), which waits until the first load hides the
 * spinner. The helpers read a row's TextView text and find which drawable resource a row's status
 * icon was made from, giving 0 when there is no icon. Row numbers are RecyclerView child
 * positions, and because the layout is reversed, row 0 is the newest message. Replies are sent
 * through the footer, and the server's copy is then read back with askBackend.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;

import org.junit.Test;

/** Job 27: chat on a ticket, opened from the ticket detail's chat button. */
public class ChatTest extends AppTestBase {

    static String text(RecyclerView list, int row, int id) {
        // getChildAt() counts attached child views, not adapter positions, so only rows laid out
        // on screen can be read.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static int statusIcon(RecyclerView list, int row) {
        Drawable icon = ((ImageView) list.getChildAt(row).findViewById(R.id.status)).getDrawable();
        // Robolectric records the resource id each drawable was created from, so the result can be
        // compared with R.drawable ids; no drawable gives 0.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    @Test
    public void repliesShowAndASentReplyIsReplacedByTheServerCopyOnThePoll() {
        Activity chat = openChat("57002");
        RecyclerView list = chat.findViewById(R.id.page_list);
        // Ticket 57002 starts with two replies.
        waitUntil(() -> list.getChildCount() == 2);
        // Newest at the bottom: the layout is reversed, so row 0 is the engineer's answer.
        assertEquals("Tomorrow at 9 am.", text(list, 0, R.id.message));
        assertEquals("Agus Engineer", text(list, 0, R.id.title));
        assertEquals("When will the engineer arrive?", text(list, 1, R.id.message));

        ((EditText) chat.findViewById(R.id.page_footer_input)).setText("Please bring the manual");
        chat.findViewById(R.id.page_footer_send_layout).performClick();
        // The input clears as soon as the message is sent, before the server answers.
        assertEquals("", ((EditText) chat.findViewById(R.id.page_footer_input)).getText().toString());
        // The sent reply shows at once as a local row, making three rows before the poll returns.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Please bring the manual", text(list, 0, R.id.message));

        // Sent (tick), then the poll brings the server's copy (double tick) in its place.
        waitUntil(() -> statusIcon(list, 0) == R.drawable.ic_done_all);
        // Still three items: the server's copy took the local row's place instead of being added
        // beside it.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Please bring the manual", text(list, 0, R.id.message));
        JsonArray replies = JsonParser.parseString(askBackend("GET", "/customer/ticket/57002/reply", null))
                .getAsJsonObject().getAsJsonArray("data");
        // The server now holds three replies, and the third one's "comment" is the text just sent.
        assertEquals(3, replies.size());
        assertEquals("Please bring the manual", replies.get(2).getAsJsonObject().get("comment").getAsString());

        // Two replies sent before the next poll come back in one batch, in the order they were sent.
        for (String reply : new String[]{"And the spare parts", "Thank you"}) {
            ((EditText) chat.findViewById(R.id.page_footer_input)).setText(reply);
            chat.findViewById(R.id.page_footer_send_layout).performClick();
            // Each reply must reach the single tick (sent) before the next one is typed.
            waitUntil(() -> statusIcon(list, 0) == R.drawable.ic_done);
        }
        // Five items means the three earlier ones plus the two new ones, and both new rows must
        // show the double tick.
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && statusIcon(list, 0) == R.drawable.ic_done_all
                && statusIcon(list, 1) == R.drawable.ic_done_all);
        assertEquals("Thank you", text(list, 0, R.id.message));
        // Newest first: "Thank you", sent last, is in row 0 and "And the spare parts" is in row 1.
        assertEquals("And the spare parts", text(list, 1, R.id.message));
    }

    @Test
    public void chatOfAClosedTicketHasNoInput() {
        Activity chat = openChat("57007");
        waitUntil(() -> ((RecyclerView) chat.findViewById(R.id.page_list)).getChildCount() == 1);
        // Ticket 57007 is closed and has one reply; its chat hides the whole footer, so there is
        // no input to send from.
        assertEquals(View.GONE, chat.findViewById(R.id.page_footer_layout).getVisibility());
    }
}
