package com.solvifen.stscustomer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.solvifen.stscustomer.Activity.ChatRoom.ChatMessageActivity;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android does: from the manifest's launcher, against the stub backend that this test
 * run starts on 127.0.0.1 (the port that stubs/config/remote-config.json names).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static StubServer server;
    private static Path settings;

    protected static StubServer server() {
        return server;
    }

    /**
     * Starts the backend once per run, on the port that stub.port gives (0: any free port), and points
     * the remote-config settings at it through a copy of stubs/config/remote-config.json.
     */
    @Before
    public void startServer() throws IOException {
        // Android's native runtime is loaded, and its JNI class cache filled, here on the test's main
        // thread: filled first from one of the app's worker threads (Glide's decoding in native graphics
        // mode), its class lookups run on another thread's JNI env and can abort the JVM.
        DefaultNativeRuntimeLoader.injectAndLoad();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stub.port", 18080));
            String settings = new String(Files.readAllBytes(Paths.get("stubs/config/remote-config.json")), StandardCharsets.UTF_8)
                    .replace("127.0.0.1:18080", "127.0.0.1:" + server.getPort());
            AppTestBase.settings = Files.write(Files.createTempFile("remote-config", ".json"), settings.getBytes(StandardCharsets.UTF_8));
            AppTestBase.settings.toFile().deleteOnExit();
        }
        System.setProperty("stub.remoteconfig", settings.toString());
        server.reset();
    }

    /** The launcher activity, resolved from the manifest and created as Android would. */
    protected Activity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Starts the app from its launcher, signs in through the login screen and returns the dashboard. */
    protected Activity signIn(String email, String password) {
        Activity splash = launch();
        Activity login = next(splash);
        ((EditText) login.findViewById(R.id.form_email_input)).setText(email);
        ((EditText) login.findViewById(R.id.form_pass_input)).setText(password);
        login.findViewById(R.id.form_submit_btn).performClick();
        return next(login);
    }

    protected Activity signIn() {
        return signIn("rina@example.com", "secret123");
    }

    /** Signs in and opens the open-ticket type list from the dashboard's tile. */
    protected Activity openTicketTypes() {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.nav_ticket_open).performClick();
        return next(dashboard);
    }

    /** The open-ticket form of the service type, opened from the loaded type list. */
    protected FragmentActivity openTicketForm() {
        Activity types = openTicketTypes();
        waitUntil(() -> types.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        types.findViewById(R.id.page_service_layout).performClick();
        return (FragmentActivity) next(types);
    }

    /** Signs in, opens the ticket detail as the app builds it and taps its chat button. */
    protected Activity openChat(String ticketId) {
        Activity detail = start(TicketDetailActivity.Direction(signIn(), new Ticket(ticketId), 0));
        detail.findViewById(R.id.page_nav_chat).performClick();
        Activity chat = next(detail);
        assertEquals(ChatMessageActivity.class, chat.getClass());
        waitUntil(() -> chat.findViewById(R.id.page_loading).getVisibility() == View.GONE);
        return chat;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) {
        try {
            ComponentName component = intent.getComponent();
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the next activity that the given one started. */
    protected Activity next(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return start(intent);
    }

    /** Runs the main looper (and its clock) until the condition holds, while the backend answers. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Calls the stub backend directly, with the token the app has stored, and returns the body (any status). */
    protected static byte[] callBackend(String method, String path, String contentType, byte[] body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL("http://127.0.0.1:" + server.getPort() + "/api_v2" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization",
                    com.solvifen.stscustomer.utils.CacheHandler.ACCOUNT_GET_API_TOKEN(RuntimeEnvironment.getApplication()));
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                c.getOutputStream().write(body);
            }
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** callBackend() with a JSON body (or none), answered as text. */
    protected static String askBackend(String method, String path, String json) {
        return new String(callBackend(method, path, "application/json",
                json == null ? null : json.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    /**
     * FileProvider keeps each authority's roots, taken from the storage folders of the first test
     * that used it, in a static cache; each test starts without them, as each app start does.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}
