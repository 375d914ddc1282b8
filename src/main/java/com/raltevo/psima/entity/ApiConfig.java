/*
 * Holds the server base address and relative request paths; the base ends in a slash and the paths
 * do not, so plain concatenation gives a full address.
 */
package com.raltevo.psima.entity;

/**
 * 配置请求api
 */
public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";

    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicyInfo = "api/getPolicyInfo";
    public static final String queryAdIdByPackage = "api/queryAdIdByPackage";
}
