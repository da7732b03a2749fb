/*
 * RSA helpers built on one fixed public key from HttpConfig. encryptByPublic turns a UTF-8 string
 * into Base64 ciphertext in a single block. decryptByPublic splits Base64 ciphertext into 512-byte
 * blocks and decrypts each one with the same key. Both rebuild the key and cipher on every call
 * and report failure by return value instead of throwing: "error" from encryption, null from
 * decryption.
 */
package com.dalnolin.shop.utils.HttpUtil;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class Rsa {
    // 非对称密钥算法
    private static final String ALGORITHM = "RSA";

    /**
     * 获取公钥
     * @param algorithm 密钥算法
     * @param bysKey base64编码的公钥
     * @return 公钥
     * @throws Exception
     */
    private static PublicKey getPublicKeyFromX509(String algorithm, String bysKey)
            throws Exception {
        // Strips the Base64 wrapping to get the DER bytes that X509EncodedKeySpec expects.
        byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);

        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);

        return keyFactory.generatePublic(x509);
    }

    /**
     * 公钥加密
     * @param str 明文
     * @return base64编码的密文，失败时返回"error"
     */
    public static String encryptByPublic(String str) {
        PublicKey publicKey;
        Cipher cipher;
        try {
            publicKey = getPublicKeyFromX509(ALGORITHM, HttpConfig.RSA_PUBLICE);
            // PKCS#1 padding fits one block per doFinal, so input longer than the key size minus
            // the padding overhead throws and ends in the "error" return.
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            //明文
            byte[] plainText = str.getBytes("UTF-8");
            //加密数据
            byte[] encryptedData = cipher.doFinal(plainText);
            //64编码加密字节数组
            return new String(Base64.encode(encryptedData, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return "error";
        }
    }

    /**
     * 公钥解密，按512字节（4096位密钥）分块解密base64编码的密文
     *
     * @param str base64编码的密文
     * @return 解密后的明文，失败时返回null
     */
    public static String decryptByPublic(String str) {
        PublicKey publicKey;
        Cipher cipher;
        try {
            publicKey = getPublicKeyFromX509(ALGORITHM, HttpConfig.RSA_PUBLICE);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);

            InputStream inputStream = new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT));

            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            byte[] buffer = new byte[512];

            int len = 0;

            // ByteArrayInputStream fills the whole buffer on every read but the last, so a
            // 1024-byte ciphertext decodes as two full 512-byte blocks.
            while ((len = inputStream.read(buffer)) != -1) {
                byte[] block = null;

                // A short final read is copied to an exact-length array, since doFinal on buffer
                // would also take the stale bytes left from the previous block.
                if (buffer.length == len) {
                    block = buffer;
                } else {
                    block = new byte[len];
                    for (int i = 0; i < len; i++) {
                        block[i] = buffer[i];
                    }
                }
                bout.write(cipher.doFinal(block));
            }
            return new String(bout.toByteArray(), "utf-8");
        } catch (Exception e) {
            return null;
        }
    }
}
