/*
 * Declares a class with no fields or methods of its own.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

public class FlowBean {
}
