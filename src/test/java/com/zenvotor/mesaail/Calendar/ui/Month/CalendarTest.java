package com.zenvotor.mesaail.Calendar.ui.Month;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.List;

public class CalendarTest extends ServerTest {

    @Test
    public void eachMonthShowsItsOwnCrescentsEventsAndDays() {
        storeUser("Watcher");
        MainActivity activity = openMain();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.fragment_profile);
        waitFor(() -> true);
        activity.findViewById(R.id.calenderView).performClick();
        waitFor(() -> true);
        RecyclerView months = activity.findViewById(R.id.recyclerView);
        assertEquals(12, months.getAdapter().getItemCount());

        // Muharram (one crescent, Ashura on the 10th), then Safar (two crescents).
        for (int position = 0; position < 2; position++) {
            months.scrollToPosition(position);
            waitFor(() -> true);
            String name = ((TextView) months.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle)).getText().toString();
            months.findViewHolderForAdapterPosition(position).itemView.performClick();
            waitFor(() -> true);
            MonthFragment month = (MonthFragment) shownFragment(activity);
            waitFor(() -> month.dayAdapter.getItemCount() > 0);
            assertEquals(name, activity.getSupportActionBar().getTitle().toString());
            assertEquals(position + 1, ((LinearLayout) activity.findViewById(R.id.Crescents)).getChildCount());
            String events = ((TextView) activity.findViewById(R.id.txtEvents)).getText().toString();
            assertEquals(position == 0, events.contains("يوم عاشوراء"));

            List<Day> days = month.dayAdapter.days;
            assertEquals("السبت", days.get(0).getDate());
            assertEquals("الجمعة", days.get(6).getDate());
            int cell = 7;
            while (days.get(cell).getNumber() == 0)
                assertEquals("", days.get(cell++).getDate());
            assertTrue(cell > 7);
            for (int number = 1; cell < days.size(); number++)
                assertEquals(number, days.get(cell++).getNumber());
            assertTrue(days.get(days.size() - 1).getNumber() >= 29);
            Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack();
            waitFor(() -> true);
            months = activity.findViewById(R.id.recyclerView);
        }
    }
}
