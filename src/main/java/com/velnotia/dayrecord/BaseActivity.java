/*
 * Shared base for the app's activities: onCreate sets up the window, layout, view binding and
 * loading dialog, then hands over to the subclass through start(). Lifecycle callbacks keep two
 * flags whose conjunction, enableShow(), gates every confirm dialog, and onPause tears down the
 * shared dialogs and cancels this activity's HTTP requests. Runtime permissions run on request
 * code 1: requestRuntimePermission either answers at once, asks the system, or first shows an
 * explanation dialog, and onRequestPermissionsResult reports to the stored listener and may route
 * the user to the app settings screen. Top-bar setters toggle between competing views that the
 * layout must contain.
 */
package com.velnotia.dayrecord;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.ButterKnife;

import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.AlertDialogObject;
import com.velnotia.dayrecord.common_utils.AndroidBug54971Workaround;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 基类Activity
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Callback for requestRuntimePermission; one of the two methods runs per answered request,
     * onGranted possibly synchronously inside requestRuntimePermission itself.
     */
    public interface PermissionListener {
        void onGranted();

        /**
         * Receives the full permission strings that were not granted, in the order the system
         * returned them; never called with an empty list.
         */
        void onDenied(List<String> deniedPermissions);
    }

    /**
     * Two-way callback that each showConfirmDialog overload wraps in an
     * AlertDialogObject.DialogCallback and forwards to unchanged.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * True from onStart/onResume until onSaveInstanceState or onStop; combined with isFront in
     * enableShow so dialogs are not shown after state has been saved.
     */
    private boolean mStateEnable;
    /**
     * Bundle passed to onCreate, kept for getBundle; null on a fresh start.
     */
    private Bundle savedInstanceState;
    protected boolean isFront = false;//当前activity是否处于前台

    /**
     * Set to this in onCreate, so subclasses can use it from start() onward.
     */
    protected Context context;

    /**
     * Held per activity: the most recent requestRuntimePermission call on this activity
     * decides who receives the next result for request code 1.
     */
    private PermissionListener mListener;
    /**
     * Settings-dialog text held back when a "don't ask again" denial arrives while no dialog may
     * be shown; onResume consumes it once and clears it.
     */
    private String mPendingPermissionMsg;

    /**
     * Layout inflated by onCreate; for the top-bar setters to work it must contain the topbar
     * views they look up by id.
     */
    protected abstract int getLayoutId();

    /**
     * 是否加入Activity管理栈
     */
    private boolean addToHistory = true;

    protected boolean fromBackStack = false;

    /**
     * 子类初始化方法
     */
    protected abstract void start();

    /**
     * The order matters: window flags are set before setContentView, ButterKnife.bind needs the
     * inflated views, and start() runs last so subclasses see a bound layout, a context and a
     * loading dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NLog.i("BaseActivity:onCreate context：" + this);
        this.savedInstanceState = savedInstanceState;
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
        setTranslucentStatus();
        setContentView(getLayoutId());
        // The navigation-bar workaround attaches to the content view, so it can only run after
        // setContentView.
        if (AndroidBug54971Workaround.checkDeviceHasNavigationBar()) {
            AndroidBug54971Workaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(null);

        // The loading dialog lives in a static field of DialogSupport, so it belongs to whichever
        // activity created it last; onResume and onActivityResult recreate it when that owner is
        // not this activity.
        DialogSupport.loadingDialog = DialogSupport.createLoadingDialog(this);
        NLog.i("BaseActivity:onCreate addToHistory：" + addToHistory);
        // addToHistory is private and only set at its declaration, so every activity built on this
        // class is registered with ActivityCollector here and removed again in finish(boolean).
        if (addToHistory) {
            ActivityCollector.getInstance().addActivity(this);
        }

        start();
    }

    /**
     * 设置透明状态栏
     */
    private void setTranslucentStatus() {
        // 5.0以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the content is laid out under a transparent status bar; on 19 and
            // 20 a translucent bar is used instead, and below 19 nothing changes.
            Window window = getWindow();
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //布局内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个flag 才能调用setStatusBarColor来设置状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的颜色为透明色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4 以上设置状态栏半透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Shows the title text and hides the search box that shares its place in the top bar; throws
     * NullPointerException if the layout lacks either id.
     */
    public void setTitle(String title) {
        ((EditText) findViewById(R.id.topbar_input_search)).setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.topbar_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }

    /**
     * Left slot holds either text or an icon; showing the text hides the icon button.
     */
    public void setLeftText(String left) {
        ((ImageButton) findViewById(R.id.topbar_btn_left)).setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.topbar_tv_left);
        tv.setVisibility(View.VISIBLE);
        tv.setText(left);
    }

    /**
     * Counterpart of setLeftText: shows the icon and hides the left text.
     */
    public void setLeftIcon(int res) {
        ((TextView) findViewById(R.id.topbar_tv_left)).setVisibility(View.GONE);
        ImageButton btn = (ImageButton) findViewById(R.id.topbar_btn_left);
        btn.setVisibility(View.VISIBLE);
        btn.setImageResource(res);
    }

    /**
     * Passing -1 hides the whole right slot with INVISIBLE, so it still occupies space; any other
     * value shows the icon and hides the right text.
     */
    public void setRightIcon(int res) {
        FrameLayout fl = (FrameLayout) findViewById(R.id.topbar_layout_right);
        if (res != -1) {
            fl.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.topbar_tv_right)).setVisibility(View.GONE);
            ImageButton btn = (ImageButton) findViewById(R.id.topbar_btn_right);
            btn.setVisibility(View.VISIBLE);
            btn.setImageResource(res);
        } else {
            fl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the title and search box with a clickable spinner header whose clicks reach this
     * activity's onClick.
     */
    public void setTopbarSpinner(String title) {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.linear_sp);
        rl.setVisibility(View.VISIBLE);
        ((EditText) findViewById(R.id.topbar_input_search)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.topbar_title)).setVisibility(View.GONE);
        rl.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_spinner_title)).setText(title);
    }

    /**
     * Shows the search box with the given hint and hides both the title and the spinner header.
     */
    public void setInputSearch(String hint) {
        ((TextView) findViewById(R.id.topbar_title)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.linear_sp)).setVisibility(View.GONE);
        EditText et = (EditText) findViewById(R.id.topbar_input_search);
        et.setVisibility(View.VISIBLE);
        et.setHint(hint);
    }

    /**
     * An empty string hides the right slot (INVISIBLE); a null argument throws
     * NullPointerException from equals. The right icon is not hidden here, so a previously set
     * icon stays visible next to the text.
     */
    public void setRightText(String right) {
        FrameLayout fl = (FrameLayout) findViewById(R.id.topbar_layout_right);
        if (right.equals("")) {
            fl.setVisibility(View.INVISIBLE);
        } else {
            fl.setVisibility(View.VISIBLE);
            TextView tv = (TextView) findViewById(R.id.topbar_tv_right);
            tv.setVisibility(View.VISIBLE);
            tv.setText(right);
        }
    }

    public Bundle getBundle() {
        return this.savedInstanceState;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStateEnable = true;
    }

    @Override
    protected void onResume() {
        // The application's current-activity reference is updated on every resume, before any
        // pending dialog is shown.
        NKApplication.getInstance().setActivity(this);
        mStateEnable = true;
        super.onResume();
        isFront = true;
        // The message is copied and cleared before askForPermission so it is shown at most once;
        // by now isFront and mStateEnable are both true, so enableShow lets the dialog through.
        if (mPendingPermissionMsg != null) {
            String pendingMsg = mPendingPermissionMsg;
            mPendingPermissionMsg = null;
            askForPermission(pendingMsg);
        }
        NLog.i("BaseActivity:onResume   getDialogContext=" + DialogSupport.getDialogContext() + ";this.context:" + this);
        // Compares by identity with the context the loading dialog was built on, rebuilding it
        // when another activity created it in the meantime.
        if(this != DialogSupport.getDialogContext()) {
            DialogSupport.loadingDialog = DialogSupport.createLoadingDialog(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        NLog.i("BaseActivity:onPause  :" + ";this.context:" + this);
        // Shared dialogs are destroyed on every pause, so a dialog shown by this activity does not
        // outlive its time in the foreground.
        DialogSupport.destroy();
        AlertDialogObject.destroy();
        //请求取消
        OkHttpUtils.get().cancelRequest(this);
    }

    // 利用反射调用FragmentManager的noteStateNotSaved
    private Object                 fragmentMgr;
    /**
     * Cached with fragmentMgr after the first successful reflective lookup, so later saves invoke
     * it directly.
     */
    private Method                 noteStateNotSavedMethod;
    /**
     * Simple names at which the superclass walk stops to read the mFragments field.
     */
    private static final String[] activityClassName = { "Activity", "FragmentActivity" };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is cleared before super so enableShow is already false for anything that runs
        // during the save.
        mStateEnable = false;
        super.onSaveInstanceState(outState);
        // Runs after super has saved state, so the fragment manager is told its state is not
        // saved.
        invokeFragmentManagerNoteStateNotSaved();
    }

    /**
     * Reflectively calls noteStateNotSaved on the mFragments object of the nearest ancestor named
     * Activity or FragmentActivity. Every exception is swallowed, so on failure the save simply
     * completes without the call.
     */
    protected void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }

        try {
            if (null != noteStateNotSavedMethod && null != fragmentMgr) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }

            // Starts from the concrete class and climbs; if no ancestor matches, cls becomes null
            // and the resulting NullPointerException falls into the empty catch.
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!(activityClassName[0].equals(cls.getSimpleName()) || activityClassName[1]
                    .equals(cls.getSimpleName())));

            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (null != noteStateNotSavedMethod) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Returns c's declared field of that name made accessible; a NoSuchFieldException from
     * getDeclaredField leaves the method through the finally block and reaches the caller's catch.
     */
    private Field prepareField(Class<?> c, String field) throws NoSuchFieldException {
        while (c != null) {
            try {
                Field e = c.getDeclaredField(field);
                e.setAccessible(true);
                return e;
            } finally {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException();
    }

    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        // Searches the runtime class and its ancestors, stopping before Object, and returns the
        // first declared match or null.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                //这里甚么都不能抛出去。
                //如果这里的异常打印或者往外抛，则就不会执行clazz = clazz.getSuperclass(),最后就不会进入到父类中了
            }
        }
        return null;
    }

    @Override
    protected void onStop() {
        mStateEnable = false;
        super.onStop();
    }

    /**
     * True only while resumed and before state is saved or the activity is stopped; every
     * showConfirmDialog overload does nothing when this is false.
     */
    public boolean enableShow() {
        return isFront && mStateEnable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        NLog.i("BaseActivity:onDestroy context:" + this);
    }

    /************************************************
     * 跳转页面动画效果
     ************************************************/

    @Override
    public void startActivity(Intent intent) {
        // Forward navigation always uses the right-to-left slide, including the settings screen
        // opened from askForLocationPermission.
        super.startActivity(intent);
        NLog.i("BaseActivity:startActivity");
        //The new Activity comes in from the right
        //and the old one exits to the left
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        NLog.i("BaseActivity:startActivityForResult");
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    @Override
    public void finish() {
        // The plain finish always plays the back animation; callers needing no animation use
        // finish(false).
        this.finish(true);
    }

    /**
     * Removes the activity from ActivityCollector on every path, whether or not the back animation
     * plays.
     */
    public void finish(boolean animMode) {
        super.finish();
        NLog.i("BaseActivity:finish");
        ActivityCollector.getInstance().removeActivity(this);
        if (animMode) {
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NLog.i("BaseActivity:onActivityResult   getDialogContext=" + DialogSupport.getDialogContext() + ";this:" + this);
        // A returning activity may have lost ownership of the loading dialog to the one it
        // started, so it is rebuilt here as in onResume.
        if(this != DialogSupport.getDialogContext()) {//上下文
            DialogSupport.loadingDialog = DialogSupport.createLoadingDialog(this);
        }
    }

    /**
     * 运行时权限
     *
     * @param permissions
     * @param listener
     */
    public void requestRuntimePermission(String[] permissions, final PermissionListener listener) {
        try {
            // Stored before any check so the later system result for request code 1 reaches this
            // listener.
            mListener = listener;
            List<String> permissionList = new ArrayList<>();
            List<String> rationalePermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (!selfPermissionGranted(this, permission)) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        rationalePermissions.add(permission);
                    }else{
                        permissionList.add(permission);
                    }
                }
            }

            // When any missing permission needs an explanation, all missing permissions are
            // requested together and onGranted is not called here; the answer arrives through
            // onRequestPermissionsResult after the dialog's button sends the request.
            if(!rationalePermissions.isEmpty()){
                rationalePermissions.addAll(permissionList);
                askFirstPermission(rationalePermissions);
            }

            NLog.i("BaseActivity:requestRuntimePermission permissionList.size:" + permissionList.size());
            // Direct request only when no permission needs an explanation; with nothing missing
            // the listener is told at once.
            if (!permissionList.isEmpty() && rationalePermissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
            } else if(rationalePermissions.isEmpty()) {
                mListener.onGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();

            NLog.e("BaseActivity:requestRuntimePermission: " + e.getMessage());
        }
    }

    /**
     * Builds the message from the short name after the last dot, for example
     * android.permission.CAMERA becomes CAMERA and then its label from showPermissionName, each
     * followed by a separator. The dialog is not cancelable, so its single button, which requests
     * all listed permissions with code 1, is the only way out.
     */
    private void askFirstPermission(final List<String> permissions) {
        StringBuilder permissionsNameBuild = new StringBuilder("OA向您申请");
        for (int i = 0; i < permissions.size(); i++) {
            int pos = permissions.get(i).lastIndexOf(".");
            String permission = permissions.get(i);
            if(pos > 0){
                permission = permissions.get(i).substring(pos + 1);
            }

            permissionsNameBuild.append(showPermissionName(permission) + "、");
        }

        androidx.appcompat.app.AlertDialog.Builder buld = new androidx.appcompat.app.AlertDialog.Builder(this);
        buld.setTitle("权限申请");
        String dialogTitel = permissionsNameBuild.toString();
        buld.setMessage(StringUtil.isNull(dialogTitel)?"您拒绝了我们必要的一些权限，请在设置中授权！":dialogTitel);
        buld.setPositiveButton("添加权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ActivityCompat.requestPermissions(BaseActivity.this, permissions.toArray(new String[permissions.size()]), 1);
            }
        });

        buld.setCancelable(false);
        buld.create().show();
    }

    /**
     * Maps a short permission name to its display label; names outside the six listed cases give
     * an empty string, which adds nothing to the messages built from it.
     */
    private String showPermissionName(String permissionName){
        String name = "";
        switch (permissionName){
            case "WRITE_EXTERNAL_STORAGE":
                name = "存储权限";
                break;
            case "READ_EXTERNAL_STORAGE":
                name = "读取权限";
                break;
            case "ACCESS_FINE_LOCATION":
                name = "定位权限";
                break;
            case "READ_PHONE_STATE":
                name = "手机信息权限";
                break;
            case "CAMERA":
                name = "相机权限";
                break;
            case "RECORD_AUDIO":
                name = "录音权限";
                break;
        }

        return name;
    }

    /**
     * 判断是否有权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        boolean grant = true;
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;

            NLog.i("BaseActivity:requestRuntimePermission targetSdkVersion=" + targetSdkVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (targetSdkVersion >= 23) {
                grant = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                grant = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        NLog.i("BaseActivity:requestRuntimePermission permission:" + permission + " grant:" + grant);
        return grant;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, which is the code both permission requests in this class
        // use; an empty result array, as when the request is interrupted, calls neither listener
        // method.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    // permissions and grantResults are parallel arrays, so index i pairs each
                    // result with its permission.
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    if (mListener != null) mListener.onGranted();
                } else {
                    // The listener hears about the denial before any toast or settings dialog is
                    // produced.
                    if (mListener != null) mListener.onDenied(deniedPermissions);

                    // Labels of all denied permissions are appended to this prefix; for a denied
                    // android.permission.CAMERA it ends as the prefix plus the camera label.
                    String dialogTitel = "您需要打开";
                    String permission = "";
                    for (String deniedPermission : deniedPermissions) {
                        int pos = deniedPermission.lastIndexOf(".");
                        String permissionTmp = deniedPermission;
                        if(pos > 0){
                            permissionTmp = deniedPermission.substring(pos + 1);
                        }
                        permission = showPermissionName(permissionTmp);
                        dialogTitel += permission;
                        // Rationale being false after a denial means "don't ask again" was chosen;
                        // one settings dialog is opened for each such permission, or the last one is
                        // kept until onResume when dialogs cannot be shown yet.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission)) {//已经选择了禁止询问，跳转到设置授权
                            String settingsMsg = "您已经选择不再提示，此后需手动设置"+ permission +"，不再提示您！";
                            if (enableShow()) {
                                askForPermission(settingsMsg);
                            } else {
                                mPendingPermissionMsg = settingsMsg;
                            }
                        }
                    }

                    // If no denied permission has a label the text equals the prefix and no toast
                    // is shown.
                    if(!dialogTitel.equals("您需要打开")) {
                        ToastUtils.shortToast(dialogTitel);
                    }
                }
            }
        }
    }

    /**
     * Confirm opens this app's details page in system settings with startActivityForResult, so the
     * return passes through onActivityResult; cancel does nothing. Like the overload it calls, it
     * shows nothing when enableShow is false.
     */
    public void askForPermission(String msg){
        this.showConfirmDialog("特别提醒",
            StringUtil.isNull(msg) ? "您拒绝了我们必要的一些权限，请在设置中授权！" : msg,
                    "取消",
                    "添加权限",
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, ActivityCodeManager.RUNTIME_PERMISSION);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
    }

    /**
     * Fixed-message shortcut for askForLocationPermission.
     */
    public void AskForGPSPermission(){
        askForLocationPermission("此操作需要打开手机位置信息!");
    }

    /**
     * Confirm opens the system location settings screen; it does not request a runtime permission,
     * and cancel does nothing.
     */
    public void askForLocationPermission(String msg){
        this.showConfirmDialog("权限申请",
                msg,
                "残忍拒绝",
                "添加权限",
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void toast(String msg){
        ToastUtils.shortToast(msg);
    }

    /**
     * True when either the GPS or the network location provider is on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Message-only dialog with AlertDialogObject's default title and buttons, shown only when
     * enableShow allows it.
     */
    public void showConfirmDialog(String msg, final ConfirmListener listener) {
        if (enableShow()) {
            AlertDialogObject.DialogCallback dialogCallback = new AlertDialogObject.DialogCallback() {
                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onConfirm() {
                    listener.onConfirm();
                }
            };
            AlertDialogObject.Builder builder = new AlertDialogObject.Builder(this);
            builder.message(msg).callback(dialogCallback).build().show();
        }
    }

    /**
     * Arguments shift one place: a fixed title is supplied, msg becomes the body, the parameter
     * named title becomes the cancel button text and confirmText the OK text.
     */
    public void showConfirmDialog(String msg, String title, String confirmText, final ConfirmListener listener) {
        showConfirmDialog("温馨提示", msg, title, confirmText, listener);
    }

    /**
     * Here msg is used as the dialog title and title as its body; showCancelButton decides whether
     * a cancel button appears.
     */
    public void showConfirmDialog(String msg, String title, String confirmText, boolean showCancelButton, final ConfirmListener listener) {
        if (enableShow()) {
            AlertDialogObject.DialogCallback dialogCallback = new AlertDialogObject.DialogCallback() {
                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onConfirm() {
                    listener.onConfirm();
                }
            };

            if(!showCancelButton) {
                AlertDialogObject.Builder builder = new AlertDialogObject.Builder(this);
                builder.title(msg).message(title).positiveButton(confirmText).showCancelButton(showCancelButton).callback(dialogCallback).build().show();
            } else {
                new AlertDialogObject.Builder(this).title(msg).message(title).positiveButton(confirmText).showCancelButton(showCancelButton).callback(dialogCallback).build().show();
            }
        }
    }

    /**
     * Same as the previous overload but gated by and built on the given activity, so one activity
     * can show a dialog on another that is in the foreground.
     */
    public void showConfirmDialog(BaseActivity ctx, String msg, String title, String confirmText, boolean showCancelButton, final ConfirmListener listener) {
        if (ctx.enableShow()) {
            AlertDialogObject.DialogCallback dialogCallback = new AlertDialogObject.DialogCallback() {
                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onConfirm() {
                    listener.onConfirm();
                }
            };

            if(!showCancelButton) {
                AlertDialogObject.Builder builder = new AlertDialogObject.Builder(ctx);
                builder.title(msg).message(title).positiveButton(confirmText).showCancelButton(showCancelButton).callback(dialogCallback).build().show();
            } else {
                new AlertDialogObject.Builder(ctx).title(msg).message(title).positiveButton(confirmText).showCancelButton(showCancelButton).callback(dialogCallback).build().show();
            }
        }
    }

    /**
     * Full form with explicit title, body and both button texts; askForPermission and
     * askForLocationPermission use it.
     */
    public void showConfirmDialog(String title, String msg, String cancelText, String okText, final ConfirmListener listener) {
        if (enableShow()) {
            AlertDialogObject.DialogCallback dialogCallback = new AlertDialogObject.DialogCallback() {
                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onConfirm() {
                    listener.onConfirm();
                }
            };
            new AlertDialogObject.Builder(this)
                    .title(title).message(msg)
                    .positiveButton(okText)
                    .negativeButton(cancelText)
                    .callback(dialogCallback).build().show();
        }
    }

    /**
     * Shows a view as the dialog body with no buttons and returns the dialog so the caller can
     * dismiss it; returns null when enableShow is false.
     */
    public MyDialog showConfirmDialog(String title, View view) {
        if (enableShow()) {
            MyDialog dialog = new AlertDialogObject.Builder(this)
                    .title(title).transObj(view).showButton(false).build().create();
            AlertDialogObject.showDialog(this, dialog);
            return dialog;
        }
        return null;
    }

    /**
     * Shows a view as the dialog body with the default buttons, forwarding their clicks to the
     * listener.
     */
    public void showConfirmDialog(String title, View view, final ConfirmListener listener) {
        if (enableShow()) {
            AlertDialogObject.DialogCallback dialogCallback = new AlertDialogObject.DialogCallback() {
                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onConfirm() {
                    listener.onConfirm();
                }
            };
            new AlertDialogObject.Builder(this)
                    .title(title)
                    .transObj(view)
                    .callback(dialogCallback).build().show();
        }
    }
}
