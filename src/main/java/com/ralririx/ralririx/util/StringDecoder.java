package com.ralririx.ralririx.util;

/**
 * Holder of the app's hidden strings. Each text in the code was turned into a call here with its
 * bytes taken out (every array is empty), and the numbered text table is not in the sources.
 * Nothing is decoded: every call gives the same fixed value, the empty string, and never throws
 * (the constant holders call it from their static initialisers).
 * StringResources, StringResolver, StringUtil, TextHelper and StringManager are this class.
 */
public class StringDecoder {
    private static final StringDecoder INSTANCE = new StringDecoder();

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String j(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String k(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String keyOf(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decodeKey(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decodeText(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String unscramble(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String getString(byte[] data, byte[] key) {
        return decode(data, key);
    }

    // String -> String wrappers: the text is handed back as it is.
    public static String decode(String text) {
        return text;
    }

    public static String unwrap(String text) {
        return text;
    }

    public static String transform(String text) {
        return text;
    }

    public static String fromText(String text) {
        return text;
    }

    public static StringDecoder getInstance() {
        return INSTANCE;
    }

    public static StringDecoder get() {
        return INSTANCE;
    }

    public static StringDecoder instance() {
        return INSTANCE;
    }

    public static StringDecoder getTable() {
        return INSTANCE;
    }

    public static StringDecoder strings() {
        return INSTANCE;
    }

    public static StringDecoder getDecoder() {
        return INSTANCE;
    }

    public static StringDecoder getTextResolver() {
        return INSTANCE;
    }

    public static StringDecoder getTextStore() {
        return INSTANCE;
    }

    // The numbered text table: its content is not in the sources, so every entry is empty.
    public String getText(int index) {
        return "";
    }

    public String getString(int index) {
        return getText(index);
    }

    public String get(int index) {
        return getText(index);
    }

    public String decode(int index) {
        return getText(index);
    }

    public String decodeText(int index) {
        return getText(index);
    }

    public String lookup(int index) {
        return getText(index);
    }

    public static String decodeBytes(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public String text(int index) {
        return getText(index);
    }
}
