package com.velnotia.dayrecord.databinding.bean.cockpit;

/**
 * 财务报表：one row of the finance report's expandable table. A group row holds its region rows
 * as children (viewType 0 for groups, 1 for children); the columns come from the TableDataBean
 * set through setTableDataBean. Being an ExpendDataBean, the rows go straight into
 * ExpendTableAdapter, and a List of MoneyReportBean is accepted as children.
 */
public class MoneyReportBean extends ExpendDataBean {
}
