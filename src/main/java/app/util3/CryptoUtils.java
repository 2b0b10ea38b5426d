/*
 * File and string encryption helpers. encryptFile and decryptFile are a pair built on fileCipher,
 * which derives an AES-GCM key from a password and a salt stored in the file. xorEncryptFile and
 * xorDecryptFile are a second pair whose file begins with a SHA-1 digest of the key and a one-byte
 * start offset, followed by data XORed with a repeating key stream. The rest work on strings,
 * using AES-CBC with AppSettings.cryptoKey or DES, and Base64 text.
 */
package app.util3;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.AEADBadTagException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Encrypts a file with a password: AES-256/GCM under a key drawn from the password
     * (PBKDF2-SHA256 with a random salt). The output holds salt (16 bytes), IV (12) and the
     * sealed data.
     */
    public static void encryptFile(String key, String inputFile, String outputFile) throws NoSuchAlgorithmException, IOException {
        // Salt and IV are fresh each call, so the same file encrypts differently every time;
        // decryptFile reads both back at fixed offsets, so these sizes and the write order must
        // match its layout.
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(iv);
        try {
            // Reads the whole input into memory; in GCM, doFinal appends the 16-byte
            // authentication tag to the ciphertext.
            byte[] sealed = fileCipher(Cipher.ENCRYPT_MODE, key, salt, iv).doFinal(Files.readAllBytes(Paths.get(inputFile)));
            FileOutputStream out = new FileOutputStream(outputFile, false);
            try {
                out.write(salt);
                out.write(iv);
                out.write(sealed);
            } finally {
                out.close();
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Decrypts what encryptFile wrote. A wrong password (or a changed file) gives
     * InvalidKeyException and writes nothing.
     */
    public static void decryptFile(String key, String inputFile, String outputFile) throws NoSuchAlgorithmException, IOException, InvalidKeyException {
        // Layout read back: bytes 0 to 15 salt, 16 to 27 IV, then ciphertext with its tag.
        byte[] data = Files.readAllBytes(Paths.get(inputFile));
        // 28 header bytes plus a 16-byte tag is the shortest output encryptFile can produce, which
        // is what an empty input gives.
        if (data.length < 28 + 16) {
            throw new IOException("wrong encrypted file");
        }
        byte[] plain;
        try {
            plain = fileCipher(Cipher.DECRYPT_MODE, key, java.util.Arrays.copyOfRange(data, 0, 16),
                    java.util.Arrays.copyOfRange(data, 16, 28)).doFinal(data, 28, data.length - 28);
        } catch (AEADBadTagException e) {
            throw new InvalidKeyException("Invalid Key");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        // Opened only after authentication succeeds, so a failed decrypt leaves any existing
        // output file untouched.
        FileOutputStream out = new FileOutputStream(outputFile, false);
        try {
            out.write(plain);
        } finally {
            out.close();
        }
    }

    /**
     * Derives a 256-bit key by PBKDF2-HMAC-SHA256 with 10000 iterations, then sets up AES-GCM with
     * a 128-bit tag; both directions must use the same values or decryption fails the tag check.
     */
    private static Cipher fileCipher(int mode, String password, byte[] salt, byte[] iv) throws GeneralSecurityException {
        byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    /**
     * Reverses xorEncryptFile: checks the 20-byte header against the SHA-1 of key, throwing
     * InvalidKeyException on any mismatch, reads the one-byte start offset, then XORs the rest
     * with the same key stream. Returns null on success.
     */
    public static String xorDecryptFile(String key, String inputFile, String outputFile) throws NoSuchAlgorithmException, IOException, InvalidKeyException {
        DataInputStream inputStream = new DataInputStream(new FileInputStream(inputFile));
        FileOutputStream outputStream = new FileOutputStream(outputFile, false);

        String encryptInfo = "".trim();

        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] keySHA1 = sha1.digest(key.getBytes());

        byte[] fileHeaderBytes = new byte[20];
        // The header must be filled by a single read, otherwise the file is rejected.
        if (20 != inputStream.read(fileHeaderBytes)) {
            throw new IOException("wrong encrypted file");
        }

        for (int i = 0; i < 20; i++) {
            if (!(keySHA1[i] == fileHeaderBytes[i]))
                throw new InvalidKeyException("Invalid Key");
        }
        //获取key的位置
        int keyPointer = inputStream.read();

        byte[] encryptionKeyBytes = encryptInfo.getBytes();
        // Built exactly as in xorEncryptFile; the two must stay identical for the bytes to
        // round-trip.
        byte[] encryptKey = new byte[encryptionKeyBytes.length + keySHA1.length];
        System.arraycopy(encryptionKeyBytes, 0, encryptKey, 0, encryptionKeyBytes.length);
        System.arraycopy(keySHA1, 0, encryptKey, encryptionKeyBytes.length, keySHA1.length);

        byte[] fileBuffer = new byte[255];
        int length;
        while ((length = inputStream.read(fileBuffer)) != -1) {
            for (int i = 0; i < length; i++) {
                // XOR undoes itself, so starting at the stored offset and stepping the same way
                // restores the original bytes.
                fileBuffer[i] ^= encryptKey[keyPointer++];
                keyPointer %= encryptKey.length;
            }
            outputStream.write(fileBuffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        return null;
    }

    /**
     * Writes the SHA-1 digest of key (20 bytes), one byte holding a random start offset into the
     * key stream, then the input XORed byte by byte with that stream, wrapping at its end.
     */
    public static void xorEncryptFile(String key, String inputFile, String outputFile) throws NoSuchAlgorithmException, IOException {
        Random rand = new Random();
        // Between 0 and 254, reduced below the stream length further down; e.g. 47 against a
        // stream of length 30 becomes 17.
        int keyPointer = rand.nextInt(255);
        DataInputStream inputStream = new DataInputStream(new FileInputStream(inputFile));
        FileOutputStream outputStream = new FileOutputStream(outputFile, false);

        String encryptInfo = "".trim();
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] keySHA1 = sha1.digest(key.getBytes());
        outputStream.write(keySHA1);

        byte[] encryptionKeyBytes = encryptInfo.getBytes();
        byte[] encryptKey = new byte[encryptionKeyBytes.length + keySHA1.length];
        System.arraycopy(encryptionKeyBytes, 0, encryptKey, 0, encryptionKeyBytes.length);
        System.arraycopy(keySHA1, 0, encryptKey, encryptionKeyBytes.length, keySHA1.length);

        keyPointer = keyPointer % encryptKey.length;
        // write(int) stores only the low byte, which xorDecryptFile reads back with read().
        outputStream.write(keyPointer);
        byte[] fileBuffer = new byte[255];
        int length;
        while ((length = inputStream.read(fileBuffer)) != -1) {
            for (int i = 0; i < length; i++) {
                fileBuffer[i] ^= encryptKey[keyPointer++];
                keyPointer %= encryptKey.length;
            }
            outputStream.write(fileBuffer, 0, length);
        }

        outputStream.flush();
        outputStream.close();

    }

    /**
     * AES 加密
     */
    public static byte[] aesEncrypt(byte[] data, String keyStr) throws Exception {

        // The key bytes serve as both key and IV, so keyStr must encode to exactly 16 bytes for
        // init to succeed.
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyStr.getBytes(),"AES");
        IvParameterSpec iv = new IvParameterSpec(keyStr.getBytes());

        Cipher cipher3 = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher3.init(Cipher.ENCRYPT_MODE,secretKeySpec,iv);

        byte[] encrypted = cipher3.doFinal(data);

        return encrypted;
    }

    /**
     * Encodes source with the platform charset, encrypts it under AppSettings.cryptoKey, and
     * returns Base64.DEFAULT text, which wraps lines and ends with a newline.
     */
    public static String aesEncryptToBase64(String source) throws Exception {
        byte[] bytes = aesEncrypt(source.getBytes(), AppSettings.cryptoKey);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Base64-decodes the input, decrypts it with DES under the same key spec as desEncryptBase64,
     * and decodes the result with the platform default charset.
     */
    public static String desDecryptBase64(String encryptedData) throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        DESKeySpec desKeySpec = new DESKeySpec("".getBytes("UTF8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(desKeySpec);
        byte[] enMsg = Base64.decode(encryptedData, Base64.DEFAULT);
        // The bare "DES" transformation leaves mode and padding to provider defaults, so both DES
        // methods must keep the same string to agree.
        Cipher encrypter = Cipher.getInstance("DES");
        encrypter.init(Cipher.DECRYPT_MODE, key);
        byte[] encryptedWithoutB64 = encrypter.doFinal(enMsg);
        String decryptedData = new String(encryptedWithoutB64);
        return decryptedData;
    }

    /**
     * Encodes rawData as UTF-8, encrypts it with DES and returns the ciphertext as Base64.DEFAULT
     * text.
     */
    public static String desEncryptBase64(String rawData) throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        DESKeySpec desKeySpec = new DESKeySpec("".getBytes("UTF8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        SecretKey key = keyFactory.generateSecret(desKeySpec);
        // Sensitive information
        byte[] cleartext = rawData.getBytes("UTF8");

        // Cipher is not thread safe
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        String encryptedDataBase64 = Base64.encodeToString(cipher.doFinal(cleartext), Base64.DEFAULT);
        return encryptedDataBase64;
    }
}
