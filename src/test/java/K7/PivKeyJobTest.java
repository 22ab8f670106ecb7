package K7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yubico.yubikit.core.Transport;
import com.yubico.yubikit.core.smartcard.SmartCardConnection;
import com.yubico.yubikit.core.util.Callback;
import com.yubico.yubikit.core.util.Result;
import com.yubico.yubikit.piv.InvalidPinException;
import com.yubico.yubikit.piv.KeyType;
import com.yubico.yubikit.piv.PinPolicy;
import com.yubico.yubikit.piv.PivSession;
import com.yubico.yubikit.piv.Slot;
import com.yubico.yubikit.piv.TouchPolicy;
import com.yubico.yubikit.piv.jca.PivPrivateKey;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Signature;
import java.security.SignatureSpi;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * A key is imported into a YubiKey's PIV slot and a signature is made with it, through K7's
 * classes and yubikit's session, over a stand-in of the key.
 */
public class PivKeyJobTest {

    private static final char[] PIN = "123456".toCharArray();

    private StandInKey yubiKey;
    private Callback<Callback<Result<PivSession, Exception>>> sessions;
    private PrivateKey signerKey;
    private X509Certificate signerCert;

    @Before
    public void setUp() throws Exception {
        yubiKey = new StandInKey();
        sessions = callback -> callback.invoke(Result.success(yubiKey));
        signerKey = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(pem("signer.key")));
        try (InputStream in = getClass().getResourceAsStream("/piv/signer.crt")) {
            signerCert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void importedKeySignsThroughTheYubiKey() throws Throwable {
        ArrayBlockingQueue<Result> results = new ArrayBlockingQueue<>(1);
        sessions.invoke(new KeyImportTask(results, signerKey, Slot.SIGNATURE, PinPolicy.ONCE, TouchPolicy.NEVER, signerCert));
        assertEquals(Boolean.TRUE, results.take().getValue());
        assertEquals(signerKey, yubiKey.keys.get(Slot.SIGNATURE));

        sessions.invoke(new SlotOpTask(results, Slot.SIGNATURE, 1));
        assertEquals(signerCert, results.take().getValue());

        sessions.invoke(new PivCallbackTask(results, Slot.SIGNATURE, PIN, 1));
        PivPrivateKey key = (PivPrivateKey) results.take().getValue();
        assertEquals(Slot.SIGNATURE, key.getSlot());

        byte[] message = "grade sheet 2026".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withECDSA", signatureProvider(() -> new DigestSigner(sessions, "SHA-256")));
        signer.initSign(key);
        signer.update(message);
        byte[] signature = signer.sign();

        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(signerCert.getPublicKey());
        verifier.update(message);
        assertTrue(verifier.verify(signature));
        assertTrue(yubiKey.pinVerified);
    }

    @Test
    public void rawSignerSignsOnlyWhatWasWrittenSinceItsInit() throws Throwable {
        ArrayBlockingQueue<Result> results = new ArrayBlockingQueue<>(1);
        sessions.invoke(new KeyImportTask(results, signerKey, Slot.AUTHENTICATION, PinPolicy.DEFAULT, TouchPolicy.DEFAULT, signerCert));
        results.take().getValue();
        sessions.invoke(new PivCallbackTask(results, Slot.AUTHENTICATION, PIN, 1));
        PivPrivateKey key = (PivPrivateKey) results.take().getValue();

        byte[] message = "attendance".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("NONEwithECDSA", signatureProvider(() -> new RawSigner(sessions)));
        signer.initSign(key);
        signer.update("left from an earlier signing".getBytes(StandardCharsets.UTF_8));
        signer.initSign(key);
        signer.update(MessageDigest.getInstance("SHA-256").digest(message));
        byte[] signature = signer.sign();

        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(signerCert.getPublicKey());
        verifier.update(message);
        assertTrue(verifier.verify(signature));
    }

    private interface SpiFactory {
        SignatureSpi create() throws NoSuchAlgorithmException;
    }

    /** A JCA provider whose signature services are the given K7 signer. */
    private static Provider signatureProvider(SpiFactory factory) {
        return new SignerProvider(factory);
    }

    private static final class SignerProvider extends Provider {
        SignerProvider(SpiFactory factory) {
            super("K7Test", "1", "K7 signers");
            for (String algorithm : new String[] {"SHA256withECDSA", "NONEwithECDSA"}) {
                putService(new Service(this, "Signature", algorithm, "K7", null, null) {
                    @Override
                    public Object newInstance(Object parameter) throws NoSuchAlgorithmException {
                        return factory.create();
                    }
                });
            }
        }
    }

    private static byte[] pem(String name) throws Exception {
        try (InputStream in = PivKeyJobTest.class.getResourceAsStream("/piv/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            String text = out.toString(StandardCharsets.US_ASCII.name()).replaceAll("-----[A-Z ]+-----|\\s", "");
            return Base64.getDecoder().decode(text);
        }
    }

    /** The key's connection: it answers the applet selection and the version request only. */
    private static final class StandInConnection implements SmartCardConnection {
        private static final byte[] OK = {(byte) 0x90, 0x00};

        @Override
        public byte[] sendAndReceive(byte[] apdu) {
            if (apdu[1] == (byte) 0xFD) {
                return new byte[] {4, 3, 5, (byte) 0x90, 0x00};
            }
            return OK;
        }

        @Override
        public Transport getTransport() {
            return Transport.USB;
        }

        @Override
        public boolean isExtendedLengthApduSupported() {
            return false;
        }

        @Override
        public byte[] getAtr() {
            return new byte[0];
        }

        @Override
        public void close() {
        }
    }

    /** A PIV session of a stand-in key: slots hold keys and certificates, and it signs with them. */
    private static final class StandInKey extends PivSession {
        final Map<Slot, PrivateKey> keys = new HashMap<>();
        final Map<Slot, X509Certificate> certificates = new HashMap<>();
        boolean pinVerified;

        StandInKey() throws Exception {
            super(new StandInConnection());
        }

        @Override
        public KeyType putKey(Slot slot, PrivateKey key, PinPolicy pinPolicy, TouchPolicy touchPolicy) {
            keys.put(slot, key);
            return KeyType.fromKey(key);
        }

        @Override
        public void putCertificate(Slot slot, X509Certificate certificate) {
            certificates.put(slot, certificate);
        }

        @Override
        public X509Certificate getCertificate(Slot slot) {
            return certificates.get(slot);
        }

        @Override
        public void verifyPin(char[] pin) throws InvalidPinException {
            if (!new String(pin).equals(new String(PIN))) {
                throw new InvalidPinException(2);
            }
            pinVerified = true;
        }

        @Override
        public byte[] rawSignOrDecrypt(Slot slot, KeyType keyType, byte[] payload) {
            try {
                Signature signature = Signature.getInstance("NONEwithECDSA");
                signature.initSign(keys.get(slot));
                signature.update(payload);
                return signature.sign();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
