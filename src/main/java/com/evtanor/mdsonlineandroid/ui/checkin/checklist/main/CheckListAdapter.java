/*
 * Shows a flat list of checklist questions grouped under section titles, and reads the answers
 * back out of the bound views. setChecklists flattens each checklist into one title row followed
 * by its questions. onCreateViewHolder and onBindViewHolder pick a layout from the question type,
 * and binding records each row's answer widget in answerViews, keyed by list position.
 * buildAnswerResult later walks answerViews in ascending position, writes the checked or typed
 * values into each question, and reports unanswered ids as a comma-terminated string. Text typed
 * into speech rows is also kept in textAnswers, so a rebound row gets its text back.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.main;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.Checklist;
import com.evtanor.mdsonlineandroid.data.model.ChecklistAnswerResult;
import com.evtanor.mdsonlineandroid.data.model.ChecklistQuestion;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// Item types: 0 radio buttons, 1 check boxes, 2 speech/text input, 3 section title
public class CheckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat row list that setChecklists clears and refills in place, so the list given to the
     * constructor must be mutable.
     */
    private List<ChecklistQuestion> questions;
    /**
     * Text per adapter position, written by each speech row's TextWatcher and read back on every
     * bind; a position with no entry binds as an empty string.
     */
    private SparseArray<String> textAnswers = new SparseArray<>();
    /**
     * Background toggle flipped on every question bind and reset to false by each title row, so
     * question rows alternate colors within a section in bind order.
     */
    private boolean alternateRow;
    private CheckListActivity activity;
    /**
     * Position to answer widget: a RadioGroup, a check box LinearLayout, a TextInputEditText or a
     * title TextView. It is filled only while binding, and it is a TreeMap so buildAnswerResult
     * visits positions in ascending order. Rows that were never bound have no entry and are not
     * read.
     */
    private Map<Integer, View> answerViews;
    /**
     * Called when a speech row's mic icon is tapped.
     */
    private SpeechListener speechListener;

    CheckListAdapter(List<ChecklistQuestion> items, CheckListActivity activity, SpeechListener speechListener) {
        this.questions = items;
        this.activity = activity;
        this.speechListener = speechListener;
        this.answerViews = new TreeMap<>();
    }

    /**
     * Replaces every row. Each checklist contributes a type-3 title row, whose subject joins the
     * page title and the checklist subtitle with " · ", followed by its own questions. Example:
     * title "Daily" with subtitles "A" (2 questions) and "B" (1 question) gives rows [Daily · A,
     * q, q, Daily · B, q].
     */
    public void setChecklists(List<Checklist> checklists, String title) {

        questions.clear();
        for (int j = 0, i = 0; j < checklists.size(); j++) {
            ChecklistQuestion titleItem = new ChecklistQuestion();
            titleItem.setTempPosition(i);
            titleItem.setType(3);
            titleItem.setSubject(title + " · " + checklists.get(j).getSubtitle());
            questions.add(titleItem);
            questions.addAll(checklists.get(j).getQuestions());
            // The running i is only the temp position given to the next title row; after a first
            // checklist of 2 questions it is 0 + 2 = 2.
            i = j + checklists.get(j).getQuestions().size();
        }
        // Full refresh, because inserted title rows can shift every position.
        this.notifyDataSetChanged();
    }

    /**
     * Builds the submission from the widgets in answerViews rather than from model state, so only
     * rows bound at least once are included. Each row's selected or typed text is stored as the
     * question's answer. Answered questions and every title row go into data, and each unanswered
     * id is appended followed by a comma. Example: unanswered ids 3 and 5 give "3,5,", which the
     * caller matches as ",id,".
     */
    ChecklistAnswerResult buildAnswerResult() {
        StringBuffer unansweredIds = new StringBuffer();
        List<ChecklistQuestion> dataList = new ArrayList<>();
        unansweredIds.setLength(0);
        dataList.clear();
        for (Map.Entry<Integer, View> entry : answerViews.entrySet()) {
            ChecklistQuestion checklistQuestion;
            // The type is looked up at the same position the widget was stored under, which
            // assumes the row list has not changed since binding.
            switch (questions.get(entry.getKey()).getType()) {
                case 0:
                    RadioGroup radioGroup = (RadioGroup) entry.getValue();
                    checklistQuestion = questions.get(entry.getKey());
                    List<String> answerList = new ArrayList<>();
                    answerList.clear();
                    // Children that are not RadioButtons are skipped; the text of each checked
                    // button becomes an answer.
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        View view = radioGroup.getChildAt(i);
                        if (view instanceof RadioButton) {
                            RadioButton rb = (RadioButton) view;
                            if (rb.isChecked()) {
                                answerList.add(rb.getText().toString());
                            }
                        }
                    }
                    checklistQuestion.setAnswer(answerList);
                    // An empty selection counts as unanswered whether or not the question is
                    // mandatory.
                    if (answerList.size() <= 0) {
                        unansweredIds.append(questions.get(entry.getKey()).getId());
                        unansweredIds.append(",");
                    } else {
                        dataList.add(checklistQuestion);
                    }
                    break;
                case 1:
                    LinearLayout checkBoxContainer = (LinearLayout) entry.getValue();
                    checklistQuestion = questions.get(entry.getKey());
                    List<String> checkedAnswers = new ArrayList<>();

                    // Same scan as the radio case, except that several checked boxes each add
                    // their text.
                    for (int i = 0; i < checkBoxContainer.getChildCount(); i++) {
                        View view = checkBoxContainer.getChildAt(i);
                        if (view instanceof CheckBox) {
                            CheckBox cb = (CheckBox) view;
                            if (cb.isChecked()) {
                                checkedAnswers.add(cb.getText().toString());
                            }
                        }
                    }
                    checklistQuestion.setAnswer(checkedAnswers);
                    if (checkedAnswers.size() <= 0) {
                        unansweredIds.append(questions.get(entry.getKey()).getId());
                        unansweredIds.append(",");
                    } else {
                        dataList.add(checklistQuestion);
                    }
                    break;
                case 2:
                    TextInputEditText textInputEditText = (TextInputEditText) entry.getValue();
                    checklistQuestion = questions.get(entry.getKey());
                    List<String> typedAnswers = new ArrayList<>();
                    typedAnswers.clear();
                    // An empty field is reported exactly once in either case: here when the
                    // question is mandatory, and in the else-if below when it is not.
                    if (questions.get(entry.getKey()).getMandatoryFlg() == 1 && TextUtils.isEmpty(textInputEditText.getText())) {
                        unansweredIds.append(questions.get(entry.getKey()).getId());
                        unansweredIds.append(",");
                    }
                    // Even an empty field is stored as a one-element answer list holding the empty
                    // string.
                    typedAnswers.add(textInputEditText.getText().toString());
                    checklistQuestion.setAnswer(typedAnswers);
                    if (!TextUtils.isEmpty(textInputEditText.getText().toString())) {
                        dataList.add(checklistQuestion);
                    } else if (questions.get(entry.getKey()).getMandatoryFlg() != 1) {
                        unansweredIds.append(questions.get(entry.getKey()).getId());
                        unansweredIds.append(",");
                    }
                    break;
                case 3:
                    // Title rows are copied into data unchanged, so section headers keep their
                    // place among the answered questions.
                    dataList.add(questions.get(entry.getKey()));
                    break;
            }
        }

        ChecklistAnswerResult result = new ChecklistAnswerResult();
        result.setData(dataList);
        // Comma-separated ids with a trailing comma, or an empty string when everything is
        // answered.
        result.setUnAnswerNumber(unansweredIds.toString());
            return result;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The question type doubles as the view type, so onCreateViewHolder receives values 0 to
        // 3.
        return questions.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each answer row is bound by type and registers its answer widget in answerViews under
        // this position, replacing any earlier entry for that position.
        if (questions.get(position).getType() == 0) {
            RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
            if (!alternateRow) {
                radioViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.material_drawer_selected));
            } else {
                radioViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.background));
            }
            alternateRow = !alternateRow;
            // The label is the question id and subject joined by "、 ".
            radioViewHolder.questionText.setText(String.format("%s、 %s", questions.get(position).getId(), questions.get(position).getSubject()));
            // Options are built once per holder. A recycled holder that already has buttons keeps
            // them and returns here, which also skips the answerViews put below, so the entry from
            // the holder's first bind stays in place.
            if (radioViewHolder.optionsGroup.getChildCount() != 0) return;
            for (int i = 0; i < questions.get(position).getAnswers().size(); i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(activity)
                        .inflate(
                                R.layout.check_list_radio_button_view,
                                radioViewHolder.optionsGroup, false);
                // Each button gets its own drawable with 40×40 bounds. setCompoundDrawables uses
                // explicit bounds rather than the drawable's intrinsic size, and this argument
                // order puts it below the text.
                Drawable drawable = activity.getResources().getDrawable(R.drawable.selector_radio_button, null);
                drawable.setBounds(0, 0, 40, 40);

                radioButton.setCompoundDrawables(null, null, null, drawable);

                // The option text shown here is what buildAnswerResult reads back as the answer.
                radioButton.setText(questions.get(position).getAnswers().get(i).getAnswer());
                radioViewHolder.optionsGroup.addView(radioButton);
            }
            answerViews.put(position, radioViewHolder.optionsGroup);
        } else if (questions.get(position).getType() == 1) {
            CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
            if (!alternateRow) {
                checkBoxViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.material_drawer_selected));
            } else {
                checkBoxViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.background));
            }
            alternateRow = !alternateRow;
            checkBoxViewHolder.questionText.setText(questions.get(position).getId() + "、 " + questions.get(position).getSubject());
            // Same build-once rule as the radio options; an early return leaves answerViews
            // untouched.
            if (checkBoxViewHolder.checkBoxContainer.getChildCount() != 0)
                return;
            for (int i = 0; i < questions.get(position).getAnswers().size(); i++) {
                CheckBox checkBoxItem = (CheckBox) LayoutInflater.from(activity)
                        .inflate(
                                R.layout.check_list_check_box_view,
                                checkBoxViewHolder.checkBoxContainer, false);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.selector_checkbox, null);
                drawable.setBounds(0, 0, 40, 40);

                checkBoxItem.setCompoundDrawables(null, null, null, drawable);

                checkBoxItem.setText(questions.get(position).getAnswers().get(i).getAnswer());
                checkBoxViewHolder.checkBoxContainer.addView(checkBoxItem);
            }
            answerViews.put(position, checkBoxViewHolder.checkBoxContainer);
        } else if (questions.get(position).getType() == 2) {
            SpeechViewHolder speechViewHolder = (SpeechViewHolder) holder;
            if (!alternateRow) {
                speechViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.material_drawer_selected));
            } else {
                speechViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.background));
            }
            alternateRow = !alternateRow;
            speechViewHolder.questionText.setText(String.format("%s、 %s", questions.get(position).getId(), questions.get(position).getSubject()));

            // The listener is re-set on every bind, so the callback reports this bind's position
            // and field.
            speechViewHolder.micIcon.setOnClickListener(v -> speechListener.onSpeechRequested(position, speechViewHolder.answerEdit));
            // Unlike option rows, the text field is registered on every bind, before the early
            // return below.
            answerViews.put(position, speechViewHolder.answerEdit);
            // When a watcher is already attached, this setText triggers it, but the stored text
            // equals the new text and the watcher returns without writing.
            speechViewHolder.answerEdit.setText(textAnswers.get(speechViewHolder.getAdapterPosition(), ""));
            // The tag marks that the text watcher is already attached
            if (speechViewHolder.answerEdit.getTag() != null && (boolean) speechViewHolder.answerEdit.getTag())
                return;
            speechViewHolder.answerEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skips the write when the stored text already matches; otherwise stores under
                    // the holder's current adapter position, so the key follows whichever row the
                    // holder shows now.
                    if (TextUtils.equals(textAnswers.get(speechViewHolder.getAdapterPosition()), s.toString())) {
                        return;
                    }
                    textAnswers.put(speechViewHolder.getAdapterPosition(), s.toString());
                }
            });
            speechViewHolder.answerEdit.setTag(true);
        } else if (questions.get(position).getType() == 3) {
            // A title restarts the alternation, so the first question of each section gets the
            // material_drawer_selected color.
            alternateRow = false;
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleText.setText(questions.get(position).getSubject());
            // The title is registered too, so buildAnswerResult copies the title row into data.
            answerViews.put(position, titleViewHolder.titleText);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each of the four view types has its own item layout; the holder constructors look up
        // their child views by id.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_counter_problems_radio_button_item, parent, false);
            return new RadioViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_counter_problems_check_box_item, parent, false);
            return new CheckBoxViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_counter_problems_speech_item, parent, false);
            return new SpeechViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_counter_problems_title_item, parent, false);
            return new TitleViewHolder(view);
        }
        return new SpeechViewHolder(null);
    }

    /**
     * Holds the question label and the RadioGroup that onBindViewHolder fills with one button per
     * option.
     */
    public class RadioViewHolder extends RecyclerView.ViewHolder {
        private TextView questionText;
        private RadioGroup optionsGroup;

        RadioViewHolder(View view) {
            super(view);
            this.questionText = view.findViewById(R.id.question);
            this.optionsGroup = view.findViewById(R.id.sex_rg);
        }
    }

    /**
     * Holds the question label and the LinearLayout that receives one check box per option.
     */
    public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        private TextView questionText;
        private LinearLayout checkBoxContainer;

        CheckBoxViewHolder(View view) {
            super(view);
            this.questionText = view.findViewById(R.id.question);
            this.checkBoxContainer = view.findViewById(R.id.checkboxs);
        }
    }

    /**
     * Holds the question label, the mic icon that triggers SpeechListener, and the editable answer
     * field.
     */
    public class SpeechViewHolder extends RecyclerView.ViewHolder {
        private TextView questionText;
        private ImageView micIcon;
        private TextInputEditText answerEdit;

        SpeechViewHolder(View view) {
            super(view);
            this.questionText = view.findViewById(R.id.question);
            this.micIcon = view.findViewById(R.id.start_listening);
            this.answerEdit = view.findViewById(R.id.edit);
        }
    }

    /**
     * Holds the section header text of a type-3 row.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        TitleViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(R.id.title);
        }
    }

    /**
     * Implemented by the hosting fragment to start speech input; questionIndex is the bound
     * position and speechTarget is the field that receives the recognized text.
     */
    interface SpeechListener {
        void onSpeechRequested(int questionIndex, TextInputEditText speechTarget);
    }
}
