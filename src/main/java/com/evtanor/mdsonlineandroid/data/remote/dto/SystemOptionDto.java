/*
 * Wraps a list of SystemOption values under one data property, with a plain getter and setter.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.SystemOption;

import java.util.List;

public class SystemOptionDto {
	private List<SystemOption> data;

	public List<SystemOption> getData() {
		return data;
	}

	public void setData(List<SystemOption> data) {
		this.data = data;
	}
}
