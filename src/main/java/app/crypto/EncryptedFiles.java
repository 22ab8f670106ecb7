package app.crypto;

import com.talbevel.app.encryptionserver.CryptoException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import app.player.PlayerUtils;
import kotlin.io.FilesKt;

/**
 * Downloaded files are stored encrypted with the app's file key (PlayerUtils.createSecretKey), the
 * key PlayerUtils.cryptFile decrypts them with.
 */
public final class EncryptedFiles {

    private EncryptedFiles() {
    }

    /** Encrypts the plain file at plainPath into target and deletes the plain file; false on failure. */
    public static boolean writeEncryptedFile(File target, String plainPath) {
        File plain = new File(plainPath);
        try {
            PlayerUtils.cryptFile(Cipher.ENCRYPT_MODE, plain, target);
        } catch (CryptoException e) {
            return false;
        }
        return plain.delete();
    }

    /** Encrypts the stream into the file and closes the stream; false on failure. */
    public static boolean writeEncryptedStream(InputStream plain, File target) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, PlayerUtils.createSecretKey());
            try (InputStream in = plain; OutputStream out = new CipherOutputStream(new FileOutputStream(target), cipher)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
