/*
 * Shows one month's details: it asks a MonthPresenter for the month whose id arrives in the
 * navigation arguments, and the presenter answers through the CallBacks methods implemented here.
 * data fills a list of crescent tables and a block of event text, while calendar hands the
 * prepared day cells to a DayAdapter shown in a seven-column grid. The views are looked up in
 * onViewCreated before the request is made, so the callbacks can use them.
 */
package com.zenvotor.mesaail.Calendar.ui.Month;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.Calendar.data.network.model.Crescent;
import com.zenvotor.mesaail.Calendar.data.network.model.Event;
import com.zenvotor.mesaail.Calendar.data.network.model.Month;
import com.zenvotor.mesaail.Calendar.domain.models.Day;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.utiles.ViewResponseSate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthFragment extends Fragment implements MonthPresenter.CallBacks
{
    /**
     * data appends one block per non-null crescent to this container, and nothing here clears it,
     * so each data call adds more blocks.
     */
    LinearLayout Crescents;
    TextView txtEvents;
    DayAdapter dayAdapter;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.month_details, container, false);
    }

    /**
     * Reads the day of the month (1 to 31) through a Calendar in the default time zone, so the
     * same instant can give different days in different zones.
     */
    public static int getDayOfMonth(@NonNull Date aDate)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(aDate);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Crescents = view.findViewById(R.id.Crescents);
        txtEvents = view.findViewById(R.id.txtEvents);

        dayAdapter = new DayAdapter();

        recyclerView = view.findViewById(R.id.recyclerView);
        // Seven columns make each row one week: the presenter's list begins with seven header
        // cells and pads the first week with blanks, so day 1 falls under its weekday.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(dayAdapter);


        MonthPresenter presenter = new MonthPresenter();
        // The callbacks are set before get because the presenter calls them when the repository
        // answers.
        presenter.setCallBacks(this);
        // Requests the month whose id the calendar handed on. Results come back through the
        // CallBacks methods on this fragment.
        presenter.get(MonthFragmentArgs.fromBundle(requireArguments()).getId());
    }

    @Override
    public void data(Month month)
    {
        // Each crescent is optional; a month with neither adds no tables, and the second block
        // goes below the first.
        if (month.getCrescent1() != null)
            Crescents.addView(createCrescent(month.getCrescent1(), month.getDetails1()));

        if (month.getCrescent2() != null)
            Crescents.addView(createCrescent(month.getCrescent2(), month.getDetails2()));

        // One line per event, each starting with a newline and a space, historical events first;
        // one event on day 3 with details X and one astronomical event Y give "\n 3-X\n Y".
        StringBuilder stringBuilder = new StringBuilder();

        for (Event event : month.getHistorical_events())
            stringBuilder.append("\n").append(" ").append(event.getDay_number()).append("-").append(event.getDetails());

        for (String evt : month.getAstronomical_events())
            stringBuilder.append("\n").append(" ").append(evt);

        txtEvents.setText(stringBuilder.toString());
    }

    /**
     * Stacks the details text, the crescent's table and its caption vertically, in that order.
     */
    private LinearLayout createCrescent(Crescent crescent, String details)
    {
        LinearLayout linearLayout = new LinearLayout(App.getInstance());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView txtDetails = new TextView(App.getInstance());
        TextView txtCaption = new TextView(App.getInstance());


        TableLayout table = new TableLayout(App.getInstance());
        table.setStretchAllColumns(true);

        // Header row followed by the crescent's values
        table.addView(CreateRow(null));
        table.addView(CreateRow(crescent));

        txtCaption.setText(crescent.getCaption());
        txtDetails.setText(details);

        linearLayout.addView(txtDetails);
        linearLayout.addView(table);
        linearLayout.addView(txtCaption);

        return linearLayout;
    }

    /**
     * A null crescent gives the header row of column titles from string resources, and any other
     * gives that crescent's values, each with its own background colour; both branches fill the
     * four columns in the same order so values line up under their titles.
     */
    private TableRow CreateRow(Crescent crescent)
    {
        TableRow tr = new TableRow(App.getInstance());
        TextView txtAge = new TextView(App.getInstance());
        TextView txtHeightAboveHorizon = new TextView(App.getInstance());
        TextView txtStayingAfterSunset = new TextView(App.getInstance());
        TextView txtAlmunnarSectionRatio = new TextView(App.getInstance());


        if (crescent == null)
        {
            txtAge.setText(R.string.age);
            txtHeightAboveHorizon.setText(R.string.heightAboveHorizon);
            txtStayingAfterSunset.setText(R.string.stayingAfterSunset);
            txtAlmunnarSectionRatio.setText(R.string.almunnarSectionRatio);
            tr.setBackground(new ColorDrawable(Color.parseColor("#0079D6")));
        } else
        {
            txtAge.setText(crescent.getAge());
            txtHeightAboveHorizon.setText(crescent.getHeight_above_horizon());
            txtStayingAfterSunset.setText(crescent.getStaying_after_sunset());
            txtAlmunnarSectionRatio.setText(crescent.getAlmunnar_section_ratio());
            tr.setBackground(new ColorDrawable(Color.parseColor("#DAE8FC")));
        }


        tr.addView(txtAge);
        tr.addView(txtHeightAboveHorizon);
        tr.addView(txtStayingAfterSunset);
        tr.addView(txtAlmunnarSectionRatio);

        return tr;
    }

    @Override
    public void calendar(List<Day> days)
    {
        // Replaces the adapter's list, and notifyDataSetChanged makes the RecyclerView rebind
        // every cell, since no finer change events are sent.
        dayAdapter.setDays(days);
        dayAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseStruct(SingleResponseStructure responseStructure)
    {

    }

    @Override
    public void state(ViewResponseSate responseSate)
    {

    }
}
