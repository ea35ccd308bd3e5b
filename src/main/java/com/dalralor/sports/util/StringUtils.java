package com.dalralor.sports.util;

import java.util.Random;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Eleven digits of a mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";

    private static final Random random = new Random();

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isMobileNumber(String s) {
        // matches needs the whole string, so spaces, dashes or a country prefix fail.
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * n random lower-case letters and digits.
     */
    public static String randomString(int n) {
        // A negative n throws from the StringBuilder constructor. Zero gives an empty string.
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            // Each of the 36 characters is equally likely.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
