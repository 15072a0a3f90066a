package com.donkingliang.imageselector.model;

import com.donkingliang.imageselector.config.ImageUtils;

import java.util.ArrayList;

/**
 * Groups images under a folder name; the image list starts null and is created on the first image
 * that is added.
 */
public class Folder {

    private String name;//文件夹名称
    private ArrayList<Image> images;// 文件夹下的照片集合
    private boolean checked;//是否被选中

    public Folder(String name) {
        this.name = name;
    }

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }
//返回文件夹的照片集合
    public ArrayList<Image> getImages() {
        return images;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }



    /**
     * Skips null images and images whose path fails ImageUtils.isValidPath, so a folder can keep a
     * null list if nothing passes.
     */
    public void addImage(Image image) {
        if(image!=null &&ImageUtils.isValidPath(image.getPath())){
            if(images==null){
                images=new ArrayList<>();
            }
            images.add(image);
        }
    }
    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", images=" + images +
                '}';
    }

}
