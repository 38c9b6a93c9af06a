package com.dorrezo.dorrezo.bean;

public class CurrencyBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
