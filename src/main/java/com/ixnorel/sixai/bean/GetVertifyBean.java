package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

/**
 * 发送短信验证码的返回，只看 status 和 msg。
 */
public class GetVertifyBean extends BaseBean {
}
