package app.login;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import httpserver.EmbeddedHttpServer;

/**
 * Serves the unpacked SCORM packages under rootPath to the SCORM web view, on this device only.
 * "/" is the package's index.html; paths outside rootPath and missing files answer 404.
 */
public class LocalScormServer extends EmbeddedHttpServer {
    public String rootPath;

    public LocalScormServer(int port) {
        super(port);
    }

    @Override
    protected Response serve(String method, String path) {
        try {
            if (rootPath != null) {
                File root = new File(rootPath).getCanonicalFile();
                File file = new File(root, "/".equals(path) ? "index.html" : path).getCanonicalFile();
                if (file.isFile() && file.toPath().startsWith(root.toPath())) {
                    String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                    return new Response(200, mimeType != null ? mimeType : "application/octet-stream",
                            new FileInputStream(file), file.length());
                }
            }
        } catch (IOException e) {
            LOGGER.warning("Could not serve " + path + ": " + e);
        }
        byte[] body = "Not Found".getBytes(StandardCharsets.UTF_8);
        return new Response(404, "text/plain", new ByteArrayInputStream(body), body.length);
    }
}
