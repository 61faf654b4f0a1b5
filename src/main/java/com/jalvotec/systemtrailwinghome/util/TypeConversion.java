/*
 * Counts a char as 1 if a round trip through byte leaves it unchanged, else 2.
 */
package com.jalvotec.systemtrailwinghome.util;

/**
 * 字符长度：单字节字符算1，多字节字符（中文、表情等）算2
 */
public class TypeConversion {
    public static int charLength(char c) {
        return (char) (byte) c == c ? 1 : 2;
    }
}
