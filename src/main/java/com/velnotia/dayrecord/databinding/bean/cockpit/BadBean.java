/*
 * Adapts a record to the shared first/second/third columns, where each of those columns prefers
 * one field and falls back to another when the first is null or empty. The constructor copies
 * column values from another TableDataBean. Name, date, info and records are independent bindable
 * values.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

import java.util.List;

public class BadBean extends TableDataBean {

	private String name, date, info;
	private List<BadBean> records;
	private String punishDt;
	private String punishedUserName;
	private String punishedReason;
	@JsonAdapter(DateJsonAdapter.class)
	private String happenDate;
	private String eveName;
	@JsonAdapter(DateJsonAdapter.class)
	private String handleDate;
	private String plan;

	/**
	 * Each of the first three copied values goes both to the base setter and to the field the
	 * overridden getter reads. Fourth to sixth go only through the base setters.
	 */
	public BadBean(TableDataBean badBean) {
		setFirst(happenDate = badBean.getFirst());
		setSecond(eveName = badBean.getSecond());
		setThird(plan = badBean.getThird());
		setForth(badBean.getForth());
		setFifth(badBean.getFifth());
		setSixth(badBean.getSixth());
	}

	@Override
	public String getFirst() {
		// With happenDate null or "", getFirst returns handleDate, which may itself be null.
		// getSecond and getThird follow the same pattern with their own pairs.
		if(TextUtils.isEmpty(happenDate)){
			return handleDate;
		}
		return happenDate;
	}

	@Override
	public String getSecond() {
		if(TextUtils.isEmpty(eveName)){
			return punishedReason;
		}
		return eveName;
	}

	@Override
	public String getThird() {
		if(TextUtils.isEmpty(plan)){
			return punishedUserName;
		}
		return plan;
	}

	@Bindable
	public String getDate() {
		return date;
	}

	@Bindable
	public List<BadBean> getRecords() {
		return records;
	}

	public void setRecords(List<BadBean> list) {
		records = list;
		notifyPropertyChanged(BR.records);
	}

	public void setDate(String date) {
		this.date = date;
		notifyPropertyChanged(BR.date);
	}

	@Bindable
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		notifyPropertyChanged(BR.name);
	}

	@Bindable
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
		notifyPropertyChanged(BR.info);
	}

}
