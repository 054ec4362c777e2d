package com.ixnorel.sixai.base;

/**
 * 只有 status 和 msg 的返回。
 */
public class OkBean extends BaseBean {
}
