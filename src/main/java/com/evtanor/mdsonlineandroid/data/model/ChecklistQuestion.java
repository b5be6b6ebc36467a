/*
 * One checklist question as read from JSON: id, subject, int type and mandatory flag, a working
 * position, and two answer lists. The first holds plain strings and the second holds
 * ChecklistAnswer objects. The class only stores values and does no checks.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ChecklistQuestion implements Serializable {

	private static final long serialVersionUID = -4895114335482917174L;

	/**
	 * Plain-text answers, separate from answers below; nothing here keeps the two lists in step.
	 */
	private List<String> answer;
	
	/**
	 * Structured answers, each with its own checked marker.
	 */
	private List<ChecklistAnswer> answers;
	
	private int id;
	
	/**
	 * Stored as an int, not a boolean; any value from the JSON is kept unchanged.
	 */
	private int mandatoryFlg;
	
	private String subject;
	
	/**
	 * A position value that setTempPosition can change after loading; nothing in this class reads
	 * it.
	 */
	private int tempPosition;
	
	private int type;

	public List<String> getAnswer() {
		return answer;
	}

	public List<ChecklistAnswer> getAnswers() {
		return answers;
	}

	public int getId() {
		return id;
	}

	public int getMandatoryFlg() {
		return mandatoryFlg;
	}

	public String getSubject() {
		return subject;
	}

	public int getTempPosition() {
		return tempPosition;
	}

	public int getType() {
		return type;
	}

	public void setAnswer(List<String> answer) {
		this.answer = answer;
	}

	public void setAnswers(List<ChecklistAnswer> answers) {
		this.answers = answers;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMandatoryFlg(int mandatoryFlg) {
		this.mandatoryFlg = mandatoryFlg;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTempPosition(int tempPosition) {
		this.tempPosition = tempPosition;
	}

	public void setType(int type) {
		this.type = type;
	}
}
