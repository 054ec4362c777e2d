/*
 * Holds the status code and message shared by every response bean; subclasses add their own data
 * field.
 */
package com.ixnorel.sixai.base;

import com.ixnorel.sixai.interfaces.IResponse;

/**
 * 接口返回的公共部分：status 为 0 表示成功（与 HttpManager.stringJsonHandle 一致），msg 为提示信息。
 */
public class BaseBean implements IResponse {
    private int status;
    private String msg;

    public boolean isSuccess() {
        // A status that was never set stays 0, so such a response counts as a success.
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
