// Billing stand-in (no payment service here): every payment is answered "unpaid"; nothing is charged.
package com.zalrerix.zsj.feige.pay;

public class BillingStandIn {

    public interface Callback {
        void onResult(String resultStatus, String msg);
    }

    public static void pay(double amount, Callback callback) {
        callback.onResult("unpaid", "支付未完成");
    }
}
