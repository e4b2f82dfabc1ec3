package com.velnotia.dayrecord.common_utils;

/**
 * 页面返回码统一管理
 *
 */
public class ActivityCodeManager {
	
	/**请求权限申请的requestCode*/
	public static final int RUNTIME_PERMISSION = 10019;
	/**OfficeMatterActivity  新增*/
	public final static int OFFICE_MATTER_ACTIVITY_REQUEST_OFFICE_NEW = 10000;
	/**OfficeMatterActivity  查看*/
	public final static int OFFICE_MATTER_ACTIVITY_REQUEST_OFFICE_DETAIL = 10001;
	/**ImageUploadActivity  相册*/
	public final static int IMAGEUPLOAD_ACTIVITY_REQUEST_ALBUM_9GRID = 10002;
	/**ImageUploadActivity 连拍*/
	public static final int IMAGEUPLOAD_ACTIVITY_REQUEST_CONTINUOUS_SHOTS = 10003;	
	/**ImageUploadActivity 二维码扫描*/
	public static final int IMAGEUPLOAD_ACTIVITY_REQUEST_QRCODE_SCAN = 10004;
	/**ImageUploadActivity 旋转图片*/
	public static final int IMAGEUPLOAD_ACTIVITY_REQUEST_ROTATE_IMG = 10005;
	/**ImageUploadActivity 摄像 */
	public static final int IMAGEUPLOAD_ACTIVITY_REQUEST_TAKE_SHOT = 10006;
	/**添加人员  选择分组*/
	public static final int ADDPERSON_ACTIVITY_REQUEST_GROUP = 10007;
	/**添加人员  查找人员*/
	public static final int ADDPERSON_ACTIVITY_REQUEST_FIND_PERSON = 10008;
	/**ScoreOrAuditActivity  详情*/
	public static final int SCOREORAUDIT_FRAGMENT_REQUEST_DETAIL = 10009;
	/**IncomeAdd03UploadActivity  拍照*/
	public static final int INCOMEADD03UPLOAD_ACTIVITY_REQUEST_CAMERA_WITH_DATA = 10010;
	/**IncomeAdd03UploadActivity  选择图片*/
	public static final int INCOMEADD03UPLOAD_ACTIVITY_REQUEST_PHOTO_PICKED_WITH_DATA = 10011;
	/**IncomeAdd03UploadActivity  选择文件*/
	public static final int INCOMEADD03UPLOAD_ACTIVITY_REQUEST_FILE_PICKED_WITH_DATA = 10012;
	/**MessageCenterFragment  详情*/
	public static final int MESSAGECENTER_FRAGMENT_REQUEST_MSG_DETAIL = 10013;
	/**AuditFragment  详情*/
	public static final int AUDIT_FRAGMENT_REQUEST_DETAILS = 10014;
	/**BackToDoFragment  详情*/
	public static final int BACK_FRAGMENT_REQUEST_DETAILS = 10015;
	/** 项目详情   百  度地图位置选择*/
	public static final int PROJECTDETAIL_ACTIVITY_REQUEST_MAP = 10016;
	/** 周报    周报 日报 人员列表选择 人员编辑*/
	public static final int WEEKLYREPORT_ACTIVITY_REQUEST_STAFF_EDIT = 10017;
	/** 周报    周报 日报 项目列表 项目编辑*/
	public static final int WEEKLYREPORT_ACTIVITY_REQUEST_PROJECT_EDIT = 10018;
	/**进场自助打卡二维码扫描*/
	public static final int OUTCHECKING_ACTIVITY_REQUEST_QRCODE_SCAN = 10019;
	/**进场确认二维码扫描 */
	public static final int PROJECT_ACTIVITY_REQUEST_QRCODE_SCAN = 10020;

}
