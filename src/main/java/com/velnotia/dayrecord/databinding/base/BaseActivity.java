/*
 * Provides the shared base for data-binding screens. onCreate inflates the layout through
 * DataBindingUtil, lets the window draw behind a transparent status bar, creates the view model
 * from the subclass's generic type, and then hands control to the subclass's processLogic.
 * Subclasses load data in getData. The refresh and load-more listeners call it after adjusting the
 * shared pageNum counter, and setTableContentView then replaces or appends rows depending on that
 * counter. The remaining helpers are called on demand: top bar setup, table header weights and
 * gravities, message and check dialogs, date and wheel pickers, a lazily built loading dialog, and
 * OnCallback, which turns request loading, completion and errors into that dialog, toasts or a
 * redirect to login.
 */
package com.velnotia.dayrecord.databinding.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.databinding.DialogDatabindingAddCheckSuccessBinding;
import com.velnotia.dayrecord.databinding.DialogDatabindingMessageBinding;
import com.velnotia.dayrecord.databinding.DialogDatabindingMessageButtonBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.ViewDatabindingRefreshListBinding;
import com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.ResponModel;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.network.NetWorkUtils;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.utils.CommonUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.HttpException;

/**
 * VM is read reflectively from the subclass's declaration in createViewModel. VDB is the type
 * under which the binding for getContentViewId's layout is stored, so it should be that layout's
 * generated binding class.
 */
