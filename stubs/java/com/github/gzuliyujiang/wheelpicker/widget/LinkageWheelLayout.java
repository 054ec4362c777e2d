// A small working replacement of the com.github.gzuliyujiang wheel picker's linked wheels
// (LinkageWheelLayout), written for this app's calls: three WheelViews filled from a LinkageProvider.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * In this stub the layout holds only three bare wheels, without the label text views and loading
 * indicator of the library's linkage layout.
 */
public class LinkageWheelLayout extends LinearLayout {

    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageProvider provider;
    private boolean hasDefaultValue;
    private Object firstValue;
    private Object secondValue;
    private Object thirdValue;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstWheelView = addWheel(context);
        secondWheelView = addWheel(context);
        thirdWheelView = addWheel(context);
        // 第一级变化刷新第二、三级；第二级变化刷新第三级
        firstWheelView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                if (provider == null) {
                    return;
                }
                secondWheelView.setData(provider.linkageSecondData(position));
                thirdWheelView.setData(provider.linkageThirdData(position, 0));
            }
        });
        secondWheelView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                if (provider == null) {
                    return;
                }
                thirdWheelView.setData(provider.linkageThirdData(firstWheelView.getCurrentPosition(), position));
            }
        });
    }

    private WheelView addWheel(Context context) {
        WheelView wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return wheelView;
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        firstWheelView.setVisibility(provider.firstLevelVisible() ? View.VISIBLE : View.GONE);
        thirdWheelView.setVisibility(provider.thirdLevelVisible() ? View.VISIBLE : View.GONE);
        firstWheelView.setData(provider.provideFirstData());
        secondWheelView.setData(provider.linkageSecondData(0));
        thirdWheelView.setData(provider.linkageThirdData(0, 0));
        if (hasDefaultValue) {
            applyDefaultValue();
        }
    }

    /**
     * 默认选中项，经 provider 的 find…Index 换算成下标；在 setData 之前调用时，数据到来后再应用。
     */
    public void setDefaultValue(Object first, Object second, Object third) {
        hasDefaultValue = true;
        firstValue = first;
        secondValue = second;
        thirdValue = third;
        if (provider != null) {
            applyDefaultValue();
        }
    }

    private void applyDefaultValue() {
        firstWheelView.setDefaultPosition(provider.findFirstIndex(firstValue));
        int firstIndex = firstWheelView.getCurrentPosition();
        secondWheelView.setData(provider.linkageSecondData(firstIndex));
        secondWheelView.setDefaultPosition(provider.findSecondIndex(firstIndex, secondValue));
        int secondIndex = secondWheelView.getCurrentPosition();
        thirdWheelView.setData(provider.linkageThirdData(firstIndex, secondIndex));
        thirdWheelView.setDefaultPosition(provider.findThirdIndex(firstIndex, secondIndex, thirdValue));
    }

    public void setSelectedTextColor(int color) {
        firstWheelView.setSelectedTextColor(color);
        secondWheelView.setSelectedTextColor(color);
        thirdWheelView.setSelectedTextColor(color);
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }
}
