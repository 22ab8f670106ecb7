package httpserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A small HTTP/1.1 server on one local port: ListenerTask binds serverSocket and accepts
 * connections, each answered on its own thread by serve(). Every response closes its connection.
 */
public abstract class EmbeddedHttpServer {
    public static final Logger LOGGER = Logger.getLogger(EmbeddedHttpServer.class.getName());

    public final int port;
    public ServerSocket serverSocket;
    public Thread listenerThread;
    public final ConnectionRunner connectionRunner = new ConnectionRunner();

    protected EmbeddedHttpServer(int port) {
        this.port = port;
    }

    /** Answers one request; path is the decoded request path without its query. */
    protected abstract Response serve(String method, String path);

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "Could not close", e);
        }
    }

    /** Status line, content type and body of one answer. */
    public static class Response {
        public final int status;
        public final String mimeType;
        public final InputStream body;
        public final long length;

        public Response(int status, String mimeType, InputStream body, long length) {
            this.status = status;
            this.mimeType = mimeType;
            this.body = body;
            this.length = length;
        }
    }

    /** One client connection: reads the request line and headers, writes the answer, closes. */
    public class Connection implements Runnable {
        public final InputStream inputStream;
        public final Socket clientSocket;

        public Connection(InputStream inputStream, Socket clientSocket) {
            this.inputStream = inputStream;
            this.clientSocket = clientSocket;
        }

        @Override
        public void run() {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                String requestLine = reader.readLine();
                if (requestLine == null) {
                    return;
                }
                String line;
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    // headers are not needed
                }
                String[] parts = requestLine.split(" ");
                String method = parts[0];
                String target = parts.length > 1 ? parts[1] : "/";
                int query = target.indexOf('?');
                if (query >= 0) {
                    target = target.substring(0, query);
                }
                String path = java.net.URLDecoder.decode(target, "UTF-8");
                Response response = serve(method, path);
                write(clientSocket.getOutputStream(), response, !"HEAD".equals(method));
            } catch (Exception e) {
                LOGGER.log(Level.FINE, "Connection failed", e);
            } finally {
                closeQuietly(inputStream);
                closeQuietly(clientSocket);
                connectionRunner.finished(this);
            }
        }

        private void write(OutputStream out, Response response, boolean withBody) throws IOException {
            String reason = response.status == 200 ? "OK" : response.status == 404 ? "Not Found" : "Error";
            String head = "HTTP/1.1 " + response.status + " " + reason + "\r\n"
                    + "Content-Type: " + response.mimeType + "\r\n"
                    + "Content-Length: " + response.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (withBody && response.body != null) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = response.body.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            closeQuietly(response.body);
            out.flush();
        }
    }

    /** Runs each connection on its own daemon thread and keeps the open ones. */
    public static class ConnectionRunner {
        public final List<Connection> runningConnections = Collections.synchronizedList(new ArrayList<>());

        public void exec(Connection connection) {
            runningConnections.add(connection);
            Thread thread = new Thread(connection, "NanoHttpd Request Processor");
            thread.setDaemon(true);
            thread.start();
        }

        public void finished(Connection connection) {
            runningConnections.remove(connection);
        }
    }
}
