package app.sync;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager with fallback to a custom KeyStore in case the chain is not trusted by the default
 * trust manager.
 */
public final class FallbackTrustManager implements X509TrustManager {

    public final X509TrustManager defaultTrustManager;
    public final KeyStore keyStore;

    /**
     * Builds the platform default trust manager alongside the given KeyStore. The KeyStore is
     * consulted only when the default trust manager rejects a chain.
     */
    public FallbackTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {

        this.keyStore = keyStore;
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
        // A null KeyStore makes the factory use the system default trust anchors.
        tmf.init((KeyStore) null);
        this.defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];

    }

    /**
     * Reorders a chain so the leaf comes first and the topmost certificate last. The last slot is
     * filled first and the array is then filled downward; only the slots reached are returned.
     */
    public static X509Certificate[] orderChain(X509Certificate[] certificates) {

        X509Certificate[] ordered = new X509Certificate[certificates.length];
        List<X509Certificate> orderedList = Arrays.asList(certificates);

        int i = certificates.length - 1;

        // the last slot takes the first certificate whose issuer is missing or itself
        for (X509Certificate c : orderedList) {
            X509Certificate issuer = null;
            for (X509Certificate c1 : orderedList) {
                if (c1.getSubjectDN().equals(c.getIssuerDN())) {
                    issuer = c1;
                    break;
                }
            }
            if (issuer == null || issuer.equals(c)) {
                ordered[i] = c;
                break;
            }
        }

        // walk down the chain, filling the array from the end
        X509Certificate current = ordered[i];
        while (true) {
            X509Certificate subject = null;
            for (X509Certificate c : orderedList) {
                Principal subjectDN = current.getSubjectDN();
                // Skipping the current certificate keeps a self-issued root from being picked as
                // its own subject, which would loop forever.
                if (c.getIssuerDN().equals(subjectDN) && !c.equals(current)) {
                    subject = c;
                    break;
                }
            }
            // Stops once slot 0 is filled, so extra certificates cannot push the index below zero.
            if (subject == null || i <= 0) {
                return Arrays.copyOfRange(ordered, i, ordered.length);
            }
            ordered[--i] = subject;
            current = subject;
        }
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] certificates, String oAuthType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException defaultTrustFailure) {
            try {
                X509Certificate[] ordered = orderChain(chain);
                CertPathValidator validator = CertPathValidator.getInstance("PKIX");
                CertificateFactory factory = CertificateFactory.getInstance("X509");
                // A CertPath is expected to run from leaf to anchor, which is why the chain is
                // ordered first.
                CertPath path = factory.generateCertPath(Arrays.asList(ordered));
                PKIXParameters params = new PKIXParameters(keyStore);
                params.setRevocationEnabled(false);
                //will throw an exception if the chain is not trusted by our "trust store"
                validator.validate(path, params);
            } catch (Exception e) {throw defaultTrustFailure;}
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
