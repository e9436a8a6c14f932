/*
 * Sends chat replies that the server refuses, and checks how the chat screen reacts. send fills
 * the footer input and clicks send. Each test opens the chat of ticket 57001, then sets up the
 * refusal before sending. The refusal is a cancellation made through the backend, a blank comment,
 * or a base URL aimed at a closed port. It then waits for the list and footer to settle.
 */
package com.solvifen.stscustomer.rules;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.net.ServerSocket;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.utils.CacheHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** How the chat answers a refused reply: 403 (ticket closed meanwhile) hides the input, others offer a retry. */
public class ChatRulesTest extends AppTestBase {

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.page_footer_input)).setText(text);
        chat.findViewById(R.id.page_footer_send_layout).performClick();
    }

    @Test
    public void replyRefusedWith403HidesTheInputAndDropsThePendingMessage() {
        Activity chat = openChat("57001");
        RecyclerView list = chat.findViewById(R.id.page_list);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.page_footer_layout).getVisibility());

        // The ticket is cancelled elsewhere while the chat is open; the server now refuses replies.
        askBackend("PUT", "/customer/ticket/57001/cancel", null);
        send(chat, "Is anyone there?");
        // Checked right after the click, before any reply: the message is listed at once, while it
        // is pending.
        assertEquals(1, list.getAdapter().getItemCount());
        waitUntil(() -> chat.findViewById(R.id.page_footer_layout).getVisibility() == View.GONE);
        // A 403 removes the pending message instead of marking it failed, and the footer stays
        // hidden.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("The chat of this ticket is closed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherRefusalMarksTheMessageFailedAndItsRetrySendsAgain() {
        Activity chat = openChat("57001");
        RecyclerView list = chat.findViewById(R.id.page_list);
        // Three spaces are refused with the comment-required message. The row stays in the list
        // with its error layout visible as a retry button.
        send(chat, "   ");
        waitUntil(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals("The comment field is required.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.page_footer_layout).getVisibility());

        // Clears the earlier toast, so the wait below passes only on a toast raised by the retry.
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.error_layout).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The comment field is required.", ShadowToast.getTextOfLatestToast());
        // Retrying resends the same row instead of adding a new one, so the count stays at 1.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void replyThatCannotReachTheServerStaysAsAFailedMessageToRetry() throws IOException {
        Activity chat = openChat("57001");
        RecyclerView list = chat.findViewById(R.id.page_list);
        // The connection drops: the backend's address now leads to a closed port.
        int closedPort;
        // Binding to port 0 gets a free local port. The socket is closed when the block ends, so
        // nothing listens there afterwards.
        try (ServerSocket socket = new ServerSocket(0)) { closedPort = socket.getLocalPort(); }
        // The base URL is set first and dev mode is then enabled, so the app's next request goes
        // to the closed port.
        CacheHandler.DEV_MODE_SET_BASE_URL(RuntimeEnvironment.getApplication(), 0, "http://127.0.0.1:" + closedPort + "/");
        CacheHandler.DEV_MODE_SET_ENABLE(RuntimeEnvironment.getApplication(), true);

        send(chat, "Is anyone there?");
        waitUntil(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        // Unlike a 403, a failed connection leaves the input visible, so the failed row can be
        // retried.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.page_footer_layout).getVisibility());
    }
}
