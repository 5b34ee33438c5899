/*
 * Computes the MD5 digest of a string's bytes and returns it as lowercase hex, 32 characters for
 * the 16-byte digest, or an empty string if the MD5 algorithm is unavailable.
 */
package cn.mibetia.supersdk.channel.title;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5哈希工具
 *
 */
public class Md5Hasher {
    public String value;

    public static String md5(String str) {
        String digest = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on that charset.
            md5.update(str.getBytes());
            byte[] b = md5.digest();
            int i = 0;

            StringBuffer buf = new StringBuffer("");
            while (i < b.length) {
                int j = b[i];
                // Converts the signed byte to 0..255, so -1 becomes 255 and prints "ff"; values
                // below 16 get a leading zero, so 10 prints "0a".
                if (j < 0) {
                    j += 256;
                }
                if (j < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(j));
                i++;
            }

            digest = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return digest;
    }

    public static void main(String[] agrs) {
        System.out.println(md5("test|sffd|sfsdf|11654646|sfesdf3KfdKKKJ"));
    }
}
