/*
 * Hosts the checklist tabs. A presenter loads the checklists, and showCheckList adds one chip and
 * one CheckListFragment page per result, with chips and ViewPager pages linked through chip ids
 * offset by 100. On submit, every page's answers are gathered into the activity's shared
 * answerResults; an unanswered mandatory question blocks the submit, otherwise the activity moves
 * to page 1. The up button finishes the activity with code 1102, and a 1100/1101 activity result
 * finishes it with 1101.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.ChecklistBinding;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;
import com.evtanor.mdsonlineandroid.data.model.CheckListResult;
import com.evtanor.mdsonlineandroid.data.model.Checklist;
import com.evtanor.mdsonlineandroid.data.model.ChecklistAnswerResult;
import com.evtanor.mdsonlineandroid.data.model.ChecklistQuestion;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckListMainFragment extends BaseFragment implements CheckListMainView {
    /**
     * Loaded results, kept to look up mandatory flags when submitting.
     */
    private List<CheckListResult> checkListResults;
    private List<Fragment> fragments = new ArrayList<>();

    private ChecklistBinding binding;
    private CheckListMainPresenter presenter;
    private CheckListActivity activity;

    private void inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_list_main, container, false);
        binding.setPresenter(this);
    }

    private void loadCheckList() {
        presenter.loadCheckList();
    }

    private void setupViews() {
        // Underlines the title text.
        binding.titleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        checkListResults = new ArrayList<>();
        fragments = new ArrayList<>();
        // Chip ids are the page index offset by 100
        binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId != View.NO_ID) {
                // Example: a chip with id 102 selects page 2.
                binding.viewPager.setCurrentItem(checkedId - 100);
            }
        });
    }

    private void initPresenter() {
        // The view is attached right away so that load events arriving before onResume can reach
        // it.
        presenter = new CheckListMainPresenter();
        presenter.attachView(this);
    }

    /**
     * Rebuilds the shared answer list from every page in page order, then shows page 1 of the host
     * activity unless a mandatory question is unanswered. A page whose adapter does not exist yet
     * returns null and is skipped.
     */
    public void onSubmitClicked(View v) {
        if (CommonUtils.isDoubleClick(v)) {
            return;
        }

        // Cleared first so repeated submits do not accumulate results.
        CheckListActivity.answerResults.clear();
        // The leading comma lets the first id match as ",id,"; pages returning "3," and "5,7,"
        // build ",3,5,7,".
        String unanswered = ",";
        for (Fragment fragment : fragments) {
            ChecklistAnswerResult answerResult = ((CheckListFragment) fragment).collectAnswers();
            if (answerResult != null) {
                CheckListActivity.answerResults.add(answerResult);
                unanswered += answerResult.getUnAnswerNumber();
            }
        }
        // A mandatory question among the unanswered ids stops the submit, e.g. "Please fill in: 3,5".
        List<String> missing = new ArrayList<>();
        for (CheckListResult result : checkListResults) {
            if (result.getChecklist() == null) continue;
            for (Checklist checklist : result.getChecklist()) {
                for (ChecklistQuestion question : checklist.getQuestions()) {
                    // Matching on ",id," keeps id 1 from matching inside ",12,".
                    if (question.getMandatoryFlg() == 1 && unanswered.contains("," + question.getId() + ",")) {
                        missing.add(String.valueOf(question.getId()));
                    }
                }
            }
        }
        if (!missing.isEmpty()) {
            showMessage(getString(R.string.error_empty_column) + TextUtils.join(",", missing));
            return;
        }
        activity.showPage(1);
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(activity, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }

    @Override
    public void showCheckList(List<CheckListResult> checkListResults) {
        this.checkListResults.clear();
        this.checkListResults = checkListResults;
        // Each result adds a chip and a page at the same index i.
        for (int i = 0; i < checkListResults.size(); i++) {
            Chip chip = (Chip) LayoutInflater.from(activity).inflate(R.layout.tab_chip_view, null);
            chip.setText(checkListResults.get(i).getTitle());
            chip.setId(i + 100);
            binding.chipGroup.addView(chip);
            fragments.add(CheckListFragment.newInstance(checkListResults.get(i)));
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        CheckListPagerAdapter checkListPagerAdapter = new CheckListPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(checkListPagerAdapter);
        // Keep every page alive so submit can collect answers from pages never opened.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setCurrentItem(0);
        // The guard avoids calling getChildAt(0) when there are no chips; checking the first chip
        // fires the listener, which selects page 0.
        if (checkListResults.size() > 0)
            binding.chipGroup.check(binding.chipGroup.getChildAt(0).getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a 1101 result from the activity started with 1100 on to this activity's caller.
        if (requestCode == 1100 && resultCode == 1101) {
            Intent resultIntent = new Intent();
            activity.setResult(1101, resultIntent);
            hideLoading();
            activity.finish();
        }
    }

    // Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (CheckListActivity) getActivity();
        initPresenter();
        inflateBinding(inflater, container);
        setupViews();
        loadCheckList();
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button acts as cancel.
        if (item.getItemId() == android.R.id.home) {
            cancelAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached while paused and attached again in onResume.
        presenter.detachView();
    }

    @Override
    public void onResume() {

        super.onResume();
        presenter.attachView(this);
    }


    /**
     * Finishes with result code 1102 and dismisses any progress indicator first.
     */
    public void cancelAndFinish() {
        Intent resultIntent = new Intent();
        activity.setResult(1102, resultIntent);
        hideLoading();
        activity.finish();
    }
}
