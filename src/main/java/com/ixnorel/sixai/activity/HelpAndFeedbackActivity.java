/*
 * Lists help questions and sends user feedback through an IndexPresenterImpl, which reports back
 * by calling updateUi with a numeric tag. Tag 20009 carries the question list that fills the
 * RecyclerView, and tag 20010 confirms a submitted feedback and closes the screen. Tapping a
 * question opens WebActivity on that question's URL and name.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.adapter.PersonalProblemAdapter;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.PersonalProblemBean;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.ToastUtil;

import java.util.ArrayList;

public class HelpAndFeedbackActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.rv_problem_list_hfa)
    RecyclerView mRvProblemList;
    @BindView(R.id.et_feedback_content_hfa)
    EditText mEtFeedbackContent;
    @BindView(R.id.iv_back_include)
    ImageView mIvBack;
    @BindView(R.id.tv_submit_hfa)
    TextView mTvSubmitHfa;

    /**
     * Backing list shared with mProblemAdapter: it is refilled in updateUi and read by position in
     * the item click handler, so positions match the adapter's rows.
     */
    private ArrayList<PersonalProblemBean.DataBean> mProblemList;
    private PersonalProblemAdapter mProblemAdapter;
    private IndexPresenterImpl mIndexPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_feedback;
    }

    @Override
    protected void initView() {
        initTitleBar("帮助与反馈");
        mRvProblemList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mProblemList = new ArrayList<>();
        mProblemAdapter = new PersonalProblemAdapter(mProblemList);
        mRvProblemList.setAdapter(mProblemAdapter);
    }

    @Override
    protected void initData() {
        // The activity is passed both as context and as the BasePresenter callback, so request
        // results come back through updateUi.
        mIndexPresenter = new IndexPresenterImpl(this, this);
        mIndexPresenter.getPersonalProblem();
    }

    @Override
    protected void initListeners() {
        mProblemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(HelpAndFeedbackActivity.this, WebActivity.class);
                // The position indexes mProblemList, which holds the same items the adapter shows;
                // WebActivity receives them under the in_url and in_web_title keys.
                intent.putExtra("in_url", mProblemList.get(position).getDescUrl());
                intent.putExtra("in_web_title", mProblemList.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        switch (tag) {
            case 20009:
                PersonalProblemBean problemBean = (PersonalProblemBean) dataObject;
                // Clearing before adding replaces the list rather than appending, so repeated
                // loads do not duplicate rows.
                mProblemList.clear();
                mProblemList.addAll(problemBean.getData());
                mProblemAdapter.setNewData(mProblemList);
                mProblemAdapter.notifyDataSetChanged();
                break;
            case 20010:
                ToastUtil.show("您的反馈已提交");
                finish();
        }
    }

    @OnClick({R.id.iv_back_include, R.id.tv_submit_hfa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_include:
                finish();
                break;
            case R.id.tv_submit_hfa:
                // Trimming is used only for the check: text made only of spaces is rejected with a
                // toast, while non-blank text is sent with its surrounding whitespace kept.
                if (mEtFeedbackContent.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入您的问题");
                    return;
                }
                mIndexPresenter.postPersonalFeedback(mEtFeedbackContent.getText().toString());
                break;
        }
    }
}
