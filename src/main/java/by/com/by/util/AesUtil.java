/*
 * Encrypts and decrypts text with a key string. Both directions build the same cipher from the
 * key, and the text is UTF-8 on both sides, so decrypt accepts the output of encrypt made with the
 * same key.
 */
package by.com.by.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the given key string, zero-padded (or cut) to 16 bytes; the cipher text travels as
 * Base64 text.
 */
public class AesUtil {

    public static String encrypt(String text, String key) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 on one line, with no line breaks inserted.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // copyOf pads with zero bytes or truncates to 16, which gives a 128-bit AES key; for
        // example, a 12-byte key gains four zero bytes.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
        return cipher;
    }
}
