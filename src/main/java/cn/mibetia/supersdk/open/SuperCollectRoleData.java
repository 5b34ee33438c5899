/*
 * Pairs each kind of role report with the int that CollectInfo carries;
 * getCollectRoleDataType(createRole) returns 2.
 */
package cn.mibetia.supersdk.open;

/**
 * 采集数据的类型：1 登入游戏，2 创建角色
 */
public enum SuperCollectRoleData {
    enterGame(1), createRole(2);

    private final int type;

    SuperCollectRoleData(int type) {
        this.type = type;
    }

    public static int getCollectRoleDataType(SuperCollectRoleData data) {
        return data.type;
    }
}
