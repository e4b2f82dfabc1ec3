/*
 * MainActivity is the app's shell after login: start() sends a user who is not logged in to the
 * login screen, and otherwise registers on EventBus, starts the version and ad checks, and builds
 * the bottom bar and the four-page pager. The bottom bar tabs set the pager page, while two
 * overlay containers host the collaborative menu and the "more" menu fragments, which the
 * show/hide methods and the Back key toggle. Network replies reach the UI through mHandler (ads),
 * runOnUiThread (login dialog) or DialogSupport's thread check. EventBus UpdateMessage events set
 * the message badge, switch tabs or force a logout. The requestType field tags replies that share
 * requestCallback, and the static getAdData and seclevel fields publish the ad result.
 */
package com.velnotia.dayrecord.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.andview.refreshview.utils.LogUtils;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.address.AddressFragment;
import com.velnotia.dayrecord.collaborative_office.CollaborativeMenuFragment;
import com.velnotia.dayrecord.collaborative_office.bean.Menu;
import com.velnotia.dayrecord.collaborative_office.utils.CollaborativeUtil;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.ui.main.home.HomeFragment;
import com.velnotia.dayrecord.databinding.ui.main.home.MoreMenuFragment;
import com.velnotia.dayrecord.home.HomeMoreMenuFragment;
import com.velnotia.dayrecord.home.adapter.DragAdapter;
import com.velnotia.dayrecord.main.adapter.FragmentAdapter;
import com.velnotia.dayrecord.main.bean.MainPageMenu;
import com.velnotia.dayrecord.main.util.DownloadUtil;
import com.velnotia.dayrecord.main.view.NXViewPager;
import com.velnotia.dayrecord.message.MessageCenterFragment;
import com.velnotia.dayrecord.message.UpdateMessage;
import com.velnotia.dayrecord.mine.MineFragment;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabSelectListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import butterknife.BindView;

public class MainActivity extends BaseActivity {

	private static final String TAG = "MainActivity";
	private static final String POST_APPVERSION = "app_version";
	/**
	 * Set to true once the ad request ends, whether it succeeds, fails or its reply can't be
	 * parsed; nothing here resets it.
	 */
	public static boolean getAdData=false;
	/**
	 * Stays -1 until an ad reply with responseType "N" is parsed; parseInt runs before the
	 * assignment, so a non-numeric seclevel throws, is caught in checkAd, and leaves the previous
	 * value.
	 */
	public static int seclevel=-1;

