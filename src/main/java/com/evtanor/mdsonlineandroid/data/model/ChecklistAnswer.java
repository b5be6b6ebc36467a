/*
 * One selectable answer of a checklist question: its text and an int checked marker, read from
 * JSON with unknown keys skipped.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ChecklistAnswer implements Serializable {

	private static final long serialVersionUID = 8964807159991483228L;

	private String answer;
	
	/**
	 * Kept as an int rather than a boolean, so any integer the JSON sends is stored as is.
	 */
	private int checked;

	public String getAnswer() {
		return answer;
	}

	public int getChecked() {
		return checked;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}
}
