/*
 * Converts between millisecond timestamps, formatted date strings and short display text. Each
 * method that formats or parses builds its own SimpleDateFormat, so no formatter is shared between
 * threads. All formatting uses the device's default time zone. Parse failures return 0 or an empty
 * string instead of throwing.
 */
package com.valmevio.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 将ms数转换为h:m:s形式
     *
     * @param ms
     * @return
     */
    public static String ms2HMS(int ms) {
        // Integer division drops leftover milliseconds, and hours are not wrapped at 24. Example:
        // 3,725,999 gives 3725 s, which is "01:02:05"; 360,000,000 gives "100:00:00".
        String HMStime = "";
        ms /= 1000;
        int h = ms / 3600;
        int m = ms % 3600 / 60;
        int s = ms % 60;

        String hs = String.valueOf(h);
        if (h < 10) {
            hs = "0" + hs;
        }
        HMStime += hs + ":";

        String ms2 = String.valueOf(m);
        if (m < 10) {
            ms2 = "0" + ms2;
        }
        HMStime += ms2 + ":";

        String ss = String.valueOf(s);
        if (s < 10) {
            ss = "0" + ss;
        }
        HMStime += ss;

        return HMStime;
    }

    /**
     * 将unix时间戳转换为"年-月-日 时-分-秒"的形式
     *
     * @param ms
     * @return
     */
    public static String ms2Date(long ms) {
        Date date = new Date(ms);
        // The pattern uses 24-hour HH, so 3 pm prints as 15.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String time = sdf.format(date);
        return time;
    }

    /**
     * 格式化日期，仅得到年月日
     * @param time
     * @return
     */
    public static String ms2DateOnlyDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String timeStr = sdf.format(date);
        return timeStr;
    }

    /**
     * 将"年-月-日 时-分-秒"的形式的时间，转换为unix时间戳
     *
     * @param date
     * @return
     */
    public static long Date2ms(String date) {
        // Any failure, including null input, returns 0, which is also the value for the epoch
        // itself.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(date);
            return d.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 计算目标时间与参照时间的距离，转换成提示性文字。
     *
     * @param destDate
     * @param maxDate
     * @return
     */
    public static String DateDistance(Date destDate, Date maxDate) {
        // Returns null when either date is null.
        if (destDate != null && maxDate != null) {
            long timeDistance = maxDate.getTime() - destDate.getTime();
            // 因为有的可能时间没校准，可能会出现现在与未来时间比较，有-1秒的可能，所以这里重新赋值
            if (timeDistance < 0) {
                timeDistance = 0;
            }

            // Example: 90,000 ms gives "1分钟前". Exactly three days gives "3天前". Seven or more days
            // falls through to destDate printed as yyyy-MM-dd.
            if (timeDistance < 1000 * 60) {
                return timeDistance / 1000 + "秒前";
            } else if (timeDistance < 1000 * 60 * 60) {
                return timeDistance / 1000 / 60 + "分钟前";
            } else if (timeDistance < 1000 * 60 * 60 * 24) {
                return timeDistance / 60 / 60 / 1000 + "小时前";
            } else if (timeDistance / 1000 / 60 / 60 / 24 < 7) {
                return timeDistance / 1000 / 60 / 60 / 24 + "天前";
            } else {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                return sdf1.format(destDate);
            }
        }
        return null;
    }

    /**
     * 将时间转换为时间戳
     *
     * @param s_time
     * @return
     */
    public static String dateToStamp(String s_time) {
        String res = "";
        // Parses only the date part, so the result is local midnight of that day, returned as a
        // decimal string of milliseconds; an unparsable string gives "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(s_time);
            res = String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 将double向上取整后转为String
     * @param v
     * @return
     */
    public static String formatDouble(double v){
        // BigDecimal keeps the exact binary value before it is rounded up to two decimals.
        // Example: 2.001 becomes 2.01, which is not whole, so "3" is returned; 2.0 gives "2" and
        // -1.5 gives "-1".
        BigDecimal bigDecimal = new BigDecimal(v);
        double d_v = bigDecimal.setScale(2, RoundingMode.CEILING).doubleValue();
        if (Math.round(d_v)-d_v==0){
            return String.valueOf((long)d_v);
        }
        return String.valueOf((long)Math.ceil(d_v));
    }
}
