/*
 * A callback for permission requests that receives either the granted permissions with isAll, or
 * the denied permissions with quick.
 */
package com.example.marketvertify.widget.permissionsutils;

import java.util.List;

public interface OnPermission {

    /**
     * 权限申请成功
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * 权限申请失败
     */
    void noPermission(List<String> denied, boolean quick);
}
