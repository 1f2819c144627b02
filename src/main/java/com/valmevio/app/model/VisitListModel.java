/*
 * Wraps the reply that lists visitor invitations: code and message come from the envelope, and
 * data.content holds the invitation rows. Each ContentBean is Serializable so that a row can
 * travel in an intent, and Java serialization then also needs every non-null field value,
 * including the CarInfoParam.Type, to be serializable.
 */
package com.valmevio.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the user's visitor invitations.
 */
public class VisitListModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * One invitation. Passed to VisitEditActivity as an intent extra, so it is Serializable.
         * inviteWithCar is the text "true" or "false"; inviteTime is the time slot (上午/下午/全天).
         */
        public static class ContentBean implements Serializable {
            private String id;
            private String inviteName;
            /**
             * A primitive int, so a count that is never set reads as 0 rather than null.
             */
            private int inviteNum;
            private String invitePhone;
            private String inviteDate;
            private String inviteCarCode;
            private String inviteRemark;
            /**
             * This is text, not a boolean, so a check must compare strings; Boolean.parseBoolean,
             * for example, gives false for anything other than "true" in any letter case.
             */
            private String inviteWithCar;
            /**
             * The time slot comes wrapped in a Type, like the repair status, and not as plain
             * text.
             */
            private CarInfoParam.Type inviteTime;

            public String getId() {
                return id;
            }

            public String getInviteName() {
                return inviteName;
            }

            public int getInviteNum() {
                return inviteNum;
            }

            public String getInvitePhone() {
                return invitePhone;
            }

            public String getInviteDate() {
                return inviteDate;
            }

            public String getInviteCarCode() {
                return inviteCarCode;
            }

            public String getInviteRemark() {
                return inviteRemark;
            }

            public String getInviteWithCar() {
                return inviteWithCar;
            }

            public CarInfoParam.Type getInviteTime() {
                return inviteTime;
            }
        }
    }
}
