/*
 * A centered popup that shows a phone number, lets the user pick a type from a spinner and enter a
 * remark, then passes these to a listener as a map. The number is masked through DialUtil when the
 * user's privacy setting is on. Cancel only dismisses. Confirm builds the map, calls the listener
 * if one is set, and dismisses in either case.
 */
package com.zalrerix.zsj.feige.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.utils.DialUtil;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

public class BlackNumberPopup extends CenterPopupView {

    private String number;

    /**
     * Holds a spinner position: its starting value preselects an item, and each selection
     * overwrites it.
     */
    private int type;

    private OnPopupConfirmListener confirmListener;

    public BlackNumberPopup(Context context, String number, int type, OnPopupConfirmListener confirmListener) {
        super(context);
        this.number = number;
        this.type = type;
        this.confirmListener = confirmListener;
    }

    /**
     * With this constructor, number stays null and type stays 0 unless they are set elsewhere.
     */
    public BlackNumberPopup(Context context) {
        super(context);
    }

    public void setConfirmListener(OnPopupConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvNumber = findViewById(R.id.tv_number);
        Spinner spinner = findViewById(R.id.spinner_type);
        EditText etRemark = findViewById(R.id.et_remark);
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnConfirm = findViewById(R.id.btn_confirm);

        if (UserInfo.get().isPrivacy()) {
            tvNumber.setText(DialUtil.mobilePhone(number));
        } else {
            tvNumber.setText(number);
        }

        // type must be a valid position in the spinner's items.
        spinner.setSelection(type);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps type in step with the spinner so that confirm reports the current choice.
                type = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                String remark = etRemark.getText().toString();
                // The raw map holds number (String), type (Integer spinner position) and remark
                // (String).
                Map map = new HashMap();
                map.put("number", number);
                map.put("type", type);
                map.put("remark", remark);
                confirmListener.onConfirm(map);
            }
            // Runs even when no listener is set, so confirm always closes the popup.
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_black_number;
    }


    public interface OnPopupConfirmListener {

        void onConfirm(Map map);
    }
}
