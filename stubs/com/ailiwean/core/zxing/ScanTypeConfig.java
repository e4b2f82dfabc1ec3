/* Stand-in for NBZxing (com.ailiwean.core), which the registry does not serve: which barcode formats
 * the scanner view looks for. */
package com.ailiwean.core.zxing;

public enum ScanTypeConfig {
    /** QR codes only. */
    ONLY_QR_CODE,
    /** Every format the zxing core library reads. */
    ALL
}
