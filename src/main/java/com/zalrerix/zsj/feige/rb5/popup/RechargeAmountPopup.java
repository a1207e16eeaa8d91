/*
 * Shows a bottom popup with a three-column grid of fixed amounts. Tapping a cell stores that
 * amount and shows it, and the pay button passes the stored amount to BillingStandIn.pay. The
 * amount field is the only state shared by the grid listener and the pay button. It starts at 0,
 * so paying before any tap is refused with a toast. When payment reports back, any status other
 * than "9000" is toasted, the callback gets the status, message and amount, and the popup
 * dismisses itself.
 */
package com.zalrerix.zsj.feige.rb5.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.pay.BillingStandIn;
import com.zalrerix.zsj.feige.rb5.adapter.RechargeAmountAdapter;
import com.zalrerix.zsj.feige.rb5.bean.RechargeAmountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge popup: pick an amount, pay, and the result (status, message, amount) goes to the
 * callback. Status "9000" means paid.
 */
public class RechargeAmountPopup extends BottomPopupView {

    public interface OnRechargeCallback {
        void onResult(String resultStatus, String msg, double amount);
    }

    /**
     * Grid positions map to these entries by index, so the list built in onCreate must keep the
     * same order and length as this array.
     */
    private static final double[] AMOUNTS = {100, 200, 500, 1000, 2000, 5000};
    private OnRechargeCallback callback;
    /**
     * Stays 0 until a cell is tapped; the pay button treats any value at or below 0 as no
     * selection.
     */
    private double amount;

    public RechargeAmountPopup(Context context, OnRechargeCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_recharge_amount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final TextView tvSelected = findViewById(R.id.tv_selected);
        RecyclerView rvAmount = findViewById(R.id.rv_amount);
        rvAmount.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<RechargeAmountBean> list = new ArrayList<>();
        for (double a : AMOUNTS) {
            RechargeAmountBean bean = new RechargeAmountBean();
            bean.setAmount(a);
            list.add(bean);
        }
        RechargeAmountAdapter adapter = new RechargeAmountAdapter(R.layout.item_recharge_amount, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                amount = AMOUNTS[position];
                // For example, tapping the third cell stores 500.0, and the label shows that
                // double's default string, ending in ".0".
                tvSelected.setText("充值金额：" + amount + "元");
            }
        });
        rvAmount.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.bt_pay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount <= 0) {
                    Toast.makeText(getContext(), "请选择充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copied into a final local so the result reports the amount that was sent to
                // payment, even if amount changes before the callback returns.
                final double paid = amount;
                BillingStandIn.pay(paid, new BillingStandIn.Callback() {
                    @Override
                    public void onResult(String resultStatus, String msg) {
                        if (!"9000".equals(resultStatus)) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                        if (callback != null) {
                            callback.onResult(resultStatus, msg, paid);
                        }
                        // Runs for every result, so a failed payment also closes the popup after
                        // the callback.
                        dismiss();
                    }
                });
            }
        });
    }
}
