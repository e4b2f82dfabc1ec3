/* Stand-in for the DatePicker library (cn.aigestudio.datepicker), which the registry does not serve:
 * the selection mode of the picker. The app only uses single-day selection. */
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    /** One tap picks one day and reports it. */
    SINGLE
}
