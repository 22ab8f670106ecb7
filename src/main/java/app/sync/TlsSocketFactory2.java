/*
 * Wraps the Apache SSLSocketFactory around its own TLSv1.2 SSLContext, initialised with null
 * arguments so the platform's default key managers, trust managers and random source apply. The
 * KeyStore argument reaches only the superclass. FileDownloadTask2 hands
 * getSslContext().getSocketFactory() to HttpsURLConnection, so the overridden createSocket methods
 * run only when this factory opens sockets itself.
 */
package app.sync;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TlsSocketFactory2 extends SSLSocketFactory {
    public final SSLContext sslContext;

    public final SSLContext getSslContext() {
        return this.sslContext;
    }

    public TlsSocketFactory2(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(keyStore);
        sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // A hostname mismatch makes verify throw, so the layered socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
