package com.brinevan.logistics.data;

/**
 * 短信验证码
 */
public class GetCaptchaData extends BaseData {

}
