/*
 * Describes the newest release the server offers: a version code and name, release notes, whether
 * the update is forced, the package download address and its MD5 digest.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

/**
 * 最新版本信息。
 */
public class VersionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String versionNumber;
        private String description;
        /**
         * 1 为强制更新
         */
        private int forceUpdate;
        private String urlResource;
        /**
         * MD5 digest expected for the file at urlResource.
         */
        private String md5;

        public int getCode() {
            return code;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Any value other than 1 means the update may be skipped.
         */
        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getUrlResource() {
            return urlResource;
        }

        public String getMd5() {
            return md5;
        }
    }
}