	/**
	 * Starts this activity with a plain explicit intent.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onRestart() {
		NLog.i(TAG+":onRestart");
		super.onRestart();
		// Marks a return from the stopped state; showHomeFragment clears it for extras other than
		// "updateMenuData", and onResume logs it.
		fromBackStack = true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void start() {
		// When the user is not logged in, only goToLoginPage runs, so there is no EventBus
		// registration, no request and no view setup.
		if(!RP.user_info.hadlogin) {
			goToLoginPage(context);
		}else {
			EventBus.getDefault().register(this);
			initGTPUshService();
			checkAppVersion();
			initViews();
			checkAd();
		}
	}

	/**
	 * Posts {"showad":"param"} to url_getshowad. Ad data is read only when the reply's
	 * responseType is "N": seclevel is stored, and change == 1 sends what 0 with the url to
	 * mHandler. Other change values or a parse error send what 1, which the handler ignores.
	 * Example: RSP_BODY {responseType "N", seclevel "2", change 1, url u} sets seclevel to 2 and
	 * opens the ad dialog for u.
	 */
	public void checkAd(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.e("adUrl","start");
				HashMap<String, Object> map = new HashMap<>();
				map.put("showad","param");
				callOKHttpForRequest(RP.urls.url_getshowad, map, new OkHttpUtils.RequestCallback() {
					@Override
					public void onSuccess(String result) {
						Log.e("adUrl","result");
						JSONObject rspBody = null;
						try {
							rspBody = new JSONObject(result).getJSONObject("RSP_BODY");
							if(rspBody.getJSONObject("replyInformation").getString("responseType").equals("N")){
								String url = rspBody.getString("url");
								seclevel = Integer.parseInt(rspBody.getString("seclevel"));
								if(rspBody.getInt("change")==1){
									// Passing the url through mHandler runs showAd on the
									// handler's thread, whatever thread this callback arrives on.
									Message msg = mHandler.obtainMessage();
									msg.what =0;
									msg.obj=url;
									mHandler.sendMessage(msg);
								}else{
									Message msg = mHandler.obtainMessage();
									msg.what =1;
									mHandler.sendMessage(msg);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = mHandler.obtainMessage();
							msg.what =1;
							mHandler.sendMessage(msg);
						}
						getAdData =true;
					}

					@Override
					public void onFailure(String error) {
						Log.e("adUrl",error);
						LogUtils.e(error);
						getAdData =true;
					}
				});
			}}).start();
	}
	/**
	 * Created without a Looper argument while the activity is constructed, so it binds to the main
	 * thread's looper. super.dispatchMessage still calls handleMessage, and only what 0 acts after
	 * it.
	 */
	private Handler mHandler = new Handler()
	{
		public void dispatchMessage(Message message)
		{
			super.dispatchMessage(message);
			if (message.what == 0) showAd((String) message.obj);
		}
	};

	/**
	 * Builds a full-width dialog with no title around a WebView. The transparent window background
	 * leaves the visible shape to dialog_ad.
	 */
	private void showAd(String url) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 取消加载窗口的标题


		// The dialog is shown first, so the width and content view set below apply to the window
		// it has created.
		dialog.show();
		Display d = getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams a = dialog.getWindow().getAttributes();
		// Matches the dialog width to the display width in pixels, so the ad spans the screen.
		a.width = d.getWidth();
		dialog.getWindow().setAttributes(a);

		View view = View.inflate(this, R.layout.dialog_ad, null);
		dialog.getWindow().setContentView(view);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for input fields in the
		// loaded page.
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		final WebView webView = (WebView) view.findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);//是否支持缩放
		settings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

		settings.setUseWideViewPort(true);//设置是否使用wideviewPort比例
		// Images load automatically only on API 19 and above; on lower versions the setting is
		// off.
		if(Build.VERSION.SDK_INT >= 19) {
			settings.setLoadsImagesAutomatically(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		//禁止WebView可滚动滚动范围以外的区域（android5.0以上滚动范围以外为空黑，5.0一下不加这一句不滚动）
		webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// 设置滚动条样式
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		//js弹窗
		// 设置WebChromeClient类
		webView.setWebChromeClient(new WebChromeClient(){
			// Replaces the page's JavaScript alert with the app's dialog_layout dialog.
			// result.confirm() runs at once, so the script continues without waiting for the tap,
			// and returning true suppresses WebView's own alert.
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result)
			{
				final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
				View dialogView = View.inflate(MainActivity.this, R.layout.dialog_layout, null);
				dialog.setView(dialogView);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				((TextView)dialogView.findViewById(R.id.title)).setText("提示");
				((TextView)dialogView.findViewById(R.id.message)).setText(message);
				Button positiveButton = (Button)dialogView.findViewById(R.id.positiveButton);
				positiveButton.setOnClickListener(new View.OnClickListener() {
													  @Override
													  public void onClick(View view) {
														  dialog.dismiss();
													  }
												  }
				);
				result.confirm();
				return true;// return false if want to popup
			};
		});
		// 设置WebViewClient类
		webView.setWebViewClient(new WebViewClient() {
			// Loads every navigation inside the same WebView, so links in the ad stay within the
			// dialog.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});
		webView.loadUrl(url);
		// The close button only dismisses the dialog.
		Button close_button = (Button)view.findViewById(R.id.close_button);
		close_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * After a 500 ms delay posted on main_layout, stores the current version name under "version"
	 * in spFirstInApp if this is the first launch. It then always calls setFirstInApp. commit()
	 * writes synchronously on the main thread.
	 */
	private void addCountOfInApp() {
		main_layout.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(NKApplication.getInstance().isFirstInApp()) {
					String version = RP.getVersionName();
					SharedPreferences.Editor editor = NKApplication.getInstance().spFirstInApp.edit();
					editor.putString("version", version);
					editor.commit();
				}
				NKApplication.getInstance().setFirstInApp();
			}
		}, 500);
	}

	private void goToLoginPage(Context context) {
		Intent intent = new Intent(context, NewLoginActivity.class);
		startActivity(intent);
		// Finishing here removes MainActivity from the back stack, so Back from the login screen
		// does not return to it.
		finish();
	}

	private void checkPermission() {
		// Requests phone state, fine location, camera, external storage read/write and audio
		// recording in one call, with results going to permissionListener.
		requestRuntimePermission(new String[]{
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO
		}, permissionListener);
	}

	/**
	 * Views bound by ButterKnife from activity_main. The two FrameLayouts are overlays whose
	 * visibility decides what the Back key does.
	 */
	@BindView(R.id.main_container) NXViewPager mainContainer;
	@BindView(R.id.bottom_bar) public BottomBar bottomBar;
	@BindView(R.id.main_layout) RelativeLayout main_layout;
	@BindView(R.id.layout_main_menu) LinearLayout layout_main_menu;
	@BindView(R.id.layout_collaborative_menu) public FrameLayout layout_collaborative_menu;
	@BindView(R.id.layout_menu_more) public FrameLayout layout_menu_more;

	/**
	 * Null until initCollaborativeMenuFragment runs; the callers below check for null and skip
	 * their work until then.
	 */
	public CollaborativeMenuFragment homeCollaborativeMenuFragment;
	private HomeMoreMenuFragment homeMoreMenuFragment;
	private MoreMenuFragment moreMenuFragment;
	/**
	 * Holds either the default menu from CollaborativeUtil or the server's modules parsed in
	 * collaborativeCallback; read through getMenuList.
	 */
	private ArrayList<Menu.ModulesBean> menuList;
	/**
	 * Set to true after any collaborative reply except the password-error failure.
	 */
	public boolean hasRequestMenuList;

	private FragmentManager managerCollaborativeMenu;
	private FragmentManager managerMoreMenu;

	private void initViews() {
		initBottomBar();
		initViewPager();

	}
	private HomeFragment homeFragment;

	private void initBottomBar() {
		// Uses tab positions 0 to 3, so the bottom bar must have at least four tabs; each gets its
		// own icon and centred gravity.
		AppCompatImageView icon00 = (AppCompatImageView) (bottomBar.getTabAtPosition(0).findViewById(R.id.bb_bottom_bar_icon));
		icon00.setImageResource(R.drawable.ic_tab_icon_00);
		AppCompatImageView icon01 = (AppCompatImageView) (bottomBar.getTabAtPosition(1).findViewById(R.id.bb_bottom_bar_icon));
		icon01.setImageResource(R.drawable.ic_tab_icon_01);
		AppCompatImageView icon02 = (AppCompatImageView) (bottomBar.getTabAtPosition(2).findViewById(R.id.bb_bottom_bar_icon));
		icon02.setImageResource(R.drawable.ic_tab_icon_02);
		AppCompatImageView icon03 = (AppCompatImageView) (bottomBar.getTabAtPosition(3).findViewById(R.id.bb_bottom_bar_icon));
		icon03.setImageResource(R.drawable.ic_tab_icon_03);
		bottomBar.getTabAtPosition(0).setGravity(Gravity.CENTER);
		bottomBar.getTabAtPosition(1).setGravity(Gravity.CENTER);
		bottomBar.getTabAtPosition(2).setGravity(Gravity.CENTER);
		bottomBar.getTabAtPosition(3).setGravity(Gravity.CENTER);
		// Maps nxtab_0..nxtab_3 to pager pages 0..3, the same order in which initViewPager fills
		// mFragments.
		bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelected(@IdRes int tabId) {
				if (tabId == R.id.nxtab_0) {
					mainContainer.setCurrentItem(0);
					// The home data refresh on reselecting tab 0 runs only while canShow is true.
					if (canShow) {
						refreshHomeFragment();
					}
				} else if (tabId == R.id.nxtab_1) {
					mainContainer.setCurrentItem(1);
					// Opening the messages tab clears the badge that onEventMainThread sets.
					bottomBar.getTabWithId(R.id.nxtab_1).removeBadge();
				} else if (tabId == R.id.nxtab_2) {
					mainContainer.setCurrentItem(2);
				} else if (tabId == R.id.nxtab_3) {
					mainContainer.setCurrentItem(3);
				}
			}
		});

	}

	private ArrayList<Fragment> mFragments;
	private FragmentAdapter fragmentAdapter;

	/**
	 * Page order must match the tab order: home, messages, address, mine. An existing homeFragment
	 * is reused, while the other three are recreated on every call.
	 */
	private void initViewPager() {
		mFragments = new ArrayList<Fragment>();
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
		}
		MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
		MineFragment mineFragment = new MineFragment();
		AddressFragment addressFragmentFragment = new AddressFragment();

		mFragments.add(homeFragment);
		mFragments.add(messageCenterFragment);
		mFragments.add(addressFragmentFragment);
		mFragments.add(mineFragment);


		fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
		mainContainer.setAdapter(fragmentAdapter);
		mainContainer.setCanScroll(false);
	}



	/**
	 * requestType is set before the request so that the shared requestCallback can treat the reply
	 * as a version check; the field holds only the type of the latest request.
	 */
	private void checkAppVersion() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, Object> map = new HashMap<>();
				requestType = POST_APPVERSION;
				callOKHttpForRequest(RP.urls.url_getappversion, map, requestCallback);
			}
		}).start();
	}
	private String requestType;
	private void callOKHttpForRequest(String url, HashMap<String, Object> map, OkHttpUtils.RequestCallback callback) {
		OkHttpUtils.get(this).postAsynHttp(url, map, callback, false);
	}
	OkHttpUtils.RequestCallback requestCallback = new OkHttpUtils.RequestCallback() {
		@Override
		public void onSuccess(String result) {
			// DownloadUtil reads the raw reply and decides whether to prompt for an update.
			if(POST_APPVERSION.equals(requestType)) { // 版本检查反馈
				// 如果有新版 更新提示
				DownloadUtil.get().checkUpdateAPK(MainActivity.this, result);
			}
        }

        @Override
        public void onFailure(String error) {
        	NLog.e(TAG+":onFailure:"+error);
        }
    };

	private boolean canShow = false;

	/**
	 * 协同菜单数据请求回调
	 */
	CollaborativeUtil.CollaborativeCallback collaborativeCallback = new CollaborativeUtil.CollaborativeCallback() {
		// On success, resets the retry counter and parses the Menu. If the fragment exists, it is
		// marked as having data and its grid is rebuilt. The overlay opens only if the user has
		// already tapped the collaborative menu.
		@Override
		public void onSuccess(String response) {
				Log.e("collabLogTime",System.currentTimeMillis()+"");
				hasRequestMenuList = true;//标志位
				CollaborativeUtil.login_count = 0;
				Menu menu = JsonUtil.getInstance().fromJson(response, Menu.class);
				menuList = menu.getModules();
				if (homeCollaborativeMenuFragment != null) {
					homeCollaborativeMenuFragment.setHasMenuData(true);
					homeCollaborativeMenuFragment.initCollaborativeMenuData();
					if (homeCollaborativeMenuFragment.isClickedCollaborativeMenu()) {
						startshowBluredScrollLayout(false);
					}
				}
		}

		@Override
		public void onFailure(String errorResult) {
				Log.e("collabLogTime",System.currentTimeMillis()+"");
				if("密码错误".equals(errorResult)) {
					showLoginDialog("密码错了，请重新登录~");
				} else {
					if (errorResult.contains("failed to connect to")) {
						if (CollaborativeUtil.login_count < 3) {
							CollaborativeUtil.login_count++;
							loginCollaborative(false);
						} else {
							ToastUtils.longToast("协同服务连不上~");
						}
					}

					hasRequestMenuList = true;
					if (homeCollaborativeMenuFragment != null) {
						if (homeCollaborativeMenuFragment.isClickedCollaborativeMenu()) {
							homeCollaborativeMenuFragment.setHasMenuData(true);
							startshowBluredScrollLayout(false);
						} else {
							homeCollaborativeMenuFragment.setHasMenuData(false);
						}
					}
				}

		}
	};

	public void loginCollaborative(boolean needLoadingDialog) {
	}

	/** The hosted old fragments' two-button dialog: OK runs listener, cancel runs cancelListener (either may be null). */
	public void showMessageDialog(String title, String message, final View.OnClickListener listener, final View.OnClickListener cancelListener) {
		// The cancel label comes before the confirm label in the arguments. Both listeners receive
		// a null View, so they must not use their argument.
		showConfirmDialog(title, message, "取消", "确定", new ConfirmListener() {
			@Override
			public void onConfirm() { if (listener != null) listener.onClick(null); }
			@Override
			public void onCancel() { if (cancelListener != null) cancelListener.onClick(null); }
		});
	}

	@Override
	public void onClick(View v) {

	}

	public void initCollaborativeMenu() {
		// The default menu is stored before the fragment is created, so it is in place for
		// getMenuList.
		menuList = CollaborativeUtil.getDefaultCollaborativeMenu();//菜单列表
		initCollaborativeMenuFragment();
	}


	/**
	 * 操作异常对话框
	 *
	 */
	private void showLoginDialog(final String msg) {
		// Runs on the UI thread because the network callback calls it. OK clears application data
		// and opens the login screen; cancel sets CollaborativeUtil.hasPermission to false.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(MainActivity.this).setTitle("提示").setMessage(msg)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										NKApplication.getInstance().cleanApplicationData();
										startActivity(new Intent(MainActivity.this, NewLoginActivity.class));
										dialog.dismiss();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										CollaborativeUtil.hasPermission = false;
										dialog.dismiss();
										HomeFragment fragment = homeFragment;
									}
								}).show();
			}
		});
	}

	public ArrayList<Menu.ModulesBean> getMenuList() {
		return menuList;
	}

	public void initCollaborativeMenuFragment() {
		try {
			managerCollaborativeMenu = getSupportFragmentManager();
			// Looks the fragment up by tag first, so after a recreation the existing instance is
			// reused rather than added twice. commitAllowingStateLoss lets the add go through even
			// after state is saved. Exceptions, such as a cast failure, are printed and leave the
			// field unchanged.
			BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("CollaborativeMenuFragment");
			if (fragment == null) {
				homeCollaborativeMenuFragment = new CollaborativeMenuFragment();
				homeCollaborativeMenuFragment.setLayout_main_menu(layout_main_menu);
				FragmentTransaction transaction = managerCollaborativeMenu.beginTransaction();
				transaction.add(R.id.layout_collaborative_menu, homeCollaborativeMenuFragment, "CollaborativeMenuFragment");
				transaction.commitAllowingStateLoss();
			} else {
				homeCollaborativeMenuFragment = (CollaborativeMenuFragment) fragment;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public  void startshowBluredScrollLayout(final boolean clickedCollaborativeMenu) {
		// Shows the overlay directly on the main thread; otherwise it posts the same work through
		// runOnUiThread.
		if (DialogSupport.isMainThread()) {
			startshowBluredScrollLayoutOnUiThread(clickedCollaborativeMenu);
		} else {
			runOnUiThread(new Runnable() {//else  非主线程的操作处理
				@Override
				public void run() {
					startshowBluredScrollLayoutOnUiThread(clickedCollaborativeMenu);
				}
			});
		}
	}

	public void startshowBluredScrollLayoutOnUiThread(boolean clickedCollaborativeMenu) {
		// Shows the overlay only when the fragment exists; otherwise the user sees a
		// connection-failure toast.
		if (MainActivity.this.homeCollaborativeMenuFragment != null) {
			MainActivity.this.layout_collaborative_menu.setVisibility(View.VISIBLE);
		} else {
			ToastUtils.shortToast("服务连接失败~请重新登录试试");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		NLog.i(TAG+":onResume="+DialogSupport.getDialogContext()+";this:"+this+";fromBackStack:"+fromBackStack);
		// Rebuilds the shared loading dialog for this activity whenever DialogSupport's current
		// context is a different object.
		if(this!=DialogSupport.getDialogContext()) {
			DialogSupport.loadingDialog = DialogSupport.createLoadingDialog(this);
		}
	}

	/**
	 * 刷新首页Fragment里的数据
	 */
	public void refreshHomeFragment() {
		if (homeFragment != null) {
			// Reloads the home page's to-do flow data.
			homeFragment.getFlowTodoData();
		}
	}

	public void hideBluredScrollLayout(){
		if (homeCollaborativeMenuFragment != null) {
			layout_collaborative_menu.setVisibility(View.INVISIBLE);
		}
	}

	public void refreshScrollLayout(int extra, int actionId) {
		if (homeCollaborativeMenuFragment != null) {
			// Passes extra to the collaborative grid layout and resets the more-menu scroll
			// offset.
			homeCollaborativeMenuFragment.setLayoutParamOfGridParent(extra);
		}
		if (homeMoreMenuFragment != null) {
			homeMoreMenuFragment.setScrollExitOffset();
		}
	}

	/**
	 * 协同首页待办事宜Fragment回调
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// getHomeFragment returns null unless the pager shows page 0, so results are forwarded
		// only while the home tab is current.
		HomeFragment fragment = getHomeFragment();
		if(fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		NLog.i(TAG+":onResumeFragments===================");
		// Runs on every resume; the tag lookup makes repeat calls reuse the same MoreMenuFragment
		// instead of adding another one to layout_menu_more.
		initNewMoreMenuFragment();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		NLog.i(TAG+":onPostResume===================");
	}

	public void initMoreMenuFragment() {
		// Same tag-reuse pattern as the collaborative menu, with tag "MoreMenuFragment" in the
		// layout_menu_more container.
		try {
			managerMoreMenu = getSupportFragmentManager();
			FragmentTransaction transaction = managerMoreMenu.beginTransaction();
			BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("MoreMenuFragment");
			if (fragment == null) {
				homeMoreMenuFragment = new HomeMoreMenuFragment();
				transaction.add(R.id.layout_menu_more, homeMoreMenuFragment, "MoreMenuFragment");
				transaction.commitAllowingStateLoss();
			} else {
				homeMoreMenuFragment = (HomeMoreMenuFragment) fragment;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void initNewMoreMenuFragment() {
		try {
			managerMoreMenu = getSupportFragmentManager();
			FragmentTransaction transaction = managerMoreMenu.beginTransaction();
			com.velnotia.dayrecord.databinding.base.BaseFragment fragment = (com.velnotia.dayrecord.databinding.base.BaseFragment) getSupportFragmentManager().findFragmentByTag("MoreMenuNewFragment");
			if (fragment == null) {
				moreMenuFragment = new MoreMenuFragment();
				transaction.add(R.id.layout_menu_more, moreMenuFragment, "MoreMenuNewFragment");
				transaction.commitAllowingStateLoss();
			} else {
				moreMenuFragment = (MoreMenuFragment) fragment;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showMoreMenuLayout() {
		// There is no null check, unlike in hideMoreMenuLayout. It relies on onResumeFragments
		// having created moreMenuFragment.
		moreMenuFragment.show();
		layout_menu_more.setVisibility(View.VISIBLE);
	}

	public void hideMoreMenuLayout() {
		// Hiding also reloads the home menu through refreshHomeMenuPage, which acts only while
		// page 0 is current.
		if (moreMenuFragment != null) {
			refreshHomeMenuPage();
			layout_menu_more.setVisibility(View.GONE);
		}
	}

	public void deleteMoreMenuGridItem(final ArrayList<MainPageMenu> dataSource, final DragAdapter dragAdapter, int position) {
		if (homeMoreMenuFragment != null) {
			homeMoreMenuFragment.deleteItem(dataSource, dragAdapter, position);
		}
	}

	public void refreshHomeMenuPage() {
		showHomeFragment("updateMenuData");
	}

	private void resetFragmentData() {

	}

	/**
	 * "updateMenuData" reloads the home menu data; any other extra clears fromBackStack. Neither
	 * happens unless the home page is current.
	 */
	private void showHomeFragment(String extra) {
		resetFragmentData();
		HomeFragment homeFragment = getHomeFragment();
		if(homeFragment != null) {
			if ("updateMenuData".equals(extra)) {
				homeFragment.getMenuData();
			}else{
				fromBackStack = false;
			}
		}
	}

	/**
	 * Returns adapter item 0 cast to HomeFragment only when the current page is 0; the cast relies
	 * on initViewPager putting homeFragment first.
	 */
	private HomeFragment getHomeFragment() {
		HomeFragment homeFragment = null;
		int currentItem = mainContainer.getCurrentItem();
		if(currentItem == 0) {
			if(fragmentAdapter != null) {
				homeFragment = (HomeFragment)fragmentAdapter.getItem(currentItem);
			}
		}
		return homeFragment;
	}

	public void showBottomBar() {
		bottomBar.setVisibility(View.VISIBLE);
	}

	public void hideBottomBar() {
		// The animation moves the bar down by twice its own height over 500 ms. The visibility is
		// set to GONE before the animation is attached.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 2.0f);
		mHiddenAction.setDuration(500);
		bottomBar.setVisibility(View.GONE);
		bottomBar.setAnimation(mHiddenAction);
	}

	//更新消息回调
	public void onEventMainThread(UpdateMessage updateMessage) {
		NLog.i(TAG+":onEventMainThread");
		String mydata = updateMessage.getMydata();
		if (mydata == null){
			mydata = "";
		}
		if(mydata.contains("如非本人操作建议修改密码")){
			// The dialog is shown on NKApplication's current activity, which may not be this one.
			// Confirming clears application data and opens the login screen.
			showConfirmDialog((BaseActivity)NKApplication.getInstance().getActivity(), "下线通知", mydata,
					"退出", false, new BaseActivity.ConfirmListener() {
						@Override
						public void onConfirm() {
							NKApplication.getInstance().cleanApplicationData();
							startActivity(new Intent(MainActivity.this, NewLoginActivity.class));
						}
						@Override
						public void onCancel() {
						}
					});

		}else
		if (mydata.contains("number")) {
			int count = Integer.parseInt(mydata.replace("number", ""));
			BottomBarTab bottomBarTab = bottomBar.getTabWithId(R.id.nxtab_1);
			// The badge is skipped while the messages tab is current, since the user is already
			// looking at it.
			if (bottomBar.getCurrentTabId() != R.id.nxtab_1){
				bottomBarTab.setBadgeCount(count);
			}
		} else {
			bottomBar.selectTabAtPosition(1);
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the collaborative overlay first, then the more menu, and only then counts
		// toward the double-press exit.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(layout_collaborative_menu.getVisibility() == View.VISIBLE) {
				hideBluredScrollLayout();
			} else if(layout_menu_more.getVisibility() == View.VISIBLE) {
				hideMoreMenuLayout();
			} else {
				exitBy2Click();
			}
		}
		return false;
	}
	
	/**
     * 双击返回键退出
     */
    private static Boolean isExit = false;
    /**
     * isExit is static, so all instances share it. The first press shows a toast and arms a Timer
     * that clears the flag after 2000 ms. A second press within that time finishes the activity
     * and calls System.exit(0). For example, presses at 0 s and 1.5 s exit, but presses at 0 s and
     * 2.5 s only show the toast again.
     */
    private void exitBy2Click() {
        Timer tExit = null;
        if (isExit == false) {
            isExit = true; // 准备退出
			ToastUtils.longToast(R.string.sys_click_again_to_exit);
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            System.exit(0);
        }
    }

	@Override
	protected void onPause() {
		super.onPause();
		NLog.i(TAG+":onPause");
	}
	
	@Override
	protected void onDestroy() {
		NLog.i(TAG+":onDestroy");
		super.onDestroy();
		// Pairs with the registration in start().
		EventBus.getDefault().unregister(this);
	}

	private void initGTPUshService() {
	}

	private BaseActivity.PermissionListener permissionListener = new PermissionListener() {
		@Override
		public void onGranted() {
		}

		@Override
		public void onDenied(List<String> deniedPermission) {
		}
	};

}
