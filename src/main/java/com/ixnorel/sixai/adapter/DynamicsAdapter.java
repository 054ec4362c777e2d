/*
 * Binds feed posts into rows showing the author's avatar, name and time, a grid of up to nine
 * pictures, a challenge button and a title. The constructor's type decides whether the challenge
 * button is shown, and posts by the current user always hide it. Taps on the avatar, on pictures
 * and on the challenge button are passed to one DynamicsListener that the host sets through
 * setDynamicsListener.
 */
package com.ixnorel.sixai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.DynamicsBean;
import com.ixnorel.sixai.utils.ImageViewUtils;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.FriendsCircleImageLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicsAdapter extends BaseQuickAdapter<DynamicsBean.DataBean.DatasBean, BaseViewHolder> {

    /**
     * Fixed at construction, and read only for the challenge button's visibility.
     */
    private int type;
    /**
     * Null until setDynamicsListener is called.
     */
    private DynamicsListener mDynamicsListener;

    public DynamicsAdapter(@Nullable List<DynamicsBean.DataBean.DatasBean> data, int type) {
        super(R.layout.item_personal_circle_info, data);
        this.type = type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, final DynamicsBean.DataBean.DatasBean dataBean) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar_ipci);
        TextView tvName = helper.getView(R.id.tv_name_ipci);
        TextView tvTime = helper.getView(R.id.tv_time_ipci);
        TextView tvChallenge = helper.getView(R.id.tv_challenge_ipci);
        TextView tvText = helper.getView(R.id.tv_text_ipci);
        FriendsCircleImageLayout friend = helper.getView(R.id.fcil_image_ipci);

        // The post must carry both a user and homework data, since both are dereferenced unchecked
        // here and below.
        ImageViewUtils.displayRoundedImage(getContext(), dataBean.getUser().getUserPic(), ivAvatar, R.drawable.ic_def_avatar_4);

        tvName.setText(dataBean.getUser().getUserName());
        tvTime.setText(dataBean.getHomeworkData().getCreatedAt());

        // type 1 shows the challenge button, type 2 hides it
        if (type == 1) {
            tvChallenge.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tvChallenge.setVisibility(View.INVISIBLE);
        }
        // This runs after the type check, so the author's own posts hide the button even when type
        // is 1. A null uid on the post would throw here.
        if (dataBean.getUser().getUid().equals(UserDataUtils.getUserId()))
            tvChallenge.setVisibility(View.INVISIBLE);

        // This listener is called with no null check, so a listener must be set before the avatar
        // can be tapped.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDynamicsListener.onAvatarClick(dataBean.getUser().getUid());
            }
        });

        // Only the first nine pictures are passed on: a post with 12 gets indexes 0 to 8. Nine or
        // fewer are passed as the original list.
        if (dataBean.getHomeworkData().getPictures().size() > 9) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                list.add(dataBean.getHomeworkData().getPictures().get(i));
            }
            friend.setImageUrls(list);
        } else {
            friend.setImageUrls(dataBean.getHomeworkData().getPictures());
        }
        // Listeners are replaced on each bind, so a recycled row always reports the post it
        // currently shows.
        friend.setOnItemImageClickListener(new FriendsCircleImageLayout.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(String file, int index, ArrayList<String> imageList) {
                if (mDynamicsListener != null)
                    mDynamicsListener.onItemImageClick(file, index, imageList, getItemPosition(dataBean));
            }
        });

        tvChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDynamicsListener != null)
                    mDynamicsListener.onChallengeClick(dataBean.getType(), dataBean.getId(), dataBean.getHomeworkData().getCourseId(),
                            dataBean.getHomeworkData().getSectionId(), dataBean.getHomeworkData().getLessonId());
            }
        });
        tvText.setText(dataBean.getTitle());
    }

    /**
     * Replaces any previous listener and can be called at any time before or after binding.
     */
    public void setDynamicsListener(DynamicsListener dynamicsListener) {
        mDynamicsListener = dynamicsListener;
    }

    /**
     * Receives the three kinds of tap that a feed row can produce.
     */
    public interface DynamicsListener {
        void onChallengeClick(String type, String sourceId, String courseId, String sectionId, String lessonId);

        void onAvatarClick(String uid);

        void onItemImageClick(String file, int index, ArrayList<String> imageList, int itemPosition);
    }
}
