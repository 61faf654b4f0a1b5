/*
 * Encrypts a string with an embedded RSA public key and returns the ciphertext as Base64 without
 * line breaks.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密（服务器用私钥解密），结果为Base64
 */
public class RSAUtil {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbAt686LA1JThos6O2UKjE1BvzpKiGDbqoEHkBBLp5jHUQIJ69r7zmMC5BjMFQ5QAcqB3bIjHPgg7E8Y76zDJ6yTid7lgReSyxzLjPcVKorI/C03Dp7KIGwil0cUXXcwQ/ytu9gbCgtwRSRFyVQPHcTcVHwxVkOhPY9m6Lef+39QIDAQAB";

    /**
     * Parses the X.509 key on every call and encrypts the UTF-8 bytes with PKCS#1 v1.5 padding.
     * Any failure, such as input too long for the key, is wrapped in IllegalStateException. The
     * random padding makes the output differ between calls for the same input.
     */
    public static String encode(String data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    //分享相机的二维码内容：加密后的相机序列号
    public static String encodeShareCameraCode(String serial) {
        return encode(serial);
    }
}
