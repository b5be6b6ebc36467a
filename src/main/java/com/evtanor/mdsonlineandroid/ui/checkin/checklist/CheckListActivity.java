/*
 * Runs the vehicle check-in checklist as four fragment pages shown one at a time, and keeps the
 * state those pages share in public static fields. createOrder asks the presenter for an order;
 * the presenter's success event locks the service type and calls onOrderNumberReceived. That
 * method starts the photo upload and the checklist save without waiting for either. Each success
 * event sets its flag and calls onOrderCompleted, which finishes only once both flags are true.
 * resetState clears the static fields when the activity is created and again when it is destroyed.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.CheckListBinding;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;
import com.evtanor.mdsonlineandroid.data.model.ChecklistAnswerResult;
import com.evtanor.mdsonlineandroid.data.model.ChecklistQuestion;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderDto;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer.AnswerFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.main.CheckListMainFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo.PhotoFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import lib.json.core.ChecklistJsonSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckListActivity extends BaseActivity implements CheckListView {
    // file path for doodle
    public static String doodlePath;

    /**
     * Static state shared with the page fragments. resetState replaces each list with a new empty
     * one, so values do not carry over into a new activity instance.
     */
    public static List<ChecklistQuestion> questions;
    public static List<ChecklistAnswerResult> answerResults;
    /**
     * Sent with the checklist save as the doodle image; hasChecklistAnswers counts it as checklist
     * content even when questions is empty.
     */
    public static File checklistFile;
    public static List<File> photos;
    /**
     * True when no ORDER_NUMBER extra was supplied. onOrderCompleted uses it to pick between an
     * "order created" finish with result 1101 and an "order saved" return to MainActivity.
     */
    public static boolean orderNumberMissing;
    /**
     * Null after resetState; replaced by the value that onOrderNumberReceived receives.
     */
    public static Integer photoTypeCode;
    /**
     * True after a successful order creation, so that createOrder reuses orderNumber instead of
     * creating a second order.
     */
    public static boolean serviceTypeLocked;
    /**
     * These two flags both have to be true before onOrderCompleted ends a flow that includes
     * photos or answers.
     */
    public static boolean photosUploaded;
    public static boolean checklistSaved;
    public static String orderNumber;
    public static String orderServiceType;
    public static boolean hasServiceAgreement;

    /**
     * Starting at -1 makes the first showPage(0) count as forward navigation, so it uses the
     * right_enter/left_exit animations.
     */
    private int currentPage = -1;
    /**
     * A blank Fragment that is never added, so currentFragment is not null before the first page
     * is shown.
     */
    private Fragment currentFragment = new Fragment();
    private Vehicle vehicle;
    private List<Fragment> fragments;
    private CheckListPresenter presenter;
    private CheckListBinding binding;


    private void bindView() {
        // Also exposes this activity to the layout's binding variable, so layout expressions can
        // call its methods.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_list_main);
        binding.setActivity(this);
    }

    private void createPresenter() {
        presenter = new CheckListPresenter();
        presenter.attachView(this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.check_in);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Despite its name, this checks orderNumber and shows the emptyRegNumber message when it is
     * null or empty; it runs before the checklist is saved.
     */
    private boolean checkRegistrationNumber() {
        boolean valid = true;
        if (TextUtils.isEmpty(orderNumber)) {
            valid = false;
            showError(getResources().getString(R.string.emptyRegNumber));
        }
        return valid;
    }

    /**
     * The photo upload sends vehicle.getId(), so it needs a loaded vehicle with a non-zero id and
     * a non-empty orderNumber.
     */
    private boolean validateVehicle() {
        if (vehicle == null || vehicle.getId() == 0) {
            showError(this.getResources().getString(R.string.error_empty_column) + " " + this.getResources().getString(R.string.vehicle));
            return false;
        } else if (TextUtils.isEmpty(orderNumber)) {
            showError(getResources().getString(R.string.emptyRegNumber));
            return false;
        }

        return true;
    }


    private void navigateToMain(String navigateTo) {
        Intent intent = new Intent(this, MainActivity.class);
        // The extra is the class name plus the suffix, for example "MainActivity" +
        // "CheckInVehicle" gives "MainActivityCheckInVehicle".
        intent.putExtra("NAVIGATION_TO", MainActivity.class.getSimpleName() + navigateTo);
        startActivity(intent);
        hideLoading();
        finish();
    }

    /**
     * Takes the vehicle from the VEHICLE extra and otherwise from CheckInVehicleActivity's static
     * vehicle. If either customer is missing, the vehicle is fetched again by chassis string and
     * the result arrives in onVehicleLoaded.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("ORDER_NUMBER");
        orderServiceType = intent.getStringExtra("ORDER_SERVICE_TYPE");
        hasServiceAgreement = intent.getBooleanExtra("hasServiceAgreement", false);
        vehicle = (Vehicle) (intent.getSerializableExtra("VEHICLE") != null ? intent.getSerializableExtra("VEHICLE") : CheckInVehicleActivity.vehicle);
        if (vehicle != null && (vehicle.getUsingCustomer() == null || vehicle.getOwningCustomer() == null)) {
            String chassisNumber;
            // Chassis example: series "AB" and number "123" give "AB-123". An empty series gives
            // the number alone, and an empty number gives the series alone.
            if (TextUtils.isEmpty(vehicle.getChassisSeries())) {
                chassisNumber = vehicle.getChassisNumber();
            } else {
                chassisNumber = TextUtils.isEmpty(vehicle.getChassisNumber()) ? vehicle.getChassisSeries() : vehicle.getChassisSeries() + '-' + vehicle.getChassisNumber();
            }
            presenter.getVehicle(chassisNumber);
        }

        // Computed from the extra before any order exists; createOrder does not change it.
        orderNumberMissing = orderNumber == null || orderNumber.isEmpty();

        if (vehicle != null) bindVehicleData();
    }

    private boolean hasChecklistAnswers() {
        // && binds tighter than ||, so this is true when questions is non-empty or when
        // checklistFile is set.
        return questions != null && questions.size() > 0 || checklistFile != null;
    }

    private boolean hasPhotos() {
        return photos != null && photos.size() > 0;
    }

    private void setupFragments() {
        // resetState runs first, and this wipes orderNumber and vehicle; onCreate therefore reads
        // the intent extras only after this method.
        resetState();
        fragments = new ArrayList<>();
        // The list indexes are the page numbers that showPage and back navigation use: 0 main, 1
        // answers, 2 photos, 3 create order.
        fragments.add(0, new CheckListMainFragment());
        fragments.add(1, new AnswerFragment());
        fragments.add(2, new PhotoFragment());
        fragments.add(3, new CreateOrderFragment());
        for (int i = 0; i < fragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "id=" + i);
            fragments.get(i).setArguments(bundle);
        }
    }


    private void finishWithResult() {
        Intent intent = new Intent();
        // Result 1101 marks a created order; onBackPressed on page 0 returns 1102 instead.
        setResult(1101, intent);
        hideLoading();
        finish();
    }

    /**
     * Resets every static field and the vehicle to an empty or default value. It runs both in
     * setupFragments and in onDestroy.
     */
    private void resetState() {
        vehicle = null;
        orderNumber = "";
        orderServiceType = "";
        photoTypeCode = null;
        serviceTypeLocked = false;
        photosUploaded = false;
        checklistSaved = false;
        orderNumberMissing = false;
        doodlePath = "";
        checklistFile = null;

        photos = new ArrayList<>();
        photos.clear();

        answerResults = new ArrayList<>();
        answerResults.clear();

        questions = new ArrayList<>();
        questions.clear();
    }

    private void bindVehicleData() {
        binding.checkInHeader.registrationNumber.setText(vehicle.getRegistrationNumber());
        // A missing customer shows as empty text instead of keeping the previous value.
        binding.checkInHeader.usingCustomer.setText(vehicle.getUsingCustomer() == null ? "" : vehicle.getUsingCustomer().getCustomerName());
        binding.checkInHeader.owningCustomer.setText(vehicle.getOwningCustomer() == null ? "" : vehicle.getOwningCustomer().getCustomerName());
    }

    @Override
    public void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }

    /**
     * Once the service type is locked, an order already exists, so the stored orderNumber and
     * photoTypeCode are reused without another server call. Otherwise the result comes back through the
     * presenter's CreateOrderEvent.
     */
    public void createOrder(CreateOrderDto order) {
        // Any open HUD is dismissed first, so the order progress HUD is the only one on screen.
        hideLoading();
        if (!serviceTypeLocked) {
            ProgressHudHelper.showProgress(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.orderLoading), false);
            presenter.createOrder(order);
            return;
        }
        onOrderNumberReceived(orderNumber, photoTypeCode);
    }

    @Override
    public void showError(String text) {
        ToastHelper.showShortToast(this, text, Toast.LENGTH_SHORT);
    }

    @Override
    public void onOrderNumberReceived(String receivedOrderNumber, Integer receivedPhotoTypeCode) {
        orderNumber = receivedOrderNumber;
        photoTypeCode = receivedPhotoTypeCode;

        if (hasPhotos() || hasChecklistAnswers()) {
            hideLoading();
            ProgressHudHelper.showProgress(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.data_uploading), false);
            if (!photosUploaded && hasPhotos()) {
                if (!validateVehicle()) {
                    hideLoading();
                    return;
                }

                presenter.uploadPhotos(vehicle.getId(), orderNumber, photos, photoTypeCode);
            } else {
                // With no photos, or photos already uploaded, the flag is set to true so that the
                // checklist save alone can complete the flow.
                setPhotosUploaded(true);
            }

            if (!checklistSaved) {
                ChecklistJsonSerializer serializer = new ChecklistJsonSerializer();
                // Stays empty when only checklistFile exists, because in that case only the doodle
                // image carries the answers.
                String json = "";
                if (questions != null && questions.size() > 0)
                    json = serializer.serialize(questions);

                if (!checkRegistrationNumber()) {
                    hideLoading();
                    return;
                }
                presenter.saveChecklist(orderNumber, json, checklistFile);
            } else {
                // An earlier successful save counts as done, which leaves only the photo result to
                // wait for.
                setChecklistSaved(true);
            }
        } else {
            hideLoading();
            onOrderCompleted(orderNumber);
        }
    }

    @Override
    public void setPhotosUploaded(boolean uploaded) {
        photosUploaded = uploaded;
    }

    /**
     * The first visit to a page adds its fragment, tagged with the class name. Later visits hide
     * the current fragment and show the target, so each page keeps its state. commit() is
     * asynchronous, while currentFragment and currentPage change at once.
     */
    public void showPage(int page) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The page direction picks the animation pair: moving to a higher page slides in from the
        // right, and moving to an equal or lower page slides in from the left.
        if (page > currentPage) {
            fragmentTransaction.setCustomAnimations(R.anim.right_enter, R.anim.left_exit, 0, 0);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.left_enter, R.anim.right_exit, 0, 0);
        }

        if (!fragments.get(page).isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.fragment, fragments.get(page), fragments.get(page).getClass().getName());
        } else {
            fragmentTransaction.hide(currentFragment).show(fragments.get(page));
        }

        fragmentTransaction.commit();
        currentFragment = fragments.get(page);
        currentPage = page;
    }

    @Override
    public void setServiceTypeLocked(boolean locked) {
        serviceTypeLocked = locked;
        if (locked) {
            findViewById(R.id.til_service_type).setEnabled(false);
        } else {
            findViewById(R.id.til_service_type).setEnabled(true);
        }
    }

    public void showSuccess(String text) {
        ToastHelper.showMediumToast(this, text, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getResources().getString(R.string.loading), false);
    }

    @Override
    public void setChecklistSaved(boolean saved) {
        checklistSaved = saved;
    }

    @Override
    public void onOrderCompleted(String information) {
        if (!hasPhotos() && !hasChecklistAnswers() && serviceTypeLocked) {
            showSuccess(App.getInstance().getString(R.string.order) + " " + orderNumber + " " + App.getInstance().getString(R.string.order_created_ok));
            finishWithResult();

        } else if (!hasPhotos() && !hasChecklistAnswers()) {
            navigateToMain("CheckInVehicle");

        } else if (photosUploaded && checklistSaved) {
            hideLoading();
            if (!orderNumberMissing) {
                showSuccess(App.getInstance().getString(R.string.order) + " " + orderNumber + " "
                        + App.getInstance().getString(R.string.order_saved_ok));
                navigateToMain("CheckInVehicle");
            } else {
                showSuccess(App.getInstance().getString(R.string.order) + " " + orderNumber + " "
                        + App.getInstance().getString(R.string.order_created_ok));
                finishWithResult();
            }
        }
    }

    @Override
    public void showSaveChecklistError() {
        hideLoading();
        String message = String.format(getResources().getString(R.string.err_failed_save_checklist), orderNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_error);
        builder.setMessage(message);
        builder.setTitle(R.string.dialog_title_error);
        builder.setPositiveButton(R.string.try_again, (dialog, which) -> {
            dialog.dismiss();

            ChecklistJsonSerializer serializer = new ChecklistJsonSerializer();
            String json = serializer.serialize(questions);
            presenter.saveChecklist(orderNumber, json, checklistFile);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public void showUploadPhotoError() {
        hideLoading();
        String message = String.format(getResources().getString(R.string.err_failed_upload_photo), orderNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_error);
        builder.setMessage(message);
        builder.setTitle(R.string.dialog_title_error);
        builder.setPositiveButton(R.string.try_again, (dialog, which) -> {
            dialog.dismiss();

            presenter.uploadPhotos(vehicle.getId(), orderNumber, photos, photoTypeCode);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }


    @Override
    public void onVehicleLoaded(List<Vehicle> vehicles) {
        if (vehicles != null && vehicles.size() > 0) {
            vehicle = vehicles.get(0);
            bindVehicleData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 3333) {
            return;
        }
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        String doodlePath = data.getStringExtra("key_image_path");
        if (TextUtils.isEmpty(doodlePath)) {
            return;
        }
        // The local variable shadows the static field, so the assignment has to be qualified with
        // the class name.
        CheckListActivity.doodlePath = doodlePath;
        cn.hzw.doodle.imagepicker.ImageLoader.getInstance(this)
                .display(findViewById(R.id.startDoodle), doodlePath);
    }

    @Override
    public void onBackPressed() {
        int page = currentPage;
        if (page > 0) {
            page--;
            showPage(page);
        } else {
            Intent intent = new Intent();
            setResult(1102, intent);
            hideLoading();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        createPresenter();
        setupToolbar();
        setupFragments();
        showPage(0);
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        resetState();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // On pages after the first, Up goes one page back; on page 0 it falls through to
            // onBackPressed, which finishes with 1102.
            case android.R.id.home:
                int page = currentPage;
                if (page > 0) {
                    showPage(page - 1);
                    return true;
                }
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
