/*
 * Fills leaderboard rows for a classroom ranking. The row's index in the data gives its rank
 * badge: medal images for the first three and a number for the rest. The user's avatar and name
 * come next. Then the string set through setType picks which score text and level block to show.
 * setType must be called before rows are bound, because convert switches on that value.
 */
package com.ixnorel.sixai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.ClassroomRankBean;
import com.ixnorel.sixai.utils.ImageViewUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @describe 班级排行榜Adapter
 */

public class ClassroomRunkAdapter extends BaseQuickAdapter<ClassroomRankBean.DataBean.DatasBean, BaseViewHolder> {

    /**
     * Holds one of "newword", "word" or "homework", and starts as null until setType is called.
     */
    private String type;

    /**
     * The list may be null. Rows are inflated from item_leaderboard_list.
     */
    public ClassroomRunkAdapter(@Nullable List<ClassroomRankBean.DataBean.DatasBean> data) {
        super(R.layout.item_leaderboard_list, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ClassroomRankBean.DataBean.DatasBean bean) {
        // findView is used to look up every child view of the row once per bind.
        ImageView ivLeader = helper.findView(R.id.iv_leaderboard_ill);
        ImageView ivAvatar = helper.findView(R.id.iv_avatar_ill);
        TextView tvLeader = helper.findView(R.id.tv_leaderboard_ill);
        TextView tvName = helper.findView(R.id.tv_name_ill);
        TextView tvWord = helper.findView(R.id.tv_word_ill);
        TextView tvWordNum = helper.findView(R.id.tv_word_num_illl);
        LinearLayout llSingleStart = helper.findView(R.id.ll_single_start_ill);

        // Each branch sets both the image and the number view's visibility, so a recycled row that
        // last showed a medal or a number is fully reset.
        if (getItemPosition(bean) == 0) {
            ivLeader.setVisibility(View.VISIBLE);
            tvLeader.setVisibility(View.GONE);
            ivLeader.setImageResource(R.drawable.ic_first_place);
        } else if (getItemPosition(bean) == 1) {
            ivLeader.setVisibility(View.VISIBLE);
            tvLeader.setVisibility(View.GONE);
            ivLeader.setImageResource(R.drawable.ic_second_place);
        } else if (getItemPosition(bean) == 2) {
            ivLeader.setVisibility(View.VISIBLE);
            tvLeader.setVisibility(View.GONE);
            ivLeader.setImageResource(R.drawable.ic_third_place);
        } else {
            ivLeader.setVisibility(View.GONE);
            tvLeader.setVisibility(View.VISIBLE);
            // The index is zero-based, so the item at index 3 shows "4".
            tvLeader.setText((getItemPosition(bean) + 1) + "");
        }

        // The user object must be present on every ranked entry, since it is dereferenced without
        // a check.
        ImageViewUtils.displayRoundedImage(getContext(), bean.getUser().getUserPic(), ivAvatar, R.drawable.ic_def_avatar_4);

        tvName.setText(bean.getUser().getUserName());

        // Switching on a null String throws NullPointerException, so a missing setType fails here.
        // A value matching no case leaves the count text and level block as the recycled row last
        // had them.
        switch (getType()){
            case "newword":
                // Shows a new-word count, for example 12 becomes "12个". INVISIBLE hides the level
                // block but keeps its space, so rows stay aligned.
                tvWordNum.setText(bean.getWordNumber() + "个");
                llSingleStart.setVisibility(View.INVISIBLE);
                break;
            case "word":
                // Scores get the 分 suffix, so 95 becomes "95分". Only this case sets the lesson
                // name and a level background taken from the entry.
                tvWordNum.setText(bean.getScore() + "分");
                tvWord.setText(bean.getLessonName());
                llSingleStart.setBackgroundResource(bean.getLevelBackground());
                llSingleStart.setVisibility(View.VISIBLE);
                break;
            case "homework":
                // Homework rows show the score only, and tvWord keeps whatever text it already
                // had.
                tvWordNum.setText(bean.getScore() + "分");
                llSingleStart.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }
}
