package com.velnotia.dayrecord.databinding.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.DialogDatabindingMessageButtonBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.ResponModel;
import com.velnotia.dayrecord.databinding.network.NetWorkUtils;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.Date;

import io.reactivex.subjects.BehaviorSubject;
import retrofit2.HttpException;

/**
 * Fragment counterpart of BaseActivity: the layout is bound with data binding, the view model is
 * made by reflection from the first type argument, and requests run through it are tied to this
 * fragment's lifecycle.
 */
public abstract class BaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends Fragment {

    protected VM mViewModel;
    protected VDB binding;
    private Dialog pDialog;

    /**
     * Lifecycle events of this fragment, so streams can be ended at the matching event as with
     * RxLifecycle's RxFragment.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        // Needed so LiveData bound in layout expressions updates the views.
        binding.setLifecycleOwner(this);
        // The view model is created before processLogic, so subclasses can use mViewModel there.
        createViewModel();
        processLogic(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    protected abstract int getContentViewId();

    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * Ends a stream at the event matching the current one (CREATE until DESTROY, RESUME until
     * PAUSE, ...).
     */
    private <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    private void createViewModel() {
        // The view model is created only once; a view made again keeps the existing instance.
        if (mViewModel == null) {
            // The view model class is the first type argument of this object's immediate generic
            // superclass. If the superclass is not parameterized, a plain BaseViewModel is used.
            Type type = getClass().getGenericSuperclass();
            Class<VM> modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = (Class<VM>) BaseViewModel.class;
            }
            mViewModel = ViewModelProviders.of(this).get(modelClass);
            mViewModel.setObjectLifecycleTransformer(bindToLifecycle());
        }
    }

    /**
     * 设置标题 (the top bar is part of the fragment's own layout)
     */
    public void setTitle(String s) {
        TextView title = (TextView) binding.getRoot().findViewById(R.id.topbar_title);
        title.setText(s);
    }

    /**
     * 设置右边文字
     */
    public void setRight(String s, View.OnClickListener onClickListener) {
        View layoutRight = binding.getRoot().findViewById(R.id.topbar_layout_right);
        layoutRight.setVisibility(View.VISIBLE);
        TextView right = (TextView) binding.getRoot().findViewById(R.id.topbar_tv_right);
        right.setText(s);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(onClickListener);
    }

    protected void startActivity(Class cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    protected void startActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    protected void startActivityForResult(Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void startActivityForResult(Class cls, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 确定、取消两个按钮，点击按钮关闭弹窗并回调; the message is centred.
     */
    public void showMessageDialog(String title, String message, View.OnClickListener listener, View.OnClickListener cancelListener) {
        showMessageDialog(title, message, listener, cancelListener, Gravity.CENTER);
    }

    /**
     * 确定、取消两个按钮
     * @param gravity 提示内容的对齐方式，如 Gravity.LEFT
     */
    public void showMessageDialog(String title, String message, View.OnClickListener listener, View.OnClickListener cancelListener, int gravity) {
        showMessageDialog(title, message, listener, cancelListener, gravity, true);
    }

    /**
     * 只有确定按钮，用户只能点确定关闭
     * @param gravity 提示内容的对齐方式，如 Gravity.LEFT
     */
    public void showMessageDialog(String title, String message, View.OnClickListener listener, int gravity) {
        showMessageDialog(title, message, listener, null, gravity, false);
    }

    private void showMessageDialog(String title, String message, final View.OnClickListener listener,
                                   final View.OnClickListener cancelListener, int gravity, boolean showCancel) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_message_button, null);
        DialogDatabindingMessageButtonBinding binding = DataBindingUtil.bind(view);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvMessage.setGravity(gravity);
        final CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(view);
        myDialog.show();
        if (showCancel) {
            binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs; a null listener just
                    // closes it.
                    myDialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
        } else {
            // The single-button variant hides both the cancel button and its divider line.
            binding.tvCancel.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
        }
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 年月选择，初始为 date，可选范围为 date 前一年的 1 月 1 日到后一年的 12 月 31 日
     */
    public void onMonthSelect(Date date, TimePickerView.OnTimeSelectListener listener) {
        // The flags are year, month, day, hour, minute, second: only year and month wheels.
        boolean[] type = {true, true, false, false, false, false};
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        int year = selectedDate.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year - 1, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, 11, 31);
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
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        pvTime.show();
    }

    private Dialog createLoadingDialog() {
        // 得到加载view
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_loading, null);

        // 创建自定义样式dialog
        Dialog dialog = new Dialog(getContext(), R.style.loading_dialog);
        dialog.setCancelable(false); //禁用返回键这样他就不能关闭了
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside touches do not cancel it, but any key closes it through hideDialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                hideDialog();
                return false;
            }
        });
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    private void showDialog() {
        // One loading dialog is created lazily and reused.
        if (pDialog == null) {
            pDialog = createLoadingDialog();
        }
        pDialog.show();
    }

    private void hideDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**OnHandleCallback中目前做了错误处理，loading处理，处理数据请求返回结果**/
    public abstract class OnCallback<T> implements Resource.OnHandleCallback<T> {
        @Override
        public void onLoading(String msg) {
            showDialog();
        }

        /**
         * The loading dialog is not hidden here; onCompleted hides it.
         */
        @Override
        public void onError(Throwable e) {
            // Without a connection only the network toast is shown, whatever the exception.
            if (!NetWorkUtils.isNetworkConnected(getContext())) {
                ToastUtil.showToast(getContext(), getString(R.string.result_network_error));
                return;
            }
            if (e instanceof ConnectException) {
                ToastUtil.showToast(getContext(), getString(R.string.result_server_error));
            } else if (e instanceof SocketTimeoutException) {
                ToastUtil.showToast(getContext(), getString(R.string.result_server_timeout));
            } else if (e instanceof JsonSyntaxException) {
                ToastUtil.showToast(getContext(), getString(R.string.result_data_error));
            } else if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                // On 401 a non-empty message from the error body is only shown. An empty message,
                // or a body that cannot be read or parsed, counts as an expired login: the
                // auth-timeout toast is shown, the login screen opens and the host activity ends.
                if (exception.code() == 401) {
                    boolean isTimeout = false;
                    try {
                        String error = new String(exception.response().errorBody().bytes());
                        ResponModel<T> responModel = new Gson().fromJson(error, ResponModel.class);
                        if (!TextUtils.isEmpty(responModel.getMessage())) {
                            ToastUtil.showToast(getContext(), responModel.getMessage());
                        } else {
                            isTimeout = true;
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        // 无法解析错误信息时按登录失效处理
                        isTimeout = true;
                    } finally {
                        if (isTimeout) {
                            ToastUtil.showToast(getContext(), getString(R.string.result_auth_timeout));
                            startActivity(NewLoginActivity.class);
                            getActivity().finish();
                        }
                    }
                } else {
                    // Other HTTP errors: a body with an empty message shows nothing; a body that
                    // cannot be read or parsed shows the generic error toast.
                    try {
                        String error = new String(exception.response().errorBody().bytes());
                        ResponModel<T> responModel = new Gson().fromJson(error, ResponModel.class);
                        if (!TextUtils.isEmpty(responModel.getMessage())) {
                            ToastUtil.showToast(getContext(), responModel.getMessage());
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        ToastUtil.showToast(getContext(), getString(R.string.result_empty_error));
                    }
                }
            } else {
                ToastUtil.showToast(getContext(), getString(R.string.result_empty_error));
            }
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            // Only msg is shown; errorCode is not used here.
            ToastUtil.showToast(getContext(), msg);
        }

        @Override
        public void onProgress(int progress, long total) {
        }

        @Override
        public void onCompleted() {
            /**结束加载动画**/
            hideDialog();
        }
    }
}
