/*
 * Holds one charge request as private fields, each with a getter and a setter that store and
 * return the value exactly as given, with no checks or conversions. Until they are set, the String
 * fields are null and the int fields are 0. Role, server, balance and VIP level are all kept as
 * text, so nothing here parses or limits them.
 */
package cn.draritro.commonsdk.entry;

import java.io.Serializable;

/**
 * One charge as the game asks for it; the adapter adds the uid and the order id. It travels
 * in intents (extra "info"), so it is Serializable.
 */
public class CommonSdkChargeInfo implements Serializable {
	/**
	 * Set explicitly so the serialized form's version stays the same when members are added or
	 * removed; otherwise Java derives it from the shape of the class.
	 */
	private static final long serialVersionUID = 1L;

	private String productId;
	private String productName;
	/**
	 * For example, an amount of 600 stands for 6 yuan.
	 */
	private int amount;	// in fen
	private int chargeMount;	// game coins bought
	private int rate;	// game coins per yuan
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String lastMoney;
	private String vipLevel;
	private String sociaty;
	private String serverId;
	private String serverName;
	private String des;
	private String callBackInfo;	// the game's own order id
	private String callbackURL;	// the game's pay notice URL
	/**
	 * Empty when the game builds the charge; it is filled in only after login, by the adapter.
	 */
	private String uid;
	private String orderId;	// the common SDK server's order id
	private String vivoSign;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Nothing is checked here, so a zero or negative amount is stored as given.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getChargeMount() {
		return chargeMount;
	}

	public void setChargeMount(int chargeMount) {
		this.chargeMount = chargeMount;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getLastMoney() {
		return lastMoney;
	}

	public void setLastMoney(String lastMoney) {
		this.lastMoney = lastMoney;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getSociaty() {
		return sociaty;
	}

	public void setSociaty(String sociaty) {
		this.sociaty = sociaty;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public void setCallBackInfo(String callBackInfo) {
		this.callBackInfo = callBackInfo;
	}

	public String getCallbackURL() {
		return callbackURL;
	}

	public void setCallbackURL(String callbackURL) {
		this.callbackURL = callbackURL;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getVivoSign() {
		return vivoSign;
	}

	public void setVivoSign(String vivoSign) {
		this.vivoSign = vivoSign;
	}
}
