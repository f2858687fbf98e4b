/*
 * Plain data holder that GsonUtils fills from the wallet-detail response and WalletActivity reads
 * to fill its labels and decide the risk banner.
 */
package com.fenvovio.pay.p02_wallet.p02_01_home.bean;

/**
 * 世通币返回bean
 */
public class WalletInfo {
    /**
     * Amounts are kept as strings and concatenated into labels as received, with no numeric
     * parsing or formatting.
     */
    private String allCoin;
    private String balance;
    private String canCoin;
    private String canCoinAll;
    private String iceCoin;
    /**
     * WalletActivity treats zero as no payment password and any other value as set, and an unset
     * int defaults to zero.
     */
    private int isPayPwd;
    /**
     * Zero means not real-name verified and any non-zero value counts as verified; WalletActivity
     * also stores the raw int in SpUtils under isRealName.
     */
    private int isRealName;
    private String oneRetCoin;

    public String getAllCoin() {
        return allCoin;
    }

    public String getBalance() {
        return balance;
    }

    public String getCanCoin() {
        return canCoin;
    }

    public String getCanCoinAll() {
        return canCoinAll;
    }

    public String getIceCoin() {
        return iceCoin;
    }

    public int getIsPayPwd() {
        return isPayPwd;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public String getOneRetCoin() {
        return oneRetCoin;
    }

    public void setAllCoin(String allCoin) {
        this.allCoin = allCoin;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCanCoin(String canCoin) {
        this.canCoin = canCoin;
    }

    public void setCanCoinAll(String canCoinAll) {
        this.canCoinAll = canCoinAll;
    }

    public void setIceCoin(String iceCoin) {
        this.iceCoin = iceCoin;
    }

    public void setIsPayPwd(int isPayPwd) {
        this.isPayPwd = isPayPwd;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public void setOneRetCoin(String oneRetCoin) {
        this.oneRetCoin = oneRetCoin;
    }
}
