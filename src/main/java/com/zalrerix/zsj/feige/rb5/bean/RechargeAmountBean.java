/*
 * Holds one selectable amount as a double, with a plain setter and getter.
 */
package com.zalrerix.zsj.feige.rb5.bean;

/** A recharge amount choice (yuan). */
public class RechargeAmountBean {
    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
