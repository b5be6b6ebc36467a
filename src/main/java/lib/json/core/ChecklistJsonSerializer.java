package lib.json.core;

import com.evtanor.mdsonlineandroid.data.model.ChecklistQuestion;
import com.google.gson.Gson;

import java.util.List;

/**
 * Writes the reviewed checklist questions, with their answers, as the JSON text that is sent
 * with the order's checklist.
 */
public class ChecklistJsonSerializer {

    public String serialize(List<ChecklistQuestion> questions) {
        return new Gson().toJson(questions);
    }
}
