/*
 * Lets the user find vehicles for check-in by registration number, by chassis series and number,
 * or by recognizing a plate from a camera photo or a gallery image. Searches go through
 * CheckInPresenter, and results come back to showVehicles, which appends one page at a time to
 * VehicleListAdapter and tracks the page count in searchCount. A single match skips the list and
 * opens CheckInVehicleActivity directly. Plate recognition runs on a single-thread executor and
 * reports back through the PlateRecoListener callbacks, which then start a registration-number
 * search. The view is bound in onCreateView before the listeners and the list are set up, because
 * both read the binding.
 */
package com.evtanor.mdsonlineandroid.ui.checkin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtanor.mdsonlineandroid.data.managers.network.NetworkManager;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.VehicleQueryBinding;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.FileUtils;
import com.evtanor.mdsonlineandroid.util.PermissionRationale;
import com.evtanor.mdsonlineandroid.util.ToastHelper;
import com.evtanor.mdsonlineandroid.data.managers.platerecognition.PlateRecoListener;
import com.evtanor.mdsonlineandroid.data.managers.platerecognition.PlateRecoManagerFactory;
import com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.dtos.OpenAlprResultDto;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CheckInMainFragment extends BaseFragment implements CheckInView, PlateRecoListener {

    private VehicleQueryBinding binding;
    private VehicleListAdapter adapter;
    private CheckInPresenter presenter;

    /**
     * True searches by registration number; false searches by chassis series and number. Segment
     * index 0 sets it to true.
     */
    private boolean isPlateMode = true;

    /**
     * Country code sent with each recognition request and stripped from the recognized region in
     * onPlateFound.
     */
    private String region;
    /**
     * Number of result pages already appended. Each fetch asks for page searchCount + 1, so after
     * a reset the first request is page 1. It grows only when showVehicles appends a non-empty
     * page.
     */
    private int searchCount;
    private List<Vehicle> vehicles;
    /**
     * Single background thread for image decoding and encoding. It is created in onCreateView and
     * shut down in onDestroyView.
     */
    private ExecutorService executor;
    /**
     * Fixed temp file the camera app writes to. Each capture overwrites it, and it is read back
     * when request 1001 returns.
     */
    private File photoFile;
    private View rootView;

    private MainActivity mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the host is MainActivity; the loading indicator is shown and hidden through it.
        mainActivity = (MainActivity) getActivity();

        createPresenter();

        inflateBinding(inflater, container);

        setupListeners();

        setupRecyclerView();

        region = CommonUtils.getLastCountryCode();

        searchCount = 0;
        executor = Executors.newSingleThreadExecutor();

        return rootView;
    }

    private void setupListeners() {
        // Index 0 shows the registration field; any other index shows the chassis fields.
        // Switching also hides a previous "no vehicle" message.
        binding.inputTypeSwitch.setOnSegmentControlClickListener(index -> {
            isPlateMode = (index == 0);
            if (isPlateMode) {
                binding.chassisIdLayout.setVisibility(View.GONE);
                binding.regNumberLayout.setVisibility(View.VISIBLE);
            } else {
                binding.chassisIdLayout.setVisibility(View.VISIBLE);
                binding.regNumberLayout.setVisibility(View.GONE);
            }

            binding.noVehicleErrorLayout.setVisibility(View.GONE);
        });

        // Pulling up loads the next page for the same inputs. Unlike onSearchClick, nothing is
        // reset, so new results append to the list. The invalid-input and offline paths call
        // finishRefreshing themselves; after a fetch, showVehicles or the presenter's error
        // handler ends the load-more state.
        binding.refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (CommonUtils.isDoubleClick(rootView)){
                return;
            }
            if (validateInput()) {
                CommonUtils.hideKeyboard(rootView);

                if(NetworkManager.get().isNetworkAvailable()) {

                    String regNumber = (isPlateMode) ? binding.regNumberInput.getText().toString() : "";
                    // The chassis query is series + "-" + number passed through removeSpaces; for
                    // example, "AB" and "123" give "AB-123". In plate mode it is empty.
                    String chassisNo = CommonUtils.removeSpaces((!isPlateMode) ? (binding.chassisSeriesInput.getText().toString() + "-" + binding.chassisNoInput.getText().toString()) : "");

                    presenter.fetchVehicle(chassisNo, regNumber, searchCount + 1);
                    showLoading();
                } else {
                    showToast(getString(R.string.not_internet_plate_recognition));
                    finishRefreshing();
                }


            } else {
                finishRefreshing();
            }
        });

        // Only the pull-up load-more gesture is enabled; pull-to-refresh is off.
        binding.refreshLayout.setEnableRefresh(false);
    }

    private void setupRecyclerView() {
        binding.vehicleList.setHasFixedSize(true);
        binding.vehicleList.addItemDecoration(new SpacingItemDecoration(getContext(), 15, R.color.background));
        binding.vehicleList.setLayoutManager(new LinearLayoutManager(getActivity()));

        vehicles = new ArrayList<>();
        // The adapter works on this list. A tapped row opens the detail screen with request code
        // 1100, and a 1101 result clears the form in onActivityResult.
        adapter = new VehicleListAdapter(vehicles, mainActivity, vehicle -> {
            Intent intent = new Intent(mainActivity, CheckInVehicleActivity.class);
            intent.putExtra("VEHICLE", vehicle);
            startActivityForResult(intent, 1100);
        });

        binding.vehicleList.setAdapter(adapter);
    }

    private void showNoVehicleFound() {
        resetSearch();
        binding.noVehicleErrorLayout.setVisibility(View.VISIBLE);
    }

    private void openCamera() {
        final Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no app can handle the capture intent, nothing happens and no message is shown.
        if (captureImageIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            photoFile = new File(FileUtils.getTmpDir(), "tmpFile");

            Uri uri = FileUtils.getFileUri(getContext(), photoFile);
            captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            // On Lollipop and older, the output URI is also put in the clip data with read/write
            // grant flags so the camera app can write to it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                captureImageIntent.setClipData(ClipData.newRawUri("", uri));
                captureImageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivityForResult(captureImageIntent, 1001);
        }
    }

    /**
     * Checks only the fields of the current mode. It shows a toast for the first failure and
     * returns false. A registration number needs at least 3 characters, so "AB" fails with the
     * too-short message. Chassis mode needs both series and number.
     */
    private boolean validateInput() {
        if (isPlateMode && binding.regNumberInput.getText().toString().isEmpty()) {
            showToast(getResources().getString(R.string.emptyRegNumber));
        } else if (isPlateMode && binding.regNumberInput.getText().toString().length() < 3) {
            showToast(getResources().getString(R.string.reg_number_long_short));
        } else if (!isPlateMode && binding.chassisSeriesInput.getText().toString().isEmpty()) {
            showToast(getResources().getString(R.string.emptyChassisSeries));
        } else if (!isPlateMode && binding.chassisNoInput.getText().toString().isEmpty()) {
            showToast(getResources().getString(R.string.emptyChassisNumber));
        } else {
            return true;
        }

        return false;
    }

    /**
     * Shown only when permissions are permanently denied. The message lists the denied permissions
     * one per line. The dialog cannot be cancelled; the positive button opens the app settings and
     * the negative button only dismisses it.
     */
    private void showPermissionDenied(Context context, List<String> denied) {

        String message = getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(mainActivity, denied)));

        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message)
                .setPositiveButton(R.string.setting, (dialog, which) -> openAppSettings())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .show();
    }

    private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_in_main, container, false);
        // The fragment itself is set as the layout's viewModel variable.
        binding.setViewModel(this);

        rootView = binding.getRoot();
    }

    /**
     * On the executor thread, decodes the file, scales it to exactly 800x600 whatever its aspect
     * ratio, compresses it to JPEG at quality 80 and Base64-encodes the result. It then submits
     * the image with region, and this fragment receives onPlateFound or onPlateNotFound.
     */
    private void recognizePlate(File photoFile) {
        executor.execute(() -> {

            showLoading();
            Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int scaledWidth = 800;
            int scaledHeight = 600;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            byte[] imageBytes = stream.toByteArray();
            String imageStr = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            PlateRecoManagerFactory.create().asyncRecognizePlate(imageStr, region, this);

        });
    }

    @Override
    public void onPlateFound(OpenAlprResultDto openAlprResult) {
        // A recognized plate always starts a new search from page 1.
        searchCount = 0;
        // Strip the current country code and dashes from the recognized region, then append the plate
        String regNumber = openAlprResult.getRegion().replace(region, "").replace("-", "") + openAlprResult.getPlate();
        // For region "se", a recognized region "se-x" and plate "ABC123", the input becomes
        // "xABC123".
        binding.regNumberInput.setText(regNumber);

        hideProgress();

        // The query uses only the registration number, whatever mode the switch is in.
        presenter.fetchVehicle("", regNumber, searchCount + 1);
        showLoading();
    }

    @Override
    public void onPlateNotFound() {
        hideProgress();
        showToast(getString(R.string.plate_recognition_error_message));
    }

    /**
     * Clears the adapter's rows, the page counter and the total header so the next fetch starts at
     * page 1.
     */
    private void resetSearch() {
        vehicles = new ArrayList<>();
        searchCount = 0;
        binding.totalText.setText("");
        adapter.clearVehicles();
    }

    /**
     * Opens the camera once the permission is granted. Denials show the settings dialog only when
     * the permission is marked as always denied.
     */
    private void requestCameraPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .rationale(new PermissionRationale())
                .onGranted(permissions -> openCamera())
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(getContext(), permissions))
                        showPermissionDenied(getContext(), permissions);
                }).start();
    }

    /**
     * Requests write access to external storage before opening the picker; denials are handled as
     * in requestCameraPermission.
     */
    private void requestStoragePermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale(new PermissionRationale())
                .onGranted(permissions -> openGallery())
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(getContext(), permissions)) {
                        showPermissionDenied(getContext(), permissions);
                    }
                }).start();
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The picked image returns in onActivityResult under request code 1003.
        startActivityForResult(intent, 1003);
    }

    private void openAppSettings() {
        AndPermission.with(getActivity()).runtime().setting().start(1);
    }

    private void createPresenter() {
        presenter = new CheckInPresenter();
        presenter.attachView(this);
    }

    @Override
    public void hideProgress() {
        mainActivity.hideLoading();
    }

    /**
     * Clears earlier results before the picked image triggers a new search.
     */
    public void onGalleryClick(View view) {
        resetSearch();
        requestStoragePermission();
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.show(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVehicles(List<Vehicle> vehicleList, int totalCount) {
        binding.noVehicleErrorLayout.setVisibility(View.GONE);
        if (totalCount > 1) {
            binding.totalText.setText(getString(R.string.totalHeader) + " " + totalCount);
        }

        if (vehicleList != null && totalCount == 1) {
            Intent intent = new Intent(mainActivity, CheckInVehicleActivity.class);
            intent.putExtra("VEHICLE", vehicleList.get(0));
            startActivityForResult(intent, 1100);

        } else {
            finishRefreshing();
            if (vehicleList != null && vehicleList.size() > 0) {
                searchCount++;
                adapter.addVehicles(vehicleList);
            }

            if (totalCount <= 0) {
                showNoVehicleFound();
            }
        }
    }

    @Override
    public void finishRefreshing() {
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Clears earlier results before the captured photo triggers a new search.
     */
    public void onCameraClick(View view) {
        resetSearch();
        requestCameraPermission();
    }

    /**
     * Always a fresh search: resetSearch runs before validation, so the request is page 1. When
     * offline, only a toast is shown.
     */
    public void onSearchClick(View view) {
        if (CommonUtils.isDoubleClick(view)){
            return;
        }
        resetSearch();
        if (validateInput()) {
            CommonUtils.hideKeyboard(view);
            if(NetworkManager.get().isNetworkAvailable()) {

                String regNumber = (isPlateMode) ? binding.regNumberInput.getText().toString() : "";
                String chassisNo = CommonUtils.removeSpaces((!isPlateMode) ? (binding.chassisSeriesInput.getText().toString() + "-" + binding.chassisNoInput.getText().toString()) : "");

                presenter.fetchVehicle(chassisNo, regNumber, searchCount + 1);
                showLoading();

            }else {
                showToast(getString(R.string.not_internet_plate_recognition));
            }


        }
    }

    public void showLoading(){
        mainActivity.showLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("TAG", requestCode + "   " + resultCode);
        // Request codes: 1100 is the vehicle detail screen, 1003 the gallery picker and 1001 the
        // camera.
        switch (requestCode) {
            case 1100:
                // Result code 1101 from the detail screen clears the inputs and results.
                if (resultCode == 1101) {
                    resetForm();
                }
                break;
            case 1003:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        showLoading();
                        // The picked content URI is copied to a file in the temp dir because
                        // recognition decodes from a file path. For example, a millis value of 123
                        // gives "tmpfile_123.jpg". Failures hide the loading indicator and show a toast.
                        InputStream inputStream = getActivity().getContentResolver().openInputStream(data.getData());
                        Calendar cal = Calendar.getInstance();
                        String imageFileName = String.format("%s_%d.jpg", "tmpFile", cal.getTimeInMillis()).toLowerCase().replaceAll(" ", "_");

                        File newFile = new File(FileUtils.getTmpDir(), imageFileName);
                        FileOutputStream outputStream = new FileOutputStream(newFile);
                        FileUtils.copyStream(inputStream, outputStream);
                        outputStream.close();

                        recognizePlate(newFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgress();
                        showToast(getString(R.string.plate_recognition_error_message));
                    }
                }
                break;
            case 1001:
                // photoFile is set only when a capture was started through openCamera.
                if (resultCode == Activity.RESULT_OK && photoFile != null) {
                    showLoading();
                    recognizePlate(photoFile);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with detachView in onPause.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The executor goes with the view; onCreateView creates a new one.
        executor.shutdown();
    }

    /**
     * Returns the form to its initial state: segment 0 selected, all inputs empty, no error
     * message and no results.
     */
    public void resetForm() {
        binding.inputTypeSwitch.setSelectedIndex(0);
        binding.regNumberInput.setText("");
        binding.chassisNoInput.setText("");
        binding.chassisSeriesInput.setText("");
        binding.noVehicleErrorLayout.setVisibility(View.GONE);
        resetSearch();
    }
}
