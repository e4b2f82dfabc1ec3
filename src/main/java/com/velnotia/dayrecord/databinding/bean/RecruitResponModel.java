/*
 * Maps resultData, resultCode and resultMsg onto the ResponModel accessors.
 */
package com.velnotia.dayrecord.databinding.bean;

/**
 * 招聘请求返回数据
 */
public class RecruitResponModel<T> extends ResponModel<T> {
    private String resultCode;
    private String resultMsg;
    private T resultData;

    @Override
    public T getObject() {
        return resultData;
    }

    @Override
    public String getCode() {
        return resultCode;
    }

    @Override
    public String getMessage() {
        return resultMsg;
    }

    /**
     * Success means the code string is exactly "200"; null or any other code counts as failure.
     */
    @Override
    public boolean isSuccess() {
        return "200".equals(getCode());
    }
}
