/*
 * Lets the user find a school by area and name, then pick one. Searches go through
 * IndexPresenterImpl.searchSchoolInCity with the current area, keyword, page number and a location
 * string. Results come back to updateUi, which replaces the list for page 1 and appends for later
 * pages. The IME search action, pull-to-refresh and a return from AddressDialogActivity each
 * restart at page 1, while loading more asks for the next page. Tapping a school opens
 * SelectGradeActivity with the school's name and address, the area and the incoming "in_from".
 */
package com.ixnorel.sixai.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.adapter.SchoolListAdapter;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.SearchSchoolBean;
import com.ixnorel.sixai.constant.Constants;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校：按地区（省 市 区）和名称分页搜索学校，点选后去选择年级班级。"in_from" is handed on to
 * SelectGradeActivity, which uses it to decide where to go after joining.
 */
public class SelectSchoolActivity extends BaseActivity implements BasePresenter {

    /**
     * 地区选择的请求码，也是 AddressDialogActivity 设置的结果码
     */
    private static final int REQUEST_CODE_AREA = 20010;

    /**
     * Opens AddressDialogActivity through onViewClicked.
     */
    @BindView(R.id.ll_area_select_school)
    LinearLayout mLlArea;
    @BindView(R.id.tv_area_select_school)
    TextView mTvArea;
    @BindView(R.id.et_search_select_school)
    EditText mEtSearch;
    @BindView(R.id.srl_select_school)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_school_list_select_school)
    RecyclerView mRvSchoolList;

    /**
     * The adapter and the item click both use mSchoolList, so a clicked position indexes straight
     * into it.
     */
    private SchoolListAdapter mAdapter;
    private List<SearchSchoolBean.DataBean.ListBean> mSchoolList;
    private IndexPresenterImpl mIndexPresenter;

    /**
     * Only forwarded to SelectGradeActivity; it is not read anywhere else here.
     */
    private String mFrom;
    /**
     * 地区："省 市 区"，未选择时为空
     */
    private String mArea = "";
    /**
     * Trimmed text from the search box. It is updated only when the IME search action fires, so
     * typing alone does not change the search.
     */
    private String mKeyword = "";
    /**
     * 最近请求的页码，第1页替换列表，之后的页追加
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_school;
    }

    @Override
    protected void initView() {
        initTitleBar("选择学校");
        // May be null when the starter did not set the extra; it is passed on as is.
        mFrom = getIntent().getStringExtra("in_from");

        mRvSchoolList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mSchoolList = new ArrayList<>();
        mAdapter = new SchoolListAdapter(mSchoolList);
        mRvSchoolList.setAdapter(mAdapter);

        mSrl.setEnableRefresh(true);
        mSrl.setEnableLoadMore(true);

        // 打开页面时搜索一次（未选地区时按定位）
        mIndexPresenter = new IndexPresenterImpl(this, this);
        searchSchool(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so their default handling stays.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyword = mEtSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(SelectSchoolActivity.this);
                    searchSchool(1);
                    return true;
                }
                return false;
            }
        });

        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page holds the last requested page, so with three pages loaded this asks for
                // page 4.
                searchSchool(page + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                searchSchool(1);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from mSchoolList, which backs the adapter, so the position matches the
                // visible row.
                SearchSchoolBean.DataBean.ListBean school = mSchoolList.get(position);
                Intent intent = new Intent(SelectSchoolActivity.this, SelectGradeActivity.class);
                intent.putExtra("in_string_1", school.getName());
                intent.putExtra("in_string_2", school.getAddress());
                intent.putExtra("in_string_3", mArea);
                intent.putExtra("in_from", mFrom);
                startActivity(intent);
            }
        });
    }

    /**
     * 按当前地区和关键字搜索第pageNum页
     */
    private void searchSchool(int pageNum) {
        // Set before the request so that updateUi knows whether to replace or append. updateUi
        // receives the response because this activity was passed to the presenter as the
        // BasePresenter.
        page = pageNum;
        mIndexPresenter.searchSchoolInCity(mArea, mKeyword, pageNum, getLocation());
    }

    /**
     * 有定位权限时取最近一次定位 "经度,纬度"，否则为空
     */
    @SuppressLint("MissingPermission")
    private String getLocation() {
        // Every permission in REGISTRATION_PERMISSION must be granted; otherwise the search goes
        // out with an empty location.
        for (String permission : Constants.REGISTRATION_PERMISSION) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return "";
        }
        // Only enabled providers are asked, and the first one with a cached fix wins. For
        // longitude 113.9 and latitude 22.5 the result is "113.9,22.5". No fresh fix is requested.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                return location.getLongitude() + "," + location.getLatitude();
            }
        }
        return "";
    }

    @OnClick(R.id.ll_area_select_school)
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, AddressDialogActivity.class);
        // Preselects the current area in the dialog. "A B C" splits into three parts, while the
        // initial empty area splits into a single empty part, so no extras are sent.
        String[] parts = mArea.split(" ");
        if (parts.length == 3) {
            intent.putExtra("in_string_1", parts[0]);
            intent.putExtra("in_string_2", parts[1]);
            intent.putExtra("in_string_3", parts[2]);
        }
        startActivityForResult(intent, REQUEST_CODE_AREA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog must finish with a result code equal to the request code; cancelling or any
        // other code leaves the area unchanged.
        if (requestCode == REQUEST_CODE_AREA && resultCode == REQUEST_CODE_AREA && data != null) {
            mArea = data.getStringExtra("in_string");
            mTvArea.setText(mArea);
            searchSchool(1);
        }
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        // Responses with any other tag are ignored.
        if (tag == 20011) {
            SearchSchoolBean searchSchoolBean = (SearchSchoolBean) dataObject;
            SearchSchoolBean.DataBean data = searchSchoolBean.getData();
            // Page 1 replaces the list, so a refresh or a new search never keeps old rows.
            if (page == 1) {
                mSchoolList.clear();
            }
            if (data.getList() != null) {
                mSchoolList.addAll(data.getList());
            }
            mAdapter.setNewData(mSchoolList);
            mAdapter.notifyDataSetChanged();

            // Ends the refresh indicator whether this response came from a refresh or a load-more.
            mSrl.finishRefresh();
            // 列表已包含全部结果时不再加载更多
            if (mSchoolList.size() >= data.getTotalNum()) {
                // With a total of 25 and 20 rows shown, the else branch runs; once the next page
                // brings the count to 25, this call stops further load-more.
                mSrl.finishLoadMoreWithNoMoreData();
            } else {
                mSrl.finishLoadMore();
            }
        }
    }
}
