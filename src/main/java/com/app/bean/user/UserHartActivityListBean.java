package com.app.bean.user;

//我的心愿活动-列表
public class UserHartActivityListBean {
}
