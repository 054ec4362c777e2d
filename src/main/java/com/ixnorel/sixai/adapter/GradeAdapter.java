/*
 * Shows grade names as selectable chips, and takes each row's selected look from the bean's own
 * flag.
 */
package com.ixnorel.sixai.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.GradeInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @describe 年级Adapter
 */

public class GradeAdapter extends BaseQuickAdapter<GradeInfoBean.DataBean.GradeBean, BaseViewHolder> {

    public GradeAdapter(@Nullable List<GradeInfoBean.DataBean.GradeBean> data) {
        // Rows are inflated from item_grade_list, and a null list is allowed.
        super(R.layout.item_grade_list, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GradeInfoBean.DataBean.GradeBean gradeInfoBean) {
        TextView tvGrade = helper.getView(R.id.tv_grade_name_igl);
        tvGrade.setText(gradeInfoBean.getName());
        // Both branches set the selected state and the text colour, so a recycled row never keeps
        // the previous grade's look. A selected grade gets white text, the others black.
        if (gradeInfoBean.isSelected()){
            tvGrade.setSelected(true);
            tvGrade.setTextColor(getContext().getResources().getColor(R.color.white));
        }else{
            tvGrade.setSelected(false);
            tvGrade.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }
}
