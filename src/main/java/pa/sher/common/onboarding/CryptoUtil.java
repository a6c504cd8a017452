/*
 * Turns a string into Base64 text made of the IV followed by the AES-CBC cipher text, and back
 * again. The key is generated once in the Android keystore under a fixed alias. When decrypting
 * with that key fails on padding, the older in-app key is tried. decryptLegacy wraps decrypt for
 * values that may never have been encrypted. getOrCreateDeviceId keeps a random UUID in the
 * PREFERENCIAS preferences.
 */
package pa.sher.common.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the session tokens kept in the preferences and the account manager (AES-CBC, a random
 * IV in front of the cipher text, Base64) with this install's own key, which the Android keystore
 * keeps and never hands out, and keeps the device id.
 */
public class CryptoUtil {

    /**
     * PKCS7 pads the UTF-8 bytes to a multiple of 16, so a 3-byte string becomes 16 bytes of
     * cipher text.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    /**
     * The AES block size, and the length of the IV written at the front of every value and read
     * back from the same offset.
     */
    private static final int IV_LENGTH = 16;
    private static final String KEY_ALIAS = "session_tokens";

    private final SecretKey key;
    /** The key of tokens stored before the keystore key; they are still read with it. */
    private final SecretKeySpec legacyKey;

    /**
     * Any keystore or algorithm failure becomes IllegalStateException, so construction fails
     * outright instead of producing an object with no key.
     */
    public CryptoUtil() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(CryptoUtil.class.getName().getBytes(StandardCharsets.UTF_8));
            legacyKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // The keystore holds AES keys from Android 6 on.
                key = legacyKey;
                // Below Android 6 both fields hold the same key, so the legacy retry in decrypt
                // repeats the same attempt.
                return;
            }
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The key is generated only the first time on an install; later instances load the
            // same entry, so values written earlier still decrypt.
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // The CBC mode and PKCS7 padding here must match TRANSFORMATION, or Cipher.init
                // rejects the key.
                generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                generator.generateKey();
            }
            key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // No IV is passed to init, so the cipher makes a fresh random one on each call, and
            // two encryptions of the same text differ.
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            // For example, "abc" gives 16 IV bytes plus 16 cipher bytes, 32 bytes in all, which
            // encode to 44 characters on one line.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws IllegalArgumentException for text that encrypt did not produce. */
    public String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            // Sixteen bytes or fewer cannot hold an IV plus at least one cipher block, so such
            // input is rejected before the cipher runs.
            if (in.length <= IV_LENGTH) {
                throw new IllegalArgumentException("Not an encrypted value");
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
            try {
                return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
            } catch (BadPaddingException e) {
                cipher.init(Cipher.DECRYPT_MODE, legacyKey, new IvParameterSpec(in, 0, IV_LENGTH));
                return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Decrypts a stored token; a token kept from before encryption is returned as it is. */
    public static String decryptLegacy(String stored) {
        try {
            // A new CryptoUtil is built on each call. An IllegalStateException from the
            // constructor is not caught here and reaches the caller.
            return new CryptoUtil().decrypt(stored);
        } catch (IllegalArgumentException e) {
            // Text that is not Base64, is too short, or decrypts with neither key is taken to be a
            // plain token stored before encryption.
            return stored;
        }
    }

    /**
     * Synchronized, so two threads asking at once on first use both get the same new UUID. apply
     * updates the in-memory preferences at once, so a later call reads the id back before the disk
     * write finishes.
     */
    public static synchronized String getOrCreateDeviceId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("PREFERENCIAS", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("DEVICE_ID", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("DEVICE_ID", deviceId).apply();
        }
        return deviceId;
    }
}
