/*
 * Drives the home screen: a cover-flow of local images and a three-column grid of six editing
 * tools, with a feed ad in a frame. Tapping either list stores the tapped position and shows a
 * video ad; fragmentAdClose then acts on the stored position by opening a template screen,
 * launching the image picker or previewing an image, and then resets both positions. The picker
 * result is routed by request code to the matching editor. Local images load once storage
 * permission is present, and loadPics keeps the adapter and the preview path list in the same
 * order.
 */
package com.raltevo.psima.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.hjq.permissions.XXPermissions;
import com.raltevo.psima.R;
import com.raltevo.psima.activity.DrawBaseActivity2;
import com.raltevo.psima.activity.MosaicActivity;
import com.raltevo.psima.activity.PictureEditorActivity;
import com.raltevo.psima.activity.SplicingTemplateActivity;
import com.raltevo.psima.ad.AdFragment;
import com.raltevo.psima.adapter.RcfViewAdapter;
import com.raltevo.psima.adapter.UiAdapter;
import com.raltevo.psima.decoration.GridSpaceItemDecoration;
import com.raltevo.psima.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.MediaPickerResult;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.quexin.pickmedialib.utils.MediaUtils;
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFrament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rcfView)
    RecyclerCoverFlow rcfView;
    @BindView(R.id.btn_permission)
    QMUIAlphaTextView btn_permission;
    @BindView(R.id.empty)
    ConstraintLayout empty;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Grid index of the tool tapped before the video ad, or -1; it doubles as the picker request
     * code.
     */
    private int clickPos = -1;
    /**
     * Cover-flow index of the image tapped before the video ad, or -1; it indexes mImgs.
     */
    private int mPosition = -1;
    private List<String> mImgs = new ArrayList<>();
    private RcfViewAdapter mRcfViewAdapter;
    private UiAdapter mUiAdapter;
    /**
     * Set once loadPics has run, so a picker result reloads the images only if they were shown
     * before.
     */
    private boolean isLoadData;

    @BindView(R.id.fl)
    FrameLayout fl;
    private ActivityResultLauncher<MediaPickerParameter> pickerMeida;

    @Override
    protected void init() {
        showFeedAd(fl);
        topbar.setTitle("首页");
        initRcf();
        iniUi();
    }

    private void iniUi() {
        mUiAdapter = new UiAdapter(getUiData());
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing is converted from dp to pixels so the gaps scale with screen density.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 40), QMUIDisplayHelper.dp2px(getContext(), 24)));
        list.setAdapter(mUiAdapter);
        mUiAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickPos = position;
            showVideoAd();
        });
        // Runs after both adapters exist, because a granted permission loads images straight into
        // mRcfViewAdapter.
        getPermission();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because the Activity Result API requires launchers to be
        // registered before the fragment is started; registering later throws.
        pickerMeida = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override
            public void onActivityResult(MediaPickerResult result) {
                if (result.isPicker()) {
                    // Request codes equal the tapped grid index: tapping the third tool gives
                    // clickPos 2, so code 2 opens the mosaic screen. Code 1 does nothing here
                    // because that tool opens the template screen without the picker.
                    switch (result.getRequestCode()) {
                        case 0:
                            PictureEditorActivity.show(mContext, result.getFirstPath(), 2);
                            break;
                            case 1:
                            break;
                            case 2:
                            MosaicActivity.Companion.show(mContext, result.getFirstPath());
                            break;
                            case 3:
                            PictureEditorActivity.show(mContext, result.getFirstPath(), 3);
                            break;
                            case 4:
                            PictureEditorActivity.show(mContext, result.getFirstPath(), 1);
                            break;
                            case 5:
                            Intent intent = new Intent(mContext, DrawBaseActivity2.class);
                            intent.putExtra("camera_path", result.getFirstPath());
                            intent.putExtra("type", 3);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                    // Refreshes the cover-flow after an edit, but only if images were loaded
                    // before.
                    if (isLoadData)
                        loadPics();

                }
            }
        });

    }

    /**
     * Order matters: each icon's index becomes the request code handled in onAttach.
     */
    private List<Integer> getUiData() {
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.caijian_icon);
        data.add(R.mipmap.pingtu_icon);
        data.add(R.mipmap.masaike_icon);
        data.add(R.mipmap.wenzi_icon);
        data.add(R.mipmap.lvjing_icon);
        data.add(R.mipmap.tuya_icon);
        return data;
    }

    private void initRcf() {
        // Starts empty; loadPics fills it with the local image list.
        mRcfViewAdapter = new RcfViewAdapter(null);
        rcfView.setAdapter(mRcfViewAdapter);
        mRcfViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;
            showVideoAd();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    private void getPermission() {
        // Either permission counts as granted, but the button below requests only
        // WRITE_EXTERNAL_STORAGE.
        if (XXPermissions.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            loadPics();
            btn_permission.setVisibility(View.GONE);
            rcfView.setVisibility(View.VISIBLE);
        } else {
            btn_permission.setVisibility(View.VISIBLE);
            rcfView.setVisibility(View.GONE);
            btn_permission.setOnClickListener(v ->
                    MyPermissionsUtils.requestPermissionsTurn(mActivity,
                            "用于获取本地图片,进行图片编辑",
                            new MyPermissionsUtils.HavePermissionListener() {
                                @Override
                                public void havePermission() {
                                    btn_permission.setVisibility(View.GONE);
                                    rcfView.setVisibility(View.VISIBLE);
                                    loadPics();
                                }

                                // A denial leaves the permission button visible, so the user can
                                // tap it again.
                                @Override
                                public void noPermission() {
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
    }

    final void loadPics() {
        isLoadData = true;
        MediaUtils.loadImageJava(mContext,
                models -> {
                    // A null or empty result shows the empty view; the adapter and mImgs keep
                    // their earlier contents.
                    if (models == null || models.size() == 0)
                        empty.setVisibility(View.VISIBLE);
                    else {
                        empty.setVisibility(View.GONE);
                        rcfView.setVisibility(View.VISIBLE);
                        mRcfViewAdapter.setNewInstance(models);
                        // keep preview paths aligned with the adapter positions
                        mImgs.clear();
                        for (MediaModel model : models) {
                            mImgs.add(model.getPath());
                        }
                    }
                    // The callback's interface expects a return value, so null is returned.
                    return null;
                }
        );
    }

    @Override
    protected void fragmentAdClose() {
       // Queued on the UI thread through the top bar's view, so the navigation runs after the
       // current work on that thread.
       topbar.post(()->{
           // The tool grid wins: if both positions were set, only the tool action runs.
           if (clickPos != -1) {
               if (clickPos==1){
                   startActivity(new Intent(getContext(), SplicingTemplateActivity.class));
               }else {
                   // Image mode is used, and clickPos is the request code that the callback
                   // registered in onAttach switches on.
                   MediaPickerParameter mediaPickerParameter = new MediaPickerParameter();
                   mediaPickerParameter.sureTextColorRes(R.color.white);
                   pickerMeida.launch(mediaPickerParameter.image().requestCode(clickPos));
               }

           } else if (mPosition != -1)
               ImagePreview.getInstance()
                       .setContext(requireContext())
                       .setImage(mImgs.get(mPosition))
                       .setShowCloseButton(false)
                       .setShowDownButton(false)
                       .start();
           // Both positions are cleared after every ad close, so a later close without a new tap
           // does nothing.
           clickPos = -1;
           mPosition = -1;
       });
    }
}
