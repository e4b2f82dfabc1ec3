package com.velnotia.dayrecord.databinding.bean.cockpit;

import java.io.Serializable;

/**
 * Reply type of RetrofitApiService.getTodoInfo (the to-do detail). Nothing calls that method and
 * no screen reads the reply, so no field of it is known; the class carries none.
 */
public class TodoInfoBean implements Serializable {
}
