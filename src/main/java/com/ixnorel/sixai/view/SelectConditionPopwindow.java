/*
 * A popup with a two-level linked wheel for picking a list type and a time range; the sure button
 * passes both chosen texts to the listener. The nested provider feeds the wheels: three
 * first-level types, the same three ranges under each, and a hidden third level with no data.
 * setCondition presets the wheels once initViews has created them.
 */
package com.ixnorel.sixai.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectConditionPopwindow extends BasePopupWindow {

    private LinkageWheelLayout mWvCondition;
    private TextView mTvSure;
    private BaseActivity context;

    public SelectConditionPopwindow(BaseActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_window_select_condition;
    }

    @Override
    protected void initViews(View view) {
        mWvCondition = view.findViewById(R.id.wv_condition_pwsc);
        mWvCondition.setData(new AntFortuneLikeProvider());
        mWvCondition.setSelectedTextColor(Color.BLACK);
        mTvSure = view.findViewById(R.id.tv_sure_pwsc);
    }

    @Override
    protected void initData() {

    }

    public class AntFortuneLikeProvider implements LinkageProvider {

        @Override
        public boolean firstLevelVisible() {
            return true;
        }

        @Override
        public boolean thirdLevelVisible() {
            return false;
        }

        @NonNull
        @Override
        public List<String> provideFirstData() {
            // The first wheel's position in this list is the firstIndex later passed to
            // linkageSecondData.
            return Arrays.asList("生字榜", "单字学习", "作业测评");
        }

        @NonNull
        @Override
        public List<String> linkageSecondData(int firstIndex) {

            // Each of the three types has the same ranges; any other index gets an empty list,
            // leaving the second wheel with nothing to show.
            switch (firstIndex) {
                case 0:
                case 1:
                case 2:
                    return Arrays.asList("今天", "本周", "本月");
                default:
                    return new ArrayList<>();
            }
        }

        @NonNull
        @Override
        public List<String> linkageThirdData(int firstIndex, int secondIndex) {
            // Empty because thirdLevelVisible returns false.
            return new ArrayList<>();
        }

        @Override
        public int findFirstIndex(Object firstValue) {
            // Each find method answers 0, the first entry of its level.
            return 0;
        }

        @Override
        public int findSecondIndex(int firstIndex, Object secondValue) {
            return 0;
        }

        @Override
        public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
            return 0;
        }
    }

    @Override
    protected void setListeners() {
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the shown texts of both wheels, e.g. the second type and third range give
                // ("单字学习", "本月"). The listener must be set before the tap, as it is called without
                // a null check.
                sureListener.onSureClick(mWvCondition.getFirstWheelView().getCurrentItem().toString(), mWvCondition.getSecondWheelView().getCurrentItem().toString());
            }
        });
    }

    OnSureClickListener sureListener;

    public interface OnSureClickListener {
        void onSureClick(String type, String condition);
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        sureListener = listener;
    }

    /**
     * Needs initViews to have run so the wheel layout exists. The third value is empty because the
     * third level is hidden.
     */
    public void setCondition(String type, String condition) {
        mWvCondition.setDefaultValue(type, condition, "");
    }
}
