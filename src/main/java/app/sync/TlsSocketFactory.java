/*
 * SSLSocketFactory that creates every socket through a TLS context's default factory and then
 * limits each SSL socket to TLSv1.1 and TLSv1.2. Cipher-suite queries go straight to the same
 * delegate, so only the enabled protocols differ from that factory.
 */
package app.sync;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // Passing null for all three uses the platform's default key managers, trust managers and
        // random source.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    public TlsSocketFactory(int variant) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    /**
     * Null or non-SSL sockets are returned untouched; setEnabledProtocols throws
     * IllegalArgumentException if the platform doesn't support a listed protocol.
     */
    public static void enableTls(Socket socket) {
        boolean s = (socket != null);
        if (((s && (socket instanceof SSLSocket)))) {
            String enabledProtocols[] = {"TLSv1.1", "TLSv1.2"};
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }
    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layered form: wraps the existing socket s, and autoClose decides whether closing the SSL
        // socket also closes s.
        Socket socket = this.delegate.createSocket(s, host, port, autoClose);
        enableTls(socket);
        return socket;
    }
    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket socket = this.delegate.createSocket(host, port);
        enableTls(socket);
        return socket;
    }
    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(host, port, localHost, localPort);
        enableTls(socket);
        return socket;
    }
    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = this.delegate.createSocket(host, port);
        enableTls(socket);
        return socket;
    }
    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(address,port,localAddress,localPort);
        enableTls(socket);
        return socket;
    }
    @Override
    public final Socket createSocket() throws IOException {
        // This socket is not connected yet; the protocols set now apply to the handshake that
        // follows a later connect.
        Socket socket = this.delegate.createSocket();
        enableTls(socket);
        return socket;
    }
}
