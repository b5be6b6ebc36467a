/*
 * Top-level checklist payload read from JSON: a title plus a list of Checklist sections, with
 * unknown JSON keys ignored.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CheckListResult implements Serializable{

	/**
	 * Fixed explicitly so Java serialization does not derive one from the class shape; changing it
	 * makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 8704562196293115503L;

	/**
	 * Binds the JSON key "checklist" to this list.
	 */
	@JsonProperty(value="checklist")
	private List<Checklist> checklist;

	private String title;

	public List<Checklist> getChecklist() {
		return checklist;
	}

	public String getTitle() {
		return title;
	}

	public void setChecklist(List<Checklist> checklist) {
		this.checklist = checklist;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
