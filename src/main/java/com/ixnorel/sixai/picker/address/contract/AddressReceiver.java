package com.ixnorel.sixai.picker.address.contract;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.ixnorel.sixai.picker.address.entity.ProvinceEntity;

import java.util.List;

/**
 * 数据接收器
 */
public interface AddressReceiver {
    /**
     * 数据接收
     * @param provinces 解析完成的List
     */
    @MainThread
    void onAddressReceived(@NonNull List<ProvinceEntity> provinces);
}
