package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

/**
 * 友盟登录的返回（UserApi.UMLogin），没有调用方读取字段。
 */
public class LoginBean extends BaseBean {
}
