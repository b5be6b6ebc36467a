/*
 * Lets a user build the lines of an order on a check-in checklist screen and hands the finished
 * order to the hosting CheckListActivity. When the view is created, payment codes and photo types
 * are parsed from MMKV master data. Description suggestions are kept in a separate MMKV store as
 * "|"-joined strings and shown in the dropdowns. Each added line is validated and then appended
 * to, or replaced in, mOrderLines, the list that OrderLineAdapter displays. Editing a line loads
 * it back into the inputs and puts the adapter in editable mode until the next add. Creating the
 * order checks the vehicle and service type, builds a CreateOrderDto from the lines and the static
 * vehicle, and calls the activity.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.ChecklistContentBinding;
import com.evtanor.mdsonlineandroid.util.SoftKeyboardResizer;
import com.evtanor.mdsonlineandroid.util.DecimalInputWatcher;
import com.evtanor.mdsonlineandroid.util.NetworkUtils;
import com.evtanor.mdsonlineandroid.util.LineType;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.ToastHelper;
import com.evtanor.mdsonlineandroid.data.analytics.AnalyticsManager;
import com.evtanor.mdsonlineandroid.data.model.Job;
import com.evtanor.mdsonlineandroid.data.model.OrderLine;
import com.evtanor.mdsonlineandroid.data.model.PaymentCode;
import com.evtanor.mdsonlineandroid.data.model.PhotoType;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderDto;
import com.evtanor.mdsonlineandroid.ui.AppConstants;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity;
import com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;
import com.evtanor.mdsonlineandroid.ui.listener.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreateOrderFragment extends BaseFragment implements CreateOrderView {

    /**
     * Request codes that let onActivityResult tell a description dictation result from a job
     * description one, so the two values must stay distinct.
     */
    private static final int SPEECH_REQUEST_CODE = 1008;
    private static final int JOB_SPEECH_REQUEST_CODE = 1012;

    private View rootView;
    private ChecklistContentBinding binding;
    private List<OrderLine> mOrderLines;
    private OrderLineAdapter mAdapter;
    private LineType mLineType;
    /**
     * A separate MMKV instance that holds the two suggestion histories under SPEECH_HISTORY and
     * SPEECH_HISTORY_JOB. masterDataStore is the default instance, from which master data and
     * system options are read.
     */
    private MMKV speechHistoryStore = MMKV.mmkvWithID("LDS_SPEECH_HISTORY");
    private MMKV masterDataStore = MMKV.defaultMMKV();
    /**
     * One instance is shared by all four dropdown fields as their text watcher, click listener and
     * focus listener. It is created in setupListeners and is null until then.
     */
    private DropDownFocusListener mFocusListener;
    /**
     * Parsed payment codes. getBehaviourCode and getPaymentCodeId find an entry by matching the
     * field text against each element's toString().
     */
    private List<PaymentCode> mPaymentCodeItems;
    /**
     * Raw-typed suggestion lists, newest first, capped at five by the save-history methods. After
     * setDescriptionItems or setJobDescriptionItems runs, each is the very list behind its
     * dropdown adapter.
     */
    private List mDescriptionItems;
    private List mJobDescriptionItems;
    private ServicePresenter mPresenter;
    /**
     * Index in mOrderLines of the line being edited, or -1 when the next add appends a new line.
     */
    private int editingPosition;
    private CheckListActivity mActivity;
    /**
     * Raw system option value. Only the exact string "TRUE" shows the service type field and
     * enables the photo type lookup.
     */
    private String photoTypeEnabled;
    private List<PhotoType> photoTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be CheckListActivity, because onCreateOrderClick delegates
        // order creation to it.
        mActivity = (CheckListActivity) getActivity();
        // The order matters: the binding must exist before setupOrderLineList and initViews use
        // it, and setupOrderLineList creates mOrderLines and mAdapter, which initViews then clears
        // and rebinds.
        initPresenter();
        inflateBinding(inflater, container);
        setupOrderLineList();
        initViews();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first recognized phrase is inserted at the description cursor with a space on each
        // side. For example, text "oil" with the cursor at 3 and result "change" becomes "oil
        // change ".
        if (requestCode == SPEECH_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String description = binding.dropdownFirst.getText().toString();
                String newDescription;
                if (!TextUtils.isEmpty(description)) {
                    binding.dropdownFirst.removeTextChangedListener(mFocusListener);
                    int cursorPosition = binding.dropdownFirst.getSelectionStart();
                    newDescription = description.substring(0, cursorPosition) + " " + result.get(0) + " " + description.substring(cursorPosition, description.length());
                } else {
                    // An empty field takes the phrase as it is, with no padding.
                    newDescription = result.get(0);
                }
                binding.dropdownFirst.setText(newDescription);
            }
        }
        // Same insertion for the job description field; the position is the cursor in its
        // untrimmed text.
        if (requestCode == JOB_SPEECH_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String description = getJobDescription();
                String newDescription;
                if (!TextUtils.isEmpty(description)) {
                    binding.dropdownSecond.removeTextChangedListener(mFocusListener);
                    int cursorPosition = binding.dropdownSecond.getSelectionStart();
                    newDescription = description.substring(0, cursorPosition) + " " + result.get(0) + " " + description.substring(cursorPosition, description.length());
                } else {
                    newDescription = result.get(0);
                }
                binding.dropdownSecond.setText(newDescription);
            }
        }
    }

    private void initPresenter() {
        mPresenter = new ServicePresenter();
        mPresenter.attachView(this);
    }

    private void initViews() {
        // Choosing a payment code moves the cursor to the start of the chosen text.
        binding.dropdownThird.setOnItemClickListener((parent, view, position, id) -> binding.dropdownThird.setSelection(0));
        loadServiceTypes();
        // Starts as an empty list, so if no payment codes are stored the lookup getters return ""
        // instead of iterating null.
        mPaymentCodeItems = new ArrayList<>();
        loadPaymentCodes();

        // Lifts the floating action button above the system bars by the sum of the status bar and
        // navigation bar heights.
        int bottomMargin = NetworkUtils.getStatusBarHeight() + NetworkUtils.getNavigationBarHeight();
        ConstraintLayout.LayoutParams fabParams = (ConstraintLayout.LayoutParams) binding.actionButton.getLayoutParams();
        fabParams.bottomMargin = bottomMargin;
        binding.actionButton.setLayoutParams(fabParams);

        // Starts out of edit mode, with empty suggestion and line lists.
        editingPosition = -1;
        mDescriptionItems = new ArrayList();
        mJobDescriptionItems = new ArrayList();
        mOrderLines.clear();
        mAdapter.setOrderLines(mOrderLines);
        mPresenter.loadServiceTypes();
        mPresenter.loadLineTypes();
        mPresenter.loadSpeechHistory();
        mLineType = LineType.STRAIGHT;
        setupListeners();
        // The initial state mirrors the chip_straight branch of the chip group listener: straight
        // line type, hours field visible, first chip highlighted.
        mLineType = LineType.STRAIGHT;
        binding.inputLayoutFirst.setVisibility(View.VISIBLE);
        binding.chipFirst.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.chipSecond.setTextColor(ContextCompat.getColor(getContext(), R.color.inputTextGrey));

    }

    /**
     * Clears only the description and hours. The payment code, job description and service type
     * stay filled for the next line.
     */
    private void clearInputs() {
        binding.dropdownFirst.getText().clear();
        binding.inputEditText.getText().clear();
    }

    /**
     * Moves the job description to the front of both the suggestion list and the stored string.
     * Each stored entry is prefixed by "|", newest first: with stored "|b|a" and new text "c", the
     * result is "|c|b|a".
     */
    private void saveJobDescriptionHistory() {
        String history = "";
        if (!TextUtils.isEmpty(getJobDescription())) {
            String currentHistory = speechHistoryStore.decodeString("SPEECH_HISTORY_JOB", "");
            // An existing copy is removed from the list, so the entry moves to the front instead
            // of appearing twice.
            if (mJobDescriptionItems.contains(getJobDescription())) {
                mJobDescriptionItems.remove(mJobDescriptionItems.indexOf(getJobDescription()));
            }
            // With five entries, the oldest is dropped from the list (index 4) and from the string
            // (its last "|" segment), so the list holds at most five entries after the add.
            if (mJobDescriptionItems.size() > 4) {
                currentHistory = currentHistory.substring(0, currentHistory.lastIndexOf("|"));
                mJobDescriptionItems.remove(4);
            }
            history = "|" + getJobDescription() + currentHistory;
            mJobDescriptionItems.add(0, getJobDescription());
        }
        speechHistoryStore.encode("SPEECH_HISTORY_JOB", history);
        setJobDescriptionItems(mJobDescriptionItems);
    }

    /**
     * Same history scheme as saveJobDescriptionHistory, for the line description under
     * SPEECH_HISTORY. It reads the description field, so it must run before clearInputs.
     */
    private void saveDescriptionHistory() {
        String history = "";
        if (!TextUtils.isEmpty(binding.dropdownFirst.getText().toString())) {
            String currentHistory = speechHistoryStore.decodeString("SPEECH_HISTORY", "");
            if (mDescriptionItems.contains(binding.dropdownFirst.getText().toString())) {
                mDescriptionItems.remove(mDescriptionItems.indexOf(binding.dropdownFirst.getText().toString()));
            }
            if (mDescriptionItems.size() > 4) {
                currentHistory = currentHistory.substring(0, currentHistory.lastIndexOf("|"));
                mDescriptionItems.remove(4);
            }
            history = "|" + binding.dropdownFirst.getText().toString() + currentHistory;
            mDescriptionItems.add(0, binding.dropdownFirst.getText().toString());
        }
        speechHistoryStore.encode("SPEECH_HISTORY", history);
        setDescriptionItems(mDescriptionItems);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Hide the action button while the keyboard is shown
        NetworkUtils.setKeyboardListener(getActivity(), height -> {
            // Hides the button at once when the keyboard appears and shows it again 100 ms after
            // the keyboard goes away.
            if (NetworkUtils.isKeyboardShown(getActivity())) {
                binding.actionButton.setVisibility(View.INVISIBLE);
            } else {
                binding.actionButton.postDelayed(() -> binding.actionButton.setVisibility(View.VISIBLE), 100);
            }
        });
        // Must be created before attachDropDownListener, which registers this same instance on
        // each field.
        mFocusListener = new DropDownFocusListener();
        attachDropDownListener(binding.dropdownFourth);
        binding.dropdownFourth.addTextChangedListener(mFocusListener);
        // A touch restores the field's cursor. Returning false leaves the touch to the view's
        // normal handling, so focus and clicks still occur.
        binding.dropdownFourth.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) binding.dropdownFourth.setCursorVisible(true);
            return false;
        });

        attachDropDownListener(binding.dropdownFirst);
        binding.dropdownFirst.addTextChangedListener(mFocusListener);
        binding.dropdownFirst.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) binding.dropdownFirst.setCursorVisible(true);
            return false;
        });

        attachDropDownListener(binding.dropdownSecond);
        binding.dropdownSecond.addTextChangedListener(mFocusListener);
        binding.dropdownSecond.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) binding.dropdownSecond.setCursorVisible(true);
            return false;
        });

        attachDropDownListener(binding.dropdownThird);
        binding.dropdownThird.addTextChangedListener(mFocusListener);
        binding.dropdownThird.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) binding.dropdownThird.setCursorVisible(true);
            return false;
        });

        binding.inputEditText.addTextChangedListener(new DecimalInputWatcher(binding.inputEditText, 2));
        // ChipGroup - Selection Change Listener
        binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The switch reads the checked id from the group. With no chip checked, the default
            // branch sets mLineType to null, which validateLine then rejects.
            switch (binding.chipGroup.getCheckedChipId()) {
                case R.id.chip_straight:
                    mLineType = LineType.STRAIGHT;
                    binding.inputLayoutFirst.setVisibility(View.VISIBLE);

                    binding.chipFirst.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    binding.chipSecond.setTextColor(ContextCompat.getColor(getContext(), R.color.inputTextGrey));
                    break;
                case R.id.chip_text:
                    mLineType = LineType.TEXT;
                    // Text lines hide the hours field. getHoursAmount then returns
                    // AppConstants.DEFAULT_HOURS, and validateLine skips the hours check.
                    binding.inputLayoutFirst.setVisibility(View.INVISIBLE);

                    binding.chipSecond.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    binding.chipFirst.setTextColor(ContextCompat.getColor(getContext(), R.color.inputTextGrey));

                    break;
                default:
                    mLineType = null;
                    binding.inputLayoutFirst.setVisibility(View.VISIBLE);

                    binding.chipFirst.setTextColor(ContextCompat.getColor(getContext(), R.color.inputTextGrey));
                    binding.chipSecond.setTextColor(ContextCompat.getColor(getContext(), R.color.inputTextGrey));
                    break;
            }
        });
    }

    /**
     * Creates mOrderLines as the list passed to OrderLineAdapter. Adding, editing and deleting
     * lines change it in place and then notify the adapter.
     */
    private void setupOrderLineList() {
        mOrderLines = new ArrayList<>();
        binding.recyclerQuestions.setHasFixedSize(true);
        binding.recyclerQuestions.addItemDecoration(new SpacingItemDecoration(getContext(), 15, R.color.transparent));
        binding.recyclerQuestions.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderLineAdapter(mOrderLines, getContext(), new OrderLineAdapter.OrderLineListener() {
            @Override
            public void onItemDelete(int position) {
                // Deletion is offered only outside edit mode, so a removal never shifts the line
                // that editingPosition refers to.
                if (!mAdapter.isEditable()) {
                    new AlertDialog.Builder(getContext())
                            .setIcon(R.drawable.ic_error)
                            .setTitle(App.getInstance().appContext.getString(R.string.quotation_delete_title))
                            .setMessage(App.getInstance().appContext.getString(R.string.quotation_delete))
                            .setPositiveButton(App.getInstance().appContext.getString(R.string.button_yes), (dialog, which) -> {
                                // The bounds check covers a position that no longer exists by the
                                // time the dialog is confirmed.
                                if (mOrderLines.size() > position) {
                                    mOrderLines.remove(position);
                                    mAdapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton(App.getInstance().appContext.getString(R.string.button_no), null)
                            .setCancelable(false)
                            .create()
                            .show();
                }
            }

            @Override
            public void onItemEdit(int position, int lineType) {
                // Loading a line overwrites the description field, so a confirmation is asked for
                // only when that field already holds text.
                if (TextUtils.isEmpty(binding.dropdownFirst.getText())) {
                    if (mAdapter.getItem(position) != null) {
                        editLine(position, lineType);
                    }
                } else {
                    new AlertDialog.Builder(getContext())
                            .setIcon(R.drawable.ic_error)
                            .setTitle(App.getInstance().appContext.getString(R.string.order_line_update_title))
                            .setMessage(App.getInstance().appContext.getString(R.string.order_line_update))
                            .setPositiveButton(App.getInstance().appContext.getString(R.string.button_yes), (dialog, which) -> {
                                editLine(position, lineType);
                            })
                            .setNegativeButton(App.getInstance().appContext.getString(R.string.button_no), null)
                            .setCancelable(false)
                            .create()
                            .show();
                }
            }
        });
        binding.recyclerQuestions.setAdapter(mAdapter);
    }

    private void loadPaymentCodes() {
        // Payment codes are stored as a JSON list. The value under MASTER_SYSTEM_OPTION_VALUE_88
        // decides whether a default is pre-filled, and the one under
        // MASTER_SYSTEM_OPTION_VALUE_164 is that default's id.
        String masterPaymentCodes = masterDataStore.decodeString("MASTER_PAYMENT_CODE", "");
        String hasServiceAgreement = masterDataStore.decodeString("MASTER_SYSTEM_OPTION_VALUE_88", "FALSE");
        // Integer.valueOf throws NumberFormatException if the stored option is not an integer
        // string; a missing key gives 0.
        int defaultCode = Integer.valueOf(masterDataStore.decodeString("MASTER_SYSTEM_OPTION_VALUE_164", "0"));
        String defaultPaymentCode = "";
        if (masterPaymentCodes == null || masterPaymentCodes.isEmpty()) {
            new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_error)
                    .setTitle(getString(R.string.payment_code))
                    .setMessage(getString(R.string.error_get_master_data))
                    .setNegativeButton(getString(R.string.button_yes), null)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            mPaymentCodeItems = new Gson().fromJson(masterPaymentCodes, new TypeToken<List<PaymentCode>>() {
            }.getType());
            // Sorting relies on PaymentCode's natural ordering, which fixes the order of the
            // dropdown entries.
            Collections.sort(mPaymentCodeItems);
            List<String> paymentCodes = new ArrayList<>();
            for (int i = 0; i < mPaymentCodeItems.size(); i++) {
                // Filtering uses the static CheckListActivity.hasServiceAgreement flag, not the
                // local string. When that flag is false, codes whose behaviour code is "S" are
                // left out, and the default id is matched only among listed codes.
                if (CheckListActivity.hasServiceAgreement) {
                     paymentCodes.add(mPaymentCodeItems.get(i).toString());
                     if (defaultCode == mPaymentCodeItems.get(i).getPaymentCodeId()) {
                         defaultPaymentCode = mPaymentCodeItems.get(i).toString();
                     }
                } else if (!"S".equals(mPaymentCodeItems.get(i).getBehaviourCode())){
                    paymentCodes.add(mPaymentCodeItems.get(i).toString());
                    if (defaultCode == mPaymentCodeItems.get(i).getPaymentCodeId()) {
                        defaultPaymentCode = mPaymentCodeItems.get(i).toString();
                    }
                }
            }
            ArrayAdapter<String> adapter;
            adapter = new ArrayAdapter<>(App.getInstance().appContext, R.layout.spinner_dialog_dropdown_item, new ArrayList<>(paymentCodes));
            binding.dropdownThird.setAdapter(adapter);
            // The default code is pre-filled only when the stored option is exactly "TRUE". A
            // default id with no listed match leaves defaultPaymentCode as "", so the field stays
            // empty.
            binding.dropdownThird.setText("TRUE".equals(hasServiceAgreement) ? defaultPaymentCode : "");
        }
    }

    private void loadServiceTypes() {
        // decodeString without a default returns null for a missing key. Null and empty are both
        // treated as missing master data: the service type field is hidden and an error dialog is
        // shown.
        photoTypeEnabled = masterDataStore.decodeString("MASTER_SYSTEM_OPTION_VALUE_1020");
        if (photoTypeEnabled == null || photoTypeEnabled.isEmpty()) {
            binding.inputLayoutSecond.setVisibility(View.GONE);
            new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_error)
                    .setTitle(getString(R.string.service_type))
                    .setMessage(getString(R.string.error_get_master_data))
                    .setNegativeButton(getString(R.string.button_yes), null)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            if ("TRUE".equals(photoTypeEnabled)) {
                binding.inputLayoutSecond.setVisibility(View.VISIBLE);
            } else {
                binding.inputLayoutSecond.setVisibility(View.GONE);
            }
        }

        // Photo types are parsed only when the option is "TRUE". Otherwise photoTypes stays null,
        // and onCreateOrderClick checks the same flag before reading it.
        if ("TRUE".equals(photoTypeEnabled)) {
            String masterPhotoTypes = masterDataStore.decodeString("MASTER_PHOTO_TYPE_FOR_ORDER", "");
            if (masterPhotoTypes == null || masterPhotoTypes.isEmpty()) {
                new AlertDialog.Builder(getContext())
                        .setIcon(R.drawable.ic_error)
                        .setTitle(getString(R.string.service_type))
                        .setMessage(getString(R.string.error_get_master_data))
                        .setNegativeButton(getString(R.string.button_yes), null)
                        .setCancelable(false)
                        .create()
                        .show();
            } else {
                photoTypes = new Gson().fromJson(masterPhotoTypes, new TypeToken<List<PhotoType>>() {
                }.getType());
            }
        }

    }

    public void onAddLineClick(View view) {
        // The isDoubleClick guard drops a repeated tap on the same view.
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }
        if (!validateLine()) return;
        CommonUtils.hideKeyboard(view);
        // Outside edit mode the new line is appended. In edit mode it replaces the line at
        // editingPosition, restores the add icon, resets editingPosition and leaves edit mode.
        if (!mAdapter.isEditable()) {
            binding.dropdownThird.clearFocus();
            // The payment code text is resolved to its id and behaviour code by exact match
            // against the loaded codes; the hours come from getHoursAmount.
            mOrderLines.add(new OrderLine(getLineType(), getPaymentCodeId(getPaymentCodeText()), getPaymentCodeText(), getDescription(), getHoursAmount(), getBehaviourCode(getPaymentCodeText())));
        } else {
            mOrderLines.set(editingPosition, new OrderLine(getLineType(), getPaymentCodeId(getPaymentCodeText()), getPaymentCodeText(), getDescription(), getHoursAmount(), getBehaviourCode(getPaymentCodeText())));
            binding.titleText.setBackgroundResource(R.drawable.ic_add_red);
            editingPosition = -1;
            mAdapter.setEditable(false);
            binding.dropdownThird.clearFocus();
            binding.dropdownFirst.requestFocus();
        }
        mAdapter.notifyDataSetChanged();
        // History is saved before the inputs are cleared, because it reads the description field.
        saveDescriptionHistory();
        clearInputs();
    }

    public void showToast(String message) {
        ToastHelper.showShortToast(getActivity(), message, Toast.LENGTH_SHORT);
    }

    /**
     * The checks run in order and stop at the first failure, each showing a toast: a known payment
     * code, a chosen line type, positive hours for straight lines, and one shared payment code
     * across "W" lines.
     */
    private boolean validateLine() {
        // Text that matches no loaded code gives an empty id, so a free-typed payment code is
        // rejected.
        if (getPaymentCodeId(binding.dropdownThird.getText().toString()).isEmpty()) {
            String errorMsg = getResources().getString(R.string.error_empty_column) + getResources().getString(R.string.payment_code);
            showToast(errorMsg);
            return false;
        }
        if (mLineType == null) {
            showToast(getResources().getString(R.string.no_line_type));
            return false;
        }

        // For a straight line, hours of "" or "0" fail and "1.5" passes; text lines skip this
        // check.
        if (mLineType == LineType.STRAIGHT && (TextUtils.isEmpty(getHours()) || (!TextUtils.isEmpty(getHours()) && Double.parseDouble(getHours()) <= 0))) {
            showToast(getResources().getString(R.string.empty_hours));
            return false;
        }

        // All "W" lines must share the same payment code
        String behaviourCode = getBehaviourCode(getPaymentCodeText());
        if (behaviourCode != null && "W".equals(behaviourCode)) {
            // Example: if an existing "W" line has payment code id 12, a new "W" line with id 15
            // is rejected, while another line with id 12 passes.
            for (OrderLine orderLine : mOrderLines) {
                if ("W".equals(orderLine.getBehaviourCode())) {
                    if (!getPaymentCodeId(getPaymentCodeText()).equals(orderLine.getPaymentCodeId())) {
                        showToast(getResources().getString(R.string.same_payment_code));
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private void editLine(int position, int lineType) {
        // Checking a chip fires the chip group listener, which sets mLineType and the visibility
        // of the hours field.
        if (lineType == LineType.STRAIGHT.code) {
            binding.chipFirst.setChecked(true);
        } else if (lineType == LineType.TEXT.code) {
            binding.chipSecond.setChecked(true);
        }

        editingPosition = position;
        binding.titleText.setBackgroundResource(R.drawable.ic_save_yes);

        // Null hours show as an empty field; otherwise the number is turned into text by
        // concatenation.
        binding.inputEditText.setText(mAdapter.getItem(position).getHours() != null ? mAdapter.getItem(position).getHours() + "" : "");
        binding.dropdownThird.setText(mAdapter.getItem(position).getPaymentCodeDes());

        binding.dropdownFirst.setText(mAdapter.getItem(position).getDescription());
        binding.dropdownFirst.requestFocus();
        // Puts the cursor at the end of the loaded description.
        binding.dropdownFirst.setSelection(mAdapter.getItem(position).getDescription().length());
        // Editable mode blocks the delete dialog and makes the next add replace this line instead
        // of appending.
        mAdapter.setEditable(true);
        mAdapter.notifyDataSetChanged();
    }

    private boolean validateOrder() {
        // The service type is required only when photoTypeEnabled is "TRUE". The static
        // CheckInVehicleActivity.vehicle must be set and have a non-zero id.
        if ("TRUE".equals(photoTypeEnabled) && TextUtils.isEmpty(getServiceTypeCode())) {
            showToast(getResources().getString(R.string.error_empty_column) + getResources().getString(R.string.service_type));
            return false;
        }
        if (CheckInVehicleActivity.vehicle == null || CheckInVehicleActivity.vehicle.getId() == 0) {
            showToast(getResources().getString(R.string.error_empty_column) + getResources().getString(R.string.vehicle));
            return false;
        }

        return true;
    }

    private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates fragment_create_order, passes this fragment to the layout as its checklistState
        // variable, and attaches SoftKeyboardResizer to the host activity.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_order, container, false);
        binding.setChecklistState(this);
        rootView = binding.getRoot();
        SoftKeyboardResizer.attach(getActivity());
    }

    private void attachDropDownListener(TextView view) {
        // Both a click and gaining focus open the field's suggestion dropdown.
        view.setOnClickListener(mFocusListener);
        view.setOnFocusChangeListener(mFocusListener);
    }

    /**
     * One instance serves every dropdown field and dispatches on the view id: tv_payment_code is
     * dropdownThird, tv_description is dropdownFirst, tv_serviceType is dropdownFourth, and
     * tv_jobDescription is dropdownSecond. Each dropdown is shown after a 100 ms delay.
     */
    private class DropDownFocusListener extends SimpleTextWatcher implements View.OnClickListener, View.OnFocusChangeListener {

        @Override
        public void afterTextChanged(Editable s) {
            // When a field is emptied, the dropdown belonging to whichever view in rootLayout
            // holds focus reopens, offering its full suggestion list again.
            if (s.length() == 0) {
                switch (binding.rootLayout.findFocus().getId()) {
                    case R.id.tv_payment_code:
                        binding.dropdownThird.postDelayed(() -> binding.dropdownThird.showDropDown(), 100);
                        break;
                    case R.id.tv_description:
                        binding.dropdownFirst.postDelayed(() -> binding.dropdownFirst.showDropDown(), 100);
                        break;
                    case R.id.tv_serviceType:
                        binding.dropdownFourth.postDelayed(() -> binding.dropdownFourth.showDropDown(), 100);
                        break;
                    case R.id.tv_jobDescription:
                        binding.dropdownSecond.postDelayed(() -> binding.dropdownSecond.showDropDown(), 100);
                        break;
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_payment_code) {
                binding.dropdownThird.postDelayed(() -> binding.dropdownThird.showDropDown(), 100);
            }
            if (v.getId() == R.id.tv_description) {
                binding.dropdownFirst.postDelayed(() -> binding.dropdownFirst.showDropDown(), 100);
            }
            if (v.getId() == R.id.tv_serviceType) {
                binding.dropdownFourth.postDelayed(() -> binding.dropdownFourth.showDropDown(), 100);
            }
            if (v.getId() == R.id.tv_jobDescription) {
                binding.dropdownSecond.postDelayed(() -> binding.dropdownSecond.showDropDown(), 100);
            }
        }

        @Override

        public void onFocusChange(View v, boolean hasFocus) {
            // When focused, display the dropdown containing all the data.
            if (hasFocus) {
                if (v.getId() == R.id.tv_serviceType) {
                    binding.dropdownFourth.postDelayed(() -> binding.dropdownFourth.showDropDown(), 100);
                }
                if (v.getId() == R.id.tv_description) {
                    binding.dropdownFirst.postDelayed(() -> binding.dropdownFirst.showDropDown(), 100);
                }
                if (v.getId() == R.id.tv_jobDescription) {
                    binding.dropdownSecond.postDelayed(() -> binding.dropdownSecond.showDropDown(), 100);
                }
                if (v.getId() == R.id.tv_payment_code) {
                    binding.dropdownThird.postDelayed(() -> binding.dropdownThird.showDropDown(), 100);
                }
            }
        }
    }


    // Getters
    private String getBehaviourCode(String paymentCodeText) {
        // Returns the behaviour code of the first payment code whose toString() equals the text,
        // or "" when none matches. Concatenating with "" turns a null behaviour code into "null".
        for (PaymentCode paymentCode : mPaymentCodeItems) {
            if (paymentCodeText.equals(paymentCode.toString())) {
                return paymentCode.getBehaviourCode() + "";
            }
        }
        return "";
    }

    /**
     * Same lookup as getBehaviourCode, returning the payment code id as a string; for example, id
     * 12 gives "12", and no match gives "".
     */
    private String getPaymentCodeId(String paymentCodeText) {
        for (PaymentCode paymentCode : mPaymentCodeItems) {
            if (paymentCodeText.equals(paymentCode.toString())) {
                return paymentCode.getPaymentCodeId() + "";
            }
        }
        return "";
    }

    /**
     * Maps a service type code to a photo type code by comparing it with each PhotoType's mapped
     * service type code as text. It returns null for empty input or no match, and it needs
     * photoTypes to be non-null when the input is non-empty.
     */
    private Integer getPhotoTypeCode(String serviceTypeCode) {
        if (!TextUtils.isEmpty(serviceTypeCode)) {
            for (PhotoType photoType : photoTypes) {
                if (serviceTypeCode.equals(photoType.getMappedServiceTypeCode().toString())) {
                    return photoType.getCode();
                }
            }
        }
        return null;
    }

    /**
     * The trimmed service type text is used as a key in the LDS_SERVICE_TYPE MMKV store, and its
     * int value becomes the code. For example, a key holding 3 gives "3"; empty or unknown text
     * gives null.
     */
    private String getServiceTypeCode() {
        MMKV serviceTypeStore = MMKV.mmkvWithID("LDS_SERVICE_TYPE");

        String serviceTypeCode = "";
        String input = binding.dropdownFourth.getText().toString().trim();

        if (!TextUtils.isEmpty(input) && serviceTypeStore.containsKey(input)) {
            serviceTypeCode = String.valueOf(serviceTypeStore.decodeInt(input));
        }
        return TextUtils.isEmpty(serviceTypeCode) ? null : serviceTypeCode;
    }

    private String getHours() {
        return binding.inputEditText.getText().toString().trim();
    }

    private String getDescription() {
        return binding.dropdownFirst.getText().toString().trim();
    }

    /**
     * A hidden hours field gives DEFAULT_HOURS; otherwise the trimmed text is parsed, falling back
     * to 0.0.
     */
    private Double getHoursAmount() {
        if (binding.inputLayoutFirst.getVisibility() == View.INVISIBLE) return AppConstants.DEFAULT_HOURS;
        return CommonUtils.parseDoubleOrDefault(binding.inputEditText.getText().toString().trim(), 0.0);
    }

    /**
     * mLineType must be non-null here; validateLine ensures this before any OrderLine is built.
     */
    private int getLineType() {
        return mLineType.code;
    }

    private String getJobDescription() {
        return binding.dropdownSecond.getText().toString();
    }

    private String getPaymentCodeText() {
        return binding.dropdownThird.getText().toString().trim();
    }

    /**
     * Validates the order, shows progress, saves the job description history, fills the DTO and
     * passes it to the activity.
     */
    public void onCreateOrderClick(View view) {
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }
        if (!validateOrder()) return;
        showLoading();
        // Runs while the job description field still holds the text being saved.
        saveJobDescriptionHistory();
        CreateOrderDto createOrderDto = new CreateOrderDto();
        createOrderDto.setVehicleId(CheckInVehicleActivity.vehicle.getId());
        // The mileage string is parsed as a double and truncated, so "12345.7" becomes 12345.
        createOrderDto.setMileage((long) Double.parseDouble(CheckInVehicleActivity.vehicle.getMileage()));
        createOrderDto.setServiceTypeCode(getServiceTypeCode());
        Job job = new Job();
        // Job id 0 is sent with the untrimmed job description text.
        job.setJobId(0);
        job.setDescription(getJobDescription());
        createOrderDto.setJob(job);
        createOrderDto.setLines(mAdapter.getOrderLines());
        if ("TRUE".equals(photoTypeEnabled)) {
            // The photo type code is published through the static CheckListActivity.photoTypeCode
            // only when the option is enabled and the first photo type has a mapped service type
            // code; it is null when no type matches.
            if (photoTypes != null && photoTypes.size() > 0 && photoTypes.get(0).getMappedServiceTypeCode() != null) {
                CheckListActivity.photoTypeCode = getPhotoTypeCode(createOrderDto.getServiceTypeCode());
            }
        }

        // The request is handed to the activity, and the analytics event is tracked after the
        // call.
        mActivity.createOrder(createOrderDto);
        AnalyticsManager.get().trackEventAction("Check In", "Create Order");
    }

    public void onDescriptionSpeakClick(View view) {
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }
        // The recognizer's result comes back in onActivityResult under this request code.
        CommonUtils.startSpeechRecognition(this, SPEECH_REQUEST_CODE);
    }

    public void onJobDescriptionSpeakClick(View view) {
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }
        CommonUtils.startSpeechRecognition(this, JOB_SPEECH_REQUEST_CODE);
    }

    public void showLoading() {
        // Hides the keyboard before the progress overlay with the loading text is shown.
        CommonUtils.hideKeyboard(binding.getRoot());
        ProgressHudHelper.showProgressWithDetail(getActivity(), getResources().getString(R.string.loading), false);
    }


    public void createAdapter(List data) {
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(
                App.getInstance().appContext, R.layout.spinner_dialog_dropdown_item, new ArrayList<>(data)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the presenter after the detach in onPause; initPresenter has already attached
        // it once in onCreateView.
        mPresenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.detachView();
    }

    /**
     * Service type suggestions are copied into a new list for the adapter.
     */
    public void setServiceTypeItems(List data) {
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(
                App.getInstance().appContext, R.layout.spinner_dialog_dropdown_item, new ArrayList<>(data)
        );
        binding.dropdownFourth.setAdapter(adapter);
    }

    /**
     * The adapter wraps mDescriptionItems directly, so saveDescriptionHistory edits the same list
     * and then calls this method to rebind it.
     */
    public void setDescriptionItems(List data) {
        mDescriptionItems = data;
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(
                App.getInstance().appContext, R.layout.spinner_dialog_dropdown_item, mDescriptionItems
        );
        binding.dropdownFirst.setAdapter(adapter);
    }

    /**
     * The job description adapter wraps mJobDescriptionItems directly, as in setDescriptionItems.
     */
    public void setJobDescriptionItems(List data) {
        mJobDescriptionItems = data;
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(
                App.getInstance().appContext, R.layout.spinner_dialog_dropdown_item, mJobDescriptionItems
        );
        binding.dropdownSecond.setAdapter(adapter);
    }
}
