/*
 * Shows a flat list of checklist questions, drawing items whose type is 3 as section titles and
 * all others as question rows with id, subject and answer. getItemViewType returns each item's
 * type, so onCreateViewHolder inflates the title layout for 3 and the question layout for anything
 * else, and onBindViewHolder casts the holder to match. Question rows get alternating backgrounds
 * that restart under each title. updateQuestions swaps in a new list and redraws every row.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.ChecklistQuestion;

import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May stay null when the constructor gets null; getItemCount then reports zero rows.
     */
    private List<ChecklistQuestion> questions;
    private Context context;
    private boolean alternate;

    AnswerAdapter(Context context, List<ChecklistQuestion> questions) {
        this.context = context;
        if (questions != null)
            this.questions = questions;
    }

    public void updateQuestions(List<ChecklistQuestion> questions) {
        if (questions!=null) {
            // The old list object is emptied before the field moves to the new one, so any other
            // reference to that old list also sees it empty.
            this.questions.clear();
            this.questions = questions;
        }
        // Only a reset; onBindViewHolder recomputes the flag for every question row it binds.
        alternate = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type, which is what lets onCreateViewHolder tell
        // titles from questions.
        return  questions.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // type 3 is a section title
        if (questions.get(position).getType()==3) {
            // Stripes restart at every title, so the first question under a title gets the
            // selected colour. The flag is worked out from the position of each question row.
            alternate = false;
            TitleViewHolder titleViewHolder = (TitleViewHolder)holder;
            titleViewHolder.titleText.setText(questions.get(position).getSubject());
        } else {
            QuestionViewHolder questionViewHolder = (QuestionViewHolder)holder;
            // Counts the question rows between this row and the nearest title above it, or the
            // list start. With a title at 0 and questions at 1, 2 and 3, the offsets are 0, 1 and
            // 2, giving selected, background, selected.
            int offset = 0;
            for (int i = position - 1; i >= 0 && questions.get(i).getType() != 3; i--)
                offset++;
            alternate = offset % 2 == 1;
            if (!alternate) {
                questionViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.material_drawer_selected));
            } else {
                questionViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
            }
             // Shows the question id and subject joined by the ideographic comma and a space.
             questionViewHolder.questionText.setText(String.format("%s、 %s", questions.get(position).getId(), questions.get(position).getSubject()));
            // Takes the answer's string form and drops its first and last characters, so "[Yes,
            // No]" is shown as "Yes, No".
            String answerList = questions.get(position).getAnswer().toString();
             questionViewHolder.answerText.setText(answerList.substring(1, answerList.length()-1)); //remove square brackets
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3) {
            View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_counter_problems_title_item, parent, false);
            return new TitleViewHolder(titleView);
        } else {
            View questionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_answer_item, parent, false);
            return new QuestionViewHolder(questionView);
        }
    }

    /**
     * Holds the single text view that shows a section title's subject.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holds the question line and the answer line of a question row.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        private TextView questionText;
        private TextView answerText;
        QuestionViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.question1);
            answerText = itemView.findViewById(R.id.answer1);
        }
    }
}
