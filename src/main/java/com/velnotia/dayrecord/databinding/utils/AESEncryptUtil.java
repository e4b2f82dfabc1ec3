/*
 * Encrypts and decrypts strings with AES-GCM under a key derived from a caller string. A fresh
 * random IV is placed in front of the ciphertext and the whole is Base64-encoded. encrypt and
 * decrypt share the byte layout fixed by IV_LENGTH and TAG_BITS and the key derivation in getKey,
 * so a value only round-trips when both sides use the same key string. decrypt turns any failure
 * into null instead of throwing.
 */
package com.velnotia.dayrecord.databinding.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密, 用于保存在本地(PreferenceUtil)的打卡记录.
 * 密钥取调用方给的字符串的 SHA-256 前 16 字节(AES-128), 模式为 AES/GCM(带校验, 密钥不对时解密一定失败).
 * 每次加密用新的随机 IV, 输出为 Base64 文本: IV(12 字节) + 密文(含 16 字节校验码).
 */
public class AESEncryptUtil {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * decrypt reads exactly this many leading bytes back as the IV, so changing it makes every
     * previously stored value unreadable.
     */
    private static final int IV_LENGTH = 12;
    /**
     * doFinal appends a 16-byte tag to the ciphertext, so a 5-byte UTF-8 input becomes 12 + 5 + 16
     * = 33 bytes before Base64.
     */
    private static final int TAG_BITS = 128;

    /**
     * 加密, 返回可以存进 SharedPreferences 的 Base64 文本.
     */
    public static String encrypt(String content, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on every call means encrypting the same text twice gives different output.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(key), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));

            // The order is IV first, then ciphertext with tag; decrypt depends on this order.
            byte[] result = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            // NO_WRAP keeps the output on one line and matches the flag decrypt decodes with.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // AES/GCM 是平台必备的算法, 走到这里说明运行环境有问题
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解密 encrypt 的结果. 密钥不对或者内容不是 encrypt 的输出时返回 null.
     */
    public static String decrypt(String content, String key) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below and becomes
            // null.
            byte[] data = Base64.decode(content, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(key),
                    new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            // Decrypts everything after the IV. A wrong key or altered bytes fail tag verification
            // and throw a GeneralSecurityException.
            byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 由密钥字符串得到 128 位的 AES 密钥: SHA-256 的前 16 字节.
     */
    private static SecretKeySpec getKey(String key) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
