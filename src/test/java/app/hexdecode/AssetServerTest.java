/*
 * Tests how AssetServer finds a registered entry: an exact path hit, a miss, and a path that
 * matches only after a suffix is tried. The fallback case is exercised through a real loopback
 * request to ConnectionAcceptor, after which findEntry can return the entry under the bare path.
 */
package app.hexdecode;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import app.strings.StringDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 3: a path is found directly, by the suffix fallback of resolveEntry (over a loopback connection,
// which then remembers the path), or not at all
@RunWith(RobolectricTestRunner.class)
public class AssetServerTest {

    @Test
    public void resolvesDirectlyByFallbackOrNot() throws Exception {
        AssetServer server = new AssetServer(RuntimeEnvironment.getApplication());
        // Entries are registered under "web/" file names, with the server's directory set to
        // match.
        server.directory = "web";
        CachedAsset page = new CachedAsset("web/page", "", "page");
        CachedAsset doc = new CachedAsset("web/doc", "", "doc");
        server.addEntry("/page", page);
        // named with one of the suffixes that resolveEntry tries (a hidden string, taken as resolveEntry takes it)
        server.addEntry("/doc" + StringDecoder.decodeString(-2753388533568769453L), doc);
        assertSame(page, server.resolveEntry("/page", (byte) 0));
        // A path with no entry and no suffix match gives null.
        assertNull(server.resolveEntry("/none", (byte) 0));

        // The listening port is read back from acceptor.socket rather than fixed here.
        ConnectionAcceptor acceptor = new ConnectionAcceptor(server, 0);
        acceptor.start();
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), acceptor.socket.getLocalPort())) {
            // %6F decodes to o, so the request path is /doc. That path has no direct entry, so it
            // must take the suffix fallback. Reading the whole reply makes the test wait until the
            // server has handled the request before the check below.
            socket.getOutputStream().write("GET /d%6Fc HTTP/1.1\r\nHost: x\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            socket.getInputStream().readAllBytes();
        }
        assertSame(doc, server.findEntry("/doc"));
    }
}
