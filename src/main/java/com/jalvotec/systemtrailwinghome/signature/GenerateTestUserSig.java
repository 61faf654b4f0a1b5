/*
 * Builds a test login signature string from a user id. It makes a JSON object with the version,
 * identifier, current time and expiry, compresses it in zlib format with Deflater, and encodes the
 * result as URL-safe Base64. No key or hash is involved.
 */
package com.jalvotec.systemtrailwinghome.signature;

import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * 测试用的IM登录签名：本工程没有SECRETKEY，只生成未签名的TLS内容（userId、时间、有效期）
 */
public class GenerateTestUserSig {
    private static final int EXPIRETIME = 604800;

    public static String genTestUserSig(String userId) {
        try {
            JSONObject sig = new JSONObject();
            sig.put("TLS.ver", "2.0");
            sig.put("TLS.identifier", userId);
            // Seconds since the epoch, by integer division of the millisecond clock.
            sig.put("TLS.time", System.currentTimeMillis() / 1000);
            sig.put("TLS.expire", EXPIRETIME);
            Deflater deflater = new Deflater();
            deflater.setInput(sig.toString().getBytes("UTF-8"));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // deflate fills at most 1024 bytes per pass and returns how many; looping until
            // finished drains output of any length.
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP keeps the result on
            // one line.
            return Base64.encodeToString(out.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
