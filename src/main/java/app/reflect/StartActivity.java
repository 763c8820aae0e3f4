/*
 * onCreate wires the screen in a fixed order: the controller, then the machine's session
 * coroutine, then the asset server and its acceptor, then the WebView pointed at the acceptor's
 * port.
 */
package app.reflect;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.hexdecode.AssetServer;
import app.hexdecode.ConnectionAcceptor;
import app.render.GameSessionJob;
import app.render.SessionController;
import app.worker.Launcher;
import scope.RenderScope;

// The start: the app's machine with its controller (GameSessionJob renders the machine's states into
// the controller's channel), the asset server on the loopback, and a WebView that loads its page.
public class StartActivity extends Activity {

    public SessionController controller;
    public Job session;
    public ConnectionAcceptor acceptor;
    public WebView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new SessionController(new Launcher());
        // Runs on the Default dispatcher in a new scope of its own, not tied to the activity; the
        // Job is kept in session.
        session = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new GameSessionJob(new RenderScope(), controller, null));
        AssetServer server = new AssetServer(this);
        try {
            acceptor = new ConnectionAcceptor(server, 0);
        } catch (IOException e) {
            // Rethrown unchecked, so onCreate fails if the acceptor cannot be opened.
            throw new IllegalStateException(e);
        }
        // Started before loadUrl so the acceptor is running when the WebView makes its first
        // request.
        acceptor.start();
        view = new WebView(this);
        // Set before loadUrl so the client also sees the first navigation.
        view.setWebViewClient(new WebNavigationClient());
        setContentView(view);
        // The port is read from the acceptor's socket at run time, so the address follows whatever
        // port it bound; the path is the file name the server returns.
        view.loadUrl("http://127.0.0.1:" + acceptor.socket.getLocalPort() + "/" + server.getFileName('\0'));
    }
}
