/*
 * Splits a string into tokens. Each Han character becomes lowercase ASCII pinyin through an ICU
 * transliterator, and runs of other non-whitespace characters pass through unchanged. A lazily
 * created singleton holds the transliterator. get walks the input by code point and flushes the
 * pending run into the list whenever whitespace or a Han character ends it.
 */
package com.velnotia.dayrecord.databinding.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * 汉字转拼音(不带声调, 小写), 用于通讯录按拼音排序、检索.
 * 每个汉字是一个 Token; 连在一起的其他字符(字母、数字、符号)合成一个 Token, 原样输出; 空白只作分隔, 不产生 Token.
 * 转换用系统 ICU 的 "Han-Latin/Names"(姓氏读音优先, 如 单 -> shan, 曾 -> zeng).
 */
public class HanziToPinyin {

    private static HanziToPinyin instance;

    private final Transliterator transliterator;

    private HanziToPinyin() {
        // The compound ID applies the Han-to-Latin name readings, then reduces to ASCII, then
        // lowercases.
        transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Lower");
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        StringBuilder other = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            // Stepping by code point keeps surrogate pairs together, so supplementary Han
            // characters are tested and transliterated whole.
            int codePoint = input.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            if (Character.isWhitespace(codePoint)) {
                addToken(tokens, other);
            } else if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                addToken(tokens, other);
                tokens.add(new Token(transliterator.transliterate(character)));
            } else {
                other.append(character);
            }
            i += Character.charCount(codePoint);
        }
        // Flushes a trailing run; empty or all-whitespace input gives an empty list.
        addToken(tokens, other);
        return tokens;
    }

    private void addToken(ArrayList<Token> tokens, StringBuilder other) {
        if (other.length() > 0) {
            tokens.add(new Token(other.toString()));
            // Clears the shared builder so the next run starts empty.
            other.setLength(0);
        }
    }

    public static class Token {
        /**
         * 汉字的拼音; 非汉字时为原文
         */
        public final String target;

        public Token(String target) {
            this.target = target;
        }
    }
}
