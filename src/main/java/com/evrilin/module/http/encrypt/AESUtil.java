/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, using the key string's UTF-8
 * bytes as the key. The plain text is UTF-8, and the cipher text is carried as standard Base64.
 */
package com.evrilin.module.http.encrypt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a text key of 16, 24 or 32 bytes; cipher text is Base64.
 */
public final class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AESUtil() {
    }

    public static String aesEncrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static String aesDecrypt(String encrypted, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // trim() drops surrounding whitespace, such as a trailing newline, that the standard
        // Base64 decoder would reject.
        byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.trim()));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keySpec(String key) {
        // The key's UTF-8 length must be 16, 24 or 32 bytes, or cipher init throws.
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
