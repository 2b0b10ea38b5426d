package app.util3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.security.InvalidKeyException;
import java.util.Arrays;

public class CryptoUtilsTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void backupFileComesBackOnlyWithItsPassword() throws Exception {
        byte[] db = new byte[1000];
        for (int i = 0; i < db.length; i++) db[i] = (byte) (i * 7);
        File plain = dir.newFile("minishop.db"), backup = dir.newFile("backup"), restored = dir.newFile("restored");
        Files.write(plain.toPath(), db);

        CryptoUtils.xorEncryptFile("s3cret", plain.getPath(), backup.getPath());
        assertFalse(Arrays.equals(db, Arrays.copyOfRange(Files.readAllBytes(backup.toPath()), 21, 1021)));
        CryptoUtils.xorDecryptFile("s3cret", backup.getPath(), restored.getPath());
        assertArrayEquals(db, Files.readAllBytes(restored.toPath()));

        assertThrows(InvalidKeyException.class,
                () -> CryptoUtils.xorDecryptFile("wrong", backup.getPath(), restored.getPath()));
    }
}
