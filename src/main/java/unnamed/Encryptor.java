/*
 * setMasterKey must run before encrypt or decrypt; until then both throw IllegalStateException,
 * and a later call replaces the key for every call after it. encrypt writes Base64 of the IV
 * followed by the cipher text, and decrypt splits the decoded bytes at IV_LENGTH in the same way.
 * The valid flag is only stored and returned here.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored account, card and reward fields under the master key that the database adapters
 * keep in their master-key table. The AES key is the SHA-256 digest of the salt handed to the
 * constructor followed by the master key. The salt comes from the native library; when that
 * library is missing the salt is null and the key is derived from the master key alone. Each value
 * gets a random IV, stored in front of the cipher text, and the result is Base64 text.
 */
public class Encryptor {
    /**
     * CBC with PKCS5 padding rounds the cipher text up to whole 16-byte blocks. A 5-byte value
     * becomes 16 bytes, then 32 bytes with the IV, which is 44 Base64 characters.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Equal to the AES block size, which CBC requires as the IV length.
     */
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final byte[] salt;
    private SecretKeySpec secretKey;
    private boolean valid;

    public Encryptor(byte[] salt) {
        this.salt = salt;
    }

    /**
     * A new random master key: 32 hexadecimal characters, so it never holds the '@' that the
     * adapters use as a separator when they store it.
     */
    public static String generateMasterKey() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff reads the byte as unsigned, so -1 prints as ff and every byte gives exactly
            // two digits.
            key.append(String.format("%02x", b & 0xff));
        }
        return key.toString();
    }

    public void setMasterKey(String masterKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (salt != null) {
                digest.update(salt);
            }
            digest.update(masterKey.getBytes(StandardCharsets.UTF_8));
            // SHA-256 yields 32 bytes, so the key is AES-256. A null master key fails in getBytes
            // and also surfaces as IllegalStateException.
            secretKey = new SecretKeySpec(digest.digest(), "AES");
        } catch (Exception e) {
            throw new IllegalStateException("Cannot derive the field key", e);
        }
    }

    /**
     * Null stays null. Throws IllegalStateException when no master key is set.
     */
    public String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        if (secretKey == null) {
            throw new IllegalStateException("No master key");
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on every call makes equal plaintexts encrypt differently, so stored
            // values can't be matched by comparing their cipher text.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] stored = new byte[IV_LENGTH + cipherText.length];
            System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
            System.arraycopy(cipherText, 0, stored, IV_LENGTH, cipherText.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    /**
     * Null stays null. Throws IllegalStateException when no master key is set or the text was not
     * encrypted under this key.
     */
    public String decrypt(String storedText) {
        if (storedText == null) {
            return null;
        }
        if (secretKey == null) {
            throw new IllegalStateException("No master key");
        }
        try {
            byte[] stored = Base64.decode(storedText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(stored, 0, IV_LENGTH));
            // Decoded text shorter than IV_LENGTH bytes fails here and ends in the catch below.
            byte[] plain = cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("Decryption failed", e);
        }
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
