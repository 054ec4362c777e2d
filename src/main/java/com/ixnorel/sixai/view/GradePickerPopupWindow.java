package com.ixnorel.sixai.view;

import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BasePopupWindow;
import com.ixnorel.sixai.bean.GradeInfoBean;
import com.ixnorel.sixai.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GradePickerPopupWindow extends BasePopupWindow {

    private WheelView mWvGrade;
    private TextView mTvComplete;
    OnSureClickListener sureListener;
    List<GradeInfoBean.DataBean.ClassroomBean> classList;
    BaseActivity activity;
    public GradePickerPopupWindow(BaseActivity context) {

        super(context);
        activity = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_window_grade_picker;
    }

    @Override
    protected void initViews(View view) {
        mWvGrade = view.findViewById(R.id.wv_grade_list_grade_picker);
        mTvComplete = view.findViewById(R.id.tv_complete_grade_picker);
        ArrayList<String> list = new ArrayList<>();
        // The wheel shows 1班 to 30班 until setClassListData puts the classroom names in their
        // place, so its position indexes classList.
        for (int i = 0; i < 30; i++) {
            list.add((i + 1) + "班");
        }
        mWvGrade.setData(list);
        mWvGrade.setTextSize(ScreenUtil.dip2px(view.getContext(),28));
    }

    @Override
    protected void initData() {

    }

    /**
     * Stores the reference as given and shows its names on the wheel. It must be set before the
     * complete button is tapped, because getSelectedClassroom reads it without a null check.
     */
    public void setClassListData(List<GradeInfoBean.DataBean.ClassroomBean> classroom) {
           classList = classroom;
           ArrayList<String> names = new ArrayList<>();
           for (GradeInfoBean.DataBean.ClassroomBean room : classroom) names.add(room.getName());
           mWvGrade.setData(names);
    }

    @Override
    protected void setListeners() {
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the user taps, since there is no null check
                // here.
                sureListener.onSureClick(getSelectedClassroom());
            }
        });
    }

    public interface OnSureClickListener {
        void onSureClick(GradeInfoBean.DataBean.ClassroomBean grade);
    }

    /**
     * Returns the classroom at the wheel's current position.
     */
    public GradeInfoBean.DataBean.ClassroomBean getSelectedClassroom() {
        return classList.get(mWvGrade.getCurrentPosition());
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        sureListener = listener;
    }
}
