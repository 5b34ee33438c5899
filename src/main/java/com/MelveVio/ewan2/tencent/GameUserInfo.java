/*
 * Holds one player's profile as public string fields that all start as the empty string, and
 * renders them as a single bracketed text line.
 */
package com.MelveVio.ewan2.tencent;

public class GameUserInfo {
    public String gameUserID = "";

    public String platformUserID = "";

    public String gameUserName = "";

    public String zoneID = "";
    public String zoneName = "";
    
    /**
     * Values such as level, backday and the isNew/isPayUser flags are kept as strings, so callers
     * must parse them to get numbers or booleans.
     */
    public String level = "";
    
    public String backday = "";

    public String isNew = "";
    public String inGuide = "";
    public String logType = "";
    public String isPayUser = "";
    public String extData = "";

    @Override
    public String toString() {
        // Fields are appended as they are, so a field set to null shows as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append("GameUserInfo [gameUserID=");
        sb.append(gameUserID);
        sb.append(", platformUserID=");
        sb.append(platformUserID);
        sb.append(", gameUserName=");
        sb.append(gameUserName);
        sb.append(", zoneID=");
        sb.append(zoneID);
        sb.append(", zoneName=");
        sb.append(zoneName);
        sb.append(", level=");
        sb.append(level);
        sb.append(", backday=");
        sb.append(backday);
        sb.append(", isNew=");
        sb.append(isNew);
        sb.append(", inGuide=");
        sb.append(inGuide);
        // isPayUser is printed before logType, so the output order differs from the field
        // declaration order.
        sb.append(", isPayUser=");
        sb.append(isPayUser);
        sb.append(", logType=");
        sb.append(logType);
        sb.append(", extData=");
        sb.append(extData);
        sb.append("]");
        return sb.toString();
    }
}
