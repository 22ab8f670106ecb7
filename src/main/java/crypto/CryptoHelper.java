package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stored form of a user's password (and of a topic's summary): AES with the app's key, written as
 * Base64. The same text always gives the same stored form, so a typed password can be compared with the stored one.
 */
public final class CryptoHelper {

    private static final SecretKeySpec KEY = new SecretKeySpec("PLACEHOLDER_KEY!".getBytes(StandardCharsets.US_ASCII), "AES");

    private CryptoHelper() {
    }

    public static String encrypt(String plain) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String stored) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
