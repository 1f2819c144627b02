/*
 * Supplies fixed option lists for a car's storage type, vehicle kind and colour as
 * CarInfoParam.Type entries, so these choices need no server lookup. Each entry has a unique id
 * from 11111 to 11119, a Chinese column label, a code group, a 1-based value string, Chinese
 * display text and empty remarks.
 */
package com.valmevio.app.utils;

import com.valmevio.app.model.CarInfoParam;

import java.util.ArrayList;
import java.util.List;

public class CarInfoUtils {

    //存放类型
    public static List<CarInfoParam.Type> getCarType(){
        // Each call builds a new list, so callers may change it without affecting later calls.
        List<CarInfoParam.Type> types = new ArrayList<>();
        // Arguments are id, column label, code group, value, display, remarks; values "1" and "2"
        // mean long-term and temporary.
        CarInfoParam.Type  type_long = getType("11115","存放类型","app_car_stor_type","1","长期","");
        CarInfoParam.Type  type_temp = getType("11116","存放类型","app_car_stor_type","2","临时","");
        types.add(type_long);
        types.add(type_temp);
        return types;
    }


    //车辆类型
    public static List<CarInfoParam.Type> getCarKinds(){
        List<CarInfoParam.Type> types = new ArrayList<>();
        // Values "1" to "4" mean sedan, SUV, coach and truck, in that list order.
        CarInfoParam.Type type_car = getType("11111","车辆类型","app_car_type","1","轿车","");
        CarInfoParam.Type type_suv = getType("11112","车辆类型","app_car_type","2","SUV","");
        CarInfoParam.Type type_ke = getType("11113","车辆类型","app_car_type","3","客车","");
        CarInfoParam.Type type_huo = getType("11114","车辆类型","app_car_type","4","货车","");
        types.add(type_car);
        types.add(type_suv);
        types.add(type_ke);
        types.add(type_huo);
        return types;
    }


    //车辆颜色
    public static List<CarInfoParam.Type> getColor(){
        List<CarInfoParam.Type> types = new ArrayList<>();
        // Values "1" to "3" mean black, white and other.
        CarInfoParam.Type type_hei = getType("11117","颜色","app_car_color","1","黑色","");
        CarInfoParam.Type type_bai = getType("11118","颜色","app_car_color","2","白色","");
        CarInfoParam.Type type_qita = getType("11119","颜色","app_car_color","3","其它","");
        types.add(type_hei);
        types.add(type_bai);
        types.add(type_qita);
        return types;
    }


    /**
     * 获取CarType
     * @param id
     * @param column
     * @param code
     * @param value
     * @param display
     * @param remarks
     * @return
     */
    private static CarInfoParam.Type getType(String id,String column,String code,String value,String display,String remarks){
        // Copies the six strings onto a new instance through its setters.
        CarInfoParam.Type type = new CarInfoParam.Type();
        type.setId(id);
        type.setColumn(column);
        type.setCode(code);
        type.setValue(value);
        type.setDisplay(display);
        type.setRemarks(remarks);
        return type;
    }
}
