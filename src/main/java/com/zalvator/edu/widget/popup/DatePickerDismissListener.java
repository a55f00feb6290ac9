package com.zalvator.edu.widget.popup;

/**
 * Closes the date picker popup once its slide-out animation has ended.
 */
class DatePickerDismissListener extends PickerDismissListener {

    DatePickerDismissListener(DateTimePickerPopup popup) {
        super(popup);
    }
}
