/*
 * Reads a text file from the app's assets on a new background thread, passes its contents to the
 * supplied AddressParser, and delivers the resulting province list to the AddressReceiver on the
 * main thread. A missing or unreadable asset, or an empty file, skips the parser and delivers an
 * empty list instead. Each loadJson call creates its own single-thread executor and shuts it down,
 * so separate calls do not share a worker.
 */
package com.ixnorel.sixai.picker.address.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.ixnorel.sixai.picker.address.contract.AddressLoader;
import com.ixnorel.sixai.picker.address.contract.AddressParser;
import com.ixnorel.sixai.picker.address.contract.AddressReceiver;
import com.ixnorel.sixai.picker.address.entity.ProvinceEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Assets地址加载器
 */
public class AssetAddressLoader implements AddressLoader {

    /**
     * Held for as long as a load task runs, because the task reaches the AssetManager through it.
     */
    private final Context context;
    private final String path;

    public AssetAddressLoader(@NonNull Context context, @NonNull String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void loadJson(@NonNull final AddressReceiver receiver, @NonNull final AddressParser parser) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = loadFromAssets();
                final List<ProvinceEntity> data;
                // loadFromAssets turns an IOException into an empty string, so this branch covers
                // both a failed open and a zero-length file and hands the receiver a fresh empty
                // ArrayList.
                if (TextUtils.isEmpty(text)) {
                    data = new ArrayList<>();
                } else {
                    data = parser.parseData(text);
                }
                // A Handler on the main looper moves delivery back to the UI thread, matching the
                // receiver's @MainThread contract; the list built on the worker is passed across
                // as is.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onAddressReceived(data);
                    }
                });
            }
        });
        // The worker ends once this one task is done, so no idle thread is left per call.
        executor.shutdown();
    }

    /**
     * 从Assets加载数据
     */
    @WorkerThread
    private String loadFromAssets() {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(path)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators and none are added back, so the parser gets
                // every line joined without newlines.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return stringBuilder.toString();
    }
}
