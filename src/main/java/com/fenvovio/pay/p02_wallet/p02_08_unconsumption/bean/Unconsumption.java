/*
 * Holds the two amount strings, iceCoin and canCoinAll, that UnconsumptionModel parses from the
 * JSON of the available-amount request.
 */
package com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean;

public class Unconsumption {
    private String iceCoin;
    private String canCoinAll;


    public String getCanCoinAll() {
        return canCoinAll;
    }

    public String getIceCoin() {
        return iceCoin;
    }

    public void setCanCoinAll(String canCoinAll) {
        this.canCoinAll = canCoinAll;
    }

    public void setIceCoin(String iceCoin) {
        this.iceCoin = iceCoin;
    }


}
