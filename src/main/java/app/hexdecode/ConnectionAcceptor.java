/*
 * A daemon thread that loops over accept() until the server socket is closed, handling each
 * connection fully before accepting the next. For each connection it reads the request line, skips
 * headers up to the first blank line, and passes the second space-separated token through
 * UrlDecoder. It then calls serveRequest on the still-open socket, which is closed when
 * serveRequest returns.
 */
package app.hexdecode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import app.decode.UrlDecoder;

// Accepts connections on the loopback, one at a time, and hands each to the AssetServer: the path of
// the request line, percent-decoded, goes into the Properties under the key that serveRequest reads.
public class ConnectionAcceptor extends Thread {

    public final AssetServer server;
    public final ServerSocket socket;

    // port 0 takes any free port (socket.getLocalPort() tells which)
    public ConnectionAcceptor(AssetServer server, int port) throws IOException {
        this.server = server;
        // Allows a backlog of 50 pending connections; binding to the loopback address keeps the
        // socket off other network interfaces.
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        // As a daemon, the thread does not keep the JVM alive on its own.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket connection = socket.accept()) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), StandardCharsets.ISO_8859_1));
                String first = reader.readLine();
                // For example, "GET /a%20b HTTP/1.1" splits into three tokens with requestLine[1]
                // = "/a%20b"; a stream that closes before any line gives no tokens.
                String[] requestLine = first == null ? new String[0] : first.split(" ");
                for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                    // the header lines are read past: serveRequest reads only the path
                }
                Properties header = new Properties();
                // With fewer than two tokens no path is set, but serveRequest is still called.
                if (requestLine.length > 1) {
                    header.setProperty(app.session.StringDecoder.decode(""), UrlDecoder.decode(requestLine[1], (short) 0));
                }
                server.serveRequest(connection, header, (byte) 0, '\0');
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
