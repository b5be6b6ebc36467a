/*
 * Holds a unit code with its local form, a precision value and an id, all set through setters and
 * with no logic of its own; Jackson can fill it and skips unknown JSON properties.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnitCode {

	private int id;
	private String localUnitCode;
	private int precision;
	private String unitCode;

	public int getId(){
		return this.id;
	}

	public String getLocalUnitCode(){
		return this.localUnitCode;
	}

	public int getPrecision(){
		return this.precision;
	}

	public String getUnitCode(){
		return this.unitCode;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setLocalUnitCode(String localUnitCode){
		this.localUnitCode = localUnitCode;
	}

	public void setPrecision(int precision){
		this.precision = precision;
	}

	public void setUnitCode(String unitCode){
		this.unitCode = unitCode;
	}

}
