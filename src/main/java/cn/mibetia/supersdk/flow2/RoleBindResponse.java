package cn.mibetia.supersdk.flow2;

import cn.mibetia.supersdk.openinternal.Response;

/**
 * The server's answer to a role bind query.
 */
public class RoleBindResponse extends Response {
    public boolean isBinded() {
        return data.optBoolean("binded");
    }
}
