/*
 * Plain data holder for one seller record: six String fields, each with a getter and a setter that
 * store and return the value as given with no checks, so every field stays null until set.
 */
package com.velnotia.dayrecord.tender.model;

/**
 * Seller keeps Object's equals and hashCode, so two instances with the same salesId still count as
 * different objects in sets and maps.
 */
public class Seller {
	private String objName;

	private String salesId;

	private String departmentName;

	private String salesLoginName;

	private String salesName;// 当前客户经理,BPO姓名

	private String provinceName;

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public String getSalesId() {
		return salesId;
	}

	public void setSalesId(String salesId) {
		this.salesId = salesId;
	}

	public String getSalesLoginName() {
		return salesLoginName;
	}

	public void setSalesLoginName(String salesLoginName) {
		this.salesLoginName = salesLoginName;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

}
