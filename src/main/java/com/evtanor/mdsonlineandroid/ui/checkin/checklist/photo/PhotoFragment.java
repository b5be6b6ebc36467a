/*
 * Runs the photo step of a checklist: a 4-column grid of up to 16 photos from the system camera, a
 * photo-type spinner, a doodle editor launch and a next/save button. After a camera shot,
 * onActivityResult has the presenter query the media store for images modified while the camera
 * was open. showRecentImages then appends them to photoItems, the same list object the adapter
 * holds. On next, the photo type is resolved, input is checked, photos are compressed off the main
 * thread and, if a doodle path exists, the doodle afterwards. Results go through static fields of
 * CheckListActivity before proceedToNext. The loading indicator shown at the start is hidden by
 * finishPhotos on the failure paths.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.hzw.doodle.DoodleParams;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.CheckInPhotoBinding;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.FileUtils;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.util.ToastHelper;
import com.evtanor.mdsonlineandroid.data.model.PhotoType;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity;
import com.evtanor.mdsonlineandroid.ui.view.CustomDoodleActivity;
import com.evtanor.mdsonlineandroid.ui.view.CustomImagePreviewDelActivity;

import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment implements PhotoView, PhotoAdapter.OnItemClickListener {

    /**
     * Set in onCreateView by casting getActivity(), so the host must be a CheckListActivity.
     */
    private CheckListActivity activity;
    private CheckInPhotoBinding binding;
    private View rootView;
    private PhotoPresenter presenter;
    private MMKV storage = MMKV.defaultMMKV();

    private PhotoAdapter adapter;
    /**
     * The same list object the adapter holds; changes to it plus setItems or a notify refresh the
     * grid.
     */
    private List<ImageItem> photoItems;

    /**
     * Set in onNextClick from CheckListActivity.doodlePath and loaded by compressDoodle.
     */
    private File doodleFile;
    private List<ImageItem> returnedItems;

    /**
     * The two camera timestamps bound the window in which a media-store image counts as taken by
     * this step.
     */
    private long cameraStartTime;
    private long cameraEndTime;

    private CompositeDisposable disposables;

    /**
     * Non-empty means a doodle must be compressed after the photos; it is the doodle file name
     * without its extension.
     */
    private String remoteFileName;

    private List<PhotoType> photoTypes;
    /**
     * Read from MMKV in updatePhotoTypeVisibility; null or empty makes validateInput fail with the
     * master-data dialog.
     */
    private String systemOptionValue;
    /**
     * Resolved again on each next click; null when no type applies.
     */
    private Integer photoTypeCode;

    private void initPresenter() {
        presenter = new PhotoPresenter();
        presenter.attachView(this);
    }

    private void initRecyclerView() {
        photoItems = new ArrayList<>();
        // Capacity 16 matches setSelectLimit(16) and the cap in showRecentImages.
        adapter = new PhotoAdapter(activity, photoItems, 16);
        adapter.setOnItemClickListener(this);
        binding.photoList.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.photoList.setHasFixedSize(true);
        binding.photoList.setAdapter(adapter);
    }

    private void showMasterDataError() {
        new AlertDialog.Builder(getContext())
                .setIcon(R.drawable.ic_error)
                .setTitle(getString(R.string.service_type))
                .setMessage(getString(R.string.error_get_master_data))
                .setNegativeButton(getString(R.string.button_yes), null).setCancelable(false).create().show();
    }

    private void proceedToNext() {
        // With the order number missing, this method hides loading and moves to page 3 itself.
        // Otherwise it passes the order number and type code to the activity and leaves the
        // loading indicator alone.
        if (CheckListActivity.orderNumberMissing) {
            finishPhotos();
            activity.showPage(3);
        } else {
            activity.onOrderNumberReceived(CheckListActivity.orderNumber, photoTypeCode);
        }
    }

    private void openCamera() {
        // Recorded before the launch so that a photo saved by the camera has a modification time
        // after it.
        cameraStartTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // Three camera actions are tried in turn; a failed start falls through to the next. If all
        // fail, nothing opens and no 1002 result arrives.
        try {
            intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            startActivityForResult(intent, 1002);
        } catch (Exception exception) {
            try {
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE_SECURE);
                startActivityForResult(intent, 1002);
            } catch (Exception exception1) {
                try {
                    intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE);
                    startActivityForResult(intent, 1002);
                } catch (Exception exception2) {
                }
            }
        }
    }

    private boolean validateInput() {
        // Photos present, spinner shown and no type chosen: a toast names the missing column.
        // onNextClick calls finishPhotos again on the false return.
        if (photoItems != null && photoItems.size() > 0 && photoTypeCode == null && binding.photoTypeSpinner.getVisibility() == View.VISIBLE) {
            showToast(getResources().getString(R.string.error_empty_column) + " " + getResources().getString(R.string.photoType));
            finishPhotos();
            return false;
        }

        // The system option is required even when there are no photos.
        if (systemOptionValue == null || systemOptionValue.isEmpty()) {
            showMasterDataError();
            return false;
        }

        return true;
    }

    private void initBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_photos, viewGroup, false);
        binding.setCheckListItem(this);
        rootView = binding.getRoot();
    }

    private <T> void compressImages(List<T> paths) {
        // Flowable.just emits the whole list once. The map runs Luban's blocking get() on the io
        // scheduler, and the result is delivered on the main thread.
        disposables.add(Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(List<T> list) throws Exception {
                        Luban.Builder builder = Luban.with(getContext());
                        builder.setTargetDir(getCompressDir());
                        builder.load(list);
                        // Luban leaves files under 100 KB uncompressed.
                        builder.ignoreBy(100);
                        // The predicate keeps empty paths and .gif files out of compression.
                        builder.filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                            }
                        });
                        return builder.get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d(throwable.getMessage(), new Object[0]);
                        finishPhotos();
                    }
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        // The compressed photo files replace CheckListActivity.photos before any
                        // doodle work starts.
                        CheckListActivity.photos = files;

                        // remoteFileName is set in onNextClick just before compressImages, so it
                        // reflects the current doodle path.
                        if (!TextUtils.isEmpty(remoteFileName)) {
                            compressDoodle();
                        } else {
                            proceedToNext();
                        }
                    }
                })
        );
    }

    private void updatePhotoTypeVisibility(List<PhotoType> photoTypes) {
        // Read each time photo types arrive, so a changed option takes effect on the next load.
        systemOptionValue = storage.decodeString("MASTER_SYSTEM_OPTION_VALUE_1020");

        // A missing option only shows the dialog and leaves the spinner as laid out. The hide
        // branch checks only the first photo type's mapping.
        if (systemOptionValue == null || systemOptionValue.isEmpty()) {
            showMasterDataError();
        } else if ("TRUE".equals(systemOptionValue) && photoTypes != null && photoTypes.size() > 0 && photoTypes.get(0).getMappedServiceTypeCode() != null) { 
            // Photo types are mapped to service types, so the selection is hidden
            binding.photoTypeLabel.setVisibility(View.INVISIBLE);
            binding.photoTypeSpinner.setVisibility(View.INVISIBLE);
        } else {
            binding.photoTypeLabel.setVisibility(View.VISIBLE);
            binding.photoTypeSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compresses only the doodle file. On success it stores the file in
     * CheckListActivity.checklistFile and proceeds. onError hides the loading indicator and onStart does nothing.
     */
    private <T> void compressDoodle() {
        Luban.Builder builder = Luban.with(getContext());
        builder.load(doodleFile);
        builder.ignoreBy(100);
        builder.setTargetDir(getCompressDir());
        // The compressed output does not keep the alpha channel.
        builder.setFocusAlpha(false);
        builder.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        });
        // The output is named after the MD5 of the source path in base 32, so the same doodle path
        // always gives the same name. Signum 1 keeps the number positive, so the name has no minus
        // sign.
        builder.setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                MessageDigest mdInst;
                try {
                    mdInst = MessageDigest.getInstance("MD5");
                    mdInst.update(filePath.getBytes());
                    return new BigInteger(1, mdInst.digest()).toString(32);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                Logger.i(file.getAbsolutePath());
                CheckListActivity.checklistFile = file;
                proceedToNext();
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(e.getMessage(), new Object[0]);
                finishPhotos();
            }

            @Override
            public void onStart() {
            }
        });
        // launch works asynchronously and reports through the listener; proceedToNext is reached
        // only from onSuccess.
        builder.launch();
    }

    public void finishPhotos() {
        activity.hideLoading();
    }

    private void loadOrderPhotoTypes() {
        presenter.loadPhotoTypes("Order");
    }

    private String getCompressDir() {
        // The target is a Luban/image/ folder under the external storage root. The mkdirs result
        // is ignored, and the path is returned with a trailing slash.
        String dir = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(dir);
        file.mkdirs();
        return dir;
    }

    private Integer findSelectedPhotoTypeCode() {
        // Maps the order's service type through MasterOptionUtils and returns the code of the
        // first photo type whose mapped code, as text, equals it. For example, "5" matches a
        // mapped code of 5. It returns null when nothing matches or the inputs are empty.
        if (!TextUtils.isEmpty(CheckListActivity.orderServiceType) && CheckListActivity.orderServiceType.length() > 0 && photoTypes != null && photoTypes.size() > 0) {
            String originalServiceTypeCode = MasterOptionUtils.getServiceType(CheckListActivity.orderServiceType);
            for (PhotoType photoType : photoTypes) {
                if (originalServiceTypeCode.equals(String.valueOf(photoType.getMappedServiceTypeCode()))) {
                    return photoType.getCode();
                }
            }
        }
        return null;
    }

    private void configImagePicker() {
        // ImagePicker.getInstance() is shared with PhotoAdapter, so these settings apply there as well.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // No camera tile and no cropping in the picker, at most 16 selections.
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(16);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(1000);
        imagePicker.setFocusHeight(1000);
    }

    private void setupViews() {
        // Cleared so that a rebuilt view starts without the previous doodle file.
        doodleFile = null;
        configImagePicker();
        disposables = new CompositeDisposable();
        binding.takePhotoButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Next when the order number is missing, because proceedToNext then moves to page 3;
        // otherwise Save.
        binding.takePhotoButton.setText(CheckListActivity.orderNumberMissing ? getString(R.string.next) : getString(R.string.save));
        binding.photoTypeSpinner.setBackgroundResource(R.drawable.textview_round_border);
    }

    private void checkCameraPermissionAndCapture() {
        // Asks when either permission is missing; with both granted the camera opens directly.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request goes through the activity, so the grant result is delivered there. This
            // method does not open the camera after a grant.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1007);
        } else {
            openCamera();
        }
    }

    // region IMPLEMENTATIONS

    @Override
    public void onItemClick(int position) {
        // A position at or past the list size is an empty add cell. With 3 photos, tapping 3 gives
        // 3 < 4 and opens the camera, while tapping 2 opens the preview.
        if (photoItems.size() < (position + 1)) {
            checkCameraPermissionAndCapture();
        } else {
            Intent intent = new Intent(getContext(), CustomImagePreviewDelActivity.class);
            // The cast needs an ArrayList; the adapter holds photoItems, created as one in
            // initRecyclerView. The preview answers with request code 1103.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>)adapter.getItems());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 1103);
        }
    }

    @Override
    public void showToast(String errorMessage) {
        ToastHelper.show(getActivity(), errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecentImages(List<String> imagePaths) {
        // The presenter calls this from a worker thread; post runs the update on the UI thread.
        // Extras past 16 are dropped: with 14 present and 5 returned, only the first 2 are added.
        binding.photoList.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imagePaths.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = imagePaths.get(i);

                    if (photoItems.size() < 16) {
                        photoItems.add(imageItem);
                    }
                }
                adapter.setItems(photoItems);
            }
        });
    }

    // endregion IMPLEMENTATIONS

    // region CALLBACKS

    @Override
    public void showPhotoTypes(List<PhotoType> items) {
        // Null arrives when no types are stored; the spinner keeps any earlier data, but
        // visibility is still updated.
        photoTypes = items;
        if (photoTypes != null && photoTypes.size() > 0) {
            binding.photoTypeSpinner.attachDataSource(photoTypes);
        }

        updatePhotoTypeVisibility(items);
    }

    public void onDoodleClick(View view) {
        // Repeated taps are ignored.
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1007);
        } else {
            // The base image comes from a drawable and is saved as PNG without a gallery entry.
            // Its path is handed to the doodle editor, which is started on the activity with
            // request 3333, so the result goes there.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crane_picture);
            DoodleParams params = new DoodleParams();
            params.mIsFullScreen = true;
            params.mImagePath = presenter.saveDoodleBitmap(activity, bitmap, false);
            params.mPaintUnitSize = 6.0f;
            CustomDoodleActivity.startForResult(activity, params, 3333);
        }
    }

    public void onNextClick(View view) {
        if(CommonUtils.isDoubleClick(view)) return;
        // Loading is shown first; every later branch must end in finishPhotos or proceedToNext.
        showLoading();

        // A visible spinner with an in-range index decides the type. Otherwise it comes from the
        // service-type mapping, or is null when the order number is missing.
        if (binding.photoTypeSpinner.getVisibility() == View.VISIBLE && photoTypes != null && photoTypes.size() > 0 && photoTypes.size() > binding.photoTypeSpinner.getSelectedIndex()) {
            photoTypeCode = photoTypes.get(binding.photoTypeSpinner.getSelectedIndex()).getCode();
        } else {
            photoTypeCode = (CheckListActivity.orderNumberMissing ? null : findSelectedPhotoTypeCode());
        }
        // Stored statically for the following checklist steps: CheckListActivity.photoTypeCode carries
        // the photo type to the photo upload.
        CheckListActivity.photoTypeCode = photoTypeCode;

        // This local shadows the field but refers to the same list object.
        List<ImageItem> photoItems = adapter.getItems();
        if (validateInput()) {
            List<File> uploadFileList = new ArrayList<>();
            for (ImageItem imageItem : photoItems) {
                uploadFileList.add(new File(imageItem.path));
            }

            // A doodle path makes compressImages go on to compressDoodle after the photos.
            if (!TextUtils.isEmpty(CheckListActivity.doodlePath)) {
                doodleFile = new File(CheckListActivity.doodlePath);
                remoteFileName = FileUtils.stripExtension(doodleFile.getName());
            } else {
                doodleFile = null;
                remoteFileName = "";
            }

            compressImages(uploadFileList);
        } else {
            finishPhotos();
        }
    }

    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1002 camera, 1004 picker result, 1100 a following screen, 1103 preview
        // with delete.
        switch (requestCode) {
            case 1002:
                // Runs whatever the result code, so a cancelled camera still queries; the time
                // window keeps out older images.
                cameraEndTime = System.currentTimeMillis();
                presenter.loadRecentImages(getActivity(), cameraStartTime, cameraEndTime);
                break;
            case 1004:
                if (resultCode == 1004 && data != null) {
                    returnedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (returnedItems == null) {
                        return;
                    }
                    // Picker results are appended to the current photos.
                    photoItems.addAll(returnedItems);
                    adapter.setItems(photoItems);
                }
                break;
            case 1100:
                if (resultCode == 1101) {
                    Intent resultIntent = new Intent();
                    // Passes 1101 on to the activity's caller and closes the checklist.
                    activity.setResult(1101, resultIntent);
                    finishPhotos();
                    activity.finish();
                }
                break;
            case 1103:
                if (data != null) {
                    returnedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

                    if (returnedItems == null) {
                        return;
                    }
                    Logger.d("RESULT_CODE_BACK  images size:" + returnedItems.size(), new Object[0]);

                    // The preview returns the full remaining list after deletions. The list is
                    // therefore cleared and refilled in place, keeping the object the adapter
                    // holds.
                    photoItems.clear();
                    photoItems.addAll(returnedItems);
                    adapter.setItems(photoItems);
                }
                break;
        }
    }
    // endregion CALLBACKS

    // region LIFE CYCLE

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the presenter exists before loadOrderPhotoTypes, the binding before
        // setupViews, and setupViews creates disposables before any compression.
        activity = (CheckListActivity) getActivity();
        initPresenter();
        initBinding(inflater, container);
        setupViews();
        initRecyclerView();
        loadOrderPhotoTypes();

        return rootView;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
        // Disposing stops a pending compression from reaching the subscriber after destruction.
        disposables.dispose();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached while paused and reattached in onResume.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    // endregion LIFE CYCLE
}
