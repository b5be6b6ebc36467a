/*
 * Pairs a list of ChecklistQuestion entries with an unanswered count kept as text. Unlike its
 * sibling models it has no annotation to ignore unknown JSON keys.
 */
package com.evtanor.mdsonlineandroid.data.model;

import java.io.Serializable;
import java.util.List;

public class ChecklistAnswerResult implements Serializable{

	private static final long serialVersionUID = 902295857442979583L;
	
	/**
	 * Kept as a String, so callers must parse it to use it as a number.
	 */
	private String unAnswerNumber;
	
	private List<ChecklistQuestion> data;

	public List<ChecklistQuestion> getData() {
		return data;
	}

	public String getUnAnswerNumber() {
		return unAnswerNumber;
	}

	public void setData(List<ChecklistQuestion> data) {
		this.data = data;
	}

	public void setUnAnswerNumber(String unAnswerNumber) {
		this.unAnswerNumber = unAnswerNumber;
	}

	/**
	 * Prints data through the list's own toString, so each question appears in the default
	 * class-and-hash form, since ChecklistQuestion does not override toString.
	 */
	@Override
	public String toString() {
		return "ChecklistAnswerResult{" +
				"unAnswerNumber='" + unAnswerNumber + '\'' +
				", data=" + data +
				'}';
	}
}
