/* Stand-in for the Wandou games SDK's login outcomes (outside code that can't be had). */
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LoginFinishType {
    LOGIN, CANCEL, FAILED
}
