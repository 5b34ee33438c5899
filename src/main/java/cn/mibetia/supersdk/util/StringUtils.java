package cn.mibetia.supersdk.util;

import java.util.Random;

/**
 * 字符串工具箱
 */
public final class StringUtils {
    /**
     * 随机数产生器
     */
    private static Random r = new Random();

    /**
     * 字符表
     */
    private static char[] charTable = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * 随机产生一个字符（小写字母a-z或数字0-9）
     */
    public static String randomChar() {
        // Math.round of a value in [0,1) gives 0 or 1, so letters and digits are each picked about
        // half the time.
        int r1 = (int) Math.round(Math.random());
        String val = "";
        switch (r1) {
            case 0:
                int choice1 = 97;
                // The range is 97..122 ('a'..'z'), but rounding makes 'a' and 'z' half as likely
                // as the other letters.
                int val21 = (int) Math.round(Math.random() * 25 + choice1);
                val = String.valueOf((char) val21);// 字符a-z
                break;
            default:
                // Rounding makes 0 and 9 half as likely as 1..8.
                int val3 = (int) Math.round(Math.random() * 9);
                val = String.valueOf(val3);// 数字0-9
                break;
        }
        return val;
    }

    /**
     * 将字节大小格式化成KB、MB模式。
     * 
     * @apiNote 处理后小数点最多保留一位。
     * @param size
     *            大小，byte
     * @return 处理后的大小
     */
    public static String formatSize(long size) {
        // Sizes under 1 MB are shown in K, larger ones in M, with one decimal; e.g. 512 gives
        // "0.5K" and 1048576 gives "1.0M".
        if (size < 1024 * 1024)
            return String.valueOf((float) Math.round((float) size / 1024 * 10) / 10) + "K";
        else
            return String.valueOf((float) Math.round((float) size / 1024 / 1024 * 10) / 10) + "M";
    }

    /**
     * 判断所提供的字符串是否为空
     * 
     * @return true为空，false相反
     */
    public static boolean isEmpty(String string) {
        if (string == null || string.length() == 0 || "" .equals(string))
            return true;
        return false;
    }

    /**
     * 转换数据类型
     * 
     * @return int型值，异常返回默认值为0；
     */
    public static int parseInt(String data) {
        int result = 0;
        try {
            // A null or malformed string also throws NumberFormatException, so it returns 0, the
            // same as "0".
            result = Integer.parseInt(data);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * 转换数据类型
     * 
     * @return long型值，异常返回默认值为0；
     */
    public static long parseLong(String data) {
        long result = 0;
        try {
            // A null or malformed string returns 0, the same as "0".
            result = Long.parseLong(data);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * 获取指定长度的随机字符串
     * 
     * @param length 长度必须大于0
     * @return 随机字符串，长度小于1时返回null
     */
    public static String randomString(int length) {
        if (length < 1) {
            return null;
        }
        char[] randBuffer = new char[length];
        for (int i = 0; i < randBuffer.length; i++) {
            // Digits appear twice in the table, so each digit is likelier than any one letter.
            randBuffer[i] = charTable[r.nextInt(charTable.length)];
        }
        return new String(randBuffer);
    }
}
