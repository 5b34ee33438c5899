/*
 * Holds the data for one role-binding request: the operation type, server, new and old phone
 * numbers, verification code, role name and level, openId and a free-form extra field. The
 * nine-argument constructor fills every field, while the no-argument one leaves them all null.
 * Getters return the fields exactly as stored, with no validation. Only role name, server id, type
 * and verification code have setters, so openId, both phone numbers, role level and the extra
 * field can only be given through the full constructor.
 */
package cn.mibetia.supersdk.open;

/**
 * 角色绑定信息
 */
public class RoleBindInfo {

    private String openId;
    private SuperRoleBindType type;
    private String serverId;
    private String phoneNumber;
    private String oldPhoneNumber;
    private String validateCode;
    private String roleName;
    private String roleLevel;
    private String customInfo;

    /**
     * All fields stay null here, and only four of them can be filled afterwards through the
     * setters.
     */
    public RoleBindInfo() {
    }

    /**
     * 角色绑定信息
     *
     * @param type           操作类型
     * @param serverId       服务器
     * @param phoneNumber    手机号
     * @param oldPhoneNumber 旧手机号
     * @param openId         openId
     * @param roleName       角色名称
     * @param roleLevel      角色等级
     * @param validateCode   手机验证码
     * @param customInfo     扩展字段
     */
    public RoleBindInfo(SuperRoleBindType type, String serverId,
                        String phoneNumber, String oldPhoneNumber, String openId, String roleName, String roleLevel, String validateCode, String customInfo) {
        // Every parameter except type is a String, so passing two of them in the wrong order, for
        // example openId before oldPhoneNumber, still compiles and silently stores values in the
        // wrong fields.
        this.type = type;
        this.serverId = serverId;
        this.roleName = roleName;
        this.phoneNumber = phoneNumber;
        this.openId = openId;
        this.roleLevel = roleLevel;
        this.validateCode = validateCode;
        this.oldPhoneNumber = oldPhoneNumber;
        this.customInfo = customInfo;
    }

    public String getCustomInfo() {
        return this.customInfo;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getRoleLevel() {
        return this.roleLevel;
    }

    public String getRolename() {
        return this.roleName;
    }

    public String getServerid() {
        return this.serverId;
    }

    public SuperRoleBindType getType() {
        return this.type;
    }

    public String getValidateCode() {
        return this.validateCode;
    }

    public String getoldphoneNum() {
        return this.oldPhoneNumber;
    }

    public String getphoneNum() {
        return this.phoneNumber;
    }

    public void setRolename(String rolename) {
        this.roleName = rolename;
    }

    public void setServerid(String serverid) {
        this.serverId = serverid;
    }

    public void setType(SuperRoleBindType type) {
        this.type = type;
    }

    public void setValidateCode(String validatecode) {
        this.validateCode = validatecode;
    }
}
