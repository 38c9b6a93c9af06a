package com.dorrezo.dorrezo.bean;

import java.util.List;

public class SearchBean extends CurrencyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A found event; same fields as a home list row.
     */
    public static class DataBean extends EventListBean.DataBean.ListBean {
    }
}
