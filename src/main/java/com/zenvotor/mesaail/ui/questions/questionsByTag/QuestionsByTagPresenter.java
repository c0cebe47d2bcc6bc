/*
 * Fetches one page of questions for a single tag from QuestionRepository.getByTag and reports the
 * outcome to a CallBacks listener. The tag is fixed by the constructor, and setCallBacks must run
 * before getQuestions. Paging info goes to responseStruct, a non-null list to state fetched and
 * then data, a null list to state no_data, and an error to state network_error.
 */
package com.zenvotor.mesaail.ui.questions.questionsByTag;

import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.domain.models.Tag;
import com.zenvotor.mesaail.repositories.QuestionRepository;
import com.zenvotor.mesaail.utiles.ViewResponseSate;

import java.util.List;

public class QuestionsByTagPresenter {
    /**
     * Implemented by the fragment; state can be called before data for the same page, so layout
     * changes come first.
     */
    interface CallBacks {
        void responseStruct(MultiResponseStructure multiResponseStructure);
        void data(List<Question> questions);
        void state(ViewResponseSate responseSate);
    }

    Tag tag;
    CallBacks callBacks;

    /**
     * The tag is kept for every later page request and may be null if the fragment had no tag
     * argument.
     */
    public QuestionsByTagPresenter(Tag tag) {
        this.tag = tag;
    }

    public void setCallBacks(CallBacks callBacks) {
        this.callBacks = callBacks;
    }

    public void getQuestions(int currentPage, boolean isScroll) {
        // Only a non-scroll load reports loading; scroll loads rely on the list's placeholder row.
        if (!isScroll)
            callBacks.state(ViewResponseSate.loading);

        QuestionRepository repository = new QuestionRepository();
        repository.getByTag(this.tag, currentPage, new OnCompleteListener<MultiResponseStructure, List<Question>>() {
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
}
