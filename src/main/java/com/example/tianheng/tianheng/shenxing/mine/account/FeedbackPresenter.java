/*
 * Lets a user send feedback with attached images and builds the image strip for the feedback
 * screen. uploadImages posts the chosen files first; when the server returns image URIs it joins
 * them into one string and chains into submitFeedback, which posts the feedback itself. fillImages
 * rebuilds a container with one thumbnail per local path and a "+" tile while fewer than four
 * images are shown. showFeedbackTypes offers a fixed list of reasons. Every result, failure and
 * tap is reported through the single callback given to the constructor.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.IconPathBean;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.ReleaseStatusCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.ListSelectionDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rajesh.zlbum.ui.AlbumActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FeedbackPresenter {
    private ReleaseStatusCallbacks.ReleaseStatusCallback callback;
    /**
     * Holds the comma-joined URI string built by the latest successful upload; it keeps that value
     * between uploads.
     */
    private String imageUrls;
    public FeedbackPresenter(ReleaseStatusCallbacks.ReleaseStatusCallback callback) {
        this.callback = callback;
    }
    /**
     * The upload and the feedback post form a two-step chain: submitFeedback runs only after the
     * upload succeeds. userId, title and content reach it through the anonymous callback, and an
     * upload failure goes to onError with nothing submitted.
     */
    public void uploadImages(String userId,String title,String content,List<File> path){
        HttpClient.uploadFiles(ApiConfig.baseUrl + api.function.AD_PIC, path, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e "+e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.d("result "+result);
                IconPathBean bean= GsonUtil.GsonToBean(result,IconPathBean.class);
                // If the server returns no URIs, nothing is submitted and the callback hears of
                // a failed submission (null).
                if(bean.getUris()!=null&&bean.getUris().size()>0){
                    //将多个图片地址用逗号拼接
                    for(int i=0;i<bean.getUris().size();i++){
                        // Assigning at index 0 discards any string left from an earlier upload.
                        // For example, URIs ["u1","u2","u3"] build "u1", then "u1,u2", then
                        // "u1,u2,u3".
                        if(i==0){
                            imageUrls=bean.getUris().get(i);
                        }else {
                            imageUrls=imageUrls+","+bean.getUris().get(i);
                        }
                    }
                    //获得图片路径后提交反馈
                    submitFeedback(userId,title,content,imageUrls);
                } else {
                    callback.onFeedbackSubmitted(null);
                }
            }
        });


    }
    /**
     * Can also be called directly with no images. The imageUrls parameter shadows the field, and
     * unlike the other requests here the parameters go as a JSON body.
     */
    public void submitFeedback(String userId,String title,String content,String imageUrls){
        Map<String, String> params = RequestParams.getInstance().buildPostParams(userId,title,content,imageUrls);
        HttpClient.postJson(ApiConfig.baseUrl + "/feedback/addFeedBack", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                ReleaseBean bean= GsonUtil.GsonToBean(result,ReleaseBean.class);
                callback.onFeedbackSubmitted(bean);
            }
        });
    }
    /**
     * Only delegates to fillImages, which also decides whether the add tile appears.
     */
    public void showImages(Context context, List<String> paths, LinearLayout containGroup) {
        fillImages(context,paths,containGroup);
        //每次添加完成图片选择按钮后，加入一个+的按钮，录满4个，则不允许添加


    }
    public void fillImages(final Context context, final List<String> list, LinearLayout containGroup){
        containGroup.removeAllViews();
        if(list!=null&&list.size()!=0){
            //如果图片不为空，则填充图片
            final ArrayList<String> imageList=new ArrayList<>();
            LayoutInflater inflater=LayoutInflater.from(context);
            for(int j=0;j<list.size();j++){
                View view=inflater.inflate(R.layout.item_addimage,null);
                SimpleDraweeView simpleDraweeView=view.findViewById(R.id.iv);
                simpleDraweeView.setImageURI("file://"+list.get(j));
                imageList.add(StringUtils.safeImageUrl(list.get(j)));
                // The index is copied to a final local so each listener keeps its own position.
                // imageList is complete by the time any tap happens, so tapping thumbnail j opens
                // the album at j with every image.
                final int index=j;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context,AlbumActivity.class);
                        intent.putExtra("extra_image",imageList);
                        intent.putExtra("extra_index",index);
                        context.startActivity(intent);
                    }
                });
                containGroup.addView(view);
            }
            // Caps the strip at four images: 3 paths give three thumbnails plus "+", while 4 or
            // more give thumbnails only.
            if(list.size()<4){
                addAddButton(context,containGroup);
            }
        }else {
            // A null or empty list leaves the "+" tile as the only child.
            addAddButton(context,containGroup);
        }

    }
    /**
     * Reuses the image item layout as a "+" tile. Tapping it only calls onAddImageClicked, and the caller
     * is expected to open the picker.
     */
    public void addAddButton(Context context, LinearLayout containGroup){
        //显示添加按钮
        View view=LayoutInflater.from(context).inflate(R.layout.item_addimage,null);
        SimpleDraweeView simpleDraweeView=view.findViewById(R.id.iv);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAddImageClicked();
            }
        });
        // The listener sits on the image view rather than the inflated root, so only taps on the
        // image itself reach onAddImageClicked.
        simpleDraweeView.setActualImageResource(R.mipmap.add_image);
        containGroup.addView(view);
    }
    /**
     * The dialog reports a position, which indexes straight into types, so the order of the adds
     * decides the string sent. Item 3, for example, sends "投诉".
     */
    public void showFeedbackTypes(Context context){
        final List<String>types=new ArrayList<>();
        types.add("产品BUG");
        types.add("产品服务");
        types.add("业务合作");
        types.add("投诉");
        types.add("其他");
        ListSelectionDialog dialog=new ListSelectionDialog(context);
        dialog.setCancle("请选择反馈问题原因");
        dialog.setList(types);
        dialog.setOnClikItem(new ListSelectionDialog.OnClikItem() {
            @Override
            public void onClickItem(int item) {
                callback.onFeedbackTypeChosen(types.get(item));
            }
        });
        dialog.show();
    }
}
