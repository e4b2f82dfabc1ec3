/*
 * Maps the workflow response's pojos, respCode and error fields onto the ResponModel accessors for
 * object, code and message.
 */
package com.velnotia.dayrecord.databinding.bean;

/**
 * 工作流请求返回数据
 */
public class FlowResponModel<T> extends ResponModel<T> {
    private T pojos;
    private String respCode;
    private String error;

    @Override
    public T getObject() {
        return pojos;
    }

    @Override
    public String getCode() {
        return respCode;
    }

    @Override
    public String getMessage() {
        return error;
    }
}
