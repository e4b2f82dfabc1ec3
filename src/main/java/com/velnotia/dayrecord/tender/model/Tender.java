/*
 * Models one tender record whose state lives in String code fields, with static lookup methods
 * that turn those codes into Chinese display labels. Codes are reused across groups: "100", "200"
 * and "300" appear as status, vice-president and project-type codes, so a code's label depends on
 * which map it is looked up in. Each lookup method builds a new collection per call. Identity
 * rests on uuid alone, through equals and hashCode.
 */
package com.velnotia.dayrecord.tender.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tender {
	// 公共字段
	private String uuid;

	private String inviteTendersName;

	// 多种类型状态
	private String status;

	private String spare5;

	// 状态标识
	public static final String SHISIGN = "100";
	public static final String GIVEUP = "200";
	public static final String DOMOSIGN = "300";
	public static final String NINO = "400";
	public static final String SIGN = "500";
	public static final String UNSIGN = "600";

	/**
	 * Codes for vpconfirm, labelled by getVpStatusMap; ASKSHI, ASKFAN and ASKNO repeat the strings
	 * of SHISIGN, GIVEUP and DOMOSIGN, while DONE ("110") is labelled by the status and tab maps
	 * instead.
	 */
	public static final String ASKFAN = "200";
	public static final String ASKSHI = "100";
	public static final String ASKNO = "300";
	public static final String DONE = "110";

	public static final String FANREJECT = "700";

	public static final String SUGGESTNO = "800";

	public static final String HELPERDEAL = "900"; // 助理处理标志

	public static final String OTHER = "1000";

	/**
	 * Codes for projectType, labelled by getProjectTypeMap; they equal the strings of SHISIGN,
	 * GIVEUP and DOMOSIGN.
	 */
	public static final String TYPEONE = "100";
	public static final String TYPETWO = "200";
	public static final String TYPETHREE = "300";

	// 项目类别说明（HTML）
	public static final String TYPEINFO = "<strong>重要用户：</strong><br/>6大行+12家股份制行+人行+2会+3政策行<br/><strong>一类项目</strong><br/>①重要用户总行/总部未开拓的呼叫项目<br/>②重要用户总行/总部开发、测试、运维入围项目<br/>③重要用户未突破总行/总部集中作业录入BPO项目<br/>④云测（测试管理平台）、流程银行、大资管<br/>⑤特别定义项目（运动式）<br/><strong>二类项目</strong><br/>①重要用户的总行/总部项目（一类项目外）<br/>②法人总部入围类项目<br/>③法人总部年化收入大于200万的项目<br/>④全国性金融分支机构的增量项目：解决方案大于100万或人月类、BPO项目年化收入大于200万<br/>⑤存量项目合同或年化收入大于300万。<br/>⑥影像平台、电子档案、授信管理、基地业务、呼叫业务项目<br/><strong>三类项目</strong><br/>①其他";

	/**
	 * Static, so a single value is shared by every Tender and every caller in the process; setting
	 * it anywhere changes it for all.
	 */
	public static String keyword;

	/**
	 * Returns a new map on each call, so callers may change it freely; only four codes are
	 * present, and get yields null for any other, e.g. SHISIGN "100".
	 */
	public static Map<String, String> getTabStatusMap() {
		Map<String, String> tabStatusMap = new HashMap<String, String>();
		tabStatusMap.put(DONE, "确认投标");// 确认投标
		tabStatusMap.put(GIVEUP, "不投标");
		tabStatusMap.put(UNSIGN, "待办");
		tabStatusMap.put(OTHER, "单一来源");

		return tabStatusMap;
	}

	/**
	 * Labels ten status codes; OTHER ("1000") is not among them, so get(OTHER) returns null here
	 * even though the tab map labels it.
	 */
	public static Map<String, String> getStatusMap() {
		Map<String, String> statusMap = new HashMap<String, String>();
		statusMap.put(SHISIGN, "陈总确认");
		statusMap.put(DONE, "投标结束");
		statusMap.put(GIVEUP, "弃标");
		statusMap.put(DOMOSIGN, "投标");
		statusMap.put(NINO, "拟不投");
		statusMap.put(SIGN, "投标(经)");
		statusMap.put(UNSIGN, "待投标");

		statusMap.put(FANREJECT, "不投标");
		statusMap.put(SUGGESTNO, "建议不投标");
		statusMap.put(HELPERDEAL, "助理处理");

		return statusMap;
	}

	/**
	 * The same key strings give other labels here than in getStatusMap: "200" reads as ASKFAN's
	 * label, not GIVEUP's, so the map has to match the field being shown.
	 */
	public static Map<String, String> getVpStatusMap() {
		Map<String, String> vpStatusMap = new HashMap<String, String>();
		vpStatusMap.put(ASKSHI, "已征询陈总");
		vpStatusMap.put(ASKFAN, "已征询周总");
		vpStatusMap.put(ASKNO, "无");
		return vpStatusMap;
	}

	public static Map<String, String> getProjectTypeMap() {
		Map<String, String> projectTypeMap = new HashMap<String, String>();
		projectTypeMap.put(TYPEONE, "一类");
		projectTypeMap.put(TYPETWO, "二类");
		projectTypeMap.put(TYPETHREE, "三类");
		return projectTypeMap;
	}

	// 是否阅读的标志
	private String isread;
	// 副总确认标识
	private String vpconfirm;

	// 类别
	private String projectType;

	private String insertdatabasedate;

	// 拒绝原因
	private String refuseAccount;

	private String middleleadRefuseview;

	public String getInsertdatabasedate() {
		return insertdatabasedate;
	}

	public void setInsertdatabasedate(String insertdatabasedate) {
		this.insertdatabasedate = insertdatabasedate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Construction defaults: isrefuse starts as "1", sign as 0 and select as false, while the
	 * other fields start null.
	 */
	private String isrefuse = "1";

	private int sign = 0;

	/**
	 * Selection state kept on the model; equals and hashCode ignore it, so toggling it does not
	 * move a Tender inside a HashSet.
	 */
	private boolean select = false;

	public String getSpare5() {
		return spare5;
	}

	public void setSpare5(String spare5) {
		this.spare5 = spare5;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getIsrefuse() {
		return isrefuse;
	}

	public void setIsrefuse(String isrefuse) {
		this.isrefuse = isrefuse;
	}

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public String getMiddleleadRefuseview() {
		return middleleadRefuseview;
	}

	public void setMiddleleadRefuseview(String middleleadRefuseview) {
		this.middleleadRefuseview = middleleadRefuseview;
	}

	public String getRefuseAccount() {
		return refuseAccount;
	}

	public void setRefuseAccount(String refuseAccount) {
		this.refuseAccount = refuseAccount;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getVpconfirm() {
		return vpconfirm;
	}

	public void setVpconfirm(String vpconfirm) {
		this.vpconfirm = vpconfirm;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	// 服务器数据库标识
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	// 名字
	public String getInviteTendersName() {
		return inviteTendersName;
	}

	public void setInviteTendersName(String inviteTendersName) {
		this.inviteTendersName = inviteTendersName;
	}

	private String website;

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * Builds a fresh list of seven fixed reasons in insertion order on each call; changes a caller
	 * makes do not reach later calls.
	 */
	public static List<String> getUnSignReasons() {
		List<String> relist = new ArrayList<String>();
		relist.add("没有案例或案例不足");
		relist.add("不在公司经营范围内");
		relist.add("没有解决方案");
		relist.add("资质不够");
		relist.add("硬件采购");
		relist.add("中标公告");
		relist.add("招标测试");
		return relist;
	}

	/**
	 * Two Tenders are equal when their uuids are equal, whatever the other fields hold. Anything
	 * that is not a Tender is unequal, and a missing uuid equals only another missing uuid.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Tender)) {
			return false;
		}
		// instanceof is false for null, so a null argument has already returned false before this
		// cast.
		String otherUuid = ((Tender) other).getUuid();
		return otherUuid == null ? getUuid() == null : otherUuid.equals(getUuid());
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal uuids give equal hashes and every uuid-less Tender hashes
		// to 0. Because setUuid can change the key, a Tender whose uuid changes after it was put
		// in a HashSet or HashMap is no longer found under its new hash.
		return uuid == null ? 0 : uuid.hashCode();
	}
}
