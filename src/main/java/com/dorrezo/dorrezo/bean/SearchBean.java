package com.dorrezo.dorrezo.bean;

import java.util.List;

public class SearchBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A found event; same fields as a home list row.
     */
    public static class DataBean extends EventListBean.DataBean.ListBean {
    }
}
