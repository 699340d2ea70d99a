package com.brinevan.logistics.arouter;

/**
 * ARouter页面跳转类型
 */
public class ArouterType {
    /**
     * ARouter路由转发类型
     */
    public static final String ROUTER_TYPE = "router_type";
    /**
     * 创建
     */
    public static final int CREATE = 1;
    /**
     * 查询
     */
    public static final int SELECT = 2;
}