public abstract class BaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding>
        extends RxFragmentActivity {

    /**
     * Kept because processLogic runs inside onCreate; it is null on a fresh start and non-null
     * when the activity is being recreated.
     */
    protected Bundle savedInstanceState;

    protected VM mViewModel;
    protected VDB binding;
    private Dialog pDialog;

    /**
     * Page counter for paged lists. 1 means the first page; refreshData resets it and the
     * load-more listener increments it before calling getData, and setTableContentView reads it to
     * choose between replacing and appending.
     */
    protected int pageNum = 1;

    /**
     * Per-column layout weights, shared by every header built through setTableTitleView in this
     * activity; six slots, all 1 by default.
     */
    private int[] weights = new int[]{1,1,1,1,1,1};

    /**
     * Per-column text gravity, paired index by index with weights.
     */
    private int[] textGravities = new int[]{Gravity.CENTER,Gravity.CENTER,Gravity.CENTER,
            Gravity.CENTER,Gravity.CENTER,Gravity.CENTER};

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.savedInstanceState = saveInstanceState;
        // The binding must exist before createViewModel and processLogic run, since subclasses
        // reach their views through it; setLifecycleOwner lets LiveData used in the layout follow
        // this activity's lifecycle.
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        binding.setLifecycleOwner(this);
        setTranslucentStatus();
        // Created before processLogic so the subclass can already observe or call mViewModel
        // there.
        createViewModel();
        processLogic();
        // Runs after the subclass has set up its screen, and does nothing when the layout has no
        // top bar back button.
        showBack();
    }

    /**
     * Layout resource handed to DataBindingUtil in onCreate.
     */
    protected abstract int getContentViewId();

    /**
     * Loads the page given by pageNum. refreshData and the load-more listener both call it, so
     * implementations must read pageNum rather than assume the first page.
     */
    protected abstract void getData();



    public void checkPermission(String[] permissions) {
        // requestEachCombined emits a single result for the whole array: granted only if every
        // permission was granted, and shouldShowRequestPermissionRationale if at least one denial
        // can still be asked again. A full grant shows nothing.
        new RxPermissions(this)
                .requestEachCombined(permissions)
                .subscribe(permission -> {
                    if(!permission.granted) {
                        if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Toast.makeText(getContext(), "权限未被授权", Toast.LENGTH_SHORT).show();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast.makeText(getContext(), "权限被禁止", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 设置标题
     */
    public void setTitle(String s) {
        // Assumes the content layout includes the top bar; without topbar_title this throws a
        // NullPointerException.
        TextView title = (TextView) this.findViewById(R.id.topbar_title);
        title.setText(s);
    }

    /**
     * 设置右边文字
     */
    public void setRight(String s, View.OnClickListener onClickListener){
        // Both setRight overloads reveal the same right-hand container, so calling both shows the
        // text and the icon in it.
        View layoutRight = this.findViewById(R.id.topbar_layout_right);
        layoutRight.setVisibility(View.VISIBLE);
        TextView right = (TextView) this.findViewById(R.id.topbar_tv_right);
        right.setText(s);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(onClickListener);
    }


    /**
     * 设置右边图标
     */
    public void setRight(int id, View.OnClickListener onClickListener){
        View layoutRight = this.findViewById(R.id.topbar_layout_right);
        layoutRight.setVisibility(View.VISIBLE);
        ImageView right = (ImageView) this.findViewById(R.id.topbar_iv_right);
        right.setImageResource(id);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(onClickListener);
    }

    /***********************Table related************************/

    public TableDataBean getTableData(String... data) {
        // Wraps the cell strings in the order given, one per column.
        return new TableDataBean(data);
    }

    /**
     * 绑定数据长度跟item长度一致
     *
     */
    public void setTableTitleView(ItemBindingDataBinding binding, int pos, TableDataBean dataBean) {
        // Defaults to hidenDrag = false, so the drag icon is removed from layout with GONE.
        setTableTitleView(binding,pos,dataBean,false);
    }


    public void setTableTitleView(ItemBindingDataBinding binding, int pos, TableDataBean dataBean, boolean hidenDrag) {
        // Marks the row as a title row, so the item layout's bindings can style it differently
        // from data rows.
        binding.setNum(pos);
        binding.setIsTitle(true);
        binding.setIsSingle(true);
        binding.setTableData(dataBean);

        // Weights go to the first column's container llFirst, while gravity goes to its text view
        // tvFirst. Only indices 0 to 4 of both arrays are read.
        CommonUtil.setWeight(binding.llFirst,getWeights()[0]);
        CommonUtil.setWeight(binding.tvSecond,getWeights()[1]);
        CommonUtil.setWeight(binding.tvThird,getWeights()[2]);
        CommonUtil.setWeight(binding.tvForth,getWeights()[3]);
        CommonUtil.setWeight(binding.tvFifth,getWeights()[4]);

        binding.tvFirst.setGravity(textGravities[0]);
        binding.tvSecond.setGravity(textGravities[1]);
        binding.tvThird.setGravity(textGravities[2]);
        binding.tvForth.setGravity(textGravities[3]);
        binding.tvFifth.setGravity(textGravities[4]);

        binding.getRoot().setVisibility(View.VISIBLE);

        // INVISIBLE keeps the drag icon's space in the row, whereas GONE collapses it and lets the
        // other columns widen.
        if(hidenDrag) {
            binding.ivDrag.setVisibility(View.INVISIBLE);
        }else {
            binding.ivDrag.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live array, so writing into it changes every later header built by this
     * activity.
     */
    public int[] getWeights() {
        return weights;
    }

    public void setWeights(int[] weights) {
        // Copies into the existing six slots instead of replacing the array. For example,
        // setWeights(new int[]{2,1}) leaves {2,1,1,1,1,1}. Passing more than six values throws
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(weights,0,this.weights,0,weights.length);
    }

    public int[] getTextGravities() {
        return textGravities;
    }

    public void setTextGravities(int[] textGravities) {
        // Same copy rule as setWeights: fewer than six values leave the remaining gravities
        // unchanged.
        System.arraycopy(textGravities,0,this.textGravities,0,textGravities.length);
    }

    /********************刷新********************/

    /**
     * 刷新表格内容
     * @param adapter
     * @param refreshLayout
     * @param list
     */
    public void setTableContentView(BaseRecyclerAdapter adapter, SmartRefreshLayout refreshLayout, List list){
        // On page 1 the list replaces the adapter contents and ends the pull-to-refresh animation.
        // On later pages the rows are appended and the load-more animation ends.
        if(pageNum == 1){
            adapter.refreshData(list);
            refreshLayout.finishRefresh();
        }else{
            // Inserting at the current size appends the new page after the rows already shown.
            adapter.addItems(list,adapter.getData().size());
            refreshLayout.finishLoadMore();
            // A page shorter than Constants.PAGE_SIZE is taken as the last one. For example, a
            // third page returning fewer rows than that stops further load-more until refreshData
            // clears the flag.
            if (list.size()<Constants.PAGE_SIZE) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * 隐藏刷新
     * @param refreshLayout
     */
    public void finistRefresh(SmartRefreshLayout refreshLayout) {
        // Stops both indicators whichever one is running, which is useful when a request fails and
        // setTableContentView is never reached.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    protected void initRecyclerView(ViewDatabindingTableBinding binding, BaseRecyclerAdapter adapter) {
        // Table views get neither pull-to-refresh nor load-more; the list is only filled by direct
        // getData calls.
        initRefreshRecyclerView(binding.refreshLayout,binding.recyclerView,
                adapter,false,false);
    }


    protected void initRefreshRecyclerView(ViewDatabindingRefreshListBinding binding, BaseRecyclerAdapter adapter) {
        // Enables pull-to-refresh but not load-more.
        initRefreshRecyclerView(binding.refreshLayout,binding.recyclerView,
                adapter,true,false);
    }
    /**
     * 初始化refreshRecycleView
     * @param refreshLayout 刷新控件
     * @param recyclerView 列表
     * @param adapter 列表Adapter
     * @param enableRefresh 是否启用刷新
     * @param enableLoadMore 是否启用加载更多
     */
    protected void initRefreshRecyclerView(SmartRefreshLayout refreshLayout,RecyclerView recyclerView,BaseRecyclerAdapter adapter,boolean enableRefresh,boolean enableLoadMore) {
        // A vertical linear layout manager is always installed, replacing any manager set earlier
        // on this RecyclerView.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(BaseActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The listener below is attached even when both gestures are disabled, so enabling them
        // later through refreshLayout reuses it.
        refreshLayout.setEnableLoadMore(enableLoadMore);
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override//加载更多
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before fetching, so getData sees the page it should load
                // next.
                pageNum++;
                getData();
            }

            @Override//刷新
            public void onRefresh(RefreshLayout rl) {
                // Passes the captured SmartRefreshLayout, since refreshData takes that class while
                // the callback only supplies the RefreshLayout interface.
                refreshData(refreshLayout);
            }
        });
    }

    protected void refreshData(ViewDatabindingTableBinding binding) {
        // Convenience for screens that hold a table binding rather than the refresh layout itself.
        refreshData(binding.refreshLayout);
    }

    /**
     * 刷新
     * @param refreshLayout
     */
    protected void refreshData(SmartRefreshLayout refreshLayout) {
        // Clears the no-more-data state set by a short page, so load-more works again after the
        // list restarts from page 1.
        refreshLayout.setNoMoreData(false);
        pageNum = 1;
        getData();
    }

    public void showBack() {
        ImageButton back = (ImageButton) this.findViewById(R.id.topbar_btn_left);
        // Screens whose layout has no top bar skip this silently instead of failing.
        if(back != null){
            back.setVisibility(View.VISIBLE);
            back.setImageResource(R.drawable.icon_btn_back);
        }
    }

    public Context getContext() {
        // Returns the activity itself; inner classes such as OnCallback use it where a Context is
        // needed.
        return this;
    }

    public void onClick(View v){
        int id = v.getId();
        // Only the top bar back button is handled; any other view id is ignored unless a subclass
        // overrides this method.
        if(id == R.id.topbar_btn_left){
            onBackPressed();
        }
    }

    /**
     * 只可以由用户点击关闭
     * @param title
     * @param message
     */
    public void showMessageDialog(String title, String message) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_message,null);
        // The view is inflated without a parent and then bound, so CustomDialog supplies its
        // container through setView.
        DialogDatabindingMessageBinding binding = DataBindingUtil.bind(view);
        binding.tvTitle.setText(title);
        // A null message becomes empty text rather than being passed to setText.
        binding.tvMessage.setText(message == null? "":message);
        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(view);
        myDialog.show();
        binding.rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    public void showMessageDialog(String title, String message,View.OnClickListener listener, final View.OnClickListener cancelListener) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_message_button,null);
        DialogDatabindingMessageButtonBinding binding = DataBindingUtil.bind(view);
        binding.tvTitle.setText(title);
        // The message goes through Html.fromHtml, so callers may pass simple HTML markup such as
        // line breaks or bold text.
        binding.tvMessage.setText(Html.fromHtml(message));
        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(view);
        myDialog.show();
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so a callback that opens another
                // dialog does not stack it on this one.
                myDialog.dismiss();
                if(cancelListener!=null) {
                    cancelListener.onClick(v);
                }
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if(listener!=null) {
                    listener.onClick(v);
                }
            }
        });
    }


    public void showMessageDialog(String title, String message,View.OnClickListener listener) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_message_button,null);
        DialogDatabindingMessageButtonBinding binding = DataBindingUtil.bind(view);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(Html.fromHtml(message));
        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(view);
        myDialog.show();
        // Hiding both the cancel button and its divider leaves a single confirm button.
        binding.tvCancel.setVisibility(View.GONE);
        binding.viewLine.setVisibility(View.GONE);
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if(listener!=null) {
                    listener.onClick(v);
                }
            }
        });
    }


    public void showCheckDialog(String title, String message) {
        // The null literal resolves to the OnClickListener overload, which supplies the default
        // success icon.
        showCheckDialog(title,message,null);
    }

    public void showCheckDialog(String title, String message,int resId) {
        showCheckDialog(title,message,resId,null);
    }

    public void showCheckDialog(String title, String message, final View.OnClickListener onClickListener) {
        // R.drawable.ic_success is the default icon for the overloads without a resId.
        showCheckDialog(title,message,R.drawable.ic_success,onClickListener);
    }

    /**
     * 点击按钮关闭弹窗并回调
     * @param title
     * @param message
     * @param resId
     * @param onClickListener
     */
    public void showCheckDialog(String title, String message,int resId, final View.OnClickListener onClickListener) {
        View view = getLayoutInflater().inflate(R.layout.dialog_databinding_add_check_success, null);
        DialogDatabindingAddCheckSuccessBinding binding = DataBindingUtil.bind(view);
        // The title goes into tvMessage and the message into tvMessage2; the dialog has no
        // separate title view.
        binding.tvMessage.setText(title);
        binding.tvMessage2.setText(message);
        binding.imgTitle.setImageResource(resId);
        final CustomDialog customDialog = new CustomDialog(getContext());
        customDialog.setView(view);
        customDialog.show();
        binding.btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                if(onClickListener!=null) {
                    onClickListener.onClick(v);
                }
            }
        });

    }


    public void onMonthSelect(Date date,TimePickerView.OnTimeSelectListener listener) {
        // The flags map in order to year, month, day, hour, minute and second, matching the
        // setLabel order below; here only year and month wheels appear.
        boolean[] type = {true, true, false, false, false, false};
        onDateSelect(date,null,null,listener,type);
    }

    /**
     * 根据时间日期等确定初始日期
     * @param date
     * @param listener
     */
    public void onDateSelect(Date date,TimePickerView.OnTimeSelectListener listener) {
        // Year, month and day wheels; no time of day.
        boolean[] type = {true, true, true, false, false, false};
        onDateSelect(date,null,null,listener,type);
    }
    /**
     * 根据时间日期等确定初始日期，时间范围单独选在有问题
     * @param date
     * @param startDate
     * @param endDate
     * @param listener
     * @param type
     */
    public void onDateSelect(Date date, Calendar startDate, Calendar endDate, TimePickerView.OnTimeSelectListener listener, boolean[] type) {

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The given date sets both the initial wheel position and the year around which the
        // default range is built.
        selectedDate.setTime(date);
        int year = selectedDate.get(Calendar.YEAR);

        if(startDate == null){
            startDate = Calendar.getInstance();
            // Calendar months are zero-based, so a date in 2023 gives a default start of 1 January
            // 2022. The time of day stays the current time.
            startDate.set(year -1,0,1);
        }
        if(endDate == null) {
            endDate = Calendar.getInstance();
            // Month 11 is December, so the same 2023 date gives a default end of 31 December 2024.
            // Caller-supplied bounds are used unchanged.
            endDate.set(year + 1,11,31);
        }
        // Tapping outside does not close the picker, so it ends only through the cancel or confirm
        // buttons; the listener receives the confirmed date.
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), listener)
                .setType(type)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("请选择年月")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(0xFFE60012)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        pvTime.show();
    }

    public <T> void showBottomDialog(BottomWheelDialog.OnDialogSureListener<T> listener,List<T> list,int selectIndex) {
        // Generic over the item type, so the listener receives an element of the same list;
        // selectIndex chooses the initially highlighted item.
        BottomWheelDialog<T> dialog = new BottomWheelDialog<>(this);
        dialog.setOnDialogSureListener(listener);
        dialog.setData(list);
        dialog.setSelectIndex(selectIndex);
        dialog.show();
    }

    /**
     * 沉浸效果(状态/导航栏)，白色字体白色图标
     */
    private void setTranslucentStatus() {
        // Lollipop and later get a fully transparent status bar. KitKat only supports the
        // translucent flag, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // FLAG_TRANSLUCENT_STATUS would override setStatusBarColor, so it is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 要求windows扩展
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores the status bar colour
            // set on the next line.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void createViewModel() {
        // The null check makes repeated calls reuse the existing view model.
        if(mViewModel == null){
            // The view model class comes from the first type argument of the nearest parameterized
            // superclass: the activity's own, or its parent's for a subclass of a concrete screen
            // (MyMeetingActivity extends MeetingActivity). If none is parameterized, a plain
            // BaseViewModel is created instead.
            Class<?> owner = getClass();
            // The loop stops at the first superclass whose generic declaration is parameterized,
            // or at the direct subclass of BaseActivity, so it cannot climb past BaseActivity.
            while (!(owner.getGenericSuperclass() instanceof ParameterizedType) && owner.getSuperclass() != BaseActivity.class) {
                owner = owner.getSuperclass();
            }
            Type type = owner.getGenericSuperclass();
            Class<VM> modelClass;
            if (type instanceof ParameterizedType) {
                // Index 0 is VM. For example, a class declared as extending
                // BaseActivity<LoginViewModel, ActivityLoginBinding> yields LoginViewModel.class.
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = (Class<VM>) BaseViewModel.class;
            }
            // ViewModelProviders keeps one instance per activity scope and class, so a recreated
            // activity gets the same view model back.
            mViewModel = ViewModelProviders.of(this).get(modelClass);
            // Hands the view model the RxLifecycle transformer from bindToLifecycle(), which ties
            // its streams to this activity's lifecycle.
            mViewModel.setObjectLifecycleTransformer(bindToLifecycle());
        }
    }

    /**
     * The startActivity and startActivityForResult overloads build an explicit Intent for the
     * given class, adding the bundle as extras when one is passed.
     */
    protected void startActivity(Class cls){
        Intent intent = new Intent(this, cls);
        this.startActivity(intent);
    }

    protected void startActivity(Class cls,Bundle bundle){
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    protected void startActivityForResult(Class cls,Bundle bundle,int requestCode){
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        this.startActivityForResult(intent,requestCode);
    }

    protected void startActivityForResult(Class cls,int requestCode){
        Intent intent = new Intent(this, cls);
        this.startActivityForResult(intent,requestCode);
    }

    /**
     * Called once from onCreate, after the binding and mViewModel are ready; subclasses set up
     * views and usually make the first getData call here.
     */
    protected abstract void processLogic();

    private Dialog createLoadingDialog() {
        // 得到加载view
        View v = LayoutInflater.from(this).inflate(R.layout.view_loading, null);

        // 创建自定义样式dialog
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        // Neither back nor outside taps cancel the dialog through the framework.
        dialog.setCancelable(false); //禁用返回键这样他就不能关闭了
        dialog.setCanceledOnTouchOutside(false);
        // Any key event that reaches the dialog still closes it through hideDialog. Returning
        // false leaves the event unconsumed, so the activity can handle it too.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                NLog.i("pDialog onKey keyCode：" + keyCode);
                hideDialog();
                return false;
            }
        });
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    public void showDialog() {
        // Built lazily on first use and then reused, so there is at most one loading dialog per
        // activity.
        if (pDialog == null) {
            pDialog = createLoadingDialog();
        }
        pDialog.show();
    }

    public void hideDialog() {
        // Does nothing if showDialog was never called.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**OnHandleCallback中目前做了错误处理，loading处理,后续可以继续在这里进行拓展，处理数据请求返回结果**/
    public abstract class OnCallback<T> implements Resource.OnHandleCallback<T> {
        /**
         * Being an inner class, each OnCallback reaches this activity's dialog, context and
         * navigation.
         */
        @Override
        public void onLoading(String msg) {
            showDialog();
        }

        @Override
        public void onError(Throwable e) {
            // Connectivity is checked first, so when offline only the network message appears,
            // whatever the exception type.
            if (!NetWorkUtils.isNetworkConnected(getContext())) {
                ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_network_error));
                return;
            }
            // Type checks run in order and the first match picks the toast; exceptions matching
            // none fall through to the generic empty-error message.
            if (e instanceof ConnectException) {
                ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_server_error));
            } else if (e instanceof SocketTimeoutException) {
                ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_server_timeout));
            } else if (e instanceof JsonSyntaxException) {
                ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_data_error));
            } else if(e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                // A 401 shows the server's message if the error body carries one. An empty message
                // or an unreadable body is treated as an expired login.
                if (exception.code() == 401) {
                    String errString="";
                    boolean isTimeout = false;
                    try {
                        // The error body is read fully into memory as a String and parsed as a
                        // ResponModel with Gson.
                        String error = new String(((HttpException) e).response().errorBody().bytes());
                        ResponModel<T> responModel = new Gson().fromJson(error, ResponModel.class);
                        if(!TextUtils.isEmpty(responModel.getMessage())){
                            errString = responModel.getMessage();
                            ToastUtil.showToast(getContext(), errString);
                        }else {
                            isTimeout = true;
                        }
                    } catch (Throwable t) {
                        // Any failure to read or parse the body, such as a null response body or
                        // malformed JSON, sets isTimeout.
                        t.printStackTrace();
                        // 无法解析错误信息时按登录失效处理
                        isTimeout = true;
                    }finally {
                        // Runs in finally, after either the parsed path or the catch, so both
                        // empty-message and failure cases reach this redirect.
                        if (isTimeout) {
                            ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_auth_timeout));
                            // Opens the login screen and closes this one.
                            startActivity(NewLoginActivity.class);
                            finish();
                        }
                    }
                } else {
                    try {
                        String error = new String(((HttpException) e).response().errorBody().bytes());
                        ResponModel<T> responModel = new Gson().fromJson(error, ResponModel.class);
                        // For codes other than 401, an empty server message shows no toast at all.
                        if(!TextUtils.isEmpty(responModel.getMessage())){
                            ToastUtil.showToast(getContext(), responModel.getMessage());
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        // Unreadable or unparsable error bodies fall back to the generic
                        // empty-error message.
                        ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_empty_error));
                    }
                }

            } else {
                // Covers every exception type not matched above.
                ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_empty_error));
            }
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            // Shows the msg passed in as is; errorCode is not used.
            ToastUtil.showToast(getContext(), msg);
        }

        @Override
        public void onProgress(int progress, long total) {
        }

        /**
         * Closes the loading dialog opened by onLoading.
         */
        @Override
        public void onCompleted() {
            /**结束加载动画**/
            hideDialog();

        }
    }

    /**
     * Takes a View so it can serve as a click handler for a back control.
     */
    public void onBack(View view) {
        onBackPressed();
    }
}
