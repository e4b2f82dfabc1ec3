package com.velnotia.dayrecord.databinding.bean.cockpit;

import java.io.Serializable;

/**
 * Reply type of RetrofitApiService.getBossDoInfo (the boss-do detail). Nothing calls that method
 * and no screen reads the reply, so no field of it is known; the class carries none.
 */
public class BossDoInfoBean implements Serializable {
}
