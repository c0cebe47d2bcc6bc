/*
 * Loads a month from CalendarRepository and reports the outcome through the CallBacks set on it:
 * the raw response, a view state, the month itself and a grid of day cells derived from it. A
 * non-null month gives, in order, the fetched state, data and then calendar; a null month gives
 * only no_data, and an error only network_error. setCallBacks must come before get, since every
 * repository callback dereferences the field.
 */
package com.zenvotor.mesaail.Calendar.ui.Month;

import android.text.format.DateFormat;

import com.zenvotor.mesaail.Calendar.data.network.model.Month;
import com.zenvotor.mesaail.Calendar.domain.models.Day;
import com.zenvotor.mesaail.Calendar.repositories.CalendarRepository;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.utiles.ViewResponseSate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthPresenter
{
    public interface CallBacks
    {
        void responseStruct(SingleResponseStructure responseStructure);

        void state(ViewResponseSate state);

        void data(Month data);

        void calendar(List<Day> days);
    }


    CallBacks callBacks;

    public void setCallBacks(CallBacks callBacks)
    {
        this.callBacks = callBacks;
    }

    public void get(int id)
    {
        CalendarRepository repository = new CalendarRepository();
        repository.get(id, new OnCompleteListener<SingleResponseStructure, Month>()
        {
            @Override
            public void onComplete(SingleResponseStructure singleResponseStructure)
            {
                callBacks.responseStruct(singleResponseStructure);
            }

            @Override
            public void onDataUnwrapping(Month data)
            {
                if (data != null)
                {
                    callBacks.state(ViewResponseSate.fetched);

                    callBacks.data(data);
                    calendar(data);
                } else
                {
                    callBacks.state(ViewResponseSate.no_data);
                }
            }

            @Override
            public void onError(String msg)
            {
                callBacks.state(ViewResponseSate.network_error);
            }
        });

    }

    /**
     * Builds the grid cells: leading blanks, one cell per day labelled with the month/day of the
     * date it falls on, then seven header cells put in front.
     */
    private void calendar(Month month)
    {
        // dd and m start as the start date's day and month and are changed later, when the loop
        // crosses into the following month.
        String dd = (String) DateFormat.format("dd", month.getStart_date());

        String m = (String) DateFormat.format("MM", month.getStart_date());
        String y = (String) DateFormat.format("yyyy", month.getStart_date());


        // Calendar months are zero-based
        Calendar calendar = Calendar.getInstance();
        // The start date: its year and month give that month's length.
        calendar.set(Integer.parseInt(y), Integer.parseInt(m) - 1, Integer.parseInt(dd));

        int maxDD = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The number of leading blanks: the days from Saturday, the header's first column, to the
        // start date's weekday (0 for a Saturday, 6 for a Friday), so i = 1..blanks are blanks.
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) % 7;

        List<Day> days = new ArrayList<Day>();
        int dayOffset = 0;
        // Runs blanks + no_of_days times; with 3 blanks and a 30-day month, i = 1..3 are blanks
        // and i = 4..33 are days 1..30.
        for (int i = 1; i <= month.getNo_of_days() + blanks; i++)
        {
            // Leading blank cells before the first day
            if (i <= blanks)
            {
                int finalI = i;
                days.add(new Day()
                {
                    {
                        setDate("");
                        setId(finalI);
                        setNumber(0);
                    }
                });
            } else
            {

                // Roll over into the next month once the last day is passed, December into January
                if (Integer.parseInt(dd) + dayOffset > maxDD)
                {
                    m = String.valueOf(Integer.parseInt(m) % 12 + 1);
                    dd = "1";
                    dayOffset = 0;
                }

                int finalActualDay = Integer.parseInt(dd) + dayOffset;
                int finalI = i;
                String finalM = m;
                days.add(new Day()
                {
                    {
                        // Integer.valueOf drops a leading zero, so month "02" is written 2; number
                        // counts days from 1, while id keeps the cell position including blanks.
                        setDate(Integer.valueOf(finalM) + "/" + finalActualDay);
                        setId(finalI);
                        setNumber(finalI - blanks);
                    }
                });

                dayOffset++;
            }
        }


        // Weekday header row
        days.add(0, new Day()
        {{
            setDate("السبت");
            setId(1);
        }});
        days.add(1, new Day()
        {{
            setDate("الاحد");
            setId(2);
        }});
        days.add(2, new Day()
        {{
            setDate("الاثنين");
            setId(3);
        }});
        days.add(3, new Day()
        {{
            setDate("الثلاثاء");
            setId(4);
        }});
        days.add(4, new Day()
        {{
            setDate("الاربعاء");
            setId(5);
        }});
        days.add(5, new Day()
        {{
            setDate("الخميس");
            setId(6);
        }});
        days.add(6, new Day()
        {{
            setDate("الجمعة");
            setId(7);
        }});


        // The list holds seven header cells, then the blanks, then the days, so in a seven-column
        // grid the header fills the first row.
        callBacks.calendar(days);
    }
}
