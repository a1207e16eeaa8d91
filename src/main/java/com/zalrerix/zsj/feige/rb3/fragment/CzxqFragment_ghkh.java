/*
 * Shows a customer's follow-up, pool and audit details in a row of text views. Data comes in
 * through resetData or refresh and is kept in mData. initData copies it into the views. The views
 * exist only after binding, so data that arrives earlier waits in mData until initView runs.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb3.bean.CustomDetailBean;
import com.zalrerix.zsj.feige.utils.CustomUtils;

public class CzxqFragment_ghkh extends BaseFragment {
    private CustomDetailBean.DataBean mData;
    /**
     * Bound fields stay package-visible because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.tv_zjgjsj)
    TextView tvZjgjsj;
    @BindView(R.id.tv_zjbdsj)
    TextView tvZjbdsj;
    @BindView(R.id.tv_khxxxgsj)
    TextView tvKhxxxgsj;
    @BindView(R.id.tv_qssr)
    TextView tvQssr;
    @BindView(R.id.tv_rcfs)
    TextView tvRcfs;
    @BindView(R.id.tv_rcsj)
    TextView tvRcsj;
    @BindView(R.id.tv_cjr)
    TextView tvCjr;
    @BindView(R.id.tv_cjsj)
    TextView tvCjsj;
    @BindView(R.id.tv_xgr)
    TextView tvXgr;

    @Override
    public void loadDataFromNet() {

    }
    /**
     * tvZjbdsj serves as a marker that views are bound. Before binding, only mData is stored and
     * initView fills the views later. After binding, the views are filled at once.
     */
    public void resetData(CustomDetailBean.DataBean data){
        mData=data;
        if(mData!=null&&tvZjbdsj!=null){
            initData();
        }
    }
    @Override
    protected void initView(View view) {
     // This covers resetData having been called before the views existed.
     if (mData!=null){
         initData();
     }
    }

    /**
     * Needs both mData and the bound views to be non-null. Every field is copied from the matching
     * DataBean getter.
     */
    public void initData(){
        tvZjgjsj.setText(mData.getRecordTime());  //最近跟进时间
        tvZjbdsj.setText(mData.getCallTime());
        tvKhxxxgsj.setText(mData.getUpdateTime());
        tvQssr.setText(mData.getLastUser());
        // When CustomUtils.getLy maps poolType to the string "请选择", "--" is shown instead. getLy
        // is called a second time to get the text it does show.
        tvRcfs.setText(CustomUtils.getLy(mData.getPoolType()).equals("请选择")?"--":CustomUtils.getLy(mData.getPoolType()));
        tvRcsj.setText(mData.getPoolTime());
        tvCjr.setText(mData.getCreateName());
        tvCjsj.setText(mData.getCreateTime());
        tvXgr.setText(mData.getUpdateName());
    }
    /**
     * Unlike resetData, this fills the views straight away with no null checks, so it must be
     * called only after binding and with non-null data.
     */
    public void refresh(CustomDetailBean.DataBean data){
        mData=data;
        initData();
    }
    @Override
    public int getContentView() {
        return R.layout.fragment_czxq_ghkh;
    }

}
