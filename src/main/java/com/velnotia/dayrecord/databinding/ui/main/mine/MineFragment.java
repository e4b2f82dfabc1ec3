/*
 * Builds the "mine" tab. It shows the user name, avatar, trimmed app version and the total size of
 * the local cache directories, and wires rows that open profile, leave and invoice screens.
 * Clearing the cache deletes the three RP.local_info directories, the contents of the app's
 * external img folder and the PicInfo rows that are not yet uploaded. imgdr and datas are filled
 * in processLogic so the clear-cache handler can use them later. Logging out clears the stored
 * user info, opens the login screen and finishes the host activity.
 */
package com.velnotia.dayrecord.databinding.ui.main.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.databinding.FragmentDatabindingMineBinding;
import com.velnotia.dayrecord.databinding.base.BaseFragment;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;
import com.velnotia.dayrecord.mine.InvoiceActivity;
import com.velnotia.dayrecord.mine.MyInfoActivity;

import java.io.File;
import java.util.ArrayList;

public class MineFragment extends BaseFragment<MineViewModel, FragmentDatabindingMineBinding> {


    /**
     * Points to the img folder under the app's external files directory. It is set in
     * processLogic, then measured there and emptied by the clear-cache action.
     */
    private File imgdr;
    /**
     * Holds the current user's PicInfo rows that are not yet uploaded. initPicData loads them and
     * deletePicDir removes them from the database.
     */
    ArrayList<PicInfo> datas = new ArrayList<PicInfo>();

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_title));
        binding.userName.setText(RP.user_info.user_name2);
        UIUtil.setDrawableWithView(R.mipmap.right_go, new Rect(0, 0, 10, 20), binding.userName, 3);

        setDrawableView(binding.userAnnu, R.drawable.myidcard);
        setDrawableView(binding.userInvoice, R.drawable.callback);
        String versionName = RP.getVersionName();
        String[] split = versionName.split("\\.");
        if (split.length > 3) {
            versionName = split[0] + "." + split[1] + "." + split[2];
        } else {
            versionName = RP.getVersionName();
        }
        binding.version.setText(versionName);

        String headUrl = RP.user_info.headUrl;
        GlideUtil.loadCircleImage(getContext(), R.drawable.icon, R.drawable.icon, headUrl, binding.userImg);

        File file1 = FileUtil.getFile(RP.local_info.CACHE_DIR);
        File file2 = FileUtil.getFile(RP.local_info.PICTURE_DIR);
        File file3 = FileUtil.getFile(RP.local_info.CRASH_DIR);
        imgdr = FileUtil.getFile(getActivity().getExternalFilesDir(null).getAbsolutePath() + "/img");
        // The sizes are computed by the static helpers of the separate MineFragment class in the
        // mine package. The four totals are added before formatting, so the label shows a single
        // combined size.
        long size1 = com.velnotia.dayrecord.mine.MineFragment.getDirSize(file1);
        long size2 = com.velnotia.dayrecord.mine.MineFragment.getDirSize(file2);
        long size3 = com.velnotia.dayrecord.mine.MineFragment.getDirSize(file3);
        long size4 = com.velnotia.dayrecord.mine.MineFragment.getDirSize(imgdr);
        String size = com.velnotia.dayrecord.mine.MineFragment.formatFileSize(size1 + size2 + size3 + size4);
        binding.userCacheValue.setText(size);
        UIUtil.setDrawableWithView(R.drawable.cache, new Rect(0, 0, 30, 30), binding.userCache, 1);
        UIUtil.setDrawableWithView(R.mipmap.right_go, new Rect(0, 0, 10, 20), binding.userCacheValue, 3);
        UIUtil.setDrawableWithView(R.drawable.versions, new Rect(0, 0, 30, 30), binding.userVersion, 1);
        initPicData();
        initView();

    }

    private void initPicData() {
        // 转义单引号，防止用户名破坏 SQL 语句
        String userCode = String.valueOf(RP.user_info.user_name).replace("'", "''");
        // Selects the current user's rows whose hadupload is 0, ordered by pid.
        String SQL_QUERY = "select * from PicInfo where userCode = '" + userCode + "' " +
                "AND hadupload = 0 order by pid"; //hadupload 为 0 的是未上传的数据
        try {
            // The list is cleared before the query, so if select throws, datas stays empty and the
            // later cache clear deletes no rows.
            datas.clear();
            datas.addAll(SQLO.select(PicInfo.class, SQL_QUERY));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Deletes the rows loaded when the fragment was set up; the database is not queried again
     * here.
     */
    private void deletePicDir() {
        for (PicInfo pic : datas) {
            SQLO.delete(pic);
        }
    }

    private void initView() {
        binding.relativeUserBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoActivity.startActivity(getActivity());
            }
        });

        binding.relativeUserAnnu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AnnuActivity.class));
            }
        });

        binding.relativeUserInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceActivity.startActivity(getActivity());
            }
        });

        binding.relativeUserCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog("提示", "确定清除缓存吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three RP.local_info directories are deleted by path, while imgdr is
                        // only emptied through deleteFilesByDirectory and is skipped when null.
                        FileUtil.deleteFile(RP.local_info.CACHE_DIR);
                        FileUtil.deleteFile(RP.local_info.PICTURE_DIR);
                        FileUtil.deleteFile(RP.local_info.CRASH_DIR);
                        if (imgdr != null) {
                            FileUtil.deleteFilesByDirectory(imgdr);
                        }
                        deletePicDir();
                        // The label is set to a fixed zero value instead of measuring the
                        // directories again.
                        binding.userCacheValue.setText("0.00B");
                        ToastUtil.showToast(getContext(), "缓存已清空！");
                    }

                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });

        binding.btnLoginOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户点击退出按钮，清除用户信息并返回登录页

                showMessageDialog("提示", "确定退出吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // User info is removed before the login screen starts. The host activity
                        // is finished only if the fragment is still attached.
                        RP.user_info.remove();
                        startActivity(new Intent(getActivity(), NewLoginActivity.class));
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        });
    }

    private void setDrawableView(TextView view, int leftResId) {
        // Places leftResId first with 30x30 bounds and the right_go arrow third with 10x20 bounds;
        // the other two entries are 0 with empty bounds.
        UIUtil.setDrawableWithView(new int[]{leftResId, 0, R.mipmap.right_go, 0},
                new Rect[]{new Rect(0, 0, 30, 30), new Rect(0, 0, 0, 0),
                        new Rect(0, 0, 10, 20), new Rect(0, 0, 0, 0)}, view);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_databinding_mine;
    }


}
