/*
 * Hashes the UTF-8 bytes with MD5 and formats them as hex.
 */
package com.video.app.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way name encoding of the resource paths: the lowercase hex MD5 of the UTF-8 text, which the
 * server computes the same way.
 */
public class Encoder {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger read the digest as positive, and %032x pads with leading
            // zeros, so the result is always 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to support MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
