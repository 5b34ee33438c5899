/*
 * sendRoleBindData sends the constant's name, for example "unbind".
 */
package cn.mibetia.supersdk.open;

/**
 * 角色绑定的操作类型：绑定手机、解绑、换绑手机
 */
public enum SuperRoleBindType {
    bind, unbind, change
}
