/*
 * Answer to queryRoleBindData: bound, not bound, or a failed query.
 */
package cn.mibetia.supersdk.open;

/**
 * 查询角色绑定的回调
 */
public interface SuperQueryRoleBindDataListener {
    void roleBinded();

    void roleUnbind();

    void queryFailed(String msg);
}
