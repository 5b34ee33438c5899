/*
 * Holds one role data report, fixed by the constructor since it has no setters. The flow hands it
 * to the partner and to FlowHelper's collect request.
 */
package cn.mibetia.supersdk.open;

/**
 * 采集的角色数据；dataType 见 SuperCollectRoleData
 */
public class CollectInfo {
    /**
     * For example 1 from SuperCollectRoleData.enterGame, which FlowHelper sends as the string "1".
     */
    private int dataType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String extend;

    public CollectInfo(int dataType, String serverId, String serverName, String roleId,
                       String roleName, int roleLevel, String extend) {
        this.dataType = dataType;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.extend = extend;
    }

    public int getDataType() {
        return dataType;
    }

    public String getServerid() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRolename() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getExtend() {
        return extend;
    }
}
