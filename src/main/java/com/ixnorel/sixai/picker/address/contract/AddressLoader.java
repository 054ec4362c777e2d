package com.ixnorel.sixai.picker.address.contract;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * 地址加载器
 */
public interface AddressLoader {
    /**
     * 加载Json
     * @param receiver 接收器
     * @param parser 数据解析器
     */
    @MainThread
    void loadJson(@NonNull AddressReceiver receiver, @NonNull AddressParser parser);
}
