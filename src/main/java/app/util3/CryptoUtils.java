package app.util3;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static String xorDecryptFile(String key, String inputFile, String outputFile) throws NoSuchAlgorithmException, IOException, InvalidKeyException {
        DataInputStream inputStream = new DataInputStream(new FileInputStream(inputFile));
        FileOutputStream outputStream = new FileOutputStream(outputFile, false);

        String encryptInfo = "".trim();

        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] keySHA1 = sha1.digest(key.getBytes());

        byte[] fileHeaderBytes = new byte[20];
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
        byte[] encryptKey = new byte[encryptionKeyBytes.length + keySHA1.length];
        System.arraycopy(encryptionKeyBytes, 0, encryptKey, 0, encryptionKeyBytes.length);
        System.arraycopy(keySHA1, 0, encryptKey, encryptionKeyBytes.length, keySHA1.length);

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
        return null;
    }

    public static void xorEncryptFile(String key, String inputFile, String outputFile) throws NoSuchAlgorithmException, IOException {
        Random rand = new Random();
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

        SecretKeySpec secretKeySpec = new SecretKeySpec(keyStr.getBytes(),"AES");
        IvParameterSpec iv = new IvParameterSpec(keyStr.getBytes());

        Cipher cipher3 = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher3.init(Cipher.ENCRYPT_MODE,secretKeySpec,iv);

        byte[] encrypted = cipher3.doFinal(data);

        return encrypted;
    }

    public static String aesEncryptToBase64(String source) throws Exception {
        byte[] bytes = aesEncrypt(source.getBytes(), AppSettings.cryptoKey);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String desDecryptBase64(String encryptedData) throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        DESKeySpec desKeySpec = new DESKeySpec("".getBytes("UTF8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(desKeySpec);
        byte[] enMsg = Base64.decode(encryptedData, Base64.DEFAULT);
        Cipher encrypter = Cipher.getInstance("DES");
        encrypter.init(Cipher.DECRYPT_MODE, key);
        byte[] encryptedWithoutB64 = encrypter.doFinal(enMsg);
        String decryptedData = new String(encryptedWithoutB64);
        return decryptedData;
    }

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
