/*
 * Lists school search results, with each school's name and address shown in an item_school_address
 * row.
 */
package com.ixnorel.sixai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.SearchSchoolBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SchoolListAdapter extends BaseQuickAdapter<SearchSchoolBean.DataBean.ListBean, BaseViewHolder> {

    public SchoolListAdapter(@Nullable List<SearchSchoolBean.DataBean.ListBean> data) {
        super(R.layout.item_school_address, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SearchSchoolBean.DataBean.ListBean itemM) {

        // Name and address are set on every bind, so recycled rows always show the current school.
        helper.setText(R.id.tv_school_name_isa, itemM.getName());
        helper.setText(R.id.tv_school_address_isa, itemM.getAddress());
    }
}
