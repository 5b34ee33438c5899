/* Stand-in for the Wandou games SDK's logout outcomes (outside code that can't be had). */
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LogoutFinishType {
    LOGOUT
}
