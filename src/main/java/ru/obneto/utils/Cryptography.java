/*
 * Computes the MD5 digest of a string's bytes and returns it as lowercase hex, two characters per
 * digest byte, or an empty string when MD5 is unavailable.
 */
package ru.obneto.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Cryptography {

    public static final String md5(final String s) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte mdByte : messageDigest) {
                // Masking with 0xFF keeps a negative byte such as -1 as ff instead of ffffffff,
                // and the loop pads a one-digit result like a to 0a.
                String h = Integer.toHexString(0xFF & mdByte);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
