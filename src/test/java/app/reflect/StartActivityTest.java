/*
 * Starts the launcher Activity under Robolectric and checks that it set up the state machine, the
 * loopback asset server and the WebView. The test waits up to five seconds for the first event on
 * the controller's channel and sends one HTTP request to the server's port. It then prints what
 * was started before the assertions run.
 */
package app.reflect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetAddress;
import java.net.Socket;

import app.pageload.Sentinel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Job 5, the start (the README's start command): the launcher Activity sets the machine, its controller,
// the asset server and the WebView going, and prints what it started
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startsMachineServerAndPage() throws Exception {
        // setup() takes the Activity through its start-up lifecycle, so everything it starts is
        // running when this returns.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // withTimeout limits the wait to 5000 ms, so a machine that never emits fails the test
        // instead of hanging it.
        core.Event first = (core.Event) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) (scope, continuation) ->
                TimeoutKt.withTimeout(5000L, (Function2) (innerScope, innerContinuation) -> activity.controller.channel.events.receive((Continuation) innerContinuation), (Continuation) continuation));
        int port = activity.acceptor.socket.getLocalPort();
        int answered;
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            socket.getOutputStream().write("GET / HTTP/1.1\r\n\r\n".getBytes());
            // Reading to the end of the stream counts every byte the server sent back for the
            // request.
            answered = socket.getInputStream().readAllBytes().length;
        }
        String url = shadowOf(activity.view).getLastLoadedUrl();
        System.out.println("machine: first state " + first.state.getClass().getName() + ", session job active " + activity.session.isActive());
        System.out.println("asset server: 127.0.0.1:" + port + ", answered a request with " + answered + " bytes");
        System.out.println("web view: " + shadowOf(activity.view).getWebViewClient().getClass().getName() + " loading " + url);
        assertTrue(first.state instanceof Sentinel);
        assertTrue(shadowOf(activity.view).getWebViewClient() instanceof WebNavigationClient);
        // The page is loaded from the asset server's own loopback address and port.
        assertTrue(url.startsWith("http://127.0.0.1:" + port + "/"));
    }
}
