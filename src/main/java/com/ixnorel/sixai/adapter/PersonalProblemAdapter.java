/*
 * Lists common-problem entries, showing only each entry's name in an item_common_problem row.
 */
package com.ixnorel.sixai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.PersonalProblemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PersonalProblemAdapter extends BaseQuickAdapter<PersonalProblemBean.DataBean, BaseViewHolder> {

    public PersonalProblemAdapter(@Nullable List<PersonalProblemBean.DataBean> data) {
        super(R.layout.item_common_problem, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PersonalProblemBean.DataBean item) {
        // The entry's name is the only field bound.
        helper.setText(R.id.tv_problem_description_icp, item.getName());
    }
}
