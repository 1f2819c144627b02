package com.valmevio.app.event;

import com.valmevio.app.model.CarInfoParam;

import java.io.Serializable;
import java.util.List;

/**
 * The user's cars: the data of the car list reply ({"content":[...]}) and the event posted with it.
 */
public class MineCarListEvent {

    private List<MineCarInfo> content;

    public MineCarListEvent(List<MineCarInfo> content) {
        this.content = content;
    }

    public List<MineCarInfo> getContent() {
        return content;
    }

    /**
     * One car. Passed to CarInfoActivity as an intent extra, so it is Serializable.
     */
    public static class MineCarInfo implements Serializable {
        private String id;
        private String code;      //车牌号
        private String date;
        private String times;
        private String remarks;
        private CarInfoParam.Type storType;
        private CarInfoParam.Type carType;
        private CarInfoParam.Type color;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getDate() {
            return date;
        }

        public String getTimes() {
            return times;
        }

        public String getRemarks() {
            return remarks;
        }

        public CarInfoParam.Type getStorType() {
            return storType;
        }

        public CarInfoParam.Type getCarType() {
            return carType;
        }

        public CarInfoParam.Type getColor() {
            return color;
        }
    }
}
