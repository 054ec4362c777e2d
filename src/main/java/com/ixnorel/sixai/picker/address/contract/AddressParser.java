package com.ixnorel.sixai.picker.address.contract;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.ixnorel.sixai.picker.address.entity.ProvinceEntity;

import java.util.List;

/**
 * 数据解析器
 */
public interface AddressParser {
    /**
     * 解析Json
     * @param json 原始Json数据
     * @return 解析后的List
     */
    @WorkerThread
    @NonNull
    List<ProvinceEntity> parseData(@NonNull String json);
}
