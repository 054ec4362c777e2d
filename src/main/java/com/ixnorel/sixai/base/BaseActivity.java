/*
 * Common base for the app's activities. onCreate runs a fixed sequence: beforeSetContentView, the
 * layout from getLayoutId, the shared components (immersion bar, screen metrics, permissions
 * helper, view binding), then the subclass's initView, initData and initListeners. It then
 * registers the activity with ActivityManagerUtil and locks it to portrait. onDestroy releases
 * what that setup created. Touch dispatch drops quickly repeated presses, a lazily created
 * ProgressDialog is shared through showDialog and dismissDialog, and memory callbacks free Glide's
 * cache.
 */
package com.ixnorel.sixai.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.activity.ClassDynamicsActivity;
import com.ixnorel.sixai.activity.PersonalCircleActivity;
import com.ixnorel.sixai.utils.ActivityManagerUtil;
import com.ixnorel.sixai.utils.PermissionsUtils;
import com.ixnorel.sixai.utils.ScreenUtil;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.view.ProgressDialog;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

/**
 * Activity基类
 */

public abstract class BaseActivity extends RxFragmentActivity{
    public ProgressDialog progressDialog;
    protected Unbinder unbinder;
    public PermissionsUtils permissionsUtils;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses override this for work that has to happen before the layout is inflated.
        beforeSetContentView();

        setContentView(getLayoutId());

        // Binding happens here, after setContentView, because ButterKnife needs the inflated
        // layout; bound fields are therefore ready in initView.
        initBaseComponents();

        initView();
        initData();
        initListeners();

        // Registration is paired with finishActivity in onDestroy.
        ActivityManagerUtil.getInstance().addActivity(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs again on every resume, including the first one right after onCreate, so it
        // must tolerate repeated calls; the two activity types in unnecessaryReloadData load only
        // from onCreate.
        if (!unnecessaryReloadData()) {
            initData();
        }
    }

    private boolean unnecessaryReloadData(){
        return (this instanceof PersonalCircleActivity) || (this instanceof ClassDynamicsActivity);
    }

    /**
     * 在setContentView()之前确认需要进行其他补充操作
     */
    protected void beforeSetContentView() { }

    /**
     * 对基类一些必要组件进行初始化
     */
    protected void initBaseComponents() {
        ImmersionBar.with(this)
                .init();

        ScreenUtil.initMetric(this);
        permissionsUtils = new PermissionsUtils();
        // The Unbinder is kept so onDestroy can release the bound views.
        this.unbinder = ButterKnife.bind(this);
    }

    /**
     * 设置标题栏和标题
     * @param title 标题文本
     */
    protected void initTitleBar(final String title) {
        // Needs the included title layout with iv_back_include and tv_title_include; the back icon
        // just finishes this activity.
        findViewById(R.id.iv_back_include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title_include);
        tvTitle.setText(title);
    }

    /**
     * 重载onDestroy函数以进行释放工作
     */
    @Override
    protected void onDestroy() {
        // 销毁基类中该注意的位置
        this.permissionsUtils = null;
        // The dialog is dropped after dismissal, so a later showDialog on this instance builds a
        // new one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (this.unbinder != null) {
            // 销毁butterknife的存储控件数据的空间
            this.unbinder.unbind();
        }
        ActivityManagerUtil.getInstance().finishActivity(this);
        // 在销毁toast时重置
        ToastUtil.reset();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to the helper created in initBaseComponents.
        permissionsUtils.onRequestPermissionsResult(this,
                requestCode, permissions, grantResults);
    }

    /**
     * 初始化控件和组件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 对组件添加监听事件
     */
    protected abstract void initListeners();

    /**
     * 获取Activity布局
     * @return 返回对应Activity布局的id
     */
    protected abstract int getLayoutId();

    /**
     * Window in milliseconds within which a second press counts as a repeat.
     */
    public static final long DEFAULT_TIME = 400;

    /**
     * Time of the last accepted or rejected ACTION_DOWN; it starts at 0, so the first press always
     * passes.
     */
    private long lastClickTime;

    /**
     * 判断是否双击
     * @return 返回true代表双击,不响应; false则不是，执行相关程序
     */
    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // The timestamp is updated even for a rejected press, so taps at 0, 300 and 600 ms keep
        // only the first, because each gap is 300 ms, which is at most 400.
        lastClickTime = currentTime;
        return timeD <= DEFAULT_TIME;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only ACTION_DOWN is checked, so moves and ups still pass through; returning true
            // consumes the rejected press so no view receives it.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastDoubleClick()) {
                return true;
            }

            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from dispatch is printed and the event is reported as
            // not handled.
            e.printStackTrace();
        }
        return false;
    }

    public void showDialog() {
        // One dialog is created on first use and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the whole memory cache is cleared before Glide trims for the
        // given level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }
}
