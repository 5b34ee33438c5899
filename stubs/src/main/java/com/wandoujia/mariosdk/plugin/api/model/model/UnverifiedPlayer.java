/* Stand-in for the Wandou games SDK's just-signed-in player, before any server check (outside code that can't be had). */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class UnverifiedPlayer {
}
