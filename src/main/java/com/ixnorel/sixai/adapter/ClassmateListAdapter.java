/*
 * Lists classmates with a name and an avatar, where the first row's avatar is a local drawable and
 * every later row's avatar is a remote picture loaded rounded through ImageViewUtils.
 */
package com.ixnorel.sixai.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.StudentListBean;
import com.ixnorel.sixai.utils.ImageViewUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 *@describe 我的同学列表Adapter
 */

public class ClassmateListAdapter extends BaseQuickAdapter<StudentListBean.DataBean.DatasBean, BaseViewHolder> {

    /**
     * The list becomes the adapter's data, and each element is bound into an item_my_classmate
     * row.
     */
    public ClassmateListAdapter(ArrayList<StudentListBean.DataBean.DatasBean> list) {
        super(R.layout.item_my_classmate, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudentListBean.DataBean.DatasBean itemM) {
        helper.setText(R.id.tv_name_imc, itemM.getUserName());
        ImageView ivAvatar = helper.getView(R.id.iv_avatar_imc);
        // The row's position is found from the item's index in the adapter's data, not from the
        // holder, so index 0 picks the local-resource branch.
        if (getItemPosition(itemM) == 0) {
            // getUserDrawable returns a drawable resource id that is set directly, with no network
            // load.
            ivAvatar.setImageResource(itemM.getUserDrawable());
        } else {
            // Rows from index 1 onward load the user's picture URL as a rounded image.
            ImageViewUtils.displayRoundedImage(getContext(), itemM.getUserPic(),ivAvatar, R.drawable.ic_def_avatar_4);
        }
    }
}
