// Stands in for codbking DatePickDialog's OnChangeLisener: the date each time a wheel turns.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
