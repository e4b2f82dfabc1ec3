/*
 * Lets the signed-in user gather pictures by burst shots, single camera shots or album picks,
 * keeps each one as a PicInfo row plus a copy in the image directory, and uploads the pending ones
 * as multipart POST requests. initData reloads the user's rows with hadupload = 0 into datas and,
 * when the query succeeds, appends a placeholder whose pid is DEFAULT_IMG; the grid, the emptiness
 * checks, the size sums and the upload loop all treat that placeholder specially. Results from the
 * picker, camera, rotate and QR screens come back through onActivityResult and mostly end in
 * refreshPage, which reruns initData. A scanned QR code sets process, whose id is sent with each
 * upload as batchId. Each successful upload marks its row as uploaded, drops it from datas,
 * deletes its file and moves the bottom progress window forward, based on the bytes still left.
 */
package com.velnotia.dayrecord.imageupload;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.CalculateUtil;
import com.velnotia.dayrecord.common_utils.CameraUtil;
import com.velnotia.dayrecord.common_utils.DateUtil;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.BottomPopupOption;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.common_views.NKPopUpWindowFromDown;
import com.velnotia.dayrecord.common_views.NoScrollView;
import com.velnotia.dayrecord.imageupload.adapter.ImageUploadAdapter;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;
import com.velnotia.dayrecord.imageupload.bean.ProcessInfo;
import com.velnotia.dayrecord.zxing.activity.CaptureActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadActivity extends BaseActivity {
	/**
	 * Pid of the placeholder entry. Any PicInfo with this pid is skipped when sizes are summed and
	 * when uploading, and a list holding only this entry counts as having no pictures.
	 */
	public static final String DEFAULT_IMG = "upload_add_img.jpg";
	private static final String TAG = "ImageUploadActivity";
	/**
	 * Album paths from the latest pick, cleared before each pick. Each path is also a key into
	 * mSelectedPic.
	 */
	public static List<String> mSelectedImage = new LinkedList<>();
	LinearLayout container_upload;
	NoScrollView noScrollView;
	private ImageUploadActivity mContext;
	private ProgressBar progress_upload;
	private TextView tv_progress, tv_totalSize, tvTip;
	private NKPopUpWindowFromDown uploadPopUpWindow;
	/**
	 * Total size in KB, taken once when an upload run starts. It is the divisor for each later
	 * progress step.
	 */
	private long totalUploadFileSize;
	/**
	 * Picture being taken by the camera. Its pid names the file that takePictureFromCamera reads
	 * back from the image path.
	 */
	private PicInfo mCurrentPic;
	private PicInfo invalidPicture;//无效的非法上传图片
	/**
	 * Set when the placeholder is tapped. The next successful camera shot deletes invalidPicture
	 * through SQLO and clears this flag.
	 */
	private boolean clickedInvalidPicture = false;//是否点击了无效上传图片
	private BottomPopupOption bottomPopupOption;
	/**
	 * Index picked in the capture menu (0 burst, 1 single shot, 2 album). getPicture switches on
	 * it.
	 */
	public int bottomPosition;
	/**
	 * Set by a QR scan. When not null, its id and type are stamped on every uploaded PicInfo, and
	 * it keeps the upload window showing even when only the placeholder is left.
	 */
	private ProcessInfo process;


	/**
	 * Granting only logs. A denial closes the capture menu, so no capture option can be picked
	 * without the permissions.
	 */
	private BaseActivity.PermissionListener permissionListener = new BaseActivity.PermissionListener() {
		@Override
		public void onGranted() {

			NLog.i("ImageUploadActivity:onGranted   bottomPosition=" + bottomPosition);
		}

		@Override
		public void onDenied(List<String> deniedPermissions) {
			bottomPopupOption.dismiss();
		}
	};

	/**
	 * Backing list of the grid adapter: rows in pid order with the placeholder last. The upload
	 * thread and the network callbacks also read it and remove from it.
	 */
	ArrayList<PicInfo> datas = new ArrayList<>();
	/**
	 * Maps each picked album path to a new PicInfo. Its pid becomes the file name of the copy in
	 * the image directory.
	 */
	public Map<String, PicInfo> mSelectedPic = new HashMap<>();
	private ImageUploadAdapter imageUploadAdapter;

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, ImageUploadActivity.class));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_image_upload;
	}

	@Override
	protected void start() {
		mContext = this;
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initViews() {
		setLeftIcon(R.drawable.icon_btn_back);
		setTitle(getString(R.string.img_upload_title));
		setRightIcon(R.drawable.icon_qr_code);
		container_upload = (LinearLayout) findViewById(R.id.container_upload);
		noScrollView = (NoScrollView) findViewById(R.id.no_grid);
		noScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int selectedIndex, long id) {
				// A real picture opens the rotate screen, whose result
				// (IMAGEUPLOAD_ACTIVITY_REQUEST_ROTATE_IMG) reloads the list.
				// Tapping the placeholder remembers it and offers ways to add pictures.
				if (!checkIsDefaultImg(datas.get(selectedIndex))) {
					NLog.i("ImageUploadActivity:setOnItemClickListener   selectedIndex:" + selectedIndex
							+ ";path:" + FileUtil.getImagePath() + datas.get(selectedIndex).pid);
					ImageRotateActivity.startActivityForResult(mContext, datas.get(selectedIndex),
							ActivityCodeManager.IMAGEUPLOAD_ACTIVITY_REQUEST_ROTATE_IMG);
				} else {
					clickedInvalidPicture = true;
					invalidPicture = datas.get(selectedIndex);
					takePicture();
				}
			}
		});

		//清除图片资源
		try {
			File pictureDir = new File(RP.local_info.PICTURE_DIR);
			if (pictureDir.exists() && pictureDir.isFile()) {
				pictureDir.delete();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called on start and on every refreshPage. It rebuilds datas from the database, creates the
	 * adapter on the first call and only refreshes it afterwards, then shows or hides the upload
	 * window to match.
	 */
	private void initData() {
		//转义单引号，防止SQL注入
		String userName = RP.user_info.user_name == null ? null : RP.user_info.user_name.replace("'", "''");
		String sql = "select * from PicInfo where userCode = '" + userName + "' AND hadupload = 0 order by pid";
		try {
			datas.clear();
			List<PicInfo> list = SQLO.select(PicInfo.class, sql);
			datas.addAll(list);
			datas.add(initDefaultPicInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The adapter holds datas itself, so later reloads only need a notify, not a new adapter.
		if (imageUploadAdapter == null) {
			imageUploadAdapter = new ImageUploadAdapter(mContext, datas);
			noScrollView.setAdapter(imageUploadAdapter);
		} else {
			upadateAdapter();
		}

		showUploadPopUpWindow(0);
	}

	/**
	 * Safe to call from the network callbacks: off the main thread, the refresh is posted to the
	 * grid view instead of touching the adapter directly.
	 */
	public void upadateAdapter() {
		NLog.i("upadateAdapter===========isMainThread:" + ToastUtils.isMainThread());
		if (ToastUtils.isMainThread()) {
			imageUploadAdapter.notifyDataSetChanged();
			imageUploadAdapter.setData(datas);
		} else {
			noScrollView.post(new Runnable() {
				@Override
				public void run() {
					imageUploadAdapter.notifyDataSetChanged();
					imageUploadAdapter.setData(datas);
				}
			});
		}
	}

	/**
	 * 呼出上传界面
	 *
	 * @param delay
	 */
	public void showUploadPopUpWindow(long delay) {
		NLog.i("showUploadPopUpWindow");
		noScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				showUploadPopUpWindowInMainThread();
			}
		}, delay);

	}

	private void showUploadPopUpWindowInMainThread() {
		showUploadPopUpWindowInMainThread(true);
	}

	/**
	 * With only the placeholder and no bound process, the window is hidden; otherwise it is
	 * created on first need and shown. resetProgress is false after an upload run, so the progress
	 * reached is not wiped.
	 */
	private void showUploadPopUpWindowInMainThread(boolean resetProgress) {
		boolean containDefault = false;
		if (datas.size() == 0 || (datas.size() == 1 && checkIsDefaultImg(datas.get(0)))) containDefault = true;
		if (containDefault && process == null)//只有默认占位图
		{
			if (uploadPopUpWindow != null && uploadPopUpWindow.isShow()) {
				uploadPopUpWindow.dismissWindow();
			}
		} else {
			if (uploadPopUpWindow == null || !uploadPopUpWindow.isShow()) {
				// The window and its inner view are built once. Only then do tvTip,
				// progress_upload, tv_progress and tv_totalSize stop being null.
				if (uploadPopUpWindow == null && container_upload != null) {
					uploadPopUpWindow = new NKPopUpWindowFromDown(container_upload);
					uploadPopUpWindow.setInnerView(initPopUpView());
				}
				uploadPopUpWindow.showpopUpWindow();
			}

			if (resetProgress && tv_totalSize != null) {
				long totalFileSize = getTotalFileSize();
				NLog.i("showUploadPopUpWindowInMainThread totalFileSize:" + totalFileSize);

				// A resetting showing sets progress to 0 and shows the current total in KB.
				tv_totalSize.setText("TOTAL " + totalFileSize + " KB");
				progress_upload.setProgress(0);
				tv_progress.setText("0%");
			}
		}
	}

	/**
	 * Same posting as showUploadPopUpWindow; used while the capture menu covers the screen.
	 */
	public void hideUploadPopUpWindow(long delay) {
		NLog.i("showUploadPopUpWindow");
		noScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideUploadPopUpWindowInMainThread();
			}
		}, delay);

	}

	private void hideUploadPopUpWindowInMainThread() {
		if (uploadPopUpWindow != null && uploadPopUpWindow.isShow()) {
			uploadPopUpWindow.dismissWindow();
		}
	}

	/**
	 * Sums the sizes of existing files under the image path for all non-placeholder entries, then
	 * divides by 1024 using whole numbers. Example: files of 1500, 800 and 300 bytes give 2600
	 * bytes, so the result is 2 KB. Files that are missing add nothing.
	 */
	private long getTotalFileSize() {
		long totalSize = 0;
		if (datas != null && datas.size() > 0) {
			NLog.i("ImageUploadActivity:getTotalFileSize datas.size:" + datas.size());
			File srcfile;

			for (PicInfo pic : datas) {
				if (!DEFAULT_IMG.equals(pic.pid)) {
					srcfile = FileUtil.createFile(FileUtil.getImagePath() + pic.pid);

					NLog.i("ImageUploadActivity:getTotalFileSize srcfile.exists():" + srcfile.exists()
							+ ";srcfile.isFile()：" + srcfile.isFile());
					if (srcfile.exists() && srcfile.isFile()) {
						totalSize += srcfile.length();
					}
				}
			}
			NLog.i("ImageUploadActivity:getTotalFileSize totalFileSize:" + totalSize + ";" + "=" + totalSize / 1024 + "KB");
			return totalSize / 1024;
		}

		return totalSize / 1024;
	}

	/**
	 * Binds the progress views to fields. Clicks on the upload button reach onClick because the
	 * activity is the listener.
	 */
	private View initPopUpView() {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_popwindow_upload, null, false);
		tvTip = (TextView) view.findViewById(R.id.tv_tip_upload);
		UIUtil.setDrawableWithView(R.drawable.upload_tip_title, new Rect(0, 0, 14, 12), tvTip, 1);
		progress_upload = (ProgressBar) view.findViewById(R.id.progress_upload);
		tv_progress = (TextView) view.findViewById(R.id.tv_progress);
		tv_totalSize = (TextView) view.findViewById(R.id.tv_totalSize);
		NKImageView img_upload = (NKImageView) view.findViewById(R.id.img_upload);
		img_upload.setOnClickListener(this);
		return view;
	}

	/**
	 * The placeholder is never inserted into the database; it only lives in datas.
	 */
	private PicInfo initDefaultPicInfo() {
		String time = DateUtil.getStringTime();
		return new PicInfo(DEFAULT_IMG, RP.user_info.user_name, time, null, 0, false);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.topbar_btn_left) {
			backPrePage();

		} else if (i == R.id.topbar_btn_right) {
			// The window is shown before the scan so that tvTip exists when fromScanActivity
			// writes the project name.
			showUploadPopUpWindow(0);
			gotoQrCodeScan();

		} else if (i == R.id.img_upload) {
			toUploadImage();

		}
	}

	private void gotoQrCodeScan() {
		CaptureActivity.startActivity(ImageUploadActivity.this,
				ActivityCodeManager.IMAGEUPLOAD_ACTIVITY_REQUEST_QRCODE_SCAN, "imageUpload");
	}

	/**
	 * Works on a copy of datas, because the callbacks remove items from datas while the upload
	 * thread is still looping over the list.
	 */
	private void toUploadImage() {
		List<PicInfo> files = new ArrayList<>();
		files.addAll(datas);
		NLog.i("ImageUploadActivity:toUploadImage  files.size():" + files.size());
		if (files.isEmpty() || (files.size() == 1 && checkIsDefaultImg(files.get(0)))) {
			ToastUtils.longToast(R.string.img_upload_no_check);
		} else {
			checkCanUpload(files);
		}
	}

	private boolean checkIsDefaultImg(PicInfo pic) {
		if (pic != null) {
			return DEFAULT_IMG.equals(pic.pid);
		}
		return false;
	}

	/**
	 * Chooses by the tip text. While it still shows the binding prompt (nothing scanned, or a run
	 * just finished), the dialog only offers cancel or scan. Otherwise it asks for confirmation
	 * before uploading.
	 */
	private void checkCanUpload(final List<PicInfo> files) {
		if (tvTip.getText().equals(getString(R.string.img_upload_binding_process_tip))) {
			AlertDialog dialog = new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("检测到未通过扫码绑定到流程，请选择下面选项继续")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setNeutralButton("扫码绑定流程", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gotoQrCodeScan();
							dialog.dismiss();
						}
					}).create();
			dialog.show();
		} else {
			AlertDialog dialog = new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("确定上传图片吗？")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							compressAnduploadImg(files);
						}
					}).create();
			dialog.show();
		}
	}

	/**
	 * Shows the blocking dialog, then starts one request per non-placeholder entry on a background
	 * thread while holding the lock on datas. 500 ms after the loop, it shows the window again
	 * without resetting the progress.
	 */
	private void compressAnduploadImg(final List<PicInfo> files) {
		DialogSupport.show();

		new Thread() {
			@Override
			public void run() {
				synchronized (datas) {
					// The snapshot is taken before any callback removes an entry, so every
					// progress step divides by the same full total.
					totalUploadFileSize = getTotalFileSize();
					for (PicInfo pic : files) {
						if (DEFAULT_IMG.equals(pic.pid)) {//上传的图库不包括第一个（默认图片）
							continue;
						}
						String srcPath = FileUtil.getImagePath() + pic.pid;

						//上传图片
						uploadImage(srcPath, pic);
					}
					noScrollView.postDelayed(new Runnable() {
						@Override
						public void run() {
							showUploadPopUpWindowInMainThread(false);
						}
					}, 500);
				}
			}
		}.

				start();
	}

	/**
	 * Stores uploaddate as "yyyyMMdd/HHmmss"; on success, updateDBAndUI keeps only the part before
	 * the slash. It also copies the bound process onto the picture, or clears both fields when
	 * none is bound.
	 */
	private void uploadImage(String srcpath, PicInfo picInfo) {
		SimpleDateFormat sdf = new SimpleDateFormat();
		Date d = new Date();
		sdf.applyPattern("yyyyMMdd");
		String uploaddate = sdf.format(d);
		sdf.applyPattern("HHmmss");
		String uploadTime = sdf.format(d);
		NLog.i("uploadImage  uploadResult:" + true);
		picInfo.uploaddate = uploaddate + "/" + uploadTime;

		if (process != null) {
			picInfo.requestid = process.getProId();
			picInfo.workflowid = process.getProType();
		} else {
			picInfo.requestid = null;
			picInfo.workflowid = null;
		}

		requestOkHttp(picInfo, srcpath);

	}

	/**
	 * The server path has the form ANDROID/yyyy/yyyyMM/yyyyMMdd/user_id, and the server file name
	 * is the pid. batchId and callbackFunName are only sent when a request id is set; the callback
	 * name is "onuploadfileok" plus 32 hex digits from a random UUID.
	 */
	private void requestOkHttp(PicInfo picInfo, String srcpath) {

		NLog.i("ImageUploadActivity:requestOkHttp");
		File file = FileUtil.getFile(srcpath);
		String fileName = file.getName();
		//组装文件地址
		SimpleDateFormat sdf = new SimpleDateFormat();
		Date d = new Date();
		sdf.applyPattern("yyyy");
		String YEAR = sdf.format(d);
		sdf.applyPattern("yyyyMM");
		String YEAR_MONTH = sdf.format(d);
		sdf.applyPattern("yyyyMMdd");
		String filePath = "ANDROID/" + YEAR + "/" + YEAR_MONTH + "/" + sdf.format(d) + "/" + RP.user_info.user_id;

		Map<String, File> fileMap = new HashMap<>();
		fileMap.put("file", file);

		Map<String, Object> params = new HashMap<>();

		// Split now, so the success callback can write the date part back without parsing again.
		String[] strings = picInfo.uploaddate.split("/");

		params.put("type", "appSave");
		params.put("creator", RP.user_info.user_id);
		params.put("filePath", filePath);
		params.put("fileName", picInfo.pid);

		String uuid;
		if (picInfo.requestid != null && picInfo.requestid.length() > 0) {
			params.put("batchId", picInfo.requestid);
			uuid = UUID.randomUUID().toString().replace("-", "");
			params.put("callbackFunName", "onuploadfileok" + uuid);
		}

		OkHttpUtils.RequestCallback callBack = getRequestCallback(picInfo, strings);

		OkHttpUtils.get(this).uploadFileWithPost("https://files.example/crud/upload", params, fileMap, callBack, false);
	}

	/**
	 * A failure shows a message and hides the blocking dialog, but the other requests already
	 * started go on. A success saves and updates the UI for that one picture only.
	 */
	private OkHttpUtils.RequestCallback getRequestCallback(final PicInfo pic, final String[] strings) {
		return new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String msg) {
				NLog.i("onFailure:" + msg);
				ToastUtils.longToast("上传失败！");
				DialogSupport.hide();
			}

			@Override
			public void onSuccess(String content) {
				NLog.i("onSuccess:" + content);
				updateDBAndUI(pic, strings);
			}
		};
	}


	/**
	 * Progress is 1 minus the remaining KB divided by the KB at the start. Example: 100 KB at the
	 * start and 40 KB left gives (1 - 0.4) * 100 = 60, shown as "60.00%". The entry is removed
	 * before the sum, so its file is no longer counted.
	 */
	private void updateDBAndUI(PicInfo picInfo, String[] strings) {
		picInfo.uploaddate = strings[0];
		picInfo.hadupload = 1;//上传成功后将该图片标识为已上传
		updateDB(picInfo);
		// files holds the same objects as datas, so this removes the entry that was just uploaded.
		datas.remove(picInfo);
		double uploadedSize = getTotalFileSize();
		final double uploadFilePercentD = (1 - uploadedSize / totalUploadFileSize) * 100;
		final String uploadFilePercentSt = new DecimalFormat("#.00").format(uploadFilePercentD);
		NLog.i("ImageUploadActivity:updateDBAndUI datas.size:" + datas.size()
				+ ";totalUploadFileSize:" + totalUploadFileSize
				+ ";uploadFile:" + uploadFilePercentSt);

		progress_upload.post(new Runnable() {
			@Override
			public void run() {
				progress_upload.setProgress((int) uploadFilePercentD);
				tv_progress.setText(uploadFilePercentSt + "%");
				// Only the placeholder is left, so the run is done. The tip goes back to the
				// binding prompt, which makes checkCanUpload ask for a new scan before the next
				// upload.
				if (datas.size() == 0
						|| (datas.size() == 1 && checkIsDefaultImg(datas.get(0)))) { //上传完毕
					DialogSupport.hide();
					ToastUtils.longToast("上传完成！");
					tvTip.setText(getString(R.string.img_upload_binding_process_tip));
				}
			}
		});

		upadateAdapter();
		//删除该图片文件
		FileUtil.deleteFile(FileUtil.getImagePath() + picInfo.pid);
	}


	/**
	 * Errors are only logged; the UI has already treated the picture as uploaded.
	 */
	private void updateDB(PicInfo picInfo) {
		try {
			SQLO.update(picInfo);
		} catch (Exception e) {
			NLog.e(e.getMessage());
		}
	}


	/**
	 * Camera for the shot options, storage for copying and writing image files.
	 */
	private void requestRuntimePermission() {
		//运行时权限
		final String[] permissions = {
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		requestRuntimePermission(permissions, permissionListener);
	}


	/**
	 * Menu item order must match the cases in getPicture. The upload window is hidden while the
	 * menu is open and shown again when it closes. Permissions are requested after the menu
	 * appears, and a denial closes it.
	 */
	private void takePicture() {
		ArrayList<String> list = new ArrayList<>();
		list.add("连拍");
		list.add("拍照");
		list.add("从相册中选择");
		bottomPopupOption = new BottomPopupOption(mContext);
		bottomPopupOption.setItemText(list);
		bottomPopupOption.setWindowAlpa(true);
		bottomPopupOption.showPopupWindow();
		bottomPopupOption.setItemClickListener(new BottomPopupOption.OnPopupWindowItemClickListener() {

			@Override
			public void onItemClick(int bottomPosition) {
				bottomPopupOption.dismiss();
				ImageUploadActivity.this.bottomPosition = bottomPosition;
				NLog.i("ImageUploadActivity:onItemClick   bottomPosition=" + ImageUploadActivity.this.bottomPosition);
				getPicture();
			}
		});

		bottomPopupOption.setDismissListener(new BottomPopupOption.OnPopupWindowDimissListener() {
			@Override
			public void onDismiss() {
				showUploadPopUpWindow(0);
			}
		});

		hideUploadPopUpWindow(0);

		//运行时权限
		requestRuntimePermission();
	}

	/**
	 * Each option ends in onActivityResult under its own request code.
	 */
	private void getPicture() {
		switch (bottomPosition) {
			case 0://连拍
				startActivityForResult(new Intent(mContext, ContinuousShotsActivity.class),
						ActivityCodeManager.IMAGEUPLOAD_ACTIVITY_REQUEST_CONTINUOUS_SHOTS);
				break;
			case 1://拍照
				takeShot();
				break;
			case 2://从相册中选择
				openAlbums();
				break;
			default:
				break;
		}
	}

	/**
	 * The pid comes from the current milliseconds. It is both the file name handed to CameraUtil
	 * and the key that checkInDB looks for later.
	 */
	private void takeShot() {
		mCurrentPic = new PicInfo();
		mCurrentPic.pid = System.currentTimeMillis() + ".jpg";
		mCurrentPic.userCode = RP.user_info.user_name;
		CameraUtil.takeShot(ImageUploadActivity.this, mCurrentPic.pid);
	}

	/**
	 * Allows up to 9 pictures; the paths come back under PhotoPicker.KEY_SELECTED_PHOTOS.
	 */
	private void openAlbums() {
		//打开相册
		PhotoPicker.builder()
				.setPhotoCount(9)
				.setShowCamera(true)
				.setShowGif(true)
				.setPreviewEnabled(false)
				.start(ImageUploadActivity.this, ActivityCodeManager.IMAGEUPLOAD_ACTIVITY_REQUEST_ALBUM_9GRID);
	}

	/**
	 * Leaves at once when only the placeholder is left; otherwise asks first, because the pending
	 * pictures would stay unsent.
	 */
	private void backPrePage() {
		if (datas.size() == 0 || (datas.size() == 1 && checkIsDefaultImg(datas.get(0)))) {
			finish();
		} else {
			//有未上传的图片提示是否退出
			showConfirmDialog("确定退出上传吗？", new ConfirmListener() {
				@Override
				public void onConfirm() {
					finish();
				}

				@Override
				public void onCancel() {
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		NLog.i("ImageUploadActivity:onActivityResult");
		switch (requestCode) {
			case ActivityCodeManager.IMAGEUPLOAD_ACTIVITY_REQUEST_ALBUM_9GRID:
				//从相册中选择图片，文件路径保存到数据库，并刷新页面
				selectPictureFromAlbum(data);
				break;

			case ActivityCodeManager.IMAGEUPLOAD_ACTIVITY_REQUEST_CONTINUOUS_SHOTS:
			case ActivityCodeManager.IMAGEUPLOAD_ACTIVITY_REQUEST_ROTATE_IMG:
				refreshPage();
				break;

			case ActivityCodeManager.IMAGEUPLOAD_ACTIVITY_REQUEST_QRCODE_SCAN://二维码扫描页面
				fromScanActivity(data);
				break;

			case ActivityCodeManager.IMAGEUPLOAD_ACTIVITY_REQUEST_TAKE_SHOT:
				takePictureFromCamera();
				break;
		}
	}

	/**
	 * Pids are the current millis plus the loop index, so the pictures of one pick get distinct
	 * names. Copying and inserting run on a worker thread; the handler then refreshes on the main
	 * thread.
	 */
	private void selectPictureFromAlbum(Intent data) {
		if (data != null) {
			ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
			NLog.i("photos:" + photos.toString());
			mSelectedPic.clear();
			mSelectedImage.clear();
			for (int i = 0; i < photos.size(); i++) {
				mSelectedImage.add(photos.get(i));
				PicInfo picInfo = new PicInfo(System.currentTimeMillis() + i + ".jpg", RP.user_info.user_name, CalculateUtil.getSDFTime(), null, 0, false);
				mSelectedPic.put(photos.get(i), picInfo);
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					save();
				}
			}).start();
		}
	}

	/**
	 * 拍照后处理
	 */
	private void takePictureFromCamera() {
		if (mCurrentPic != null) {
			//检查照片能否解码
			String srcPath = FileUtil.getImagePath() + mCurrentPic.pid;
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inSampleSize = 1;
			option.inPurgeable = true;
			option.inInputShareable = true;
			option.inJustDecodeBounds = false;
			option.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap bitmap = BitmapFactory.decodeFile(srcPath, option);

			if (bitmap == null) mCurrentPic.pid = DEFAULT_IMG;
			NLog.i("ImageUploadActivity:take shot clickedInvalidPicture:" + clickedInvalidPicture
					+ ";mCurrentPic.pid:" + mCurrentPic.pid);
			//拍照不能是无效上传图片
			if (clickedInvalidPicture && DEFAULT_IMG.equals(mCurrentPic.pid)) {
				return;
			} else if (clickedInvalidPicture) {
				SQLO.delete(invalidPicture);//删除指定的无效上传图片
				clickedInvalidPicture = false;
			}

			if (DEFAULT_IMG.equals(mCurrentPic.pid)) return;
			//检查数据库中存在否
			if (checkInDB(mCurrentPic.pid)) return;

			NLog.i("ImageUploadActivity:take shot insert DB and refreshPage");
			mCurrentPic.pickdate = DateUtil.getStringTime();
			try {
				SQLO.insert(mCurrentPic);
				refreshPage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			toast("拍照保存失败，请重新拍照！");
		}
	}

	/**
	 * Expects JSON with "requestid" and "name". A missing key throws JSONException and leaves the
	 * state unchanged. process is replaced even when the id is empty, but the window and the tip
	 * are only updated for a non-empty id. An empty result puts the binding prompt back.
	 */
	private void fromScanActivity(Intent data) {
		if (data != null) {
			String result = data.getStringExtra("result");
			if (result != null && !result.equals("")) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String proId = jsonObject.getString("requestid");//项目编号
					String proObjectName = jsonObject.getString("name");//项目名称
					if (proObjectName == null) {
						proObjectName = "";
					}
					NLog.i("项目编号:" + proId);
					process = new ProcessInfo(proId, "", proObjectName);
					if (!TextUtils.isEmpty(proId)) {
						showUploadPopUpWindowInMainThread();
						if (tvTip != null) {
							if (TextUtils.isEmpty(proId)) {
								tvTip.setVisibility(View.GONE);
							} else {
								tvTip.setVisibility(View.VISIBLE);
								tvTip.setText(proObjectName);
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				if (tvTip != null)
					tvTip.setText(getString(R.string.img_upload_binding_process_tip));
			}

		}
	}

	/**
	 * True if any row has this pid, whatever the user. A failed query counts as not found.
	 */
	private boolean checkInDB(String pid) {
		String sql = "select * from PicInfo where pid = \"" + pid + "\"";
		List<PicInfo> invalidDatas = new ArrayList<>();
		try {
			invalidDatas.addAll(SQLO.select(PicInfo.class, sql));
		} catch (Exception e) {
			NLog.e(TAG + ":" + e.getMessage());
		}
		NLog.i("ImageUploadActivity:checkInDB  invalidDatas.size():" + invalidDatas.size());
		return invalidDatas.size() > 0;
	}

	public void refreshPage() {
		NLog.i("ImageUploadActivity:refreshPage");

		initData();
	}

	/**
	 * Created on the main thread, so message 1 sent by save from the worker thread reloads the
	 * page on the main thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					refreshPage();
					break;
			}
		}
	};

	private void save() {
		if (addImgs2UnUpload(mSelectedImage, mSelectedPic)) {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		} else {
			ToastUtils.longToast("图片保存失败！");
		}
	}

	/**
	 * Copies each picked file into the image directory under its pid, then inserts its row. The
	 * first exception stops the loop and returns false; copies and rows made before it stay in
	 * place.
	 */
	private boolean addImgs2UnUpload(List<String> paths, Map<String, PicInfo> map) {
		boolean insertSuccess = false;
		File photoDir = FileUtil.makeFileDir(FileUtil.getImagePath());
		try {
			for (int i = 0; i < paths.size(); i++) {
				PicInfo picInfo = map.get(paths.get(i));
				if (picInfo != null) {
					File f = new File(photoDir, picInfo.pid);
					FileUtil.copyFile(paths.get(i), f);

					SQLO.insert(picInfo);//插入数据库
				}
			}
			insertSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return insertSuccess;
	}

	/**
	 * Closes the upload window so it is not left showing over a finished activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NLog.i("ImageUploadActivity:onDestroy");
		if (uploadPopUpWindow != null) uploadPopUpWindow.dismissWindow();
	}

}
