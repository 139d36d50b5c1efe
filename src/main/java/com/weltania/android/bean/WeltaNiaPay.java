/*
 * Holds an order from the game. Each setter returns this, so an order is built in one chain, such
 * as new WeltaNiaPay().setProductId("p1").setProductPrice(6).setOrderNum("n1"). Values are stored
 * and returned as given, and none is checked. extInfo, currencyName and exchangeRate can only be
 * set here. roleLevel, vipLevel, balance and partyName can only be read here, so on an object
 * built through this class alone they read null. Apart from the price, every field is text.
 */
package com.weltania.android.bean;

/**
 * An order from the game.
 */
public class WeltaNiaPay {
    private String extInfo;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * A count held as text, unlike the int price, so "2" and not 2.
     */
    private String productCount;
    /**
     * The only numeric field; it reads 0 when the chain never sets it.
     */
    private int productPrice;
    private String currencyName;
    private String exchangeRate;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String vipLevel;
    private String balance;
    private String partyName;
    /**
     * Stored as given; nothing here makes it unique.
     */
    private String orderNum;

    /**
     * Returns this so the chain can go on; no getter reads the value back here.
     */
    public WeltaNiaPay setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public WeltaNiaPay setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public WeltaNiaPay setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public WeltaNiaPay setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public String getProductCount() {
        return productCount;
    }

    public WeltaNiaPay setProductCount(String productCount) {
        this.productCount = productCount;
        return this;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public WeltaNiaPay setProductPrice(int productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public WeltaNiaPay setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
        return this;
    }

    public WeltaNiaPay setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public WeltaNiaPay setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public WeltaNiaPay setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public WeltaNiaPay setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public WeltaNiaPay setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getBalance() {
        return balance;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public WeltaNiaPay setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }
}
