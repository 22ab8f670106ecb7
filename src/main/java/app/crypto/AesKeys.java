package app.crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES keys from a seed text, and decryption of a stored file into the app's cache (the path that
 * devices before Android 8.1 take).
 */
public final class AesKeys {

    private AesKeys() {
    }

    /** A 128-bit AES key: the first 16 bytes of the seed's SHA-256. */
    public static byte[] deriveKey(byte[] seed) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts the file into the cache directory under the given name, and returns that file; an
     * unreadable file or a wrong key fails with IllegalStateException.
     */
    public static File decryptToCache(File encrypted, Context context, byte[] key, String name) {
        File target = new File(context.getCacheDir(), name);
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            try (InputStream in = new CipherInputStream(new FileInputStream(encrypted), cipher);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
        return target;
    }
}
