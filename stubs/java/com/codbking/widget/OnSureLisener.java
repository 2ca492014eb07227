// Stands in for codbking DatePickDialog's OnSureLisener: the picked date when OK is pressed.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
