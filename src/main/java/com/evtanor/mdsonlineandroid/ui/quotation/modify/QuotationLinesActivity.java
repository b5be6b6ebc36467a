/*
 * Shows one quotation's lines, grouped by job, in an expandable list, and lets the user add, edit
 * and delete lines, edit job descriptions, and finalize or convert the quotation. onCreate wires
 * the views and then asks ModifyQuotationPresenter for master data, product codes and the lines.
 * The presenter answers through the QuotationJobsView callbacks, such as showQuotation,
 * showJobLines, showJobs, showSalesmen, showLinesForJob and showJobMessage. Fields filled by those
 * callbacks (quotationId, quotationStatus, quotationType, selectedSalesman, chassisNumber) are
 * read later by every add, edit, convert and finalize handler. Only the most recently created
 * popup is kept in popupWindow, and while it is showing, touches and the back key are held back
 * from the screen beneath.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.modify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.QuotationLinesBinding;
import com.evtanor.mdsonlineandroid.data.analytics.AnalyticsManager;
import com.evtanor.mdsonlineandroid.data.model.ChangeGeneralLine;
import com.evtanor.mdsonlineandroid.data.model.DealerPart;
import com.evtanor.mdsonlineandroid.data.model.Job;
import com.evtanor.mdsonlineandroid.data.model.JobLine;
import com.evtanor.mdsonlineandroid.data.model.Permission;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.data.model.Salesman;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationAddLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UserPermissionDto;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity;
import com.evtanor.mdsonlineandroid.ui.listener.SimpleTextWatcher;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.part.search.PartSearchFragment;
import com.evtanor.mdsonlineandroid.ui.view.SegmentControl;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.DecimalInputWatcher;
import com.evtanor.mdsonlineandroid.util.LineType;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.util.MenuItem2;
import com.evtanor.mdsonlineandroid.util.OrderType;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;

import d.c.a.a.b.c_2;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class QuotationLinesActivity extends BaseActivity implements QuotationJobsView,
        PartSearchFragment.PartSearchListener, QuotationLinesAdapter.GroupEditListener {

    /**
     * Kept as a field so that onActivityResult can write a speech result for request 1012 into the
     * job popup's description box after the recognizer returns.
     */
    private EditText jobDescriptionEdit;
    /**
     * Created and attached in setupPresenter. It must exist before loadRequiredMasterData and
     * loadQuotationLines run in onCreate, and it is detached in onDestroy.
     */
    ModifyQuotationPresenter presenter;
    /**
     * Read from the intent and passed to the presenter when lines are loaded. In showQuotation it
     * hides the convert button for a non-editable quotation.
     */
    private boolean isHistory;
    /**
     * Passed on to CheckListActivity. showJobMessage offers the check list only when this vehicle
     * exists and has a non-zero id.
     */
    private Vehicle vehicle;
    /**
     * Rebuilt on every showJobLines call. Line edits, job description edits and batch edit mode
     * all go through the current instance.
     */
    private QuotationLinesAdapter linesAdapter;
    private c_2 salesmanPicker;
    private long quotationId;
    /**
     * The quotation id as it arrived in the intent extra. confirm and convert turn it into a
     * number with Integer.parseInt, so a non-numeric value throws there. Adding, updating and
     * deleting lines use quotationId instead, which comes from the server result.
     */
    private String quotationLineId;
    /**
     * Compared with OrderType.PART.value. Part quotations drop the job requirement when lines are
     * checked, and the straight-line option and job row are hidden for them.
     */
    private int quotationType;
    private String quotationNumber;
    private DrawerLayout drawer;
    private PartSearchFragment partSearchFragment;
    /**
     * Taken from showQuotation. Only status 0 shows the add-line button and lets a child click
     * open an edit popup, and it is also passed into the adapter.
     */
    private int quotationStatus;
    /**
     * Set only by onItemSelected, and read by addPartLine once the part field is non-empty.
     */
    private DealerPart selectedPart;
    /**
     * Read once in onCreate. Every popup is created with a width of half this value. The activity
     * is forced into landscape, so this is the shorter side, and a 1080-pixel height gives
     * 540-pixel-wide popups.
     */
    private int screenHeight;
    /**
     * Each show*Popup method overwrites this field, so only the newest popup can be dismissed
     * through it, checked in dispatchTouchEvent and onKeyDown, or closed in onDestroy.
     */
    private PopupWindow popupWindow;
    /**
     * Assigned inside showConvertPopup. The salesman picker callback writes the chosen name into
     * it, so that callback depends on a convert popup having been built first.
     */
    private EditText salesmanEditText;
    /**
     * Set by the finalize and convert buttons. It decides whether the convert popup's confirm
     * button calls confirmQuotation or convertQuotation.
     */
    private boolean isFinalizing;
    /**
     * Mileage from the intent. It prefills the convert popup's mileage box and may contain
     * thousands commas, which are stripped before it is formatted.
     */
    private String currentMileage;
    private Date expiryDate;
    private TextView regNumberText, chassisIdText, customerIdText, customerNameText, totalText,
            grossTotalText;
    /**
     * Becomes an empty string when the quotation has no vehicle. The convert button branches on
     * that. Before showQuotation runs it is null, and "".equals(null) is false, so at that point
     * the convert handler takes the chassis-present branches.
     */
    private String chassisNumber;
    private c_2 productCodePicker;
    private java.util.List<Job> jobs;
    private Job selectedJob;
    private ExpandableListView linesList;
    /**
     * The product code last given by showLinesForJob. Choosing the part line type puts it back
     * into the product code field.
     */
    private String productCodeText = "";
    private c_2 jobPicker;
    private int subletType; //1 = service, 2 part
    /**
     * Process-wide key-value store that holds master options, unit-code precisions, payment-code
     * discount flags and the user permission JSON.
     */
    MMKV kvStore = MMKV.defaultMMKV();
    /**
     * Number of decimals for money and discount fields, read from system option 27 in
     * loadQuotationLines. setupSearchFragment and every edit popup read it, so it has to be loaded
     * before they run.
     */
    private int decimalPlaces;
    private QuotationLinesBinding binding;
    /**
     * The intent's "FROM" extra. The value "FROM_CHECK_IN" changes which navigation choices
     * showJobMessage offers.
     */
    private String fromScreen;
    /**
     * Same list that was given to the adapter. showJobEditPopup indexes into it by group position.
     */
    private java.util.List<JobLine> jobLines;
    /**
     * The quotation's own salesman. It is set from showQuotation when the code is non-empty, and
     * from the header screen result under request 1401. Finalize and convert use it to decide
     * whether to ask for a salesman.
     */
    private Salesman selectedSalesman;
    /**
     * The salesman whose code is actually sent from the convert popup. It is set by the picker
     * callback, or copied from selectedSalesman when that salesman is preset.
     */
    private Salesman pickedSalesman;
    private boolean hasServiceAgreement;
    private String orderServiceType;
    /**
     * A field rather than a local because the forEach lambda in onClickChangeMode appends to it,
     * and a lambda cannot reassign a local variable.
     */
    String changeSummary = "";


    /**
     * Keeps the job list and builds a picker whose selection callback updates selectedJob and both
     * job labels. If no job was selected yet, the first one becomes the default, so the list must
     * not be empty.
     */
    @Override
    public void showJobs(List<Job> jobs) {
        this.jobs = jobs;
        jobPicker = new c_2();
        jobPicker.c(true);
        jobPicker.a(this.jobs);
        jobPicker.a(getString(R.string.job));
        jobPicker.b(true);
        jobPicker.c(false);
        jobPicker.a((picker, position, job) -> {
            picker.a();
            // The job is looked up by position in this.jobs rather than taken from the callback's
            // third argument, so the list and the picker's contents must stay in the same order.
            selectedJob = this.jobs.get(position);

            binding.drawerAddLine.jobView.setText(selectedJob.toString());
            binding.drawerAddLine.jobHeaderView.setText(selectedJob.toString());
        });
        if (selectedJob == null) {
            selectedJob = jobs.get(0);
            binding.drawerAddLine.jobView.setText(selectedJob.toString());
            binding.drawerAddLine.jobHeaderView.setText(selectedJob.toString());
        }
    }

    /**
     * Closes any open popup, clears the add-line form and loads the lines again, so the screen
     * shows the server's current state.
     */
    @Override
    public void clearJobs() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        resetInputFields();
        loadQuotationLines();
    }

    @Override
    public void onGroupEdit(int jobIndex) {
        showJobEditPopup(jobIndex);
    }

    /**
     * Takes the part chosen in PartSearchFragment, shows it as "productCode partNumber" and sets
     * the quantity picker's decimals from that part's unit code. The search panel is toggled
     * closed even when the part is null.
     */
    @Override
    public void onItemSelected(DealerPart dealerPart) {
        if (dealerPart != null) {
            selectedPart = dealerPart;
            binding.searchFragment.setVisibility(View.VISIBLE);

            binding.drawerAddLine.partView.setText(String.format("%s %s",
                    selectedPart.getProductCode(),
                    selectedPart.getPartNumber()));
            if (dealerPart.getPartUnitCode() != null) {
                // The precision is looked up per unit code and falls back to 0. For example, a
                // unit code stored with precision 2 lets a quantity like 1.25 be entered, while an
                // unknown code allows whole numbers only.
                int decimal = kvStore.decodeInt("MASTER_PRECISION_BY_UNIT_CODE_" + dealerPart.getPartUnitCode().getUnitCode(), 0);
                binding.drawerAddLine.quantityPicker.setDigits(9, decimal);
            }

        }
        partSearchFragment.togglePanel(true);
    }


    @Override
    public void showMessage(String msg) {
        ToastHelper.showShortToast(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Option 2030 has three states. A null value means it is not cached yet, so it is fetched. A
     * true value means salesmen are needed, so they are requested only if the cached salesmen
     * value is empty. A false value needs nothing.
     */
    private void loadRequiredMasterData() {
        Boolean has2030Quotation = MasterOptionUtils.getMasterOption2030();
        if (has2030Quotation == null) {
            showLoading();
            presenter.loadSystemOption(2030);
        } else if (has2030Quotation) {
            String salesmenOption = MasterOptionUtils.getMasterOptionValue("LDS_SALES_MEN");
            if (TextUtils.isEmpty(salesmenOption)) {
                showLoading();
                presenter.requestSalesMen();
            }
        }
    }

    /**
     * Must run before loadQuotationLines, which sends quotationLineId and isHistory to the
     * presenter. The vehicle is kept only when the extra is present, so otherwise it stays null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        quotationLineId = intent.getStringExtra("QUOTATION_LINE_ID");
        isHistory = intent.getBooleanExtra("QUOTATION_LINE_IS_HISTORY", false);
        currentMileage = intent.getStringExtra("CURRENT_MILEAGE");
        hasServiceAgreement = intent.getBooleanExtra("hasServiceAgreement", false);
        fromScreen = intent.getStringExtra("FROM");
        if (intent.getSerializableExtra("VEHICLE") != null) {
            vehicle = (Vehicle) intent.getSerializableExtra("VEHICLE");
        }
    }

    /**
     * Reads the default display's height in pixels for sizing popups. It runs after the
     * orientation request in onCreate.
     */
    private void measureScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
    }

    /**
     * Sorts the salesmen in place by their natural order and builds a picker whose callback writes
     * the chosen salesman into the convert popup's field and into pickedSalesman.
     */
    @Override
    public void showSalesmen(List<Salesman> salesmen) {
        Collections.sort(salesmen);
        salesmanPicker = new c_2();
        salesmanPicker.c(true);
        salesmanPicker.a(salesmen);
        salesmanPicker.a(getString(R.string.sales_man));
        salesmanPicker.b(false);
        salesmanPicker.c(false);
        salesmanPicker.a((picker, position, salesman) -> {
            picker.a();
            salesmanEditText.setText(salesman.toString());
            pickedSalesman = (Salesman) salesman;
        });
        salesmanPicker.a(false);
        salesmanPicker.b(this);
    }

    /**
     * Shows the default product code every time, but builds the product code picker only on the
     * first call, so later calls leave the first list of choices in place.
     */
    @Override
    public void showLinesForJob(java.util.List productCodes, String productCode) {
        productCodeText = productCode;
        binding.drawerAddLine.productCodeView.setText(productCode);
        if (productCodePicker == null) {
            productCodePicker = new c_2();
            productCodePicker.c(true);
            productCodePicker.a(productCodes);
            productCodePicker.a(getString(R.string.product_code));
            productCodePicker.b(true);
            productCodePicker.c(false);
            // Picking another product code invalidates the chosen part, so the part text is
            // cleared and the quantity goes back to a whole-number 1.
            productCodePicker.a((picker, position, item) -> {
                picker.a();
                binding.drawerAddLine.productCodeView.setText(item.toString());
                binding.drawerAddLine.partView.setText("");
                binding.drawerAddLine.quantityPicker.setDigits(9, 0);
                binding.drawerAddLine.quantityPicker.setNumber(1.0);
            });
        }
    }

    /**
     * Clears every add-line input and sets hours to "1". The job is replaced only when selectJob
     * is true, jobs is non-empty and job is non-null. Because of the short-circuit, jobs is never
     * read when selectJob is false.
     */
    @Override
    public void setJobEditable(boolean selectJob, Job job) {
        binding.drawerAddLine.partView.setText("");
        binding.drawerAddLine.quantityPicker.setDigits(9, 0);
        binding.drawerAddLine.quantityPicker.setNumber(1.0);
        binding.drawerAddLine.descriptionEdit.setText("");
        binding.drawerAddLine.amountEdit.setText("");
        binding.drawerAddLine.hoursEdit.setText("1");
        if (selectJob && jobs.size() > 0 && job != null) {
            selectedJob = job;
            binding.drawerAddLine.jobView.setText(job.toString());
            binding.drawerAddLine.jobHeaderView.setText(selectedJob.toString());
        }
    }

    @Override
    public void hideProgress() {
        ProgressHudHelper.dismissProgress();
    }

    /**
     * Runs after every change of line type. It puts the first job back as the selection and then
     * clears the inputs through setJobEditable with selectJob false. jobs must already be loaded
     * and non-empty.
     */
    private void bindDefaultJob() {
        selectedJob = jobs.get(0);
        binding.drawerAddLine.jobView.setText(selectedJob.toString());
        binding.drawerAddLine.jobHeaderView.setText(selectedJob.toString());
        setJobEditable(false, new Job());
    }

    /**
     * Points the search fragment at the product code field so the search starts from the chosen
     * product code, and then opens the search panel.
     */
    public void onClickPart(View view) {
        if (CommonUtils.isDoubleClick(view)) return;
        partSearchFragment.setSearchField(binding.drawerAddLine.productCodeView);
        partSearchFragment.togglePanel(false);
    }

    /**
     * Unlike setJobEditable, it leaves hours empty instead of "1" and does not reset the quantity
     * picker's decimals.
     */
    private void resetInputFields() {
        binding.drawerAddLine.partView.setText("");
        binding.drawerAddLine.quantityPicker.setNumber(1.0);
        binding.drawerAddLine.descriptionEdit.setText("");
        binding.drawerAddLine.hoursEdit.setText("");
        binding.drawerAddLine.amountEdit.setText("");
    }

    /**
     * Adds PartSearchFragment into the drawer's search container and registers this activity as
     * its listener. The amount watcher reads decimalPlaces when it is created, which is why
     * onCreate calls this after loadQuotationLines.
     */
    private void setupSearchFragment() {
        partSearchFragment = new PartSearchFragment();
        Bundle args = new Bundle();
        args.putString("FROM", QuotationLinesActivity.class.getSimpleName());
        partSearchFragment.setArguments(args);
        partSearchFragment.setListener(QuotationLinesActivity.this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.add(R.id.search_fragment, partSearchFragment).show(partSearchFragment);
        transaction.commit();
        binding.drawerAddLine.amountEdit.addTextChangedListener(new DecimalInputWatcher(binding.drawerAddLine.amountEdit, decimalPlaces));
        binding.drawerAddLine.amountEdit.setText("");
        binding.drawerAddLine.hoursEdit.setText("1");

    }

    /**
     * Looks up the header views and list, locks the add-line drawer closed with no dimming, and
     * sets the line-type labels and a default quantity of 1.
     */
    @SuppressLint("WrongConstant")
    private void bindViews() {
        // Starts empty so the first setupToolbar call shows the title with an empty number.
        // showQuotation fills it in and sets the title again.
        quotationNumber = "";
        regNumberText = findViewById(R.id.quotation_regNumber);
        chassisIdText = findViewById(R.id.chassisId);
        customerIdText = findViewById(R.id.quotation_custid);
        customerNameText = findViewById(R.id.tv_customer_name);
        totalText = findViewById(R.id.quotation_total);
        grossTotalText = findViewById(R.id.quotation_gross_total);
        linesList = findViewById(R.id.expandableListView);
        // The list is not focusable, so its rows do not take focus from the drawer's inputs.
        linesList.setFocusable(false);
        drawer = findViewById(R.id.dl_add_line);
        drawer.setScrimColor(0);
        // While locked closed, a swipe cannot open the drawer. It opens only through the add-line
        // button or onPanelToggled.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        CommonUtils.parseDate(simpleDateFormat.format(new Date()), "yyyy-MM-dd'T'HH:mm:ss.SSS");
        binding.drawerAddLine.rbPart.setText(getString(R.string.part));
        binding.drawerAddLine.rbTextLine.setText(getString(R.string.order_line_type_text));
        binding.drawerAddLine.rbAmount.setText(getString(R.string.text_amount));
        binding.drawerAddLine.rbStraight.setText(getString(R.string.order_line_type_straight));
        binding.drawerAddLine.quantityPicker.setDigits(9, 0);
        binding.drawerAddLine.quantityPicker.setNumber(1.0);

    }


    /**
     * Reads the decimal setting, which defaults to "0" and throws if the stored value is not an
     * integer, and then asks the presenter for the lines. A value such as "2" passes the check and
     * starts the request.
     */
    private void loadQuotationLines() {
        decimalPlaces = Integer.valueOf(kvStore.decodeString("MASTER_SYSTEM_OPTION_VALUE_27", "0"));
        if (decimalPlaces > -9999) {
            showLoading();
            presenter.retrieveQuotationLines(isHistory, quotationLineId);
        } else {
            showMessage(getString(R.string.error_get_master_data));
        }
    }

    /**
     * Wires the header, finalize, convert and add-line buttons, the line-type radio group, the
     * hours watcher and the drawer listener.
     */
    private void setupClickListeners() {
        findViewById(R.id.get_into).setOnClickListener(v -> {
            if (CommonUtils.isDoubleClick(v)) return;
            Intent goHeaderInfo = new Intent(QuotationLinesActivity.this, QuotationHeaderInfoActivity.class);
            // The id is sent as a string and the history flag as a boolean. The header screen
            // returns the chosen salesman under request code 1401.
            goHeaderInfo.putExtra("QUOTATION_LINE_IS_HISTORY", isHistory);
            goHeaderInfo.putExtra("QUOTATION_LINE_ID", quotationLineId + "");
            goHeaderInfo.putExtra("SALESMAN", selectedSalesman);
            startActivityForResult(goHeaderInfo, 1401);
        });
        // With option 2030 on, finalizing needs a salesman code. If the quotation has one it is
        // confirmed at once, and if not, the popup asks for a salesman only. With the option off
        // or unknown, the quotation is confirmed with no salesman. The analytics event is sent in
        // every case.
        findViewById(R.id.finalize).setOnClickListener(v -> {
            isFinalizing = true;
            if (MasterOptionUtils.getMasterOption2030() != null && MasterOptionUtils.getMasterOption2030()) {
                if (selectedSalesman != null && !TextUtils.isEmpty(selectedSalesman.getCode())) {
                    showLoading();
                    presenter.confirmQuotation(Integer.parseInt(quotationLineId), selectedSalesman.getCode());
                } else {
                    showConvertPopup(false, true);
                }
            } else {
                showLoading();
                presenter.confirmQuotation(Integer.parseInt(quotationLineId), null);
            }

            AnalyticsManager.get().trackEventAction("Quotation", "Finalize Quotation");
        });

        // With option 2030 on there are four cases. No chassis with a salesman converts at once
        // with mileage 0. No chassis and no salesman asks for a salesman. A chassis with a
        // salesman asks for mileage. A chassis without a salesman asks for both. With the option
        // off, a chassis asks for mileage and no chassis converts at once. The event is tracked
        // even when only a popup opens.
        findViewById(R.id.convert).setOnClickListener(v -> {
            isFinalizing = false;
            if (MasterOptionUtils.getMasterOption2030() != null && MasterOptionUtils.getMasterOption2030()) {
                if ("".equals(chassisNumber) && selectedSalesman != null) {
                    // no vehicle and salesman already set: convert without popup
                    ProgressHudHelper.showProgress(QuotationLinesActivity
                                    .this, getResources().getString(R.string.please_wait),
                            getResources().getString(R.string.convertLoading), false);
                    presenter.convertQuotation(Integer.parseInt(quotationLineId), 0, selectedSalesman.getCode());
                } else if ("".equals(chassisNumber)) {
                    showConvertPopup(false, true);
                } else if (selectedSalesman != null) {
                    showConvertPopup(true, false);
                } else {
                    showConvertPopup(true, true);
                }
            } else {
                if (!"".equals(chassisNumber)) {
                    // vehicle present: ask for the mileage
                    showConvertPopup(true, false);
                } else {
                    ProgressHudHelper.showProgress(QuotationLinesActivity
                                    .this, getResources().getString(R.string.please_wait),
                            getResources().getString(R.string.convertLoading), false);
                    presenter.convertQuotation(Integer.parseInt(quotationLineId), 0, null);
                }
            }
            AnalyticsManager.get().trackEventAction("Quotation", "Convert Order");
        });

        // The drawer is locked closed, so this button and onPanelToggled are the ways it opens.
        binding.ivAddLine.setOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.END)) {
                drawer.closeDrawer(Gravity.END);
            } else {
                drawer.openDrawer(Gravity.END);
            }
        });

        // Each line type shows its own set of inputs. Part shows the part picker, straight shows
        // hours and description, text shows only the description, and amount shows amount and
        // description. Job rows stay invisible where the order type or line type has no job. After
        // any recognized change, bindDefaultJob resets the form. An unknown id returns before that
        // reset.
        binding.drawerAddLine.lineTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_part:
                    binding.drawerAddLine.partLayout.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.lineDetailLayout.setVisibility(View.GONE);
                    binding.drawerAddLine.descriptionLayout.setVisibility(View.INVISIBLE);
                    // In part-type quotations a part line has no job, so the job row is made
                    // invisible but keeps its space in the layout.
                    if (quotationType == OrderType.PART.value) {
                        binding.drawerAddLine.partJobLayout.setVisibility(View.INVISIBLE);
                    } else {
                        binding.drawerAddLine.partJobLayout.setVisibility(View.VISIBLE);
                    }
                    binding.drawerAddLine.amountJobLayout.setVisibility(View.INVISIBLE);
                    binding.drawerAddLine.partStraightView.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.partAmountStraightView.setVisibility(View.VISIBLE);

                    binding.drawerAddLine.productCodeView.setText(productCodeText);
                    break;
                case R.id.rb_straight:
                    binding.drawerAddLine.partLayout.setVisibility(View.GONE);
                    binding.drawerAddLine.lineDetailLayout.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.amountLayout.setVisibility(View.GONE);
                    binding.drawerAddLine.hoursLayout.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.descriptionLayout.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.amountJobLayout.setVisibility(View.INVISIBLE);
                    binding.drawerAddLine.partJobLayout.setVisibility(View.INVISIBLE);
                    binding.drawerAddLine.partStraightView.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.partAmountStraightView.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_text_line:
                    binding.drawerAddLine.partLayout.setVisibility(View.GONE);
                    binding.drawerAddLine.lineDetailLayout.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.amountLayout.setVisibility(View.GONE);
                    binding.drawerAddLine.hoursLayout.setVisibility(View.GONE);
                    binding.drawerAddLine.descriptionLayout.setVisibility(View.VISIBLE);
                    if (quotationType == OrderType.PART.value) {
                        binding.drawerAddLine.amountJobLayout.setVisibility(View.INVISIBLE);
                    } else {
                        binding.drawerAddLine.amountJobLayout.setVisibility(View.VISIBLE);
                    }
                    binding.drawerAddLine.partJobLayout.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.partStraightView.setVisibility(View.INVISIBLE);
                    binding.drawerAddLine.partAmountStraightView.setVisibility(View.INVISIBLE);
                    break;
                case R.id.rb_amount:
                    binding.drawerAddLine.partLayout.setVisibility(View.GONE);
                    binding.drawerAddLine.lineDetailLayout.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.amountLayout.setVisibility(View.VISIBLE);
                    binding.drawerAddLine.hoursLayout.setVisibility(View.GONE);
                    binding.drawerAddLine.descriptionLayout.setVisibility(View.VISIBLE);
                    if (quotationType == OrderType.PART.value) {
                        binding.drawerAddLine.amountJobLayout.setVisibility(View.INVISIBLE);
                    } else {
                        binding.drawerAddLine.amountJobLayout.setVisibility(View.VISIBLE);
                    }
                    binding.drawerAddLine.partJobLayout.setVisibility(View.INVISIBLE);
                    binding.drawerAddLine.partStraightView.setVisibility(View.INVISIBLE);
                    binding.drawerAddLine.partAmountStraightView.setVisibility(View.VISIBLE);
                    break;
                default:
                    return;
            }
            bindDefaultJob();
        });
        // Hours always allow two decimals, whatever decimalPlaces is set to.
        binding.drawerAddLine.hoursEdit.addTextChangedListener(new DecimalInputWatcher(binding.drawerAddLine.hoursEdit, 2));
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                // Closing the drawer also closes the search panel inside it, so the panel is not
                // left open the next time the drawer opens.
                if (partSearchFragment.isPanelOpen()) {
                    partSearchFragment.close();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Called from showQuotation after quotationType is known. Part quotations hide the
     * straight-line option, its divider and the job row.
     */
    private void updateButtonVisibility() {
        boolean isPartOrder = quotationType == OrderType.PART.value;
        int visibility = (isPartOrder) ? View.GONE : View.VISIBLE;

        binding.drawerAddLine.rbStraight.setVisibility(visibility);
        binding.drawerAddLine.straightDivider.setVisibility(visibility);
        binding.drawerAddLine.jobRowLayout.setVisibility(visibility);
        binding.drawerAddLine.partJobLayout.setVisibility(isPartOrder ? View.INVISIBLE : View.VISIBLE);
    }

    private void setupBinding() {
        // Must run first in onCreate, because every later step reads binding or findViewById on
        // this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quotation_lines, null);
        // Hands this activity to both the main layout binding and the add-line drawer's binding.
        binding.setActivity(this);
        binding.drawerAddLine.setActivity(this);
    }

    private void setupPresenter() {
        presenter = new ModifyQuotationPresenter();
        presenter.attachView(this);
    }

    /**
     * Called twice, once from onCreate with an empty number and again from showQuotation, so a
     * number like Q100 gives the title "<quotation description> - Q100".
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.quotation_description) + " - " + quotationNumber);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * The checks run in order and stop at the first empty field, which is shown in a message. For
     * example, with a product code but no part, only the part message appears. The job is required
     * only for non-part quotations, and a quantity that is null or 0 fails.
     */
    private boolean validatePartInput() {
        if (quotationType != OrderType.PART.value && TextUtils.isEmpty(binding.drawerAddLine.jobView.getText())) {
            showMessage(getString(R.string.error_empty_column) + getString(R.string.job));
            return false;
        } else if (TextUtils.isEmpty(binding.drawerAddLine.productCodeView.getText())) {
            showMessage(getString(R.string.error_empty_column) + getString(R.string.product_code));
            return false;
        } else if (TextUtils.isEmpty(binding.drawerAddLine.partView.getText())) {
            showMessage(getString(R.string.error_empty_column) + getString(R.string.part));
            return false;
        } else if (binding.drawerAddLine.quantityPicker.getNumber() == null || binding.drawerAddLine.quantityPicker.getNumber().doubleValue() == 0.0) {
            showMessage(getString(R.string.error_empty_column) + getString(R.string.qty));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Straight lines are offered only for non-part quotations, so a job is always required. Hours
     * must parse to a positive number, so "0.00" is rejected with the hours message.
     */
    private boolean validateStraightInput() {
        if (TextUtils.isEmpty(binding.drawerAddLine.jobView.getText())) {
            showMessage(getString(R.string.error_empty_column) + getString(R.string.job));
            return false;
        } else if (TextUtils.isEmpty(binding.drawerAddLine.hoursEdit.getText()) || Double.parseDouble(binding.drawerAddLine.hoursEdit.getText().toString().trim()) <= 0) {
            showMessage(getString(R.string.error_empty_column) + getString(R.string.hours));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requires a job only outside part quotations, and an amount that parses to more than 0.
     */
    private boolean validateAmountInput() {
        if (quotationType != OrderType.PART.value && TextUtils.isEmpty(binding.drawerAddLine.jobView.getText())) {
            showMessage(getString(R.string.error_empty_column) + getString(R.string.job));
            return false;
        } else if (TextUtils.isEmpty(binding.drawerAddLine.amountEdit.getText()) || Double.parseDouble(binding.drawerAddLine.amountEdit.getText().toString().trim()) <= 0) {
            showMessage(getString(R.string.error_empty_column) + getString(R.string.amount));
            return false;
        }
        return true;
    }

    /**
     * Text lines need only a job, and only outside part quotations. An empty description passes.
     */
    private boolean validateTextInput() {
        if (quotationType != OrderType.PART.value && TextUtils.isEmpty(binding.drawerAddLine.jobView.getText())) {
            showMessage(getString(R.string.error_empty_column) + getString(R.string.job));
            return false;
        }
        return true;
    }

    /**
     * Updates the job text in the adapter before the server call, so the list shows the new
     * description at once. index is a group position in the adapter.
     */
    private void updateJobDescription(int index, String description) {
        if (popupWindow != null) popupWindow.dismiss();
        linesAdapter.getGroup(index).getJob().setDescription(description);
        linesAdapter.notifyDataSetChanged();
    }

    /**
     * Dims the activity window to 70% alpha while the popup is open, and the dismiss listener
     * restores full alpha. isCancelable decides whether a touch outside the popup dismisses it.
     */
    private void showPopupWindow(PopupWindow pw, View parentView, boolean isCancelable) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        pw.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
        pw.setTouchable(true);
        pw.setFocusable(true);
        pw.setOutsideTouchable(isCancelable);
        pw.showAtLocation(parentView, Gravity.CENTER, 0, 0);

    }

    /**
     * Shown after a successful convert to offer the next screen. It is neither focusable nor
     * dismissed by an outside touch, so the user leaves it only by choosing an option. hasService
     * hides the check-list option, and isFromCheckIn hides the active-quotation-list option.
     */
    private void showNavigationPopup(String orderNumber, boolean hasService, boolean isFromCheckIn) {

        @SuppressLint("InflateParams") View parentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_navigation, null);
        popupWindow = new PopupWindow(parentView, screenHeight / 2, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = this.getWindow().getAttributes();
            lp1.alpha = 1f;
            this.getWindow().setAttributes(lp1);
        });
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        LinearLayout ll_check_list = parentView.findViewById(R.id.ll_check_list);
        ll_check_list.setVisibility(hasService ? View.GONE : View.VISIBLE);

        LinearLayout ll_check_in_vehicle = parentView.findViewById(R.id.ll_check_in_vehicle);
        LinearLayout ll_active_quotation_list = parentView.findViewById(R.id.ll_active_quotation_list);
        ll_active_quotation_list.setVisibility(isFromCheckIn ? View.GONE : View.VISIBLE);

        // Opens the check list for the new order with the vehicle, service-agreement flag and
        // service type, and then finishes this screen so back does not return to the converted
        // quotation.
        ll_check_list.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), CheckListActivity.class);
            intent.putExtra("hasServiceAgreement", hasServiceAgreement);
            intent.putExtra("VEHICLE", vehicle);
            intent.putExtra("ORDER_NUMBER", orderNumber);
            intent.putExtra("FROM", "FROM_QUOTATION_LINE");
            intent.putExtra("ORDER_SERVICE_TYPE", orderServiceType);
            hideProgress();
            startActivity(intent);
            this.finish();
        });

        ll_check_in_vehicle.setOnClickListener(v -> navigateToMain("CheckInVehicle"));

        ll_active_quotation_list.setOnClickListener(v -> navigateToMain("HistoryQuotationList"));

    }

    /**
     * Asks for mileage, a salesman or both before converting or finalizing, depending on the two
     * flags. It dims the window like showPopupWindow but sets its flags itself, and a touch
     * outside dismisses it.
     */
    private void showConvertPopup(boolean isMileageRequired, boolean isSalesmenRequired) {

        @SuppressLint("InflateParams") View parentView = LayoutInflater.from(this).inflate(R.layout.popup_convert, null);
        popupWindow = new PopupWindow(parentView, screenHeight / 2, WindowManager.LayoutParams
                .WRAP_CONTENT, true);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = this.getWindow().getAttributes();
            lp1.alpha = 1f;
            this.getWindow().setAttributes(lp1);
        });
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

        EditText pop_vehicle = parentView.findViewById(R.id.pop_vehicle);
        LinearLayout ll_vehicle = parentView.findViewById(R.id.ll_vehicle);
        salesmanEditText = parentView.findViewById(R.id.pop_sales_man);
        // When both are needed, the salesman field starts empty and a tap loads the salesmen,
        // whose picker later fills this field and pickedSalesman.
        if (isMileageRequired && isSalesmenRequired) {
            ll_vehicle.setVisibility(View.VISIBLE);
            salesmanEditText.setVisibility(View.VISIBLE);
            salesmanEditText.setBackgroundResource(R.drawable.shape_round_border);
            salesmanEditText.setOnClickListener(view -> {
                presenter.loadSalesmen();
            });
        } else if (isMileageRequired) {
            ll_vehicle.setVisibility(View.VISIBLE);
            salesmanEditText.setVisibility(View.GONE);
        } else if (isSalesmenRequired) {
            ll_vehicle.setVisibility(View.GONE);
            salesmanEditText.setVisibility(View.VISIBLE);
            salesmanEditText.setBackgroundResource(R.drawable.shape_round_border);
            // In the salesman-only case, the field is prefilled from the quotation's salesman as
            // "code name", or left empty, and that salesman is the one sent unless another is
            // picked.
            salesmanEditText.setText(selectedSalesman == null ? "" : String.format("%s %s", selectedSalesman.getCode(), selectedSalesman.getName()));
            pickedSalesman = selectedSalesman;
            salesmanEditText.setOnClickListener(view -> {
                presenter.loadSalesmen();
            });
        }

        // The mileage box is prefilled only when mileage is asked for. Commas are stripped before
        // formatting, and the cursor is put at the end of the formatted text.
        if (isMileageRequired) {
            if (currentMileage == null) {
                pop_vehicle.setText("");
            } else {
                pop_vehicle.setText(CommonUtils.formatThousands(
                        currentMileage
                                .toString()
                                .trim()
                                .replaceAll(",", ""),
                        currentMileage
                                .toString()));
                pop_vehicle.setSelection(
                        CommonUtils.formatThousands(
                                currentMileage
                                        .toString()
                                        .trim()
                                        .replaceAll(",", ""),
                                currentMileage
                                        .toString())
                                .length());
            }
        }

        // Reformats the mileage as it is typed. Because setText inside afterTextChanged fires this
        // watcher again, reformatting happens only when the stripped text differs from
        // CommonUtils.strippedNumber.
        pop_vehicle.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!CommonUtils.strippedNumber.equals(
                        s.toString().trim().replaceAll(",", ""))) {
                    pop_vehicle.setText(CommonUtils.formatThousands(
                            s.toString().trim().replaceAll(",", ""),
                            s.toString()));
                    pop_vehicle
                            .setSelection(CommonUtils.formatThousands(
                                    s.toString().trim().replaceAll(",", ""),
                                    s.toString())
                                    .length());
                }
            }
        });

        parentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(parentView.findViewById(R.id.cancel));
            popupWindow.dismiss();
        });
        // Mileage is sent without commas, so "12,500" becomes 12500. The salesman field is only
        // checked for emptiness, and the code actually sent is pickedSalesman's. An empty required
        // mileage falls through to the nullMileage toast.
        parentView.findViewById(R.id.convert).setOnClickListener(v -> {
            String mileage = pop_vehicle.getText().toString().trim().replaceAll(",", "");
            String salesmanCode = salesmanEditText.getText().toString();

            if (!isMileageRequired || !"".equals(mileage)) {
                if (isSalesmenRequired) {
                    if (TextUtils.isEmpty(salesmanCode)) {
                        ToastHelper.showShortToast(this, getString(R.string.error_Salesman_required), Toast.LENGTH_SHORT);
                        return;
                    }
                } else {
                    // When no salesman is asked for, the quotation's own salesman is still sent as
                    // long as option 2030 is on.
                    if (MasterOptionUtils.getMasterOption2030() != null && MasterOptionUtils.getMasterOption2030()) {
                        if (selectedSalesman != null) {
                            pickedSalesman = selectedSalesman;
                        }
                    }
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Finalizing ignores the mileage, and converting sends 0 when the mileage box is
                // empty.
                if (isFinalizing) {
                    showLoading();
                    presenter.confirmQuotation(Integer.parseInt(quotationLineId), pickedSalesman != null ? pickedSalesman.getCode() : null);
                } else {
                    ProgressHudHelper.showProgress(QuotationLinesActivity
                                    .this, getResources().getString(R.string.please_wait),
                            getResources().getString(R.string.convertLoading), false);
                    presenter.convertQuotation(Integer.parseInt(quotationLineId),
                            !TextUtils.isEmpty(mileage) ? Integer.parseInt(mileage) : 0,
                            pickedSalesman != null ? pickedSalesman.getCode() : null);
                }
                return;
            }
            ToastHelper.showShortToast(this, getString(R.string.nullMileage), Toast.LENGTH_SHORT);
        });

    }

    /**
     * Edits an amount-type line (type 7). The stored discount and fixed amount are formatted to
     * decimalPlaces with commas removed, so the decimal watchers see plain numbers. The discount
     * field is shown only when the line's payment code has its apply-discount flag set to 1, and a
     * missing flag reads as -9999, which hides it.
     */
    private void showAmountLineEditPopup(List<JobLine> lines, int groupPosition, int childPosition) {
        long lineId = (lines.get(groupPosition).getLines().get(childPosition).getId());
        int type = lines.get(groupPosition).getLines().get(childPosition).getLineType().getId();
        String paymentcodeid = lines.get(groupPosition).getLines().get(childPosition).getPaymentCodeId();
        int applyDiscountOption = kvStore.getInt("MASTER_PC_APPLY_DISCOUNT_BY_CODE_" + paymentcodeid, -9999);

        @SuppressLint("InflateParams") View parentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_dat_amountline, null);
        popupWindow = new PopupWindow(parentView, screenHeight / 2, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        showPopupWindow(popupWindow, parentView, true);
        String discountEd = lines.get(groupPosition).getLines().get(childPosition).getDiscountPercentage();
        EditText discountEdit = parentView.findViewById(R.id.edtTxt_discount);
        if (CommonUtils.formatDecimalString(discountEd, decimalPlaces) != null) {
            discountEd = CommonUtils.formatDecimalString(discountEd, decimalPlaces).replace(",", "");
        } else {
            discountEd = "";
        }
        discountEdit.setText(discountEd);
        discountEdit.addTextChangedListener(new DecimalInputWatcher(discountEdit, decimalPlaces));
        TextInputLayout disc_sta = parentView.findViewById(R.id.disc_sta);
        EditText amount_description = parentView.findViewById(R.id.amount_description);
        EditText editAmount = parentView.findViewById(R.id.edit_amount);
        amount_description.setText(lines.get(groupPosition).getLines().get(childPosition).getLineDescription());
        String fixedAmount = lines.get(groupPosition).getLines().get(childPosition).getFixedAmount();
        if (CommonUtils.formatDecimalString(fixedAmount, decimalPlaces) != null) {
            fixedAmount = CommonUtils.formatDecimalString(fixedAmount, decimalPlaces).replace(",", "");

        } else {
            fixedAmount = "";
        }
        editAmount.setText(fixedAmount);
        editAmount.addTextChangedListener(new DecimalInputWatcher(editAmount, decimalPlaces));

        int discountVisibility = applyDiscountOption != 1 ? View.GONE : View.VISIBLE;
        disc_sta.setVisibility(discountVisibility);
        discountEdit.setVisibility(discountVisibility);

        parentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(parentView.findViewById(R.id.cancel));
            popupWindow.dismiss();
        });

        // A blank or zero amount shows a message, a discount above 99.999 shows an error, and an
        // empty discount is sent as 0.0. The fifth argument of updateQuotationLine carries the
        // amount and the eighth carries the discount.
        parentView.findViewById(R.id.save).setOnClickListener(v -> {
            String dsc = amount_description.getText().toString();
            String amtFix = editAmount.getText().toString().trim().replaceAll(",", "");
            String disc = discountEdit.getText().toString().trim().replaceAll(",", "");
            if ("".equals(amtFix) || "0".equals(amtFix) || "0.0".equals(amtFix) || "0.00".equals(amtFix)) {
                ToastHelper.showShortToast(this, getString(R.string.fieldIsEmpty, "Amount"), Toast.LENGTH_SHORT);
            } else if (!"".equals(disc) && Double.valueOf(disc) > 99.999) {
                ToastHelper.showShortToast(this, getString(R.string.discError), Toast.LENGTH_SHORT);
            } else {
                showLoading();
                presenter.updateQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), type, dsc, CommonUtils.parseDoubleOrDefault(amtFix, 0.0), 0, 0.0, CommonUtils.parseDoubleOrDefault(disc, 0.0), 0.0, 0.0);
            }
        });
    }

    /**
     * Opens the job description editor for the group at index, returning early when that group has
     * no job. The speech icon starts recognition under request 1012, and onActivityResult fills
     * jobDescriptionEdit from the result.
     */
    private void showJobEditPopup(int index) {
        Job job = jobLines.get(index).getJob();
        if (job == null) return;

        View parentView = LayoutInflater.from(this).inflate(R.layout.popup_job, null);
        popupWindow = new PopupWindow(parentView, screenHeight / 2, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        showPopupWindow(popupWindow, parentView, true);
        jobDescriptionEdit = parentView.findViewById(R.id.et_description);
        jobDescriptionEdit.setText(job.getDescription());
        parentView.findViewById(R.id.iv_speech_job_desc)
                .setOnClickListener(v -> {
                    if (CommonUtils.isDoubleClick(v)) return;
                    CommonUtils.startSpeechRecognition(this, 1012);
                });

        // The list is updated, and the popup dismissed, before the server call, so the new text
        // shows even while the request is pending.
        parentView.findViewById(R.id.save).setOnClickListener(v -> {
            String description = jobDescriptionEdit.getText().toString();
            updateJobDescription(index, description);
            showLoading();
            presenter.updateJob(quotationId, job.getId().longValue(), description);
        });
        parentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(parentView.findViewById(R.id.cancel));
            popupWindow.dismiss();
        });
    }

    /**
     * Edits a line of type 2. The title prefix is the list description with the line description's
     * length cut off its end. For example, a list text "X1 Brake check" with line text "Brake
     * check" (11 characters) gives "X1 ". The list text must be at least as long as the line text.
     */
    private void showDatLineEditPopup(List<JobLine> lines, int groupPosition, int childPosition) {
        String text = lines.get(groupPosition).getLines().get(childPosition).getListDescription();
        String descPart = lines.get(groupPosition).getLines().get(childPosition).getLineDescription();
        int len = descPart.length();
        String origin = text.substring(0, text.length() - len);
        long lineId = (lines.get(groupPosition).getLines().get(childPosition).getId());
        int type = lines.get(groupPosition).getLines().get(childPosition).getLineType().getId();
        String fixedAmount = lines.get(groupPosition).getLines().get(childPosition).getFixedAmount();
        String paymentcodeid = lines.get(groupPosition).getLines().get(childPosition).getPaymentCodeId();
        int applyDiscountOption = kvStore.getInt("MASTER_PC_APPLY_DISCOUNT_BY_CODE_" + paymentcodeid, -9999);

        View parentView = LayoutInflater.from(this).inflate(R.layout.popup_datline, null);
        popupWindow = new PopupWindow(parentView, screenHeight / 2, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        showPopupWindow(popupWindow, parentView, true);
        TextView edit_line_title = parentView.findViewById(R.id.edit_line_title);
        edit_line_title.setText(App.getInstance().getString(R.string.edit_line) + " - " + origin);
        String discountEd = lines.get(groupPosition).getLines().get(childPosition).getDiscountPercentage();
        EditText discountEdit = parentView.findViewById(R.id.edtTxt_discount);
        if (CommonUtils.formatDecimalString(discountEd, decimalPlaces) != null) {
            discountEd = CommonUtils.formatDecimalString(discountEd, decimalPlaces).replace(",", "");
        } else {
            discountEd = "";
        }
        discountEdit.setText(discountEd);
        discountEdit.addTextChangedListener(new DecimalInputWatcher(discountEdit, decimalPlaces));
        TextInputLayout disc_sta = parentView.findViewById(R.id.disc_sta);
        EditText edit_dat_description = parentView.findViewById(R.id.edit_dat_description);
        EditText edit_hours = parentView.findViewById(R.id.edit_hours);
        EditText edit_amount = parentView.findViewById(R.id.edit_amount);
        TextInputLayout fixAmount = parentView.findViewById(R.id.edit_fix_amount);
        TextInputLayout fixHours = parentView.findViewById(R.id.edit_fix_hours);

        // A fixed amount above 0 turns the popup into amount mode, and otherwise it shows hours.
        // fixedAmount must parse as a number, because Double.valueOf throws on a null or
        // non-numeric value.
        if (Double.valueOf(fixedAmount) > 0) {
            edit_hours.setVisibility(View.GONE);
            fixHours.setVisibility(View.GONE);
            edit_amount.setVisibility(View.VISIBLE);
            fixAmount.setVisibility(View.VISIBLE);
        } else {
            edit_amount.setVisibility(View.GONE);
            fixAmount.setVisibility(View.GONE);
            edit_hours.setVisibility(View.VISIBLE);
            fixHours.setVisibility(View.VISIBLE);
        }
        if (applyDiscountOption != 1) {
            disc_sta.setVisibility(View.GONE);
            discountEdit.setVisibility(View.GONE);
        } else {
            disc_sta.setVisibility(View.VISIBLE);
            discountEdit.setVisibility(View.VISIBLE);
        }
        edit_dat_description.setText(lines.get(groupPosition).getLines().get(childPosition).getLineDescription());

        String hoursStr = lines.get(groupPosition).getLines().get(childPosition).getQuantity();
        if (CommonUtils.formatDecimalString(hoursStr, 2) != null) {
            hoursStr = CommonUtils.formatDecimalString(hoursStr, 2).replace(",", "");
        } else {
            hoursStr = "";
        }
        edit_hours.setText(hoursStr);


        String amountStr = lines.get(groupPosition).getLines().get(childPosition).getFixedAmount();
        if (CommonUtils.formatDecimalString(amountStr, decimalPlaces) != null) {
            amountStr = CommonUtils.formatDecimalString(amountStr, decimalPlaces).replace(",", "");

        } else {
            amountStr = "";
        }
        edit_amount.setText(amountStr);

        edit_hours.addTextChangedListener(new DecimalInputWatcher(edit_hours, 2));
        edit_amount.addTextChangedListener(new DecimalInputWatcher(edit_amount, decimalPlaces));

        parentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(parentView.findViewById(R.id.cancel));
            popupWindow.dismiss();
        });

        // The save path follows the same mode as the display. Amount mode sends the amount as the
        // fifth argument, and hours mode sends the hours as the tenth, with zeros in the other
        // value slots. Both modes check the discount against 99.999.
        parentView.findViewById(R.id.save).setOnClickListener(v -> {
            String dsc = edit_dat_description.getText().toString();
            String amtFix = edit_amount.getText().toString().trim().replaceAll(",", "");
            String hour = edit_hours.getText().toString().trim().replaceAll(",", "");
            String disc = discountEdit.getText().toString().trim().replaceAll(",", "");

            if (Double.valueOf(fixedAmount) > 0) {
                if ("".equals(amtFix) || "0".equals(amtFix) || "0.0".equals(amtFix) || "0.00".equals(amtFix)) {
                    ToastHelper.showShortToast(this, getString(R.string.fieldIsEmpty, "Amount"), Toast.LENGTH_SHORT);
                } else if (!"".equals(disc) && Double.valueOf(disc) > 99.999) {
                    ToastHelper.showShortToast(this, getString(R.string.discError), Toast.LENGTH_SHORT);
                } else {
                    showLoading();
                    presenter.updateQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), type, dsc, CommonUtils.parseDoubleOrDefault(amtFix, 0.0), 0, 0.0, CommonUtils.parseDoubleOrDefault(disc, 0.0), 0.0, 0.0);
                }
            } else {
                if ("".equals(hour) || "0".equals(hour) || "0.0".equals(hour) || "0.00".equals(hour)) {
                    ToastHelper.showShortToast(this, getString(R.string.fieldIsEmpty, "Hours"), Toast.LENGTH_SHORT);
                } else if (!"".equals(disc) && Double.valueOf(disc) > 99.999) {
                    ToastHelper.showShortToast(this, getString(R.string.discError), Toast.LENGTH_SHORT);
                } else {
                    showLoading();
                    presenter.updateQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), type, dsc, 0.0, 0, 0.0, CommonUtils.parseDoubleOrDefault(disc, 0.0), 0.0, CommonUtils.parseDoubleOrDefault(hour, 0.0));
                }
            }
        });
    }

    /**
     * Edits a part line (type 1). The title prefix is the list description with every occurrence
     * of the line description removed. For example, "P100 Oil filter" with line text "Oil filter"
     * gives "P100 ". The quantity's decimals come from the line's unit-code precision, with 0 when
     * none is stored.
     */
    private void showPartLineEditPopup(List<JobLine> lines, int groupPosition, int childPosition) {
        String text = lines.get(groupPosition).getLines().get(childPosition).getListDescription();
        String part = lines.get(groupPosition).getLines().get(childPosition).getLineDescription();
        if (part == null) {
            part = "";
        }
        String origin = text.replace(part, "");
        long lineId = (lines.get(groupPosition).getLines().get(childPosition).getId());
        int type = lines.get(groupPosition).getLines().get(childPosition).getLineType().getId();
        String qty = lines.get(groupPosition).getLines().get(childPosition).getQuantity();

        String discEd = lines.get(groupPosition).getLines().get(childPosition).getDiscountPercentage();
        String unitCode = lines.get(groupPosition).getLines().get(childPosition).getUnitCode();
        String paymentcodeid = lines.get(groupPosition).getLines().get(childPosition).getPaymentCodeId();
        int applyDiscountOption = kvStore.getInt("MASTER_PC_APPLY_DISCOUNT_BY_CODE_" + paymentcodeid, -9999);
        int decimal = kvStore.decodeInt("MASTER_PRECISION_BY_UNIT_CODE_" + unitCode, 0);

        View parentView = LayoutInflater.from(this).inflate(R.layout.popup_partline, null);

        popupWindow = new PopupWindow(parentView, screenHeight / 2,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        showPopupWindow(popupWindow, parentView, true);
        TextView edit_line_title = parentView.findViewById(R.id.edit_line_title);
        edit_line_title.setText(App.getInstance().getString(R.string.edit_line) + " - " + origin);
        EditText edit_quantity = parentView.findViewById(R.id.edit_quantity);
        TextInputLayout disc_sta = parentView.findViewById(R.id.disc_sta);
        if (CommonUtils.formatDecimalString(qty, decimal) != null) {
            qty = CommonUtils.formatDecimalString(qty, decimal).replace(",", "");
        } else {
            qty = "";
        }
        edit_quantity.setText(qty);

        EditText discountEdit = parentView.findViewById(R.id.edtTxt_discount);

        edit_quantity.addTextChangedListener(new DecimalInputWatcher(edit_quantity, decimal));

        // Toggles the soft keyboard as the popup opens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        if (CommonUtils.formatDecimalString(discEd, decimalPlaces) != null) {
            discEd = CommonUtils.formatDecimalString(discEd, decimalPlaces).replace(",", "");
        } else {
            discEd = "";
        }
        discountEdit.setText(discEd);
        discountEdit.addTextChangedListener(new DecimalInputWatcher(discountEdit, decimalPlaces));
        if (applyDiscountOption != 1) {
            disc_sta.setVisibility(View.GONE);
            discountEdit.setVisibility(View.GONE);
        } else {
            disc_sta.setVisibility(View.VISIBLE);
            discountEdit.setVisibility(View.VISIBLE);
        }

        parentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(parentView.findViewById(R.id.cancel));
            popupWindow.dismiss();
        });

        parentView.findViewById(R.id.save).setOnClickListener(v -> {
            String quantityText = edit_quantity.getText().toString().trim().replaceAll(",", "");
            String disc = discountEdit.getText().toString().trim().replaceAll(",", "");

            // An empty discount gets its own branch that sends 0.0, which keeps it away from
            // Double.valueOf, since that would throw on an empty string. The description is sent
            // empty and the quantity goes in the ninth argument.
            if ("".equals(quantityText) || "0".equals(quantityText) || "0.0".equals(quantityText) || "0.00".equals(quantityText)) {
                ToastHelper.showShortToast(this, getString(R.string.fieldIsEmpty, "Quantity"), Toast.LENGTH_SHORT);
            } else if ("".equals(disc)) {
                showLoading();
                presenter.updateQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), type, "", 0.0, 0, 0.0, CommonUtils.parseDoubleOrDefault(disc, 0.0), CommonUtils.parseDoubleOrDefault(quantityText, 0.0), 0.0);
            } else if (Double.valueOf(disc) > 99.999) {
                ToastHelper.showShortToast(this, getString(R.string.discError), Toast.LENGTH_SHORT);
            } else {
                showLoading();
                presenter.updateQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), type, "", 0.0, 0, 0.0, CommonUtils.parseDoubleOrDefault(disc, 0.0), CommonUtils.parseDoubleOrDefault(quantityText, 0.0), 0.0);
            }
        });
    }

    /**
     * Edits a straight line (type 4). It has only a description, hours with two decimals, and a
     * discount that is shown when the payment code's flag is 1.
     */
    private void showStraightLineEditPopup(List<JobLine> lines, int groupPosition, int childPosition) {
        long lineId = (lines.get(groupPosition).getLines().get(childPosition).getId());
        int type = lines.get(groupPosition).getLines().get(childPosition).getLineType().getId();
        String paymentcodeid = lines.get(groupPosition).getLines().get(childPosition).getPaymentCodeId();
        int applyDiscountOption = kvStore.getInt("MASTER_PC_APPLY_DISCOUNT_BY_CODE_" + paymentcodeid, -9999);
        View parentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_straightline, null);
        popupWindow = new PopupWindow(parentView, screenHeight / 2, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        showPopupWindow(popupWindow, parentView, true);

        String discountEd = lines.get(groupPosition).getLines().get(childPosition).getDiscountPercentage();
        EditText discountEdit = parentView.findViewById(R.id.edtTxt_discount);
        if (CommonUtils.formatDecimalString(discountEd, decimalPlaces) != null) {
            discountEd = CommonUtils.formatDecimalString(discountEd, decimalPlaces).replace(",", "");
        } else {
            discountEd = "";
        }
        discountEdit.setText(discountEd);
        discountEdit.addTextChangedListener(new DecimalInputWatcher(discountEdit, decimalPlaces));
        TextInputLayout disc_sta = parentView.findViewById(R.id.disc_sta);
        EditText edit_dat_description = parentView.findViewById(R.id.edit_dat_description);
        EditText edit_hours = parentView.findViewById(R.id.edit_hours);

        int discountVisibility = applyDiscountOption != 1 ? View.GONE : View.VISIBLE;
        disc_sta.setVisibility(discountVisibility);
        discountEdit.setVisibility(discountVisibility);
        edit_dat_description.setText(lines.get(groupPosition).getLines().get(childPosition).getLineDescription());
        String hoursStr = lines.get(groupPosition).getLines().get(childPosition).getQuantity();
        if (CommonUtils.formatDecimalString(hoursStr, 2) != null) {
            hoursStr = CommonUtils.formatDecimalString(hoursStr, 2).replace(",", "");
        } else {
            hoursStr = "";
        }
        edit_hours.setText(hoursStr);
        edit_hours.addTextChangedListener(new DecimalInputWatcher(edit_hours, 2));

        parentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(parentView.findViewById(R.id.cancel));
            popupWindow.dismiss();
        });

        parentView.findViewById(R.id.save).setOnClickListener(v -> {
            String dsc = edit_dat_description.getText().toString();
            String hour = edit_hours.getText().toString();
            String disc = discountEdit.getText().toString().trim().replaceAll(",", "");

            // The hours text is compared as typed against the empty and zero spellings and then
            // parsed, and it is sent as the tenth argument.
            if ("".equals(hour) || "0".equals(hour) || "0.0".equals(hour) || "0.00".equals(hour)) {
                ToastHelper.showShortToast(this, getString(R.string.fieldIsEmpty, "Hours"), Toast.LENGTH_SHORT);
            } else if (!"".equals(disc) && Double.valueOf(disc) > 99.999) {
                ToastHelper.showShortToast(this, getString(R.string.discError), Toast.LENGTH_SHORT);
            } else {
                showLoading();
                presenter.updateQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), type, dsc, 0.0, 0, 0.0, CommonUtils.parseDoubleOrDefault(disc, 0.0), 0.0, CommonUtils.parseDoubleOrDefault(hour, 0.0));
            }
        });
    }

    /**
     * Edits a sublet line (type 11). The segment starts on service (subletType 1) when the list
     * description contains "Service" and on part (2) when it contains "Part". If it contains
     * neither, subletType keeps its value from earlier use.
     */
    private void showSubletLineEditPopup(List<JobLine> lines, int groupPosition, int childPosition) {

        long lineId = (lines.get(groupPosition).getLines().get(childPosition).getId());
        int type = lines.get(groupPosition).getLines().get(childPosition).getLineType().getId();
        String descriptionStr = lines.get(groupPosition).getLines().get(childPosition).getListDescription();
        String paymentcodeid = lines.get(groupPosition).getLines().get(childPosition).getPaymentCodeId();
        int applyDiscountOption = kvStore.getInt("MASTER_PC_APPLY_DISCOUNT_BY_CODE_" + paymentcodeid, -9999);


        View parentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_subletline, null);
        popupWindow = new PopupWindow(parentView, screenHeight / 2, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        showPopupWindow(popupWindow, parentView, true);
        String discountEd = lines.get(groupPosition).getLines().get(childPosition).getDiscountPercentage();
        EditText discountEdit = parentView.findViewById(R.id.edtTxt_discount);
        if (CommonUtils.formatDecimalString(discountEd, decimalPlaces) != null) {
            discountEd = CommonUtils.formatDecimalString(discountEd, decimalPlaces).replace(",", "");
        } else {
            discountEd = "";
        }
        discountEdit.setText(discountEd);
        discountEdit.addTextChangedListener(new DecimalInputWatcher(discountEdit, decimalPlaces));
        TextInputLayout disc_sta = parentView.findViewById(R.id.disc_sta);
        SegmentControl sub_status = parentView.findViewById(R.id.sub_status);
        if (descriptionStr.contains("Service")) {
            sub_status.setSelectedIndex(0);
            subletType = 1;
        } else if (descriptionStr.contains("Part")) {
            sub_status.setSelectedIndex(1);
            subletType = 2;
        }
        int discountVisibility = applyDiscountOption != 1 ? View.GONE : View.VISIBLE;
        disc_sta.setVisibility(discountVisibility);
        discountEdit.setVisibility(discountVisibility);

        EditText sub_description = parentView.findViewById(R.id.sub_description);
        EditText sub_amount = parentView.findViewById(R.id.sub_amount);
        EditText edit_sublet_cost = parentView.findViewById(R.id.edit_sublet_cost);
        sub_description.setText(lines.get(groupPosition).getLines().get(childPosition).getLineDescription());
        sub_amount.setText(CommonUtils.formatDecimalString(lines.get(groupPosition).getLines().get(childPosition).getFixedAmount(), decimalPlaces) != null ? CommonUtils.formatDecimalString(lines.get(groupPosition).getLines().get(childPosition).getFixedAmount(), decimalPlaces).replace(",", "") : "");
        edit_sublet_cost.setText(CommonUtils.formatDecimalString(lines.get(groupPosition).getLines().get(childPosition).getLaborCost(), decimalPlaces) != null ? CommonUtils.formatDecimalString(lines.get(groupPosition).getLines().get(childPosition).getLaborCost(), decimalPlaces).replace(",", "") : "");

        sub_amount.addTextChangedListener(new DecimalInputWatcher(sub_amount, decimalPlaces));
        edit_sublet_cost.addTextChangedListener(new DecimalInputWatcher(edit_sublet_cost, decimalPlaces));

        // Maps segment index 0 to 1 and index 1 to 2, and passes any other index through
        // unchanged.
        sub_status.setOnSegmentControlClickListener(index -> {
            if (index == 0) {
                subletType = 1;
            } else if (index == 1) {
                subletType = 2;
            } else {
                subletType = index;
            }
        });

        parentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(parentView.findViewById(R.id.cancel));
            popupWindow.dismiss();
        });
        // Sends the amount in the fifth argument, subletType in the sixth, the cost in the seventh
        // and the discount in the eighth. A blank or zero amount is refused.
        parentView.findViewById(R.id.save).setOnClickListener(v -> {
            String dsc = sub_description.getText().toString();
            String labor = edit_sublet_cost.getText().toString().trim().replaceAll(",", "");
            String amount = sub_amount.getText().toString().trim().replaceAll(",", "");
            String disc = discountEdit.getText().toString().trim().replaceAll(",", "");

            if ("".equals(amount) || "0".equals(amount) || "0.0".equals(amount) || "0.00".equals(amount)) {
                ToastHelper.showShortToast(this, getString(R.string.fieldIsEmpty, "Amount"), Toast.LENGTH_SHORT);
            } else if (!"".equals(disc) && Double.valueOf(disc) > 99.999) {
                ToastHelper.showShortToast(this, getString(R.string.discError), Toast.LENGTH_SHORT);
            } else {
                showLoading();
                presenter.updateQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), type, dsc, CommonUtils.parseDoubleOrDefault(amount, 0.0), subletType, CommonUtils.parseDoubleOrDefault(labor, 0.0), CommonUtils.parseDoubleOrDefault(disc, 0.0), 0.0, 0.0);
            }
        });
    }

    /**
     * Edits a text line (type 5). Only the description changes, and it is saved with no check, so
     * an empty description is sent as-is.
     */
    private void showTextLineEditPopup(List<JobLine> lines, int groupPosition, int childPosition) {

        long lineId = (lines.get(groupPosition).getLines().get(childPosition).getId());
        int type = lines.get(groupPosition).getLines().get(childPosition).getLineType().getId();
        View parentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_textline, null);
        popupWindow = new PopupWindow(parentView, screenHeight / 2, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        showPopupWindow(popupWindow, parentView, true);
        EditText editText = parentView.findViewById(R.id.pop_one_edit);
        editText.setText(lines.get(groupPosition).getLines().get(childPosition).getLineDescription());

        parentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(parentView.findViewById(R.id.cancel));
            popupWindow.dismiss();
        });
        parentView.findViewById(R.id.save).setOnClickListener(v -> {
            showLoading();
            String description = editText.getText().toString();
            presenter.updateQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), type, description, 0.0, 0, 0.0, 0.0, 0.0, 0.0);
        });
    }

    /**
     * Edits a line of type 3. The title prefix removes the line description from the list
     * description, the quantity box shows that description formatted to one decimal, and the
     * discount is shown under the same payment-code flag as the other popups.
     */
    private void showVstLineEditPopup(List<JobLine> lines, int groupPosition, int childPosition) {
        String text = lines.get(groupPosition).getLines().get(childPosition).getListDescription();
        String part = lines.get(groupPosition).getLines().get(childPosition).getLineDescription();
        String origin = text.replace(part, "");
        long lineId = (lines.get(groupPosition).getLines().get(childPosition).getId());
        int type = lines.get(groupPosition).getLines().get(childPosition).getLineType().getId();
        String quantityText = lines.get(groupPosition).getLines().get(childPosition).getLineDescription();
        String discountEd = lines.get(groupPosition).getLines().get(childPosition).getDiscountPercentage();
        String paymentcodeid = lines.get(groupPosition).getLines().get(childPosition).getPaymentCodeId();
        int applyDiscountOption = kvStore.getInt("MASTER_PC_APPLY_DISCOUNT_BY_CODE_" + paymentcodeid, -9999);

        View parentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_vstline, null);
        popupWindow = new PopupWindow(parentView, screenHeight / 2, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        showPopupWindow(popupWindow, parentView, true);
        TextView edit_line_title = parentView.findViewById(R.id.edit_line_title);
        edit_line_title.setText(App.getInstance().getString(R.string.edit_line) + " - " + origin);
        TextInputLayout disc_sta = parentView.findViewById(R.id.disc_sta);
        EditText edit_vst_quantity = parentView.findViewById(R.id.edit_vst_quantity);
        if (CommonUtils.formatDecimalString(quantityText, 1) != null) {
            quantityText = CommonUtils.formatDecimalString(quantityText, 1).replace(",", "");
        } else {
            quantityText = "";
        }
        edit_vst_quantity.setText(quantityText);
        EditText edit_vst_disc = parentView.findViewById(R.id.edit_vst_disc);
        if (CommonUtils.formatDecimalString(discountEd, decimalPlaces) != null) {
            discountEd = CommonUtils.formatDecimalString(discountEd, decimalPlaces).replace(",", "");
        } else {
            discountEd = "";
        }
        edit_vst_disc.setText(discountEd);
        edit_vst_disc.addTextChangedListener(new DecimalInputWatcher(edit_vst_disc, decimalPlaces));
        int discountVisibility = applyDiscountOption != 1 ? View.GONE : View.VISIBLE;
        disc_sta.setVisibility(discountVisibility);
        edit_vst_disc.setVisibility(discountVisibility);

        parentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(parentView.findViewById(R.id.cancel));
            popupWindow.dismiss();
        });
        parentView.findViewById(R.id.save).setOnClickListener(v -> {
            String qty = edit_vst_quantity.getText().toString();
            String disc = edit_vst_disc.getText().toString().trim().replaceAll(",", "");
            if (!"".equals(disc) && Double.valueOf(disc) > 99.999) {
                ToastHelper.showShortToast(this, getString(R.string.discError), Toast.LENGTH_SHORT);
            } else {
                showLoading();
                // The quantity text goes into the description slot of updateQuotationLine. Only
                // the discount is range-checked.
                presenter.updateQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), type, qty, 0.0, 0, 0.0, CommonUtils.parseDoubleOrDefault(disc, 0.0), 0.0, 0.0);
            }
        });
    }

    /**
     * Opens MainActivity with "NAVIGATION_TO" set to its class name plus the target, for example
     * "MainActivityHistoryQuotationList", and finishes this activity.
     */
    private void navigateToMain(String fragment) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("NAVIGATION_TO", MainActivity.class.getSimpleName() + fragment);
        startActivity(mainIntent);
        hideProgress();
        finish();
    }

    /**
     * The part field is filled only by onItemSelected, so once validation passes, selectedPart has
     * been set. The job sequence is sent only for non-part quotations, and the product code is
     * converted from the field's display text through MasterOptionUtils.
     */
    private void addPartLine() {
        if (!validatePartInput()) return;

        showLoading();

        QuotationAddLineDto addLineDto = new QuotationAddLineDto();
        if (quotationType != OrderType.PART.value) {
            addLineDto.setJobSeq(selectedJob.getJobId() == null ? null : selectedJob.getJobId());
        }
        addLineDto.setProductCode(MasterOptionUtils.getProductCode(binding.drawerAddLine.productCodeView.getText().toString()));
        addLineDto.setPartNumber(selectedPart.getPartNumber());
        addLineDto.setQuantity(binding.drawerAddLine.quantityPicker.getNumber());
        addLineDto.setLineType(LineType.PART.code);
        presenter.addQuotationLine(String.valueOf(quotationId), addLineDto);
    }

    /**
     * The picker exists only after showJobs has run, so a tap before then does nothing.
     */
    public void onClickJob(View view) {
        if (CommonUtils.isDoubleClick(view)) return;

        if (jobPicker != null) {
            jobPicker.b(this);
        }
    }

    /**
     * The picker exists only after the first showLinesForJob call.
     */
    public void onClickProductCode(View view) {
        if (CommonUtils.isDoubleClick(view)) return;

        if (productCodePicker != null) {
            productCodePicker.b(this);
        }
    }

    /**
     * Straight lines always carry the job sequence, and hours fall back to 0.0 if they cannot be
     * parsed, although validation has already required a positive value.
     */
    private void addStraightLine() {
        if (!validateStraightInput()) return;

        showLoading();

        QuotationAddLineDto addLineDto = new QuotationAddLineDto();
        addLineDto.setLineType(LineType.STRAIGHT.code);
        addLineDto.setJobSeq(selectedJob.getJobId() == null ? null : selectedJob.getJobId());
        addLineDto.setDescription(binding.drawerAddLine.descriptionEdit.getText().toString());
        addLineDto.setHours(CommonUtils.parseDoubleOrDefault(
                binding.drawerAddLine.hoursEdit.getText().toString(), 0.0));
        presenter.addQuotationLine(String.valueOf(quotationId), addLineDto);
    }

    /**
     * Sends the line as TEXT_AMOUNT with the description and the amount parsed from the amount
     * field.
     */
    private void addAmountLine() {
        if (!validateAmountInput()) return;

        showLoading();
        QuotationAddLineDto addLineDto = new QuotationAddLineDto();
        addLineDto.setLineType(LineType.TEXT_AMOUNT.code);
        if (quotationType != OrderType.PART.value) {
            addLineDto.setJobSeq(selectedJob.getJobId() == null ? null : selectedJob.getJobId());
        }
        addLineDto.setDescription(binding.drawerAddLine.descriptionEdit.getText().toString());
        addLineDto.setFixedAmount(CommonUtils.parseDoubleOrDefault(
                binding.drawerAddLine.amountEdit.getText().toString(), 0.0));
        presenter.addQuotationLine(String.valueOf(quotationId), addLineDto);
    }

    /**
     * Sends only the description and, outside part quotations, the job sequence.
     */
    private void addTextLine() {
        if (!validateTextInput()) return;

        showLoading();
        QuotationAddLineDto addLineDto = new QuotationAddLineDto();
        addLineDto.setLineType(LineType.TEXT.code);
        if (quotationType != OrderType.PART.value) {
            addLineDto.setJobSeq(selectedJob.getJobId() == null ? null : selectedJob.getJobId());
        }
        addLineDto.setDescription(binding.drawerAddLine.descriptionEdit.getText().toString());
        presenter.addQuotationLine(String.valueOf(quotationId), addLineDto);
    }

    /**
     * Decides what follows a successful convert, checking in order. Without check-in permission it
     * goes to the history list. From the check-in screen it offers the check list without the
     * active list. Part quotations go to the history list. With a vehicle whose id is non-zero, it
     * offers the check list. Otherwise the check list is hidden.
     */
    @Override
    public void showJobMessage(String orderNumber) {
        Logger.d("startNavigation");
        boolean hasCheckInPermission = hasCheckInPermission();
        boolean isFromCheckInVehicle = "FROM_CHECK_IN".equals(fromScreen);

        if (!hasCheckInPermission) {
            navigateToMain("HistoryQuotationList");
        } else if (isFromCheckInVehicle) {
            showNavigationPopup(orderNumber, false, true);
        } else if (quotationType == OrderType.PART.value) {
            navigateToMain("HistoryQuotationList");
        } else if (vehicle != null && vehicle.getId() != 0L) {
            showNavigationPopup(orderNumber, false, false);
        } else {
            showNavigationPopup(orderNumber, true, false);
        }

    }

    /**
     * Parses the cached permission JSON and looks for the CHECK_IN menu id with permission
     * granted. An empty string makes Gson return null, so the result is false.
     */
    private boolean hasCheckInPermission() {
        MMKV kvStore = MMKV.defaultMMKV();
        String data = kvStore.decodeString("LDS_USER_PERMISSIONS", "");
        UserPermissionDto userPermissionDto = new Gson().fromJson(data, new TypeToken<UserPermissionDto>() {
        }.getType());

        boolean hasPermission = false;
        if (userPermissionDto != null && userPermissionDto.getPermissions() != null) {
            for (Permission permission : userPermissionDto.getPermissions()) {
                if (permission.getId() == MenuItem2.CHECK_IN.id && permission.isHasPermission()) {
                    hasPermission = true;
                    break;
                }
            }
        }
        return hasPermission;
    }

    /**
     * While a popup shows, touches aimed at the activity window are dropped, so the list and
     * buttons behind the dimmed popup cannot be tapped. The popup receives its own touches in its
     * own window.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Replaces the adapter with one built from the new lines and expands every group. It wires a
     * child click that picks an edit popup by line type and a delete listener that sends the
     * line's id and type.
     */
    @Override
    @SuppressLint("SupportAnnotationUsage")
    public void showJobLines(java.util.List<JobLine> lines) {
        jobLines = lines;
        // The presenter receives the same lines, and it answers back through the view callbacks
        // such as showJobs.
        presenter.showJobs(lines);
        linesAdapter = new QuotationLinesAdapter(QuotationLinesActivity.this, jobLines, quotationStatus);
        linesAdapter.setGroupEditListener(this);
        linesList.setAdapter(linesAdapter);
        int count = linesList.getCount();
        if (count > 0) {
            for (int position = 0; position < count; position++) {
                linesList.expandGroup(position);
            }
        }
        // Returning false lets the list handle group clicks as usual. Because every group was just
        // expanded, a click collapses it.
        linesList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            return false;
        });
        linesList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            int type = lines.get(groupPosition).getLines().get(childPosition).getLineType().getId();
            // The promotional-package flag arrives as a string, and null counts as "0". A
            // non-numeric value would make Integer.valueOf throw.
            int isPromotionPackage = Integer.valueOf(lines.get(groupPosition).getLines().get(childPosition).getPromotionalPackage() == null ? "0" : lines.get(groupPosition).getLines().get(childPosition).getPromotionalPackage());

            // promotional package lines are not editable
            if (isPromotionPackage == 1) {
                return false;
            } else {
                // Edit popups open only while quotationStatus is 0. Types 1, 4, 5, 7, 11, 3 and 2
                // map to the part, straight, text, amount, sublet, vst and dat popups. Other types
                // open nothing but the click is still consumed.
                if (type == 1 && quotationStatus == 0) {
                    showPartLineEditPopup(lines, groupPosition, childPosition);
                } else if (type == 4 && quotationStatus == 0) {
                    showStraightLineEditPopup(lines, groupPosition, childPosition);
                } else if (type == 5 && quotationStatus == 0) {
                    showTextLineEditPopup(lines, groupPosition, childPosition);
                } else if (type == 7 && quotationStatus == 0) {
                    showAmountLineEditPopup(lines, groupPosition, childPosition);
                } else if (type == 11 && quotationStatus == 0) {
                    showSubletLineEditPopup(lines, groupPosition, childPosition);
                } else if (type == 3 && quotationStatus == 0) {
                    showVstLineEditPopup(lines, groupPosition, childPosition);
                } else if (type == 2 && quotationStatus == 0) {
                    showDatLineEditPopup(lines, groupPosition, childPosition);
                }
                linesAdapter.notifyDataSetChanged();
                return true;
            }

        });
        linesAdapter.setLineDeleteListener((lineTotal, vatPercentage, lineId, lineTypeId) -> {
            showLoading();
            // Deletion reuses updateQuotationLine's argument layout with an empty description and
            // zero values, and only the ids and line type carry data.
            presenter.deleteQuotationLine(String.valueOf(quotationId), String.valueOf(lineId), lineTypeId, "", 0.0, 0, 0.0, 0.0, 0.0, 0.0);
        });

    }


    @Override
    public void showInfo(String msg) {
        ToastHelper.showLongToast(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * When the search panel closes after a search, the drawer is reopened so the user returns to
     * the add-line form.
     */
    @Override
    public void onPanelToggled(boolean fromSearch) {
        if (fromSearch) {
            drawer.openDrawer(Gravity.END);
        }
    }

    /**
     * Shows a non-cancelable progress HUD. hideProgress dismisses it.
     */
    public void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getResources()
                .getString(R.string.loading), false);
    }

    /**
     * With no quotation to show, this screen is replaced by the active quotation list.
     */
    @Override
    public void showEmptyState() {
        navigateToMain("ActiveQuotationList");
    }

    /**
     * Request 1401 takes the salesman chosen on the header screen and accepts it even when
     * resultCode is not OK. Request 1300 fills the add-line description, and 1012 fills the job
     * popup, both from the first speech result, so that result list must not be empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ArrayList<String> result;
        switch (requestCode) {
            case 1401:
                if (data != null && data.getSerializableExtra("SALESMAN") != null) {
                    selectedSalesman = (Salesman) data.getSerializableExtra("SALESMAN");
                }
                break;
            case 1300:
                if (resultCode == RESULT_OK && null != data) {
                    result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    this.binding.drawerAddLine.descriptionEdit.setText(result.get(0));
                }
                break;
            case 1012:
                if (resultCode == RESULT_OK && null != data && null != jobDescriptionEdit) {
                    result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    this.jobDescriptionEdit.setText(result.get(0));
                }
                break;
        }
    }

    /**
     * The order matters. The binding must exist before the views and listeners, the intent extras
     * and presenter must exist before anything is loaded, and loadQuotationLines must set
     * decimalPlaces before setupSearchFragment creates the amount watcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setupBinding();
        readIntentExtras();
        setupPresenter();
        bindViews();
        setupClickListeners();
        setupToolbar();
        measureScreenHeight();
        loadRequiredMasterData();
        presenter.loadProductCodes();
        loadQuotationLines();
        setupSearchFragment();
    }

    /**
     * Dismisses a visible popup before the window goes away, then detaches the view so later
     * presenter callbacks do not reach a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the drawer on stop also closes the search panel, through the drawer listener.
        drawer.closeDrawer(Gravity.END);
    }

    /**
     * Starts speech input for the add-line description. Its result arrives in onActivityResult
     * under request 1300.
     */
    public void onClickSpeech(View view) {
        if (CommonUtils.isDoubleClick(view)) return;

        CommonUtils.startSpeechRecognition(this, 1300);
    }

    /**
     * Copies the server result into the screen's state and header. It sets the add-line button and
     * the finalize and convert buttons from status and line count, then sets the title and the
     * part-type layout once quotationType is known.
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void showQuotation(QuotationResult quotationResult) {
        orderServiceType = quotationResult.getServiceType() != null ? quotationResult.getServiceType().toString() : "";
        if (quotationResult.getSalesman() != null && !TextUtils.isEmpty(quotationResult.getSalesman().getCode())) {
            selectedSalesman = quotationResult.getSalesman();
        }
        expiryDate = CommonUtils.parseDate(quotationResult.getExpiryDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
        quotationStatus = quotationResult.getQuotationStatus();
        chassisNumber = quotationResult.getVehicle() == null ? "" : quotationResult.getVehicle().getChassisNumber();

        // Total lines across all jobs, where a job with a null line list counts as 0. With no
        // lines, finalize and convert are disabled and tinted red.
        int lineCount = 0;

        if (quotationResult.getJobLines() != null) {
            for (int i = 0; i < quotationResult.getJobLines().size(); i++) {
                if (quotationResult.getJobLines().get(i).getLines() != null) {
                    lineCount = lineCount + quotationResult.getJobLines().get(i).getLines().size();
                } else {
                    lineCount = lineCount + 0;
                }
            }
        }

        if (quotationStatus == 0) {
            binding.ivAddLine.setVisibility(View.VISIBLE);
        } else {
            binding.ivAddLine.setVisibility(View.INVISIBLE);
        }

        if (lineCount > 0) {
            findViewById(R.id.finalize).setEnabled(true);
            findViewById(R.id.convert).setEnabled(true);
            findViewById(R.id.finalize).setBackgroundTintList(ContextCompat.
                    getColorStateList(this, R.color.primaryColor));
            findViewById(R.id.convert).setBackgroundTintList(ContextCompat.
                    getColorStateList(this, R.color.primaryColor));
            // With lines present, status 0 shows both buttons. Any other status hides finalize and
            // keeps convert unless this is a history view.
            if (quotationStatus == 0) {
                findViewById(R.id.finalize).setVisibility(View.VISIBLE);
                findViewById(R.id.convert).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.finalize).setVisibility(View.GONE);
                if (isHistory) {
                    findViewById(R.id.convert).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.convert).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no lines, status 7 still shows convert and history hides both, but in every
            // case both stay disabled.
            if (quotationStatus == 7) {
                findViewById(R.id.finalize).setVisibility(View.GONE);
                findViewById(R.id.convert).setVisibility(View.VISIBLE);
            } else if (isHistory) {
                findViewById(R.id.finalize).setVisibility(View.GONE);
                findViewById(R.id.convert).setVisibility(View.GONE);
            } else {
                findViewById(R.id.finalize).setVisibility(View.VISIBLE);
                findViewById(R.id.convert).setVisibility(View.VISIBLE);
            }

            findViewById(R.id.finalize).setEnabled(false);
            findViewById(R.id.convert).setEnabled(false);

            findViewById(R.id.finalize).setBackgroundTintList(ContextCompat.
                    getColorStateList(this, R.color.md_red_300));
            findViewById(R.id.convert).setBackgroundTintList(ContextCompat.
                    getColorStateList(this, R.color.md_red_300));
        }
        // From here on, adding, updating and deleting lines send this server id.
        this.quotationId = quotationResult.getQuotationId();

        this.quotationNumber = quotationResult.getQuotationNumber() == null ? ""
                : quotationResult.getQuotationNumber();
        String total = quotationResult.getTotal() == null ? "" : quotationResult.getTotal();
        double grossTotal = (quotationResult.getGrossTotal());
        regNumberText.setText(quotationResult.getVehicle() == null ? ""
                : quotationResult.getVehicle().getRegistrationNumber());
        this.chassisIdText.setText(chassisNumber);
        customerIdText.setText(quotationResult.getCustomer() == null ? ""
                : quotationResult.getCustomer().getCustomerId());
        customerNameText.setText(quotationResult.getCustomer() == null ? ""
                : quotationResult.getCustomer().getCustomerName());
        // Both totals are formatted to decimalPlaces, which loadQuotationLines has already set. A
        // missing total is passed in as an empty string.
        totalText.setText(getString(R.string.totalHeader) +
                CommonUtils.formatDecimalString(total, decimalPlaces));
        grossTotalText.setText(getString(R.string.gross_total) +
                CommonUtils.formatDecimalString(String.valueOf(grossTotal), decimalPlaces));
        // Assigned before setupToolbar and updateButtonVisibility, which needs it. The line-type
        // handlers and validators also read it after this point.
        quotationType = quotationResult.getQuotationType();
        setupToolbar();
        updateButtonVisibility();
    }

    /**
     * Finishes directly, so back always leaves this screen. onKeyDown has already handled popups,
     * the search panel and the drawer.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On the first press of back, a showing popup swallows the key without closing. Otherwise an
     * open search panel is closed first, then an open drawer. Only when none of these is open does
     * the press reach onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return false;
            } else if (partSearchFragment.isPanelOpen()) {
                partSearchFragment.close();
                return false;
            } else if (drawer.isDrawerOpen(Gravity.END)) {
                drawer.closeDrawer(Gravity.END);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds a line of whichever type is checked. If no radio button is checked, nothing happens.
     */
    public void onClickAddQuotationLine(View view) {
        if (CommonUtils.isDoubleClick(view)) return;

        switch (binding.drawerAddLine.lineTypeGroup.getCheckedRadioButtonId()) {
            case R.id.rb_part:
                addPartLine();
                break;
            case R.id.rb_straight:
                addStraightLine();
                break;
            case R.id.rb_amount:
                addAmountLine();
                break;
            case R.id.rb_text_line:
                addTextLine();
                break;
        }
    }

    /**
     * The first tap puts the adapter into edit mode and relabels the button. The second tap
     * collects the changed lines into a toast with one "quantity : discount" row per line, leaves
     * edit mode and restores the label. For example, two changes show "2 " followed by two rows.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClickChangeMode(View view) {
        Button button = binding.changeModeButton;
        if (linesAdapter.getEditMode() == 0) {
            linesAdapter.enterEditMode();
            button.setText(getString(R.string.save));
        } else {
            Map<Long, ChangeGeneralLine> changedLines = linesAdapter.getChangedLines();
            changeSummary = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                changedLines.forEach((id, line) -> {
                    changeSummary += line.getQuantity() + " : " + line.getDiscountPercentage() + "\n";
                });
            }
            Toast.makeText(this, changedLines.size() + " " + changeSummary, Toast.LENGTH_SHORT).show();
            linesAdapter.exitEditMode();
            button.setText(getString(R.string.batch_edit));
        }
    }
}
