/*
 * Lets the user pick a grade and class in a school named by the launching intent, then join it.
 * The grade grid and the class popup are both filled from one presenter answer. Choosing a grade
 * marks it selected and opens the class picker. Confirming a class records the grade and class and
 * asks for the classroom list. That answer fills and shows the confirm popup, whose join button
 * sends the enter request. On success the chosen school, grade and class are written to the stored
 * user data, and the user goes to MainActivity or PersonalInfoActivity depending on "in_from". The
 * id and name fields carry the choice between these steps.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.adapter.GradeAdapter;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.GradeInfoBean;
import com.ixnorel.sixai.bean.PersonalClassroomListBean;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.ConfirmJoinPopwindow;
import com.ixnorel.sixai.view.GradePickerPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SelectGradeActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.rv_grade_list_select_grade)
    RecyclerView mRvGradeList;

    private GradeAdapter mAdapter;
    /**
     * The adapter is built on this same list and reset to it, so grades are changed in place and
     * then announced with notifyDataSetChanged.
     */
    private ArrayList<GradeInfoBean.DataBean.GradeBean> mGradeList;
    private GradePickerPopupWindow mGradePickerPopupWindow;
    private ConfirmJoinPopwindow mConfirmJoinPopwindow;
    private IndexPresenterImpl mIndexPresenter;

    /**
     * The grade fields are set when the class picker is confirmed, from whichever grade is marked
     * selected in mGradeList.
     */
    private String mGradeId;
    private String mGradeName;
    private String mClassId;
    private String mClassName;
    /**
     * Only known once the confirm popup hands its school id to the join listener.
     */
    private String mSchoolId;
    private String mSchoolName;


    private String mSchoolAddress;
    private String mArea;
    private String mFrom;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_grade;
    }

    @Override
    protected void initView() {
        initTitleBar("");
        // School name, school address and area come in as extras. "in_from" decides where to go after
        // joining.
        mSchoolName = getIntent().getStringExtra("in_string_1");
        mSchoolAddress = getIntent().getStringExtra("in_string_2");
        mArea = getIntent().getStringExtra("in_string_3");
        mFrom = getIntent().getStringExtra("in_from");
        mGradeList = new ArrayList<>();
        //年级适配器
        mRvGradeList.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new GradeAdapter(mGradeList);
        mRvGradeList.setAdapter(mAdapter);

        //选择班级 自定义popwindow
        mGradePickerPopupWindow = new GradePickerPopupWindow(this);
        //确认加入自定义popwindow
        mConfirmJoinPopwindow = new ConfirmJoinPopwindow(this);
    }


    @Override
    protected void initData() {
        mIndexPresenter = new IndexPresenterImpl(this, this);
        mIndexPresenter.getPersonalGrade();


    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Clearing every flag before setting one keeps at most one grade selected. The
                // class-picker confirm relies on this when it takes the first selected grade.
                for (GradeInfoBean.DataBean.GradeBean gradeBean : mGradeList) {
                    gradeBean.setSelected(false);
                }
                mGradeList.get(position).setSelected(true);
                mAdapter.setNewData(mGradeList);
                mAdapter.notifyDataSetChanged();
                //弹出选择班级
                mGradePickerPopupWindow.showAtLocation(mRvGradeList);
            }
        });

        mGradePickerPopupWindow.setOnSureClickListener(new GradePickerPopupWindow.OnSureClickListener() {
            @Override
            public void onSureClick(GradeInfoBean.DataBean.ClassroomBean classroom) {
                // If no grade is selected, mGradeId and mGradeName keep whatever values they held
                // before.
                for (GradeInfoBean.DataBean.GradeBean gradeBean : mGradeList) {
                    if(gradeBean.isSelected()){
                        mGradeId = gradeBean.getId();
                        mGradeName = gradeBean.getName();
                        break;
                    }
                }
                mClassName = classroom.getName();
                mClassId = classroom.getId();
                // The lookup sends the school name, the area extra and the chosen grade and class
                // ids.
                mIndexPresenter.getPersonalClassroomList(mSchoolName,mArea,mGradeId,mClassId);
                mGradePickerPopupWindow.dismiss();
            }
        });


        mConfirmJoinPopwindow.setOnJoinClassListener(new ConfirmJoinPopwindow.OnJoinClassListener() {
            @Override
            public void onJoinClassListener(String schoolId) {
                // Stored so the success branch of updateUi can save it into the user data.
                mSchoolId = schoolId;
                //去加入班级
                mIndexPresenter.personalClassroomEnter(schoolId,mGradeId,mClassId);
                mConfirmJoinPopwindow.dismiss();

            }
        });
    }



    @Override
    public void updateUi(Object dataObject, int tag) {
        switch (tag) {
            case 20012:
                //获取年级成功
                GradeInfoBean gradeInfoBean = (GradeInfoBean) dataObject;
                // The list is cleared before refilling, so a repeated answer replaces the grades
                // instead of duplicating them.
                mGradeList.clear();
                mGradeList.addAll(gradeInfoBean.getData().getGrade());
                mAdapter.setNewData(mGradeList);
                mAdapter.notifyDataSetChanged();

                // The same answer carries one class list, and the picker offers it whichever grade
                // is chosen.
                List<GradeInfoBean.DataBean.ClassroomBean> classList = gradeInfoBean.getData().getClassroom();
                mGradePickerPopupWindow.setClassListData(classList);
                break;

            case 20013:
                //班级列表获取成功
                PersonalClassroomListBean classroomListBean = (PersonalClassroomListBean) dataObject;
                PersonalClassroomListBean.DataBean data = classroomListBean.getData();
                //手动赋值
                data.setSchoolName(mSchoolName);
                // The popup's address shows the school address extra, not "in_string_3".
                data.setSchoolAddress(mSchoolAddress);
                data.setGradeName(mGradeName);
                data.setClassName(mClassName);

                mConfirmJoinPopwindow.setData(data);
                mConfirmJoinPopwindow.showAtLocation(mRvGradeList);
                break;

            case 20014:
                //加入班级成功 同步信息到本地
                SmsLoginBean.DataBean.UserInfoBean userData = UserDataUtils.getUserData();
                userData.setSchoolId(mSchoolId);
                userData.setGradeId(mGradeId);
                userData.setClassId(mClassId);
                userData.setSchoolName(mSchoolName);
                userData.setGradeName(mGradeName);
                userData.setClassName(mClassName);

                UserDataUtils.saveUserData(userData);
                Intent intent = null;
                // The value "main" sends the user to MainActivity, and any other value opens
                // PersonalInfoActivity. This screen is finished either way.
                if (mFrom.equals("main")) {
                    intent = new Intent(this, MainActivity.class);
                } else {
                    intent = new Intent(this, PersonalInfoActivity.class);
                }

                startActivity(intent);
                finish();
                break;
        }
    }

}
