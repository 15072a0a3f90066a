package com.donkingliang.imageselector.config;

import android.app.Activity;

import com.donkingliang.imageselector.ClipImageActivity;
import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

/**
 * Entry point for opening the selector; settings are gathered on the builder and applied in start.
 */
public class ImageSelector {
    public static Builder builder(){
        return new Builder();
    }
    public static class Builder{
        private boolean clip=false;//是否是剪辑
        private boolean preview=true;//是否支持预览
        private boolean single=false;//是否是单选
        /**
         * Defaults to 0 when setMaxCount is never called.
         */
        private int maxCount;//最大图片数量
        private boolean showCamera=true;//是否显示拍
        private ArrayList<String> selected;//已选择的图片列表

        public Builder setClip(boolean clip) {
            this.clip = clip;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setPreview(boolean preview) {
            this.preview = preview;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        /**
         * With clip set, single, maxCount are not passed on, since the clip screen takes only
         * camera, preview and selected.
         */
        public void start(Activity activity,int requestCode){
            if(clip){
                ClipImageActivity.openActivity(activity,requestCode,showCamera,preview,selected);
            }else {
                ImageSelectorActivity.openActivity(activity,requestCode,single,showCamera,preview,maxCount,selected);
            }
        }
    }
}
