/*
 * Lists home messages, binding each message's title and the avatar of its related user into
 * item_home_message rows.
 */
package com.ixnorel.sixai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.HomeMessageBean;
import com.ixnorel.sixai.utils.ImageViewUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeMessageAdapter extends BaseQuickAdapter<HomeMessageBean.DataBean.InfosBean, BaseViewHolder> {

    public HomeMessageAdapter(@Nullable List<HomeMessageBean.DataBean.InfosBean> data) {
        super(R.layout.item_home_message, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomeMessageBean.DataBean.InfosBean item) {
        TextView mTvMessage = helper.getView(R.id.tv_message_home_message);
        ImageView mIvAvatar = helper.getView(R.id.iv_avatar_home_message);

        mTvMessage.setText(item.getTitle());
        // The avatar is that of the message's related user, so each message must carry one, since
        // it is dereferenced without a check.
        ImageViewUtils.displayRoundedImage(getContext(), item.getRelateUser().getUserPic(), mIvAvatar, R.drawable.ic_def_avatar_4);
    }

}
