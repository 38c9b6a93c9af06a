/*
 * Holds the schedule list answer: data carries one top event and a list of events, each with an
 * id, title, category, date and home-screen flag.
 */
package com.dorrezo.dorrezo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * code and msg come from CurrencyBean; data holds the payload.
 */
public class EventListBean extends CurrencyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TopBean top;
        private List<ListBean> list;

        public TopBean getTop() {
            return top;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The event shown at the top of the home screen; same fields as a list row.
         */
        public static class TopBean extends ListBean {
        }

        /**
         * Serializable so a row can travel in an Intent extra; AddEventActivity reads it back with
         * getSerializableExtra.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String title;
            private String type;
            /**
             * The date in seconds as a decimal string; AddEventActivity parses it with
             * Long.parseLong.
             */
            private String sendtime;
            /**
             * 1 turns the form's top switch on; any other value leaves it off.
             */
            private int is_index_show;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public String getSendtime() {
                return sendtime;
            }

            public void setSendtime(String sendtime) {
                this.sendtime = sendtime;
            }

            public int getIs_index_show() {
                return is_index_show;
            }

            public void setIs_index_show(int is_index_show) {
                this.is_index_show = is_index_show;
            }
        }
    }
}
