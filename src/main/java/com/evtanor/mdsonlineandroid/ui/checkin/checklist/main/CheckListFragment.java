/*
 * Shows one checklist page: a RecyclerView backed by a CheckListAdapter that is filled from the
 * CheckListResult in the fragment arguments, with speech input for text rows. onCreateView must
 * create the adapter before bindArguments passes it the checklists. A mic tap remembers the target
 * field and starts recognition with request code 1005. onActivityResult then writes the top result
 * into that field, whose watcher saves it in the adapter. collectAnswers lets the parent fragment
 * read this page's answers.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.ItemListBinding2;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.model.CheckListResult;
import com.evtanor.mdsonlineandroid.data.model.ChecklistAnswerResult;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity;

import java.util.ArrayList;

public class CheckListFragment extends BaseFragment {
    private CheckListAdapter adapter;
    private ItemListBinding2 binding;
    private View rootView;
    private CheckListActivity activity;
    private EditText speechTarget;

    /**
     * The whole result travels as a Serializable argument, with its title stored separately for
     * the section headers.
     */
    public static CheckListFragment newInstance(CheckListResult checkListBean) {
        Bundle args = new Bundle();
        args.putSerializable("CheckListBean", checkListBean);
        args.putString("title", checkListBean.getTitle());
        CheckListFragment fragment = new CheckListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ckeck_list, container, false);
        binding.setPresenter(this);
        rootView = binding.getRoot();
    }

    /**
     * The adapter gets data only when the arguments, the result and its checklist list are all
     * present; otherwise the page stays empty.
     */
    private void bindArguments() {
        Bundle args = getArguments();
        if (args != null) {
            CheckListResult result = (CheckListResult) args.getSerializable("CheckListBean");
            if (result != null) {
                if (result.getChecklist() != null) {
                    adapter.setChecklists(result.getChecklist(), args.getString("title"));
                }
            }
        }
    }

    private void setupRecyclerView() {
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new CheckListAdapter(
                new ArrayList<>(),
                activity,
                (questionIndex, targetField) -> {
                    // The target is stored before the double-click check, so even a suppressed tap
                    // changes which field receives the next result.
                    speechTarget = targetField;
                    if (CommonUtils.isDoubleClick(rootView)) {
                        return;
                    }
                    // This request code must match the one checked in onActivityResult.
                    CommonUtils.startSpeechRecognition(CheckListFragment.this, 1005);
                });

        binding.itemList.setAdapter(adapter);
    }

    private void setupViews() {
        setupRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK && data != null && speechTarget != null) {
            ArrayList<String> content = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the top recognition candidate is used, and it replaces any text already in the
            // field.
            speechTarget.setText(content.get(0));
        }
    }

    // Lifecycle
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a CheckListActivity, because the adapter needs it for resources and
        // colors.
        activity = (CheckListActivity) getActivity();
        inflateBinding(inflater, container);
        // The adapter is created here, so this call must come before bindArguments.
        setupViews();
        bindArguments();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    // Public methods

    public ChecklistAnswerResult collectAnswers() {
        // Null until onCreateView has run; the caller skips such pages.
        if (adapter == null) {
            return null;
        }
        return adapter.buildAnswerResult();
    }

}
