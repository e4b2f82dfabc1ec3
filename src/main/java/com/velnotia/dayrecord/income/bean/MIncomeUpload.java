package com.velnotia.dayrecord.income.bean;

import java.io.Serializable;

/**
 * The confirmation file of a saved income record, carried from step 2 to the upload step:
 * the record id (paymentConfirmation_id_M), its income type and the chosen file. ifUseServerFile
 * is true while the file shown is the one already on the server, so nothing needs uploading.
 */
public class MIncomeUpload implements Serializable {

    public String _id;
    public String income_type;
    public String file_path;
    public String file_extension;
    public String file_mimetype;
    public String file_name;
    public boolean ifUseServerFile;
}
