/* Stand-in for the Wandou games SDK's signed-in player (outside code that can't be had). */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class WandouPlayer {
    private final String id;
    private final String nick;

    public WandouPlayer(String id, String nick) {
        this.id = id;
        this.nick = nick;
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }
}
