package com.valmevio.app.utils;

import java.util.regex.Pattern;

/**
 * Format checks of the visitor forms.
 */
public class RegexUtils {

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * Plate: province, letter, then 5 letters/digits (6 for new-energy cars), or 4 and a 港/澳/学
     * suffix. I and O are not used after the letter.
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z]"
                    + "([A-HJ-NP-Z0-9]{5,6}|[A-HJ-NP-Z0-9]{4}[港澳学])");

    public static boolean checkMobile(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    public static boolean isCarnumberNO(String carNumber) {
        return CAR_NUMBER.matcher(carNumber).matches();
    }
}
