/* Stand-in for the Wandou games SDK's payment result (outside code that can't be had). */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class PayResult {
}
