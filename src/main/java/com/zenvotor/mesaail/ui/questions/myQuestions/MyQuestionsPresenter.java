/*
 * Fetches one page of questions from QuestionRepository.myQuestions and reports the outcome to a
 * CallBacks listener, which setCallBacks must supply before getQuestions runs. Each repository
 * callback maps to listener calls. Paging info goes to responseStruct. A non-null list goes to
 * state fetched and then to data, a null list to state no_data, and an error to state
 * network_error.
 */
package com.zenvotor.mesaail.ui.questions.myQuestions;

import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.repositories.QuestionRepository;
import com.zenvotor.mesaail.utiles.ViewResponseSate;

import java.util.List;

public class MyQuestionsPresenter {

    CallBacks callBacks;

    public void setCallBacks(CallBacks callBacks) {
        this.callBacks = callBacks;
    }

    public void getQuestions(int currentPage, boolean isScroll) {
        // Only a non-scroll load reports loading; a scroll load relies on the list's placeholder
        // row instead.
        if (!isScroll)
            callBacks.state(ViewResponseSate.loading);

        QuestionRepository repository = new QuestionRepository();
        // A new repository is made for each request, so separate pages do not share repository
        // state here.
        repository.myQuestions(currentPage, new OnCompleteListener<MultiResponseStructure, List<Question>>() {
            @Override
            public void onComplete(MultiResponseStructure data) {
                callBacks.responseStruct(data);
            }

            @Override
            public void onDataUnwrapping(List<Question> data) {
                if (data != null) {
                    callBacks.state(ViewResponseSate.fetched);
                    callBacks.data(data);
                } else
                    callBacks.state(ViewResponseSate.no_data);

            }

            @Override
            public void onError(String err) {
                callBacks.state(ViewResponseSate.network_error);
            }
        });
    }

    interface CallBacks {
        void responseStruct(MultiResponseStructure multiResponseStructure);

        void data(List<Question> questions);

        void state(ViewResponseSate responseSate);
    }
}
