/*
 * Computes the MD5 digest of a string and renders it as lowercase hexadecimal, returning an empty
 * string if the platform provides no MD5 implementation.
 */
package app.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    public static final String md5(final String s) {

        try {

            // Create MD5 Hash
            MessageDigest digest    = MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset, so the digest of non-ASCII text
            // depends on that charset.
            digest.update(s.getBytes());
            byte messageDigest[]    = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte ms : messageDigest) {

                // Masking with 0xFF maps the signed byte to 0-255: byte -1 gives "ff", and 10
                // gives "a", which the loop pads to "0a".
                String h                = Integer.toHexString(0xFF & ms);
                while ( h.length() < 2 ) {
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
