/*
 * Holds one photo record that is stored in the PicInfo table and also passed between components as
 * a Parcelable. The @Table annotation gives the create statement, the six persisted columns and
 * pid as the id field. The fields checked, requestid, workflowid and bitmap are not in that list
 * and exist only in memory and in parcels. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.velnotia.dayrecord.imageupload.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.velnotia.dayrecord.common_utils.Table;

@Table(name = "PicInfo",csql = "CREATE TABLE IF NOT EXISTS PicInfo(_id INTEGER PRIMARY KEY ON CONFLICT REPLACE UNIQUE ON CONFLICT REPLACE,pid varchar,userCode varchar,pickdate varchar,uploaddate varchar," +
        "hadupload int,orignalPid varchar)",
        fields = { "pid", "userCode", "pickdate", "uploaddate", "hadupload", "orignalPid"}, id = "pid")
public class PicInfo implements Parcelable {
    // ImageUploadAdapter also uses this as the file name under FileUtil.getImagePath().
    public String pid;
    public String userCode;
    public String pickdate;
    public String uploaddate;
    // Stored as an int column, unlike the in-memory boolean checked.
    public int hadupload;
    public boolean checked;
    public String requestid = "";
    public String workflowid = "";
    public Bitmap bitmap;

    public String orignalPid; //原图名称

    public PicInfo() {
    }

    // Reads fields in the same order writeToParcel writes them. A new field must go at the same
    // position in both methods, or every later field is read as the wrong value.
    protected PicInfo(Parcel in) {
        pid = in.readString();
        userCode = in.readString();
        pickdate = in.readString();
        uploaddate = in.readString();
        hadupload = in.readInt();
        // Decodes the byte written for checked, where 1 is true and 0 is false.
        checked = in.readByte() != 0;
        requestid = in.readString();
        workflowid = in.readString();
        // The bitmap travels inside the parcel, and a null bitmap is read back as null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());

        orignalPid = in.readString();
    }

    // Leaves orignalPid null and keeps the empty-string defaults of requestid and workflowid.
    public PicInfo(String pid, String userCode, String pickdate, String uploaddate, int hadupload, boolean checked) {
        this.pid = pid;
        this.userCode = userCode;
        this.pickdate = pickdate;
        this.uploaddate = uploaddate;
        this.hadupload = hadupload;
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(userCode);
        dest.writeString(pickdate);
        dest.writeString(uploaddate);
        dest.writeInt(hadupload);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(requestid);
        dest.writeString(workflowid);
        // Written between workflowid and orignalPid, matching the read order in the parcel
        // constructor.
        dest.writeParcelable(bitmap, flags);

        dest.writeString(orignalPid);
    }

    // Parcelable requires this static CREATOR to rebuild instances and arrays.
    public static final Creator<PicInfo> CREATOR = new Creator<PicInfo>() {
        @Override
        public PicInfo createFromParcel(Parcel in) {
            return new PicInfo(in);
        }

        @Override
        public PicInfo[] newArray(int size) {
            return new PicInfo[size];
        }
    };

    @Override
    public String toString() {
        // The bitmap is left out of the text; every other field is listed.
        return "PicInfo [pid=" + pid + ", userCode=" + userCode + ", pickdate=" + pickdate + ", uploaddate=" + uploaddate +
                ", hadupload=" + hadupload + ", checked=" + checked + ", requestid=" + requestid + ", workflowid=" + workflowid +
                ", orignalPid=" + orignalPid + "]";
    }

}
