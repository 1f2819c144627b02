/*
 * Static helpers that do int and double arithmetic through BigDecimal, plus a price helper that
 * keeps two decimal places with half-up rounding.
 */
package com.valmevio.app.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {
    /**
     * 除法
     */
    public static BigDecimal divide(int x,int y){
        // A zero on either side returns 0 early, so divide(5, 0) gives 0 instead of throwing; a
        // quotient with no finite decimal form, such as 1/3, makes divide throw
        // ArithmeticException.
        if(x == 0||y == 0){
            return new BigDecimal("0");
        }
        else{
            BigDecimal bigDecimal_x = new BigDecimal(x);
            BigDecimal bigDecimal_y = new BigDecimal(y);
            return bigDecimal_x.divide(bigDecimal_y);
        }
    }


    /**
     * 除法
     */
    public static BigDecimal divide(double x,int y){
        if(x == 0||y == 0){
            return new BigDecimal("0");
        }
        else{
            // new BigDecimal(double) keeps the exact binary value, so 0.5 / 2 gives 0.25, while
            // 0.1 becomes a long expansion and dividing it by 3 throws.
            BigDecimal bigDecimal_x = new BigDecimal(x);
            BigDecimal bigDecimal_y = new BigDecimal(y);
            return bigDecimal_x.divide(bigDecimal_y);
        }
    }

    /**
     * 加法
     */
    public static BigDecimal plus(int x,int y){
        // Working in BigDecimal means a sum such as Integer.MAX_VALUE + 1 does not wrap around.
        BigDecimal bigDecimal_x = new BigDecimal(x);
        BigDecimal bigDecimal_y = new BigDecimal(y);
        return bigDecimal_x.add(bigDecimal_y);
    }

    /**
     * 减法
     */
    public static BigDecimal subtract(int x,int y){
        BigDecimal bigDecimal_x = new BigDecimal(x);
        BigDecimal bigDecimal_y = new BigDecimal(y);
        return bigDecimal_x.subtract(bigDecimal_y);
    }
    /**
     * 乘法
     */
    public static BigDecimal multiply(int x,int y){
        if(x == 0||y == 0){
            return new BigDecimal("0");
        }
        else{
            BigDecimal bigDecimal_x = new BigDecimal(x);
            BigDecimal bigDecimal_y = new BigDecimal(y);
            return bigDecimal_x.multiply(bigDecimal_y);
        }
    }

    /**
     * 取两位小数
     */
    public static double price(double goods_sellprice){

            BigDecimal bigDecimal_x = BigDecimal.valueOf(goods_sellprice);
            // Half-up rounding acts on the double's shortest decimal form, so 1.005 rounds
            // to 1.01.
            return  bigDecimal_x.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

    }

}
