/*
 * Static helpers for string work: rounding and decimal display, splitting by separators or fixed
 * widths, masking phone numbers, stripping whitespace, width counting and Unicode escaping.
 * encodeToString and decodeToString are inverse paths around XxteaUtils. Both read the session key
 * from UserDataManager on every call, so a login must have set it first. encodeToString writes
 * into the shared teaSb builder; every other method keeps no state.
 */
package com.dalnolin.shop.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Reused by every encodeToString call and emptied at its start, so calls from different
     * threads must not overlap or their hex output would mix.
     */
    private static StringBuilder teaSb = new StringBuilder();

  //保留两位小数
    public static double formatDouble4(double d) {
        // 四舍五入
        return (double) Math.round(d * 100) / 100;

    }
    /*
     返回字符串中的最后一个字符 / 之后的字符串
     */
    public static String getLastIndexInSymbol(String str){
        // lastIndexOf gives -1 when there is no slash, so +1 makes the start 0 and the whole
        // string comes back; "a/b/c" gives "c".
        return str.substring(str.lastIndexOf("/") + 1);
    }

    /*
      返回字符串中的最后一个字符 symbol 之后的字符串
     */
    public static String getLastIndexInSymbol(String str, String symbol){
        // Skips only one character past where the match starts, so a longer symbol leaves its
        // tail: ("a--b", "--") finds index 1 and returns "-b".
        return str.substring(str.lastIndexOf(symbol) + 1);

    }


    /**
     *返回字符 symbol 之前的字符串
     */
    public static String getIndexInSymbol(String str, String index){
        if (!str.contains(index)) return str;
        return str.substring(0,  str.indexOf(index));
    }
    /**
     *返回字符 第几个数字 之前的字符串
     */
    public static String getIndexInNum(String str, int index){
        return str.substring(0,  index);
    }


    /**
     * 返回字符串中的所有
     */
    public static List<String> getAllInSymbol(String str){
        // String.split drops trailing empty pieces, so "a,b,," gives [a, b], while an empty input
        // gives one empty element.
        String[] parts= str.split(",");

        List<String> list = new ArrayList<>();
        for (String item : parts) {
            list.add(item);
        }
        return list;
    }
    /**
     * 返回字符串中的所有
     */
    public static List<String> getAllInSymbol(String str, String symbol){
        // Both '+' and '_' end up as separators, e.g. "a+b_c" gives [a, b, c].
        String strr = str.replace("+","_");
        List<String> list = new ArrayList<>();
        // An empty string gives an empty list instead of the single empty element split would
        // return.
        if (strr.length() > 0) {
            String[] parts= strr.split("_");

            for (String item : parts) {
                list.add(item);
            }
        }

        return list;
    }


    /**
     * 返回字符串中的所有
     */
    public static List<String> getAllInSymbol1(String str, String symbol){
        List<String> list = new ArrayList<>();
        if (str.length() > 0) {
            // symbol is a regular expression, so characters such as '.', '|' or '+' must be
            // escaped to split on them literally.
            String[] parts= str.split(symbol);

            for (String item : parts) {
                list.add(item);
            }
        }

        return list;
    }



    /**
     *  小数显示
     */
    public static String formatDecimal7(String money){
        // Throws NumberFormatException for text that is not a plain decimal number.
        BigDecimal bg  = new BigDecimal(money);
        // Rounds half-up to 7 decimals before the double conversion, e.g. "3.14159265" becomes
        // 3.1415927.
        double f1 = bg.setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue();
        // toPlainString keeps small values out of the exponent form that Double.toString uses
        // below 0.001.
        return BigDecimal.valueOf(f1).toPlainString();
    }


    /**
     *  将str分组，每组len个字符
     */
    public static List<String> getStrList(String str, int len) {
        // size is the ceiling of length / len: "abcdefg" with len 3 gives 2, plus 1 for the
        // remainder, so [abc, def, g]. len 0 throws ArithmeticException; an empty string gives an
        // empty list.
        int size = str.length() / len;
        if ((str.length() % len) != 0) {
            size += 1;
        }
        return getStrList(str, len, size);
    }

    /**
     * 将str分组，每组len个字符
     */
    public static List<String> getStrList(String str, int len, int size) {
        List<String> list = new ArrayList<>();
        for(int i=0;i<size;i++){
            // The helper clamps the last group's end; a size larger than needed yields "" for a
            // group starting exactly at the end and null after it.
            list.add(substring(str, i * len, (i + 1) * len));
        }
        return list;
    }
    public static String substring(String str, int f,int t){
        // Returns null only when the start is past the end; a start equal to the length gives "",
        // and a negative start throws.
        if(f>str.length())return null;
        if(t > str.length()){
            return str.substring(f, str.length());
        }else{
            return str.substring(f, t);
        }
    }

    //手机号加密
    public static String mobile(String mobile) {
        // Only inputs matching isMobileNO are masked; anything else is returned as given.
        if (isMobileNO(mobile)) {
            StringBuilder builder = new StringBuilder();
            // Keeps digits 0-2 and 8-10 and puts five stars over 3-7, e.g. 13812345678 becomes
            // 138*****678.
            builder.append(mobile.substring(0, 3));
            for (int i = 0; i < 5; i++) {
                builder.append("*");
            }
            builder.append(mobile.substring(8));
            return builder.toString();
        }
        return mobile;
    }


    public static boolean isMobileNO(String mobiles) {
        // Every branch is a three-character prefix followed by exactly eight digits, so a match is
        // always 11 characters, which the fixed indexes in mobile rely on.
        String telRegex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17([0,1,6,7,]))|(18[0-2,5-9]))\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }




    /**
     * 返回字符串中的所有
     */
    public static List<String> getInSymbol(String str){
        // Splits on a literal '[' (escaped because split takes a regex); each non-empty piece gets
        // the bracket back and is cut at its first newline, so "x[a]\n[b]" gives [[x, [a], [b]],
        // with the text before the first bracket prefixed too.
        String[] parts= str.split("\\[");

        List<String> list = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            // A leading '[' makes split return an empty first piece, which is skipped here.
            if (part.isEmpty()) continue;
            if (part.contains("\n")) {
                list.add("[" + part.substring(0, part.indexOf("\n")));
            } else {
                list.add("[" + part);
            }
        }
        return list;
    }









    /* XXTEA加密，结果转十六进制后再Base64编码
     */
    public static String encodeToString(String info) {
        // Empties whatever the previous call left in the shared builder.
        teaSb.delete(0, teaSb.toString().length());

        // getBytes uses the platform default charset, and decodeToString rebuilds the text with
        // the same default, so both ends need matching charsets.
        byte[] bytes = XxteaUtils.encrypt(info.getBytes(), UserDataManager.getInstance().getTeakey());

        for (byte b : bytes) {
            // %02x on a byte prints it unsigned, e.g. -1 gives "ff", so the hex text is always
            // exactly twice the cipher length.
            teaSb.append(String.format("%02x", b));
        }
        // Base64.DEFAULT wraps long output into lines and ends with a newline, so the result is
        // not a single-line token.
        byte[] encode = Base64.encode(teaSb.toString().getBytes(), Base64.DEFAULT);
        return new String(encode);
    }



    /* Base64解码、十六进制转字节后XXTEA解密，失败时返回原字符串
     */
    public static String decodeToString(String infoStr) {
        try {

            // Reverses encodeToString: Base64 to hex text, then each hex pair back to one byte;
            // Integer.valueOf("ff", 16) is 255 and byteValue turns it into -1.
            byte[] decode = Base64.decode(infoStr.getBytes(), Base64.DEFAULT);
            String hex = new String(decode);
            // Two hex digits per byte; an odd length makes the last substring throw, which lands
            // in the catch.
            byte[] bs = new byte[hex.length() / 2];
            int j = 0;
            for (int k = 0; k < hex.length(); k+=2) {
                bs[j] = Integer.valueOf(hex.substring(k, k + 2), 16).byteValue();
                j++;
            }
            return new String(XxteaUtils.decrypt(bs, UserDataManager.getInstance().getTeakey()));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("decodeToString", "失败==" +e.getMessage());
            // Any failure, whether bad Base64, bad hex or a decrypt error, returns the input
            // unchanged, so callers cannot tell an undecodable value from a decoded one.
            return infoStr;
        }

    }

    public static String removeBlanks(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // 去除空格
        builder.append(str);
        // Walks from the end so a deletion never shifts the positions still to visit; spaces,
        // tabs, CR and LF are removed anywhere, not only at the ends.
        for (int i = builder.length() - 1; i >= 0; i--) {
            if (' ' == builder.charAt(i)
                    || '\n' == builder.charAt(i) || '\t' == builder.charAt(i) || '\r' == builder.charAt(i)) {
                builder.deleteCharAt(i);
            }
        }
        return builder.toString();
    }


    /**
     * 判断字符长度(传过来的值是否包含中文) 中文2 英文1
     * @return 字符长度
     */
    public static int counterChars(String text){
        if (TextUtils.isEmpty(text)){
            return 0;
        }
        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            char indexChar = text.charAt(i);
            // Chars 1 to 126 count 1 and every other char, including 0 and 127, counts 2, e.g.
            // "ab中" gives 1 + 1 + 2 = 4; a character outside the BMP is two UTF-16 units and
            // counts 4.
            if (indexChar > 0 && indexChar < 127) { // 0 到 127 之间的字符代表一个半角字符
                len++;
            } else { // 一个全角字符
                len += 2;
            }
        }
        return len;
    }







    public static String string2Unicode(String s) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            buffer.append(String.format("\\u%04x", (int) c));
        }
        return buffer.toString();
    }

}
