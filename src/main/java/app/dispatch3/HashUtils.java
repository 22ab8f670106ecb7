package app.dispatch3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The SHA-256 digest of device data, and its lower-case hex form, for reports that must not carry
 * the raw value.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static byte[] digest(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    public static String toHexString(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            hex[i * 2] = AegisUtils.HEX_DIGITS[(bytes[i] >> 4) & 0xF];
            hex[i * 2 + 1] = AegisUtils.HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(hex);
    }
}
