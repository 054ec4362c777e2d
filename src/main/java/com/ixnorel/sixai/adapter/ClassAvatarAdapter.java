/*
 * Shows the avatars of a list of classroom entries as rounded images, one per row of
 * item_has_join_avatar.
 */
package com.ixnorel.sixai.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.PersonalClassroomListBean;
import com.ixnorel.sixai.utils.ImageViewUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 班级头像
 */

public class ClassAvatarAdapter extends BaseQuickAdapter<PersonalClassroomListBean.DataBean.ListBean, BaseViewHolder> {

    public ClassAvatarAdapter(List<PersonalClassroomListBean.DataBean.ListBean> data) {
        // BaseQuickAdapter inflates this layout for every row and holds the given list as its
        // data.
        super(R.layout.item_has_join_avatar, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PersonalClassroomListBean.DataBean.ListBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_class_avatar_ihja);
        // Loads the entry's avatar URL rounded, passing ic_def_avatar_4 along as the drawable
        // argument.
        ImageViewUtils.displayRoundedImage(getContext(), item.getAvatar(), ivAvatar, R.drawable.ic_def_avatar_4);
    }
}
