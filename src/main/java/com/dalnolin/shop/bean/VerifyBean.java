package com.dalnolin.shop.bean;

//短信验证码的应答，暂无字段被读取
public class VerifyBean {
}
