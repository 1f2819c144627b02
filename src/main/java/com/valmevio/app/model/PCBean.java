/*
 * Holds the parking info reply: a code and a data object. The data gives the paid-until dates as
 * activeTime and activeTimePlus, plus a list of parking spaces, each with an id, a name and an
 * atime. The dates are plain strings, so callers parse them as needed.
 */
package com.valmevio.app.model;

import java.util.List;

/**
 * Reply of the parking info: the paid-until dates and the user's parking spaces. Dates are
 * yyyy-MM-dd.
 */
public class PCBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Zero-padded yyyy-MM-dd text, so comparing two such strings as text puts them in date
         * order.
         */
        private String activeTime;
        private String activeTimePlus;
        /**
         * Holds one CheweiBean for each parking space in the reply.
         */
        private List<CheweiBean> cheweiList;

        public String getActiveTime() {
            return activeTime;
        }

        public String getActiveTimePlus() {
            return activeTimePlus;
        }

        public List<CheweiBean> getCheweiList() {
            return cheweiList;
        }

        /** A parking space (车位). */
        public static class CheweiBean {
            private String id;
            private String name;
            /**
             * Kept as text like the other dates; nothing here parses it.
             */
            private String atime;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAtime() {
                return atime;
            }
        }
    }
}
