/*
 * Shows the lessons from the home-index data as word cells. Each cell loads two images through
 * ImageViewUtils: a grid background and the grid picture, into separate views.
 */
package com.ixnorel.sixai.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.HomeIndexBean;
import com.ixnorel.sixai.utils.ImageViewUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SingleWordAdapter extends BaseQuickAdapter<HomeIndexBean.DataBean.LessonDatasBean.LessonsBean, BaseViewHolder> {


    public SingleWordAdapter(@Nullable List<HomeIndexBean.DataBean.LessonDatasBean.LessonsBean> data) {
        // Rows are inflated from item_single_word, and a null list is allowed.
        super(R.layout.item_single_word, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomeIndexBean.DataBean.LessonDatasBean.LessonsBean lessonsBean) {
        // The two views are the lattice image and the word image of the cell.
        ImageView ivLattice = helper.findView(R.id.iv_lattice_isw);
        ImageView ivWord = helper.findView(R.id.iv_word_isw);

        // Both images are loaded from lesson fields on every bind, so a recycled cell gets the new
        // lesson's pictures.
        ImageViewUtils.displayImage(getContext(), lessonsBean.getGridBackground(), ivLattice);
        ImageViewUtils.displayImage(getContext(), lessonsBean.getGridPicture(), ivWord);

    }
}
