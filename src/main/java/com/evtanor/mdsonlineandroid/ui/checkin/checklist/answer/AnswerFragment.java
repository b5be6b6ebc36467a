/*
 * Shows the saved checklist answers as a list and moves the activity on to its next page.
 * loadAnswers builds a flat list in the shared static CheckListActivity.questions from
 * CheckListActivity.answerResults, dropping section titles that have no question after them, and
 * AnswerAdapter draws that list. onCreateView has to inflate the binding before setting up the
 * list and underlining the title, and it has to load the answers before the adapter is created so
 * the adapter gets the new list. When the fragment is shown again, the list is rebuilt and handed
 * to the adapter.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.CheckListFragmentBinding;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.model.ChecklistAnswerResult;
import com.evtanor.mdsonlineandroid.data.model.ChecklistQuestion;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity;

import java.util.ArrayList;
import java.util.List;

public class AnswerFragment extends BaseFragment {

    private View rootView;
    private CheckListFragmentBinding binding;
    private AnswerAdapter adapter;
    private CheckListActivity activity;

    private void inflateBinding(LayoutInflater layoutInflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_answer, container, false);
        binding.setItem(this);
        rootView = binding.getRoot();
    }

    private void prepare() {

    }

    private void loadAnswers() {
        // A new list object is assigned on every call, so the adapter keeps the previous one until
        // updateQuestions gets the new one.
        CheckListActivity.questions = new ArrayList<>();
        CheckListActivity.questions.clear();
       List<ChecklistAnswerResult> results = CheckListActivity.answerResults;
       // With null or empty results the shared list stays empty.
       if (results != null && results.size()>0) {
            for(ChecklistAnswerResult answerResult : results) {
                // walk backwards: drop a trailing title (type 3) and a title directly before a kept one
                boolean skipfirstTitle = true;
                // Removing at index i only shifts items after i, so walking backwards never skips
                // an item. Each removal also shrinks the list, so i keeps matching the new last
                // index and a whole run of trailing titles is removed. Trace for [T1, Q1, T2, T3,
                // Q2, T4]: T4 is removed, T3 is kept because Q2 follows it, T2 is removed because
                // T3 follows it, and T1 is kept, leaving [T1, Q1, T3, Q2].
                for(int i = answerResult.getData().size() - 1 ; i > -1; i--) {
                    if (i == answerResult.getData().size()-1) {
                        if (answerResult.getData().get(i).getType() == 3) { //last item
                            answerResult.getData().remove(i);
                            continue;
                        }
                    } else {
                        // Here the flag is true right after a title, kept or removed. A title met
                        // then is removed; otherwise the title is kept and sets the flag.
                        if (answerResult.getData().get(i).getType() == 3) {
                            if (!skipfirstTitle) {
                                skipfirstTitle = true;
                                continue;
                            }
                            answerResult.getData().remove(i);
                            continue;
                        }
                    }
                    skipfirstTitle = false;
                }

                // Titles are removed from the shared answerResults data itself, so later calls
                // start from the already pruned lists.
                CheckListActivity.questions.addAll(answerResult.getData());
            }
       }


    }

    private void underlineTitle() {
        binding.titleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void setupRecyclerView() {
        binding.checkListRecycler.setHasFixedSize(true);
        // A grid with one span lays the rows out as a single column.
        binding.checkListRecycler.setLayoutManager(new GridLayoutManager(getActivity(),1));

        adapter = new AnswerAdapter(getActivity(), CheckListActivity.questions);
        binding.checkListRecycler.setAdapter(adapter);

    }


    public void onNextClick(View view) {
        // Taps that CommonUtils.isDoubleClick reports for this view are ignored.
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }
        activity.showPage(2);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity must be a CheckListActivity, or this cast throws.
        activity = (CheckListActivity) getActivity();
        prepare();
        inflateBinding(inflater, container);
        loadAnswers();
        setupRecyclerView();
        underlineTitle();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list is rebuilt only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            loadAnswers();
            adapter.updateQuestions(CheckListActivity.questions);
        }
    }
}
