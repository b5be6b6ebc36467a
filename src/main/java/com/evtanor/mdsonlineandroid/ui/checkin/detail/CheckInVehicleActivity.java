/*
 * Check-in screen for one vehicle. It shows the vehicle's details and sections for active work
 * with repair history, outstanding jobs, service plan, campaigns, warranties and service
 * agreement, and it takes the current mileage before starting an order or a checklist. A presenter
 * does all loading. onCreate, onRestart and pull to refresh reset every list and request every
 * section again, and the presenter's callbacks feed the results into the adapters and section
 * badges. The vehicle is held in a public static field, read from the VEHICLE intent extra and
 * passed on to the checklist and quotation screens. Child screens answer through request codes
 * 1010 and 1100, and a 1101 result closes this screen with that same result.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.analytics.AnalyticsManager;
import com.evtanor.mdsonlineandroid.data.model.ActiveWork;
import com.evtanor.mdsonlineandroid.data.model.OutstandingCampaign;
import com.evtanor.mdsonlineandroid.data.model.ServiceAgreementsResult;
import com.evtanor.mdsonlineandroid.data.model.ServicePlanOccasion;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistory;
import com.evtanor.mdsonlineandroid.data.model.Warranty;
import com.evtanor.mdsonlineandroid.data.remote.dto.OutStandingJobDto;
import com.evtanor.mdsonlineandroid.databinding.CheckInVehicleActivityBinding;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity;
import com.evtanor.mdsonlineandroid.ui.listener.SimpleTextWatcher;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckInVehicleActivity extends BaseActivity implements CheckInDetailView {

    private CheckInVehicleActivityBinding binding;
    private CheckInDetailPresenter presenter;
    private CampaignAdapter campaignAdapter;
    private ActiveWorkAdapter activeWorkAdapter;
    private OutStandingJobAdapter outstandingJobAdapter;
    private ServicePlanAdapter servicePlanAdapter;
    private WarrantyAdapter warrantyAdapter;

    /**
     * Each section's current data. The adapters are built while these are still null and only
     * receive real lists in resetAndLoadLists.
     */
    private List<ActiveWork> activeWorks;
    private List<ServicePlanOccasion> servicePlans;
    private List<OutStandingJobDto> outstandingJobs;
    private List<OutstandingCampaign> campaigns;
    private List<Warranty> warranties;

    /**
     * The last active-work row tapped. The repair history popup reads its dealer, order number,
     * order type and date.
     */
    private ActiveWork selectedWork;
    /**
     * Index of the first quotation, as reported together with the active works; the
     * convert-quotation dialog uses it.
     */
    private int selectedPosition;
    /**
     * Last repair history page received. It is zero after a reset, and each history request asks
     * for pageNumber + 1.
     */
    private int pageNumber;

    /**
     * Screen size in pixels, re-read on every reset and used to size the repair history popup.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Passed as an extra to the checklist and quotation screens; showServiceAgreement is the only
     * place that sets it, always to true.
     */
    private boolean hasServiceAgreement;

    /**
     * Public and static, so it outlives this instance; it is cleared both on create and on
     * destroy.
     */
    public static Vehicle vehicle;
    /**
     * Kept so that onDestroy can dismiss a popup still on screen.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. bindLayout must come first because every later step uses binding.
        // clearVehicle precedes readVehicleExtra so that a vehicle left by an earlier instance is
        // not reused when the intent has none. initRecyclers must precede resetAndLoadLists, which
        // calls methods on the adapters it creates.
        super.onCreate(savedInstanceState);
        bindLayout();
        initPresenter();
        setupToolbar();
        clearVehicle();
        readVehicleExtra();
        populateVehicleInfo();
        bindListeners();
        initRecyclers();
        resetAndLoadLists();
        loadVehicleData();

        AnalyticsManager.get().trackEventAction("Check In", "Check In");
    }

    @Override
    public void onDestroy() {
        // A popup still showing is dismissed before the activity goes away, so its window is not
        // left attached to a finished activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        presenter.detachView();
        // Clears the shared static vehicle so it does not linger once the screen is gone.
        clearVehicle();
        super.onDestroy();
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_in_vehicle);
        // Gives the layout's bindings a reference to this activity, such as for
        // onClickCreateNewOrder.
        binding.setActivity(this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.check_in);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void clearVehicle() {
        vehicle = null;
    }

    private void readVehicleExtra() {
        // Retrieve parameters
        Intent intent = getIntent();
        // Overwrites only when the extra is present; without it vehicle stays null, and
        // populateVehicleInfo then fills nothing.
        if (intent.getSerializableExtra("VEHICLE") != null) {
            vehicle = (Vehicle) intent.getSerializableExtra("VEHICLE");
        }
    }

    private void populateVehicleInfo() {
        if (vehicle != null) {
            binding.vehicleInfo.registrationNumber.setText(vehicle.getRegistrationNumber());
            // The using customer, owning customer and make code are read without null checks, so
            // the vehicle must carry all three.
            binding.vehicleInfo.usingCustomer.setText(vehicle.getUsingCustomer().getCustomerName());
            binding.vehicleInfo.owningCustomer.setText(vehicle.getOwningCustomer().getCustomerName());
            // Series and number joined by a hyphen, e.g. series "A" and number "123" give "A-123".
            String chassis = String.format("%s-%s", vehicle.getChassisSeries(), vehicle.getChassisNumber());
            binding.chassisId.setText(chassis);
            binding.deliveryDate.setText(CommonUtils.convertDateFormat(vehicle.getDeliveryDate(), "yyyy-MM-dd"));
            binding.makeCode.setText(vehicle.getMakeCode().getMakeCodeId());
            binding.model.setText(vehicle.getModel());
            binding.modelNumber.setText(vehicle.getModelNumber());
            // Mileage is optional; when present it is shown with no decimals and a " km" suffix.
            if (vehicle.getMileage() != null)
                binding.mileage.setText(String.format("%s km", CommonUtils.formatDecimalString(vehicle.getMileage()
                        , 0)));
        }
    }

    private void initPresenter() {
        presenter = new CheckInDetailPresenter();
        // Attached before loadVehicleData issues any request through it.
        presenter.attachView(this);
    }

    private void initCampaignRecycler() {
        binding.campaignList.setHasFixedSize(true);
        binding.campaignList.addItemDecoration(new SpacingItemDecoration(this,
                1, R.color.dividerColor));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.campaignList.setLayoutManager(linearLayoutManager);

        // Taps on campaign rows go to an empty listener and do nothing, as do taps on warranty,
        // service plan and outstanding job rows.
        campaignAdapter = new CampaignAdapter(campaigns, this, new CampaignAdapter.CampaignClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        binding.campaignList.setAdapter(campaignAdapter);

    }

    private void initWarrantyRecycler() {
        binding.warrantyList.setHasFixedSize(true);
        binding.warrantyList.addItemDecoration(new SpacingItemDecoration(this,
                1, R.color.dividerColor));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.warrantyList.setLayoutManager(linearLayoutManager);

        warrantyAdapter = new WarrantyAdapter(warranties, this, new WarrantyAdapter.WarrantyClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        binding.warrantyList.setAdapter(warrantyAdapter);

    }

    private void initActiveWorkRecycler() {
        binding.activeWorkList.setHasFixedSize(true);
        // Active-work rows pass 0 and grey to the spacing decoration, where the other lists pass 1
        // and the divider colour.
        binding.activeWorkList.addItemDecoration(new SpacingItemDecoration(this,
                0, R.color.grey));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.activeWorkList.setLayoutManager(linearLayoutManager);

        // The first callback handles a tap on a row according to its ongoing type.
        activeWorkAdapter = new ActiveWorkAdapter(activeWorks, this, (position, activeWork) -> {
            // QUOTATION opens the quotation lines, and ORDER only shows a notice. HISTORY shows
            // the loading HUD and asks for the order's repair history line, which arrives in
            // showRepairHistoryLine. Any other type does nothing beyond recording the row.
            switch (activeWork.getOnGoingType()) {
                case "QUOTATION":
                    openQuotationLines(activeWork.getQuotationId());
                    break;
                case "ORDER":
                    Toast.makeText(this, "In development", Toast.LENGTH_SHORT).show();
                    break;
                case "HISTORY":
                    showLoading();
                    presenter.loadRepairHistoryLine(activeWork.getOrderId());
                    break;
            }
            // Recorded for every tap, whatever the type; the history popup reads this row's
            // details.
            selectedWork = activeWork;
        }, (position, activeWork) -> {
            if (!activeWork.isHasChecklist()) {
                Intent intent = new Intent(this, CheckListActivity.class);
                intent.putExtra("VEHICLE", vehicle);
                intent.putExtra("hasServiceAgreement", hasServiceAgreement);
                intent.putExtra("ORDER_NUMBER", String.valueOf(activeWork.getOrderOrQuotationNumber()));
                intent.putExtra("ORDER_SERVICE_TYPE", String.valueOf(activeWork.getServiceType()));
                startActivityForResult(intent, 1100);
            } else
                ToastHelper.showLongToast(this, getString(R.string.msg_check_list_exist), Toast.LENGTH_SHORT);

        });
        binding.activeWorkList.setAdapter(activeWorkAdapter);
    }

    /**
     * Must run before resetAndLoadLists, which calls methods on these adapters.
     */
    private void initRecyclers() {
        initActiveWorkRecycler();
        initOutstandingJobRecycler();
        initServicePlanRecycler();
        initCampaignRecycler();
        initWarrantyRecycler();
    }

    private void initServicePlanRecycler() {
        binding.servicePlanList.setHasFixedSize(true);
        binding.servicePlanList.addItemDecoration(new SpacingItemDecoration(this,
                1, R.color.dividerColor));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.servicePlanList.setLayoutManager(linearLayoutManager);

        servicePlanAdapter = new ServicePlanAdapter(servicePlans, this, new ServicePlanAdapter.ServicePlanClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        binding.servicePlanList.setAdapter(servicePlanAdapter);
    }

    private void initOutstandingJobRecycler() {
        binding.outstandingJobList.setHasFixedSize(true);
        binding.outstandingJobList.addItemDecoration(new SpacingItemDecoration(this,
                1, R.color.dividerColor));

        LinearLayoutManager linearLayoutMgr = new LinearLayoutManager(this);
        binding.outstandingJobList.setLayoutManager(linearLayoutMgr);

        outstandingJobAdapter = new OutStandingJobAdapter(outstandingJobs, this, new OutStandingJobAdapter.OnJobClickListener() {
            @Override
            public void onJobClick(int position) {

            }
        });
        binding.outstandingJobList.setAdapter(outstandingJobAdapter);
    }

    private void bindListeners() {
        // Taps on the mileage row are accepted but do nothing.
        binding.mileageLayout.setOnClickListener(v -> {

        });


        binding.currentMileage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // On every edit the field switches to the error colour when it is empty or below
                // the vehicle's recorded mileage, and back to the normal colour otherwise.
                if (TextUtils.isEmpty(binding.currentMileage.getText()) || isMileageInvalid()) {
                    binding.currentMileage.setBackgroundResource(R.color.dataSyncError);
                } else binding.currentMileage.setBackgroundResource(R.color.tableHeader);
                // Commas are stripped before comparing and formatting, so "12,345" and "12345" are
                // treated alike. Calling setText here fires this watcher again, and the cursor is
                // then moved to the end of the reformatted text.
                if (!CommonUtils.strippedNumber.equals(editable.toString().trim().replaceAll(",", ""))) {
                    binding.currentMileage.setText(CommonUtils.formatThousands(editable.toString().trim().replaceAll(",", ""),
                            editable.toString()));
                    binding.currentMileage.setSelection(CommonUtils.formatThousands(editable.toString().trim().replaceAll(",", ""),
                            editable.toString()).length());
                }
            }
        });

        // Pull to refresh reloads every section from scratch.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            resetAndLoadLists();
            loadVehicleData();
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Asks for the next history page; pageNumber only advances once showRepairHistory
            // receives a page.
            presenter.loadRepairHistory(vehicle.getId(), pageNumber + 1);
        });
    }

    private boolean isMileageInvalid() {
        // The entered value with commas removed, or 0.0 when it cannot be parsed.
        double currentMileage = CommonUtils.parseDoubleOrDefault(
                binding.currentMileage.getText().toString().trim().replaceAll(",", "").replace("" +
                        "", ""), 0.0);
        // Previous mileage is 0.0 when there is no vehicle or no recorded mileage, so only a
        // negative entry then counts as invalid. Example: recorded "15000" and entered "14,999"
        // give 14999 < 15000, which is invalid.
        double previousMileage = vehicle != null && vehicle.getMileage() != null ?
                CommonUtils.parseDoubleOrDefault(vehicle.getMileage(), 0.0) : 0.0;

        return currentMileage < previousMileage;
    }


    // =====================================================================================
    // == Callbacks
    // =====================================================================================

    public void onClickCreateNewOrder(View view) {
        // Ignores a tap that isDoubleClick reports as repeated.
        if (CommonUtils.isDoubleClick(view)) return;
        // True only when the mileage is valid and no quotation is shown; otherwise an error or a
        // dialog has already taken over.
        if (checkMileageBeforeOrder()) {
            CommonUtils.hideKeyboard(view);
            // Create new order
            Intent intent = new Intent(this, CheckListActivity.class);
            intent.putExtra("VEHICLE", vehicle);
            intent.putExtra("hasServiceAgreement", hasServiceAgreement);
            startActivityForResult(intent, 1100);
        }
    }

    private boolean checkMileageBeforeOrder() {
        // An empty mileage stops here with an error and focus on the field.
        if (TextUtils.isEmpty(binding.currentMileage.getText())) {
            showError(getResources().getString(R.string.empty_current_mileage));
            binding.currentMileage.setFocusable(true);
            binding.currentMileage.requestFocus();
            return false;
        }

        // A mileage below the recorded one also stops here.
        if (isMileageInvalid()) {
            showError(getResources().getString(R.string.empty_mileage));
            binding.currentMileage.setFocusable(true);
            binding.currentMileage.requestFocus();
            return false;
        }
        // A valid mileage is written back to the shared vehicle as a plain double string, e.g.
        // "12,345" becomes "12345.0", so later screens receive the new value.
        if (vehicle != null)
            vehicle.setMileage(String.valueOf(CommonUtils.parseDoubleOrDefault(binding.currentMileage.getText().toString().trim().replaceAll(",", ""), 0.0)));

        // Check next quotation
        if (activeWorkAdapter.isQuotationShown()) {
            // When a quotation is shown, the user must choose between converting it and creating a
            // new order. Returning false keeps the caller from also opening a checklist.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_error)
                    .setTitle(App.getInstance().context.getString(R.string.quotation_create_new_order_title))
                    .setMessage(App.getInstance().context.getString(R.string.quotation_create_new_order))
                    .setPositiveButton(App.getInstance().context.getString(R.string.button_convert_quotation), (dialog, which) -> {
                        // Convert opens the quotation at selectedPosition only when that is the
                        // last row, e.g. three works and selectedPosition 2. Otherwise, with more
                        // than one row, it only scrolls the page toward that row.
                        if (activeWorks != null && activeWorks.size() > 0 && activeWorks.size() == selectedPosition + 1)
                            openQuotationLines(activeWorks.get(selectedPosition).getQuotationId());
                        else if (activeWorks != null && activeWorks.size() > 1) {
                            scrollToPosition(binding.activeWorkList, selectedPosition,
                                    binding.scrollView);
                        }
                    })
                    .setNegativeButton(App.getInstance().context.getString(R.string.button_create_order), (dialog, which) -> {
                        // Create new order
                        Intent intent = new Intent(this, CheckListActivity.class);
                        // Create-order starts the checklist with request 1100, as the direct path
                        // does.
                        intent.putExtra("hasServiceAgreement", hasServiceAgreement);
                        intent.putExtra("VEHICLE", vehicle);
                        startActivityForResult(intent, 1100);
                    })
                    .setCancelable(false)
                    .create().show();
            return false;
        }
        return true;
    }

    private void openQuotationLines(long quotationId) {
        // Mileage is sent with its commas removed but not parsed, e.g. "12,345" is sent as
        // "12345".
        String strippedMileage = binding.currentMileage.getText().toString().trim().replaceAll(",",
                "");
        Intent intent = new Intent(this, QuotationLinesActivity.class);
        intent.putExtra("hasServiceAgreement", hasServiceAgreement);
        intent.putExtra("QUOTATION_LINE_IS_HISTORY", false);
        intent.putExtra("FROM", "FROM_CHECK_IN");
        intent.putExtra("QUOTATION_LINE_ID", quotationId + "");
        intent.putExtra("CURRENT_MILEAGE", strippedMileage);
        startActivityForResult(intent, 1010);
    }

    private void showPopup(final PopupWindow popupWindow, final View contentView) {
        final WindowManager.LayoutParams lp =
                this.getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is open; the dismiss
        // listener restores full opacity.
        lp.alpha = 0.5f;
        this.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams restoredParams =
                    CheckInVehicleActivity.this.getWindow().getAttributes();
            restoredParams.alpha = 1f;
            CheckInVehicleActivity.this.getWindow().setAttributes(restoredParams);
        });
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Shown centred in the window that holds contentView.
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    private void scrollToPosition(RecyclerView recyclerView, int targetPosition,
                                  NestedScrollView scrollView) {
        // Layout positions of the first and last attached children, that is, the rows currently
        // laid out.
        final int firstVisibleIndex = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        final int lastVisibleIndex = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Scrolls only when the target row is among the attached children. Its child index is the
        // target minus the first position, e.g. first 3 and target 5 give child 2. The scroll
        // distance is that child's top, plus the list's Y, minus the current scroll.
        if (targetPosition <= lastVisibleIndex) {
            if ((targetPosition - firstVisibleIndex) >= 0 && (targetPosition - firstVisibleIndex) < recyclerView.getChildCount()) { // Target item is visible
                scrollView.smoothScrollBy(0, recyclerView.getChildAt(targetPosition
                        - firstVisibleIndex).getTop() + (int) recyclerView.getY() - scrollView.getScrollY());
            }
        }
    }

    private void showRepairHistoryPopup(VehicleRepairHistory vehicleRepairHistory) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.popup_vehicle_repair_history_fragment_view
                , null);
        // The popup takes 13/15 of the screen on each axis, e.g. 1080 by 1920 pixels gives 936 by
        // 1664. Multiplying before dividing keeps the integer rounding small.
        popupWindow = new PopupWindow(
                popupView, (screenWidth * 13) / 15,
                (screenHeight * 13) / 15, true);

        TextView chassisId = popupView.findViewById(R.id.chassis_id_value);
        TextView dealerId = popupView.findViewById(R.id.dealer_id_value);
        TextView orderNo = popupView.findViewById(R.id.order_no_value);
        TextView orderType = popupView.findViewById(R.id.order_type_value);
        TextView createDate = popupView.findViewById(R.id.create_date_value);

        popupView.findViewById(R.id.view_popup_finish).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(popupView.findViewById(R.id.view_popup_finish));
            popupWindow.dismiss();
        });

        ExpandableListView repairHistoryRecycler = popupView.findViewById(R.id.popup_view_rv);
        List jobLines = vehicleRepairHistory.getJobLines();
        // Sorted in place, so the history object's own job-line list is reordered, and its
        // elements must be Comparable.
        Collections.sort(jobLines);
        VehicleRepairHistoryAdapter vehicleRepairHistoryAdapter = new VehicleRepairHistoryAdapter(jobLines);
        repairHistoryRecycler.setAdapter(vehicleRepairHistoryAdapter);
        // Every group is expanded, so all lines show without further taps.
        for (int i = 0; i < vehicleRepairHistoryAdapter.getGroupCount(); i++) {
            repairHistoryRecycler.expandGroup(i);
        }


        // Header fields come from the shared vehicle and from selectedWork, the row tapped before
        // the history request.
        chassisId.setText(String.format("%s-%s", vehicle.getChassisSeries(),
                vehicle.getChassisNumber()));

        dealerId.setText(selectedWork.getDealerId());
        orderNo.setText(selectedWork.getOrderOrQuotationNumber());
        orderType.setText(selectedWork.getOrderType());
        createDate.setText(CommonUtils.convertDateFormat(selectedWork.getCreateDate(), "yyyy-MM-dd"));

        showPopup(popupWindow, popupView);
    }

    private void updateCampaignState() {
        // The header and badge take the have-value style when the section has items and the greyed
        // no-value style otherwise; the next three methods do the same for their own sections.
        if (campaigns != null && campaigns.size() > 0) {
            binding.campaignHeader.setBackgroundResource(R.drawable.shape_corner_up);
            binding.campaignBadge.setBackgroundResource(R.drawable.shape_ring);
            binding.campaignBadge.setText(R.string.have_value);
            binding.campaignBadge.setTextColor(Color.GRAY);
        } else {
            binding.campaignHeader.setBackgroundResource(R.drawable.shape_corner_up_gray);
            binding.campaignBadge.setBackgroundResource(R.drawable.shape_ring_gray);
            binding.campaignBadge.setText(R.string.no_value);
            binding.campaignBadge.setTextColor(Color.WHITE);
        }
    }

    private void updateWarrantyState() {
        if (warranties != null && warranties.size() > 0) {
            binding.warrantyHeader.setBackgroundResource(R.drawable.shape_corner_up);
            binding.warrantyBadge.setBackgroundResource(R.drawable.shape_ring);
            binding.warrantyBadge.setText(R.string.have_value);
            binding.warrantyBadge.setTextColor(Color.GRAY);
        } else {
            binding.warrantyHeader.setBackgroundResource(R.drawable.shape_corner_up_gray);
            binding.warrantyBadge.setBackgroundResource(R.drawable.shape_ring_gray);
            binding.warrantyBadge.setText(R.string.no_value);
            binding.warrantyBadge.setTextColor(Color.WHITE);
        }
    }

    private void updateOutstandingJobState() {
        if (outstandingJobs != null && outstandingJobs.size() > 0) {
            binding.outstandingJobHeader.setBackgroundResource(R.drawable.shape_corner_up);
            binding.outstandingJobBadge.setBackgroundResource(R.drawable.shape_ring);
            binding.outstandingJobBadge.setText(R.string.have_value);
            binding.outstandingJobBadge.setTextColor(Color.GRAY);
        } else {
            binding.outstandingJobHeader.setBackgroundResource(R.drawable.shape_corner_up_gray);
            binding.outstandingJobBadge.setBackgroundResource(R.drawable.shape_ring_gray);
            binding.outstandingJobBadge.setText(R.string.no_value);
            binding.outstandingJobBadge.setTextColor(Color.WHITE);
        }
    }

    private void updateServicePlanState() {
        if (servicePlans != null && servicePlans.size() > 0) {
            binding.servicePlanHeader.setBackgroundResource(R.drawable.shape_corner_up);
            binding.servicePlanBadge.setBackgroundResource(R.drawable.shape_ring);
            binding.servicePlanBadge.setText(R.string.have_value);
            binding.servicePlanBadge.setTextColor(Color.GRAY);
        } else {
            binding.servicePlanHeader.setBackgroundResource(R.drawable.shape_corner_up_gray);
            binding.servicePlanBadge.setBackgroundResource(R.drawable.shape_ring_gray);
            binding.servicePlanBadge.setText(R.string.no_value);
            binding.servicePlanBadge.setTextColor(Color.WHITE);
        }
    }

    private void resetAndLoadLists() {
        // Each section gets a fresh empty list handed to its adapter, so reloaded data is never
        // mixed with old rows.
        activeWorks = new ArrayList<>();
        activeWorks.clear();
        activeWorkAdapter.replaceActiveWorks(activeWorks);

        outstandingJobs = new ArrayList<>();
        outstandingJobs.clear();
        outstandingJobAdapter.setJobs(outstandingJobs);
        // Resets paging so the next history request asks for page 1.
        pageNumber = 0;

        servicePlans = new ArrayList<>();
        servicePlans.clear();
        servicePlanAdapter.setItems(servicePlans);

        campaigns = new ArrayList<>();
        campaigns.clear();
        campaignAdapter.setCampaigns(campaigns);

        warranties = new ArrayList<>();
        warranties.clear();
        warrantyAdapter.setItems(warranties);


        // Screen size is re-read on each call, since this runs on create, on restart and on pull
        // to refresh.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

    }

    private void loadVehicleData() {
        // One loading HUD covers all seven requests, which use the vehicle's id, so vehicle must
        // be set by now. The history request asks for pageNumber + 1, which is page 1 after a
        // reset.
        showLoading();
        presenter.loadServiceAgreement(vehicle.getId());
        presenter.loadOutStandingJobs(vehicle.getId());
        presenter.loadCampaigns(vehicle.getId());
        presenter.loadWarranty(vehicle.getId());
        presenter.loadServicePlan(vehicle.getId());
        presenter.loadActiveWork(vehicle.getId());
        presenter.loadRepairHistory(vehicle.getId(), pageNumber + 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like back.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes, without setting a result.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 comes from the quotation lines, where a result of 2 closes this screen with 1101.
        // 1100 comes from the checklist, where a 1101 is passed on after hiding the HUD. Any other
        // code or result leaves the screen open.
        switch (requestCode) {
            case 1010:
                if (resultCode == 2) {
                    setResult(1101, new Intent());
                    finish();
                }
                break;
            case 1100:
                if (resultCode == 1101) {
                    setResult(1101, new Intent());
                    hideLoading();
                    finish();
                }
                break;
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back from another screen reloads everything, as pull to refresh does.
        resetAndLoadLists();
        loadVehicleData();
    }

    // =====================================================================================
    // == Display logic
    // =====================================================================================

    public void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getResources().getString(R.string.loading), false);
    }

    @Override
    public void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }

    @Override
    public void showOutStandingJobs(List<OutStandingJobDto> jobs) {
        // Keeps the given list as the section's data, so the badge state is computed from it.
        this.outstandingJobs = jobs;
        outstandingJobAdapter.replaceJobs(jobs);
        updateOutstandingJobState();
    }

    @Override
    public void showOutStandingJobsEmpty() {
        this.outstandingJobs = new ArrayList<>();
        outstandingJobAdapter.replaceJobs(this.outstandingJobs);
        updateOutstandingJobState();
    }

    @Override
    public void showCampaigns(List<OutstandingCampaign> outstandingCampaigns) {
        campaigns = outstandingCampaigns;
        // The adapter copies these items into its own list, which after a reset is a different
        // list object from this field.
        campaignAdapter.appendCampaigns(campaigns);
        updateCampaignState();
    }

    @Override
    public void showCampaignsEmpty() {
        campaigns = new ArrayList<>();
        campaignAdapter.appendCampaigns(campaigns);
        updateCampaignState();
    }

    @Override
    public void showWarranties(List<Warranty> warrantyList) {
        warranties = warrantyList;
        warrantyAdapter.replaceItems(warrantyList);
        updateWarrantyState();
    }

    @Override
    public void showWarrantyEmpty() {
        warranties = new ArrayList<>();
        warrantyAdapter.replaceItems(this.warranties);
        updateWarrantyState();
    }

    @Override
    public void showRepairHistory(List<ActiveWork> orders) {
        // Raised before appending, so the next load-more asks for the following page: after page 1
        // arrives, pageNumber is 1 and the next request is page 2.
        pageNumber++;
        // Used here only to end the load-more spinner.
        showRepairHistoryEmpty();
        // History pages go after existing rows, while showActiveWorks puts active work in front,
        // so active work stays on top.
        activeWorkAdapter.appendActiveWorks(orders);
    }

    @Override
    public void showRepairHistoryEmpty() {
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showRepairHistoryLine(VehicleRepairHistory line) {
        showRepairHistoryPopup(line);
    }

    @Override
    public void showServicePlan(List<ServicePlanOccasion> planOccasionList) {
        servicePlans = planOccasionList;
        servicePlanAdapter.replaceItems(planOccasionList);
        updateServicePlanState();
    }

    @Override
    public void showServicePlanEmpty() {
        servicePlans = new ArrayList<>();
        servicePlanAdapter.replaceItems(this.servicePlans);
        updateServicePlanState();
    }

    @Override
    public void showServiceAgreement(ServiceAgreementsResult serviceAgreement) {
        // A null agreement leaves the fields and the flag as they were.
        if (serviceAgreement != null) {
            hasServiceAgreement = true;
            binding.agreementType.setText(serviceAgreement.getAgreementType());
            binding.agreementNumber.setText(serviceAgreement.getAgreementNumber());
            binding.agreementExpiryDate.setText(CommonUtils.convertDateFormat(serviceAgreement.getExpiryDate(),
                    "yyyy-MM-dd"));
        }
    }

    @Override
    public void showActiveWorkEmpty() {
        // Ends the pull-to-refresh spinner; showActiveWorks calls this too.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void showActiveWorks(List<ActiveWork> orders, int firstQuotationIndex) {
        showActiveWorkEmpty();
        selectedPosition = firstQuotationIndex;
        // This is the list the convert dialog indexes with selectedPosition.
        activeWorks = orders;
        activeWorkAdapter.prependActiveWorks(orders);
    }

    @Override
    public void showError(String error) {
        ToastHelper.showShortToast(this, error, Toast.LENGTH_SHORT);
    }

}
