package com.zalvator.edu.ui.exam.view;

import com.zalvator.edu.base.BaseContract;

/**
 * Marker view for the practice test screen. It adds nothing to BaseContract.View.
 */
public interface PracticeTestView extends BaseContract.View {

}
