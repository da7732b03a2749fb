/*
 * Checks the two encryptions requests use: XXTEA encoding under the in-memory tea key, and RSA
 * with the built-in public key.
 */
package com.dalnolin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalnolin.shop.utils.HttpUtil.Rsa;
import com.dalnolin.shop.utils.StringUtil;
import com.dalnolin.shop.utils.UserDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void encodesTheSecretUnderTheTeaKeyAndDecodesItBack() {
        UserDataManager.getInstance().setTeakey("login-secret-16b".getBytes());
        String json = "{\"app_version\":\"2\",\"name\":\"张三\"}";
        String encoded = StringUtil.encodeToString(json);
        // The encoded form is Base64 of lowercase hex, and the regex checks it pair by pair.
        String hex = new String(Base64.getMimeDecoder().decode(encoded));
        assertTrue(hex, hex.matches("([0-9a-f]{2})+"));
        assertEquals(json, StringUtil.decodeToString(encoded));
        // Text that is not in the encoded form comes back unchanged.
        assertEquals("not its form!", StringUtil.decodeToString("not its form!"));
    }

    @Test
    public void encryptsWithThePublicKeyInOnePaddedBlock() {
        String first = Rsa.encryptByPublic("secret");
        assertEquals(512, Base64.getMimeDecoder().decode(first).length);
        // Random padding makes two encryptions of the same text differ, and 512 bytes is one block
        // of the key's size.
        assertNotEquals(first, Rsa.encryptByPublic("secret"));
    }
}
