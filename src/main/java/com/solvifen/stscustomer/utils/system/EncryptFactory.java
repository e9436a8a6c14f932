/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. On every call, both methods rebuild the same 16-byte key from one
 * string constant and a zero-filled 16-byte IV. Output of encryptText therefore decodes only
 * through decryptText with the same constants. No state is kept between calls, and caught crypto
 * or Base64 errors are logged and turned into a null result.
 */
package com.solvifen.stscustomer.utils.system;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptFactory {
    private final static String TAG = "EncryptFactory";

    /**
     * Changing this value changes the derived key, so text encrypted before the change no longer
     * decrypts.
     */
    private static final String password = "PLACEHOLDER_PASSWORD";
    private static final String methodKey = "AES";
    private static final String methodCipher = "AES/CBC/PKCS5PADDING";

    private static SecretKeySpec generateKey() {
        // StandardCharsets exists only from API 19, so older devices look up the same UTF-8
        // charset by name.
        byte[] key = password.getBytes(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StandardCharsets.UTF_8 : Charset.forName("UTF-8"));
        // AES-128 key: password bytes truncated or zero-padded to 16 bytes
        key = Arrays.copyOf(key, 16);
        return new SecretKeySpec(key, methodKey);
    }

    public static String encryptText(String text) {
        try {
            Cipher cipher = Cipher.getInstance(methodCipher);
            cipher.init(Cipher.ENCRYPT_MODE, generateKey(), new IvParameterSpec(new byte[16]));
            // PKCS5 pads to whole 16-byte blocks: 5 UTF-8 bytes encrypt to 16, and exactly 16
            // bytes encrypt to 32; decryptText must decode with the same Base64 flag value 8.
            text = android.util.Base64.encodeToString(cipher.doFinal(text.getBytes(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StandardCharsets.UTF_8 : Charset.forName("UTF-8"))), 8);
        } catch (
                NoSuchAlgorithmException
                        | NoSuchPaddingException
                        | BadPaddingException
                        | IllegalBlockSizeException
                        | InvalidKeyException
                        | InvalidAlgorithmParameterException
                        | IllegalArgumentException e
        ) {
            Log.e(TAG, "encryptText: " + e.getMessage(), e);
            // Callers must check for null; a null input is not caught here and throws from
            // getBytes.
            return null;
        }

        return text;
    }

    public static String decryptText(String text) {
        try {
            Cipher cipher = Cipher.getInstance(methodCipher);
            cipher.init(Cipher.DECRYPT_MODE, generateKey(), new IvParameterSpec(new byte[16]));
            // Malformed Base64 raises IllegalArgumentException, ciphertext that is not a multiple
            // of 16 bytes raises IllegalBlockSizeException, and bad final padding raises
            // BadPaddingException; each ends in the catch with a null result.
            text = new String(cipher.doFinal(android.util.Base64.decode(text.getBytes(), 8)), Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StandardCharsets.UTF_8 : Charset.forName("UTF-8"));
        } catch (
                NoSuchAlgorithmException
                        | NoSuchPaddingException
                        | BadPaddingException
                        | IllegalBlockSizeException
                        | InvalidKeyException
                        | InvalidAlgorithmParameterException
                        | IllegalArgumentException e
        ) {
            Log.e(TAG, "decryptText: " + e.getMessage(), e);
            return null;
        }

        return text;
    }
}
