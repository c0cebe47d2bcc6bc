/*
 * Checks the Hijri month screens reached from the profile tab: the month list must hold 12 rows,
 * and a chosen subset of months is opened in turn. For each one the test compares the toolbar
 * title with the row text. It checks the crescent and event views for the first two months only,
 * then checks the day grid against java.time's HijrahDate arithmetic for the current Hijri year.
 * After each month it pops back and reads the list view again.
 */
package com.zenvotor.mesaail.Calendar.ui.Month;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvotor.mesaail.Calendar.domain.models.Day;
import com.zenvotor.mesaail.MainActivity;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.ServerTest;

import org.junit.Test;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.List;

public class CalendarTest extends ServerTest {

    @Test
    public void eachMonthShowsItsOwnCrescentsEventsAndDays() {
        storeUser("Watcher");
        MainActivity activity = openMain();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.fragment_profile);
        // waitFor with an always-true condition skips its loop and only idles the main looper for
        // one 20 ms step, which lets the tab change settle.
        waitFor(() -> true);
        activity.findViewById(R.id.calenderView).performClick();
        waitFor(() -> true);
        RecyclerView months = activity.findViewById(R.id.recyclerView);
        assertEquals(12, months.getAdapter().getItemCount());

        // Muharram (one crescent, Ashura on the 10th), Safar (two crescents), then the month of this
        // Hijri year, if any, that runs past 31 December.
        HijrahDate year = HijrahDate.now();
        // Adapter position of the month whose first and last days fall in different Gregorian
        // years; it stays 0 when no month crosses a year. For example, a sixth month running from
        // 20 December to 18 January sets crossing to 5.
        int crossing = 0;
        for (int id = 1; id <= 12; id++) {
            HijrahDate first = year.with(ChronoField.MONTH_OF_YEAR, id).with(ChronoField.DAY_OF_MONTH, 1);
            if (LocalDate.from(first).getYear() != LocalDate.from(first).plusDays(first.lengthOfMonth() - 1).getYear())
                crossing = id - 1;
        }
        // The crossing month is added only when it is not already one of positions 0 and 1, so no
        // month is opened twice.
        for (int position : crossing > 1 ? new int[]{0, 1, crossing} : new int[]{0, 1}) {
            months.scrollToPosition(position);
            waitFor(() -> true);
            String name = ((TextView) months.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle)).getText().toString();
            months.findViewHolderForAdapterPosition(position).itemView.performClick();
            waitFor(() -> true);
            MonthFragment month = (MonthFragment) shownFragment(activity);
            // The grid fills later than the fragment appears, so the test waits for the first day
            // cells before reading them.
            waitFor(() -> month.dayAdapter.getItemCount() > 0);
            assertEquals(name, activity.getSupportActionBar().getTitle().toString());
            if (position < 2) {
                assertEquals(position + 1, ((LinearLayout) activity.findViewById(R.id.Crescents)).getChildCount());
                String events = ((TextView) activity.findViewById(R.id.txtEvents)).getText().toString();
                assertEquals(position == 0, events.contains("يوم عاشوراء"));
            }

            // Adapter position p is taken to be Hijri month p + 1 of the same year used above.
            HijrahDate first = year.with(ChronoField.MONTH_OF_YEAR, position + 1).with(ChronoField.DAY_OF_MONTH, 1);
            LocalDate start = LocalDate.from(first);
            List<Day> days = month.dayAdapter.days;
            // Cells 0 to 6 form the weekday header row, so the day cells start at index 7 and cell
            // % 7 gives the column.
            assertEquals("السبت", days.get(0).getDate());
            assertEquals("الجمعة", days.get(6).getDate());
            // Blank leading cells carry number 0 and an empty date; the loop walks past them to
            // the cell of day 1.
            int cell = 7;
            while (days.get(cell).getNumber() == 0)
                assertEquals("", days.get(cell++).getDate());
            // Day 1 stands in its weekday's column, counted from Saturday.
            assertEquals((start.getDayOfWeek().getValue() + 1) % 7, cell % 7);
            for (int number = 1; cell < days.size(); number++) {
                LocalDate date = start.plusDays(number - 1);
                assertEquals(number, days.get(cell).getNumber());
                // Each day cell shows its Gregorian month and day as "M/D", counted from the
                // Gregorian date of Hijri day 1.
                assertEquals(date.getMonthValue() + "/" + date.getDayOfMonth(), days.get(cell++).getDate());
            }
            assertEquals(first.lengthOfMonth(), days.get(days.size() - 1).getNumber());
            Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack();
            waitFor(() -> true);
            // Popping back rebuilds the month list, so the old RecyclerView reference is replaced
            // before the next position is scrolled to.
            months = activity.findViewById(R.id.recyclerView);
        }
    }
}
