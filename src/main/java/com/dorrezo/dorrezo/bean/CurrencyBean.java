package com.dorrezo.dorrezo.bean;

/**
 * The code and msg of every server answer; 2000 is success.
 */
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
