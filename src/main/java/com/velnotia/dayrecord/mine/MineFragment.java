/*
 * Builds the "Mine" tab, which shows the user's name, avatar, trimmed app version and total cache
 * size, and routes taps to sign-out, QR code, profile, cache clearing, home-panel reset, invoice
 * title and leave screens. start wires every clickable view to this fragment's onClick once, and
 * onResume calls initMine each time, which refreshes the displayed values. initMine also fills
 * imgdr and datas, which the cache-clear confirmation later reads. Every confirmation dialog goes
 * through showDialog, which hands the choice back to a BaseActivity.ConfirmListener.
 */
package com.velnotia.dayrecord.mine;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.check.QRCodeActivity;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.mine.AnnuActivity;
import com.velnotia.dayrecord.databinding.utils.GsonUtil;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import butterknife.BindView;

public class  MineFragment extends BaseFragment {

    private static final String TAG = "MineFragment";
    @BindView(R.id.user_icon) NKImageView user_icon;
    @BindView(R.id.user_name) TextView user_name;
    @BindView(R.id.relative_user_base) LinearLayout relative_user_base;
    @BindView(R.id.iv_erweima) NKImageView iv_erweima;
    @BindView(R.id.btn_login_off) Button btn_login_off;
    @BindView(R.id.user_version) TextView user_version;
    @BindView(R.id.version) TextView version;
    @BindView(R.id.relative_user_cache) LinearLayout relative_user_cache;
    @BindView(R.id.user_cache) TextView user_cache;
    @BindView(R.id.user_cache_value) TextView user_cache_value;
    @BindView(R.id.feedback) TextView feedback;
    @BindView(R.id.redo) TextView redo;
    @BindView(R.id.relative_user_card) TextView relative_user_card;
    /**
     * Holds the current user's PicInfo rows with hadupload = 0, reloaded by initPicData on each
     * resume; deletePicDir removes exactly these rows when the cache is cleared.
     */
    ArrayList<PicInfo> datas = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void start(View contentView) {

        NLog.i("start==");

        setTitle(getString(R.string.mine_title));
        relative_user_card.setOnClickListener(this);
        relative_user_cache.setOnClickListener(this);
        btn_login_off.setOnClickListener(this);
        relative_user_base.setOnClickListener(this);
        redo.setOnClickListener(this);
        feedback.setOnClickListener(this);
        iv_erweima.setOnClickListener(this);

        // The right_go arrow gets a 10x20 bound and the section icons 30x30; the final int
        // argument selects the drawable slot that UIUtil fills.
        UIUtil.setDrawableWithView(R.mipmap.right_go, new Rect(0, 0, 10, 20), user_name, 3);
        setDrawableView(relative_user_card, R.drawable.myidcard);
        relative_user_card.setText("年假与存休");
        setDrawableView(feedback, R.drawable.callback);
        feedback.setText("发票抬头");
        setDrawableView(redo, R.drawable.redo);
        redo.setText("重置首页面板");
        UIUtil.setDrawableWithView(R.drawable.cache, new Rect(0, 0, 30, 30), user_cache, 1);
        UIUtil.setDrawableWithView(R.mipmap.right_go, new Rect(0, 0, 10, 20), user_cache_value, 3);

        UIUtil.setDrawableWithView(R.drawable.versions, new Rect(0, 0, 30, 30), user_version, 1);

    }

    /**
     * Puts the section icon in the first slot and the right_go arrow in the third slot, each with
     * its own bounds; the zero entries with empty rects leave the other two slots empty.
     */
    private void setDrawableView(TextView tv, int drawable) {
        UIUtil.setDrawableWithView(new int[]{drawable, 0, R.mipmap.right_go, 0}, new Rect[]{new Rect(0, 0, 30, 30), new Rect(0, 0, 0, 0), new Rect(0, 0, 10, 20), new Rect(0, 0, 0, 0)}, tv);
    }

    @Override
    public void requestData() {

    }

    /**
     * Runs initMine on every resume, so the name, avatar and cache size refresh after returning
     * from the profile screen or after storage permission is granted.
     */
    @Override
    public void onResume() {
        super.onResume();
        NLog.i("MineFragment:onResume==");
        initMine();

    }

