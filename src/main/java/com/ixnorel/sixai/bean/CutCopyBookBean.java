/*
 * Wraps the score response for a photo of copied writing; the only value it exposes is the id of
 * the scored photo.
 */
package com.ixnorel.sixai.bean;

import com.ixnorel.sixai.base.BaseBean;

/**
 * 抄写图片评分：图片不合格时 data 为空。
 */
public class CutCopyBookBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ScorePhotoBean scorePhoto;

        public ScorePhotoBean getScorePhoto() {
            return scorePhoto;
        }

        public static class ScorePhotoBean {
            /**
             * Reached as getData().getScorePhoto().getId(), and each step can be null.
             */
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
