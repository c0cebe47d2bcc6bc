/*
 * Shows the twelve months as a grid of cards and opens the month screen when one is tapped. The
 * view is inflated first; then onViewCreated creates a MonthPresenter, registers this fragment as
 * its callback and asks for the months. The presenter answers inside that same call, so
 * months(...) fills the adapter, attaches the click listener and sets the adapter on the
 * RecyclerView before onViewCreated sets the grid layout manager. These are the domain Month
 * objects, not the network model.
 */
package com.zenvotor.mesaail.Calendar.ui.Calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.Calendar.domain.models.Month;
import com.zenvotor.mesaail.R;

import java.util.List;

public class CalendarFragment extends Fragment implements MonthPresenter.CallBacks {

    MonthPresenter monthPresenter;
    View view;
    private RecyclerView recyclerView;
    private MonthAdapter adapter;

    public CalendarFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created here so the adapter already exists when the presenter calls back during
        // onViewCreated.
        adapter=new MonthAdapter();

        view=inflater.inflate(R.layout.calendar_view, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        monthPresenter=new MonthPresenter();
        // Must come before months(), because the presenter calls its callback directly and it
        // would be null otherwise.
        monthPresenter.setCallBacks(this);
        monthPresenter.months();
        // The column count depends on screen width through App.calculateNoOfColumns, so it is
        // worked out each time the view is created.
        int mNoOfColumns = App.calculateNoOfColumns(App.getInstance(),190);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),mNoOfColumns));
    }

    @Override
    public void months(List<Month> m) {
        adapter.setMonths(m);
        adapter.setOnClickListener(month -> {
            // Uses the view stored in onCreateView to find the controller that hosts this
            // fragment.
            NavController navController= Navigation.findNavController(view);
            // The month's name titles the next screen, and its id picks the month it loads.
            CalendarFragmentDirections.ActionCalendarFragmentToMonthFragment action =CalendarFragmentDirections.actionCalendarFragmentToMonthFragment().setTitle(month.getName()).setId(month.getId());
            navController.navigate(action);
        } );
        recyclerView.setAdapter(adapter);

    }
}
