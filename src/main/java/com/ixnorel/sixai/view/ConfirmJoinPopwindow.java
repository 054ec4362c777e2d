/*
 * Popup asking the user to confirm joining a class. setData fills the school, address, grade and
 * class, and joined count, and swaps a list of member entries into a horizontal avatar strip. It
 * also keeps the school id that the join button hands to the registered OnJoinClassListener. The
 * cancel text only dismisses.
 */
package com.ixnorel.sixai.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.adapter.ClassAvatarAdapter;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BasePopupWindow;
import com.ixnorel.sixai.bean.PersonalClassroomListBean;

import java.util.ArrayList;
import java.util.List;

public class ConfirmJoinPopwindow extends BasePopupWindow {

    private TextView mTvSchoolName;
    private TextView mTvSchoolAddress;
    private TextView mTvGradeClass;
    private TextView mTvJoinNum;
    private TextView mTvJoinIn;
    private TextView mTvCancel;
    private RecyclerView mRvClassAvatar;
    private ClassAvatarAdapter mAdapter;
    Context context;
    public ConfirmJoinPopwindow(BaseActivity context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_window_confirm_join;
    }

    @Override
    protected void initViews(View contentView) {
        mTvSchoolName = (TextView) contentView.findViewById(R.id.tv_school_name_pcj);
        mTvSchoolAddress = (TextView) contentView.findViewById(R.id.tv_school_address_pcj);
        mTvGradeClass = (TextView) contentView.findViewById(R.id.tv_grade_class_pcj);
        mTvJoinNum = (TextView) contentView.findViewById(R.id.tv_join_num_pcj);
        mTvJoinIn = (TextView) contentView.findViewById(R.id.tv_join_in_pcj);
        mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel_pcj);
        mRvClassAvatar = (RecyclerView) contentView.findViewById(R.id.rv_class_avatar_pcj);
        // Horizontal and not reversed, so avatars run left to right in list order.
        mRvClassAvatar.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // The adapter starts with an empty list, so the strip is blank until setData supplies
        // data.
        List<PersonalClassroomListBean.DataBean.ListBean> list = new ArrayList<>();
        mAdapter = new ClassAvatarAdapter(list);
        mRvClassAvatar.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListeners() {
        mTvJoinIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the school id saved by setData, which is null if setData was never
                // called. The popup stays open after a join; only cancel dismisses it here.
                mOnJoinClassListener.onJoinClassListener(mSchoolId);
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Written only in setData and read only by the join click.
     */
    private String mSchoolId;
    public void setData(PersonalClassroomListBean.DataBean dataBean) {
        List<PersonalClassroomListBean.DataBean.ListBean> list = dataBean.getList();
        // Replaces the adapter's data with the new list. The explicit notifyDataSetChanged that
        // follows triggers a full redraw.
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
        mTvSchoolName.setText(dataBean.getSchoolName());
        mTvSchoolAddress.setText(dataBean.getSchoolAddress());
        mTvGradeClass.setText(dataBean.getGradeName()+dataBean.getClassName());
        // The count comes from getUserCount(), not from the size of the avatar list, so the two
        // can differ.
        mTvJoinNum.setText(dataBean.getUserCount()+"人已加入");

        mSchoolId = dataBean.getSchoolId();
    }


    public OnJoinClassListener mOnJoinClassListener;
    public void setOnJoinClassListener(OnJoinClassListener onJoinClassListener){
        this.mOnJoinClassListener = onJoinClassListener;
    }
    public interface OnJoinClassListener{
        void onJoinClassListener(String schoolId);
    }

}
