/*
 * Builds the fixed list of the twelve hijri months and hands it to the registered callback. No
 * request is made here: the months are written out in calendar order, from ids 1 to 12, with their
 * Arabic names, and all use the same moon drawable. Delivery is synchronous, so setCallBacks must
 * run before months(). The ids are what the calendar screen passes on when a month is opened.
 */
package com.zenvotor.mesaail.Calendar.ui.Calendar;

import androidx.core.content.res.ResourcesCompat;

import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.Calendar.domain.models.Month;
import com.zenvotor.mesaail.R;

import java.util.ArrayList;
import java.util.List;

public class MonthPresenter {

    /**
     * Public and also set through setCallBacks; it is read only at the end of months().
     */
    public CallBacks callBacks;

    public void setCallBacks(CallBacks callBacks) {
        this.callBacks = callBacks;
    }

    /**
     * Runs entirely on the caller's thread and rebuilds the list, including each drawable, on
     * every call.
     */
    void months() {
       List<Month> months=new ArrayList<>();
        // Each entry is an anonymous subclass of Month whose initializer block calls the setters,
        // so the values are set while the object is being constructed.
        months.add(new Month() {
            {
                setName("محرم");
                // The id equals the month's place in the year, so its position in the list plus
                // one gives the same number.
                setId(1);
                // Loads the drawable from the application's resources with no theme, once for each
                // month.
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("صفر");
                setId(2);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("ربيع الاول");
                setId(3);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("ربيع الآخر");
                setId(4);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("جمادى الأولى");
                setId(5);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("جمادى الآخرة");
                setId(6);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("رجب");
                setId(7);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("شعبان");
                setId(8);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("رمضان");
                setId(9);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("شوال");
                setId(10);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("ذي القعدة");
                setId(11);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        months.add(new Month() {
            {
                setName("ذي الحجة");
                // The last month gets id 12, which closes the one-to-twelve sequence the month
                // screen receives.
                setId(12);
                setIcon(ResourcesCompat.getDrawable(App.getInstance().getResources(), R.drawable.remoon, null));
            }
        });
        // Called directly rather than posted, so the callback runs before months() returns; a null
        // callBacks throws NullPointerException here.
        callBacks.months(months);
    }

    interface CallBacks{
        public void months(List<Month> months);
    }
}
