/*
 * Round-trips a stored punch list through AESEncryptUtil, and checks that decrypting with another
 * key, or decrypting text that was never encrypted, yields null rather than throwing.
 */
package com.velnotia.dayrecord.databinding.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local punch list is kept encrypted in preferences and read back with the same key. */
@RunWith(RobolectricTestRunner.class)
public class AESEncryptUtilTest {

    private static final String PUNCHES = "[\"张三~2026-12-17 09:01:00~上海市浦东新区\"]";

    @Test
    public void encryptedTextDecryptsWithTheSameKey() {
        String stored = AESEncryptUtil.encrypt(PUNCHES, "key-1");
        // The stored form must differ from the plain text, which shows that encryption changed it.
        assertNotEquals(PUNCHES, stored);
        assertEquals(PUNCHES, AESEncryptUtil.decrypt(stored, "key-1"));
    }

    @Test
    public void wrongKeyOrDamagedTextGivesNull() {
        String stored = AESEncryptUtil.encrypt(PUNCHES, "key-1");
        assertNull(AESEncryptUtil.decrypt(stored, "key-2"));
        // Text that encrypt never produced also decrypts to null.
        assertNull(AESEncryptUtil.decrypt("not encrypted", "key-1"));
    }
}
