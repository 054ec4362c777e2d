/*
 * Callbacks marking the start and end of an address load; the finishing callback receives a
 * non-null list of provinces.
 */
package com.ixnorel.sixai.picker.address.contract;

import androidx.annotation.NonNull;

import com.ixnorel.sixai.picker.address.entity.ProvinceEntity;

import java.util.List;

public interface OnAddressLoadListener {
    /**
     * 数据加载开始
     */
    void onAddressLoadStarted();
    /**
     * 数据加载完成
     */
    void onAddressLoadFinished(@NonNull List<ProvinceEntity> provinces);
}
