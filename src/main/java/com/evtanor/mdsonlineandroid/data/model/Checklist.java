/*
 * One checklist section: a subtitle and the ChecklistQuestion entries under it, read from JSON
 * with unknown keys ignored and serializable so it can be passed between components.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Checklist implements Serializable {

	private static final long serialVersionUID = -6146325666644179250L;

	/**
	 * Null when the JSON omits the key; nothing here substitutes an empty list.
	 */
	private List<ChecklistQuestion> questions;

	private String subtitle;

	public List<ChecklistQuestion> getQuestions() {
		return questions;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setQuestions(List<ChecklistQuestion> questions) {
		this.questions = questions;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
