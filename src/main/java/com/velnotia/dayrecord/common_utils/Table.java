package com.velnotia.dayrecord.common_utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库表注解：SQLO 通过反射读取它来建表、增删改查。
 * Kept at runtime because SQLO reads it with getAnnotation. name is the table name, csql the
 * CREATE statement run when the table is missing, fields the public fields stored as columns of
 * the same names, and id the field used as the key for update and delete.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();

    String csql();

    String[] fields();

    String id();
}
