package httpserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.logging.Level;

/**
 * The server's listener: binds its socket to the loopback address and the server's port, then
 * hands each accepted connection to the connection runner until the socket is closed.
 */
public class ListenerTask implements Runnable {
    private final EmbeddedHttpServer server;
    public volatile boolean bound;
    public volatile IOException bindException;

    public ListenerTask(EmbeddedHttpServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        try {
            server.serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port));
            bound = true;
        } catch (IOException e) {
            bindException = e;
            return;
        }
        while (!server.serverSocket.isClosed()) {
            try {
                Socket socket = server.serverSocket.accept();
                socket.setSoTimeout(5000);
                server.connectionRunner.exec(server.new Connection(socket.getInputStream(), socket));
            } catch (IOException e) {
                EmbeddedHttpServer.LOGGER.log(Level.FINE, "Listener stopped", e);
            }
        }
    }
}
