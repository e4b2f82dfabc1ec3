package com.velnotia.dayrecord.address.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnotia.dayrecord.address.bean.AddressList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Local copy of the address book (SQLite table "tel"). Contacts are kept in the order they were
 * added, which is the pinyin order the address screen sorted them into. The department queries
 * build the two-level organisation picker: first-level departments (subDepartment), the
 * second-level departments (department) inside each, and the people of one department.
 */
public class TelOrmDao {

    private static final String DB_NAME = "address_list.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "tel";
    private static final String[] COLUMNS = {"employeeId", "employeeName", "subDepartment", "department",
            "position", "telNum", "phoneNum", "email", "headUrl", "pinyin", "sortLetters"};

    private final DbHelper helper;

    public TelOrmDao(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    /**
     * 全部联系人，按加入的顺序
     */
    public List<AddressList.Address> queryForAll() {
        return query(null, null);
    }

    /**
     * 一级部门：每个一级部门取其第一个联系人作为代表，按一级部门名称排序
     */
    public List<AddressList.Address> queryOneDeparment() {
        Map<String, AddressList.Address> first = new LinkedHashMap<>();
        for (AddressList.Address address : query(null, null)) {
            String key = String.valueOf(address.getSubDepartment());
            if (!first.containsKey(key)) {
                first.put(key, address);
            }
        }
        List<AddressList.Address> list = new ArrayList<>(first.values());
        java.util.Collections.sort(list, new java.util.Comparator<AddressList.Address>() {
            @Override
            public int compare(AddressList.Address o1, AddressList.Address o2) {
                return String.valueOf(o1.getSubDepartment()).compareTo(String.valueOf(o2.getSubDepartment()));
            }
        });
        return list;
    }

    /**
     * 二级部门：对给出的每个一级部门，列出其中的二级部门（每个二级部门取其第一个联系人），以一级部门名称为键
     */
    public Map<String, List<AddressList.Address>> queryTwoDeparment(List<AddressList.Address> oneDepartments) {
        Map<String, List<AddressList.Address>> map = new LinkedHashMap<>();
        List<AddressList.Address> all = query(null, null);
        for (AddressList.Address one : oneDepartments) {
            Map<String, AddressList.Address> first = new LinkedHashMap<>();
            for (AddressList.Address address : all) {
                if (!Objects.equals(address.getSubDepartment(), one.getSubDepartment())) {
                    continue;
                }
                String key = String.valueOf(address.getDepartment());
                if (!first.containsKey(key)) {
                    first.put(key, address);
                }
            }
            map.put(one.getSubDepartment(), new ArrayList<>(first.values()));
        }
        return map;
    }

    /**
     * 某个二级部门的全部联系人
     */
    public List<AddressList.Address> queryThreeDeparment(AddressList.Address department) {
        List<AddressList.Address> list = new ArrayList<>();
        for (AddressList.Address address : query(null, null)) {
            if (Objects.equals(address.getSubDepartment(), department.getSubDepartment())
                    && Objects.equals(address.getDepartment(), department.getDepartment())) {
                list.add(address);
            }
        }
        return list;
    }

    /**
     * 在一个事务里加入多个联系人
     */
    public void addMany(List<AddressList.Address> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (AddressList.Address address : list) {
                db.insert(TABLE, null, toValues(address));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 清空本地通讯录
     */
    public void delete() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private List<AddressList.Address> query(String selection, String[] args) {
        List<AddressList.Address> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static ContentValues toValues(AddressList.Address a) {
        ContentValues v = new ContentValues();
        v.put("employeeId", a.getEmployeeId());
        v.put("employeeName", a.getEmployeeName());
        v.put("subDepartment", a.getSubDepartment());
        v.put("department", a.getDepartment());
        v.put("position", a.getPosition());
        v.put("telNum", a.getTelNum());
        v.put("phoneNum", a.getPhoneNum());
        v.put("email", a.getEmail());
        v.put("headUrl", a.getHeadUrl());
        v.put("pinyin", a.getPinyin());
        v.put("sortLetters", a.getSortLetters());
        return v;
    }

    private static AddressList.Address fromCursor(Cursor c) {
        AddressList.Address a = new AddressList.Address();
        a.setEmployeeId(c.getString(0));
        a.setEmployeeName(c.getString(1));
        a.setSubDepartment(c.getString(2));
        a.setDepartment(c.getString(3));
        a.setPosition(c.getString(4));
        a.setTelNum(c.getString(5));
        a.setPhoneNum(c.getString(6));
        a.setEmail(c.getString(7));
        a.setHeadUrl(c.getString(8));
        a.setPinyin(c.getString(9));
        a.setSortLetters(c.getString(10));
        return a;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (String column : COLUMNS) {
                sql.append(", ").append(column).append(" TEXT");
            }
            sql.append(")");
            db.execSQL(sql.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
