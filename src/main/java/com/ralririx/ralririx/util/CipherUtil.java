package com.ralririx.ralririx.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Encrypts the signed request source (DataSource2): AES with a 128-bit key taken from the MD5 of the key text, Base64 text out.
public class CipherUtil {

    public static String encrypt(byte[] data, String key) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes());
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
