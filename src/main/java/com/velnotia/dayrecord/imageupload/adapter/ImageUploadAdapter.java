/*
 * Backs an AdapterView of PicInfo photos for ImageUploadActivity, recycling item_image_upload
 * views through a ViewHolder kept in each view's tag. The entry whose pid equals
 * ImageUploadActivity.DEFAULT_IMG shows the add-picture drawable with no delete button. Every
 * other entry loads its local file through GlideUtil. A delete tap removes the photo from the
 * database, from the list, from the screen and from disk, and also calls the activity's
 * refreshPage.
 */
package com.velnotia.dayrecord.imageupload.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.imageupload.ImageUploadActivity;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;

import java.util.List;

/**
 * 上传图片列表适配器
 */
public class ImageUploadAdapter extends BaseAdapter {
    private static final String TAG = "ImageUploadAdapter";
    private ImageUploadActivity mContext;
    private LayoutInflater mInflater;
    /**
     * The same list object the constructor or setData received, so removing a row here also
     * changes the caller's list. It may be null, which getCount reports as zero rows.
     */
    private List<PicInfo> mData;// 数据

    public ImageUploadAdapter(ImageUploadActivity context, List<PicInfo> data) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    /**
     * Swaps the list reference and redraws every row; the new list is not copied.
     */
    public void setData(List<PicInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();

    }

    @Override
    public PicInfo getItem(int position) {
        // Unlike getCount, this assumes mData is non-null and position is within range.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so after a delete the rows below shift and take new ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new views pay for inflate and findViewById; recycled views fetch the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_image_upload, parent, false);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.fr_del = (ImageView) convertView.findViewById(R.id.fr_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Out-of-range positions get a GONE view instead of an IndexOutOfBoundsException.
        if (getCount() > 0 && position > -1 && position < mData.size()) { //防止出现数组越界异常
            convertView.setVisibility(View.VISIBLE);

            final PicInfo picInfo = mData.get(position);

            //使用本地文件
            String loadImageUrl = FileUtil.getImagePath() + picInfo.pid;
            NLog.i("ImageUploadAdapter:getView pid:" + picInfo.pid +";loadImageUrl:" + loadImageUrl);

            // The pid DEFAULT_IMG marks the add-picture cell, loaded from a drawable.
            // Every other pid is a file name under FileUtil.getImagePath().
            if (ImageUploadActivity.DEFAULT_IMG.equals(picInfo.pid)) {
                GlideUtil.loadImage(mContext, R.drawable.upload_add_img ,R.drawable.upload_add_img, R.drawable.upload_add_img, holder.iv_img);
            } else {
                GlideUtil.loadImage(mContext, R.mipmap.prj_default_pic_big, R.mipmap.prj_default_pic_big, loadImageUrl, holder.iv_img);
            }

            //加号图片不显示删除按钮
            if (ImageUploadActivity.DEFAULT_IMG.equals(picInfo.pid)) {
                holder.fr_del.setVisibility(View.INVISIBLE);
                // Scale type and delete visibility are set in both branches because a recycled
                // view may still carry the other kind of cell's settings.
                holder.iv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                holder.iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.fr_del.setVisibility(View.VISIBLE);
                // The listener captures this bind's picInfo; rebinding the view replaces it with
                // the new row's item.
                holder.fr_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is removed from the database first, then from the list, then
                        // from the screen, and the file is deleted last, so the list never shows a
                        // photo whose file is already gone.
                        SQLO.delete(picInfo); //删除数据库中的照片信息

                        // PicInfo does not override equals, so this removes this exact object
                        // rather than any entry with the same pid.
                        mData.remove(picInfo);
                        ImageUploadAdapter.this.notifyDataSetChanged();
                        mContext.refreshPage();

                        //删除本地照片
                        FileUtil.deleteFile(FileUtil.getImagePath() + picInfo.pid);
                    }
                });
            }

        } else {
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the two views of one row so that getView can rebind them without looking them up
     * again.
     */
    class ViewHolder {
        ImageView iv_img;
        ImageView fr_del;
    }
}
