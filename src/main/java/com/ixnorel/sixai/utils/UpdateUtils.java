/*
 * Offers an app update, then downloads, checks and installs the package. showUpdateDialog asks the
 * user and checks storage permission, and downApk then reuses a cached file or downloads one.
 * Download progress is sent to the shared Handler as messages 10100, 10101 and 10102. installCheck
 * compares the file's MD5 with the server value and passes a matching file to autoInstall. On API
 * 26 and above, autoInstall may send the user to settings before openFile launches the system
 * installer.
 */
package com.ixnorel.sixai.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.VersionBean;
import com.ixnorel.sixai.constant.Constants;
import com.ixnorel.sixai.view.IOSDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpdateUtils {

    /**
     * Supplied by the caller, it receives the download start, progress and end messages, and
     * openFile posts the installer launch onto its thread.
     */
    private final Handler mHandler;
    private BaseActivity activity;

    public UpdateUtils(BaseActivity activity, Handler mHandler) {
        this.activity = activity;
        this.mHandler = mHandler;
    }

    /**
     * The dialog's content falls back to "发现新版本" when the description is empty. Only the "更新"
     * button leads anywhere: storage permission is checked and, if granted, downApk runs. Refusing
     * the permission or cancelling does nothing.
     */
    public void showUpdateDialog(VersionBean.DataBean datas) {

        IOSDialog iosDialog = new IOSDialog(activity);
        iosDialog.show();

        iosDialog.setDialogTitle("");
        iosDialog.setDialogContent(TextUtils.isEmpty(datas.getDescription())?"发现新版本":datas.getDescription());
        iosDialog.setDialogCancel("取消");
        iosDialog.setDialogSure("更新");
        // A forceUpdate of 1 hides the cancel button, so the user can only choose update; any
        // other value keeps both buttons.
        if (datas.getForceUpdate() == 1) {
            iosDialog.hideCancelBtn();
        }
        iosDialog.setListener(new IOSDialog.DialogListener() {
            @Override
            public void sure() {
                activity.permissionsUtils.checkPermissions(activity, Constants.WRITE_READ_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        downApk(datas);
                    }

                    @Override
                    public void refusePermissions() {

                    }
                });
            }
            @Override
            public void cancel() {

            }
        });
    }

    private void downApk(VersionBean.DataBean dataBean) {
        // The version number is part of the file name, so each version gets its own file under
        // FileUtils.downloadPath, and a second update to the same version finds the earlier
        // download.
        String fullPath = FileUtils.downloadPath + "六六AI写字_" + dataBean.getVersionNumber() + ".APK";
        final File apkFile = new File(fullPath);
        // An existing file goes straight to the MD5 check without downloading. A corrupt file is
        // deleted there, so the next attempt downloads again.
        if (apkFile.exists()) {
            installCheck(apkFile ,dataBean);
            return;
        }
        String httpUrl = dataBean.getUrlResource();
        DownloadUtils.download(httpUrl, fullPath, false, new DownloadUtils.DownloadListener() {
            @Override
            public void onStart() {
                // 下载开始
                mHandler.sendEmptyMessage(10100);
            }

            @Override
            public void onProgress(int rate) {
                // 创建消息对象
                Message message = mHandler.obtainMessage();
                // 封装消息数据
                message.arg1 = rate;
                // arg1 carries the rate reported by the download listener, and the handler tells
                // progress messages apart by this what code.
                message.what = 10101;
                // 发送给Handler
                mHandler.sendMessage(message);
            }

            @Override
            public void onFinish(String path) {
                // 下载结束
                mHandler.sendEmptyMessage(10102);
                installCheck(new File(path),dataBean);
            }

            @Override
            public void onFail(String errorInfo) {
                // The handler gets the same end message as on success. The partial file is removed
                // so that the existing-file shortcut in downApk cannot pick it up later.
                mHandler.sendEmptyMessage(10102);
                File apk = new File(fullPath);
                if (apk.exists()) {
                    apk.delete();
                }
                ToastUtil.show("更新出错");
            }
        });
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and only installs when the hex digest
     * matches dataBean.getMd5(). On a mismatch it deletes the file and shows a toast. On an
     * IOException it only prints the stack trace, and the file is neither installed nor deleted.
     */
    private void installCheck(File file ,VersionBean.DataBean dataBean) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte buffer[] = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            // BigInteger drops leading zero bytes, so "%032x" pads back to 32 hex digits. For
            // example, a digest whose first byte is 0x0a still starts with "0a" rather than "a".
            String result = String.format("%032x", bigInt);
            // Case is ignored, so an upper-case MD5 from the server still matches the lower-case
            // hex produced above.
            if (result.equalsIgnoreCase(dataBean.getMd5())) {
                autoInstall(file);
            } else {
                if (file.exists()) {
                    file.delete();
                }
                ToastUtil.show("安装失败，请重新检查更新");
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 尝试自动安装apk，不成功则引导手动安装
     * @param apkFile 安装文件
     */
    public void autoInstall(File apkFile) {
        // Before API 26 no extra permission is needed. From API 26 on, the app must be allowed to
        // install packages. If it is not, only the settings screen is opened with request code
        // 452, and no install happens in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                openFile(apkFile);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                activity.startActivityForResult(intent, 452);
            }
        } else {
            openFile(apkFile);
        }
    }

    /**
     * 打开apk文件进行安装
     *
     * @param f 安装文件
     */
    protected void openFile(final File f) {
        // Posting to mHandler runs the launch on the handler's thread, even when installCheck was
        // reached from a download callback.
        mHandler.post(() -> {
            try {
                Intent intent = new Intent();
                Uri contentUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentUri = FileProvider.getUriForFile(activity, FileUtils.getPackageName() + ".fileprovider", f);
                    intent = new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Needed for the pre-API-24 branch, whose Intent was built with no action; in the
                // other branch it only repeats ACTION_VIEW.
                intent.setAction(Intent.ACTION_VIEW);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
