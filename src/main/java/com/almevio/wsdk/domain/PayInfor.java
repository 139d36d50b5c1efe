/*
 * Holds one order's fields as a plain bean: each setter stores its value unchanged and each getter
 * returns it, with no checks and no derived values. WsdkManger.pay hands this same object to a
 * queued worker call, not a copy, so keep it unchanged until that call has run. amount is a double
 * and count an int, and both read 0 until set. Every other field is text that reads null until
 * set, including levels and the balance, which are numbers held as strings.
 */
package com.almevio.wsdk.domain;

/**
 * An order that the SDK sends to its server.
 */
public class PayInfor {
	private String roleId;
	private String serverId;
	private String serverName;
	private String roleName;
	private String userLevel;
	private String vipLevel;
	private String partyName;
	/**
	 * Stored as given; nothing here checks that it is set or unique.
	 */
	private String cpOrderID;
	/**
	 * The only floating-point field, so the price reads 0.0 on an order that never set it.
	 */
	private double amount;
	private int count;
	private String gameRoleBalance;
	/**
	 * Passed along as one opaque string.
	 */
	private String extrasParams;
	private String goodsID;
	private String goodsdesc;
	private String goodsName;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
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

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getGameRoleBalance() {
		return gameRoleBalance;
	}

	public void setGameRoleBalance(String gameRoleBalance) {
		this.gameRoleBalance = gameRoleBalance;
	}

	public String getExtrasParams() {
		return extrasParams;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public String getGoodsdesc() {
		return goodsdesc;
	}

	public void setGoodsdesc(String goodsdesc) {
		this.goodsdesc = goodsdesc;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
}
