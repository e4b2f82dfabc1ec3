/*
 * Integer user-role codes held as static constants, covering 1 through 10 with each value used
 * once; the public constructor allows instances although every member is static.
 */
package com.velnotia.dayrecord.tender.model;

public class UserType {

	public UserType() {
		super();
	}

	public static final int FANBOSS = 2; // 副总标识

	public static final int SHIBOSS = 1;

	public static final int AREAMANAGER = 3;
	public static final int HANMANAGER = 4;
	public static final int AREASELLER = 5;
	public static final int HANSELLER = 6;

	public static final int AREADOMO = 8;

	public static final int SELLHELPER = 9;

	public static final int SELLBPO = 10;

	// 没有权限的
	public static final int NONE = 7;
}
