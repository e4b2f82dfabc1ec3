/*
 * Reply envelope filled from the JSON body by the Gson converter; isSuccess decides by the code
 * alone.
 */
package com.velnotia.dayrecord.databinding.bean;

/**
 * 网关接口的返回数据：{"code": "000000", "message": "...", "object": 数据}
 */
public class ResponModel<T> {

    /**
     * 成功的返回码
     */
    public static final String SUCCESS = "000000";

    private String code;
    private String message;
    private T object;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }

    /**
     * 返回码为 "000000" 时成功
     */
    public boolean isSuccess() {
        // The constant comes first, so a missing code returns false instead of throwing.
        return SUCCESS.equals(getCode());
    }
}