    public void initMine(){
        NLog.i("initMine==");

        // Without storage permission nothing is refreshed: imgdr stays as before (null on first
        // run) and datas is not reloaded, so the cache-clear path only sees what an earlier
        // successful pass loaded.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ToastUtils.longToast("读取本地存储失败，请手动开启权限！");
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        }else {

            user_name.setText(RP.user_info.user_name2);
            String version_name = RP.getVersionName();
            String[] nameTag = version_name.split("\\.");
            if (nameTag.length > 3) {
                version_name = nameTag[0] + "." + nameTag[1] + "." + nameTag[2];
            } else {
                version_name = RP.getVersionName();
            }
            version.setText(version_name);
            String iconUrl = RP.user_info.headUrl;
            NLog.i("initMine==iconUrl=" + iconUrl);
            GlideUtil.loadCircleImage(getContext(), R.drawable.icon, R.drawable.icon, iconUrl, user_icon);

            File cacheDir = FileUtil.getFile(RP.local_info.CACHE_DIR);
            File pictureDir = FileUtil.getFile(RP.local_info.PICTURE_DIR);
            File crashDir = FileUtil.getFile(RP.local_info.CRASH_DIR);

            // The image folder lives under the app's external files directory; it is stored in
            // imgdr so the clear-cache confirmation can empty it without recomputing the path.
            String imgpath = getActivity().getExternalFilesDir(null).getAbsolutePath() + "/img";
            imgdr = FileUtil.getFile(imgpath);

            // Sums the four folders; getDirSize returns 0 for a null or non-directory File, so a
            // missing folder adds nothing.
            long size = getDirSize(cacheDir) + getDirSize(imgdr) + getDirSize(pictureDir) + getDirSize(crashDir);

            String cacheSize = formatFileSize(size);
            user_cache_value.setText(cacheSize);
            initPicData();
        }

    }

    /**
     * Set only by initMine's permission-granted branch; the clear-cache handler checks it for null
     * before deleting.
     */
    private File imgdr;

    /**
     * Replaces the contents of datas rather than appending, so repeated resumes do not pile up
     * duplicate rows; on a query exception datas stays empty after the clear.
     */
    private void initPicData() {
        // escape quotes so the user name cannot break out of the SQL literal
        String sql = "select * from PicInfo where userCode = '" + String.valueOf(RP.user_info.user_name).replace("'", "''") + "' AND hadupload = 0 order by pid";
        try{
            datas.clear();
            datas.addAll(SQLO.select(PicInfo.class,sql));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 转换文件大小
     *
     * @return B/KB/MB/G
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString;
        // Units step by 1024 and always show two decimals: 500 gives "500.00B", 1536 gives
        // 1536/1024 = "1.50KB", 3145728 gives "3.00MB".
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Walks the tree recursively, adding the length of each file and of each subdirectory entry
     * itself plus that subdirectory's contents.
     */
    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // The directory entry's own length is counted before recursing, so a folder
                // holding files of 100 and 200 bytes adds 300 plus the folder's own reported
                // length.
                dirSize += file.length();
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    @Override
    public void onClick(View v) {
        NLog.i("MineFragment:onClick==");

        switch (v.getId()) {
            case R.id.btn_login_off:
                // 退出
                showDialog("确定退出吗？", new BaseActivity.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // User info is removed before the login screen starts, and the host
                        // activity is then finished so Back cannot return to the signed-in screen.
                        RP.user_info.remove();
                        startActivity(new Intent(baseContext, NewLoginActivity.class));
                        if(getActivity() != null){
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.iv_erweima:
                // 跳转至二维码界面
                Intent intent = new Intent(getActivity(), QRCodeActivity.class);
                intent.putExtra(Constants.INTENT_DATA_TITLE, "我的二维码");
                // The QR payload is a JSON object of display name, login name and user id, built
                // with GsonUtil.ser and passed to QRCodeActivity along with its title and caption.
                Map qmap = new HashMap<>();
                qmap.put("name", RP.user_info.user_name2);
                qmap.put("username", RP.user_info.user_name);
                qmap.put("user_id", RP.user_info.user_id);
                String qrvalue = GsonUtil.ser(qmap);
                intent.putExtra(Constants.INTENT_DATA_QR_VALUE, qrvalue);
                intent.putExtra(Constants.INTENT_DATA_QR_DESC, "扫一扫加入项目");
                startActivity(intent);
                break;

            case R.id.relative_user_base:
                MyInfoActivity.startActivity(baseContext);
                break;
            case R.id.relative_user_cache:

                // Clearing needs the same storage permission as initMine; when it is missing, the
                // permission is requested with request code 1 and no dialog is shown.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ToastUtils.longToast("读取本地存储失败，请手动开启权限！");
                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }else {

                    showDialog("确定清除缓存吗？", new BaseActivity.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Deletes the three configured folders and empties the img folder,
                            // then drops the pending-upload picture rows loaded at the last
                            // resume.
                            FileUtil.deleteFile(RP.local_info.CACHE_DIR);
                            FileUtil.deleteFile(RP.local_info.PICTURE_DIR);
                            FileUtil.deleteFile(RP.local_info.CRASH_DIR);
                            if(imgdr != null){
                                FileUtil.deleteFilesByDirectory(imgdr);
                            }

                            deletePicDir();

                            // Shows zero directly instead of re-measuring; the text matches what
                            // formatFileSize gives for 0 bytes.
                            user_cache_value.setText("0.00B");
                            ToastUtils.longToast("缓存已清空！");
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }

                break;

            case R.id.redo:

                showDialog("确定重置首页功能区按钮位置？", new BaseActivity.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Flags the home screen to rearrange its panel, then clears every saved
                        // menu-position entry; commit writes synchronously, so the clear is on
                        // disk before the dialog closes.
                        RP.user_info.re_arrange = true;
                        SharedPreferences.Editor edit01 = NKApplication.getInstance().spHomeAllMenuOption.edit();
                        edit01.clear();
                        edit01.commit();
                    }
                    @Override
                    public void onCancel() {
                    }
                });



                break;
            case R.id.feedback:

                InvoiceActivity.startActivity(getActivity());

                break;

            case R.id.relative_user_card:
                Intent intent2 = new Intent(getContext(), AnnuActivity.class);
                startActivity(intent2);

                break;

        }
    }

    /**
     * Casts the host to MainActivity to reuse its two-button message dialog; when the fragment is
     * detached, nothing is shown and neither callback runs.
     */
    private void showDialog(String message, BaseActivity.ConfirmListener listener){

        if(getActivity()!=null){
            ((MainActivity)getActivity()).showMessageDialog("提示", message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirm();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel();
                }
            });
        }
    }

    /**
     * Deletes each PicInfo in datas from the database one by one; only rows loaded by the last
     * initPicData are affected.
     */
    private void deletePicDir(){
        for(PicInfo info : datas){
            SQLO.delete(info);
        }
    }


}
