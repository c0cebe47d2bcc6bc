/*
 * Starts a question fetch through QuestionRepository and turns its callbacks into calls on
 * CallBacks. A full load first reports loading, a non-null list reports fetched and then the data,
 * a null list reports no_data, and an error reports network_error. onComplete passes the paging
 * structure to responseStruct. setCallBacks must come before getQuestions, since every branch
 * calls callBacks directly.
 */
package com.zenvotor.mesaail.ui.questions.all_questions;

import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.repositories.QuestionRepository;
import com.zenvotor.mesaail.utiles.ViewResponseSate;

import java.util.List;

public class AllQuestionsPresenter {

    int type;
    public AllQuestionsPresenter(int type) {
        this.type = type;
    }

    CallBacks callBacks;

    public void setCallBacks(CallBacks callBacks) {
        this.callBacks = callBacks;
    }

    public void getQuestions(int page,int type,boolean isScroll){

        // Scroll loads skip the loading state, so the list stays on screen while its loading row
        // shows progress.
        if(!isScroll)
            callBacks.state(ViewResponseSate.loading);

        QuestionRepository questionRepository
                = new QuestionRepository();

        // The type argument, not the constructor's type field, selects the questions requested,
        // and a new repository is made for each call.
        questionRepository.questions(type,page,new OnCompleteListener<MultiResponseStructure,List<Question>>(){

            @Override
            public void onComplete(MultiResponseStructure data) {
                callBacks.responseStruct(data);
            }

            @Override
            public void onDataUnwrapping(List<Question> data) {
                if(data!=null){
                    callBacks.state(ViewResponseSate.fetched);
                    callBacks.data(data);
                }
                else {
                    callBacks.state(ViewResponseSate.no_data);
                }


            }

            @Override
            public void onError(String error) {
                callBacks.state(ViewResponseSate.network_error);
            }
        });


    }

    interface CallBacks {
        void responseStruct(MultiResponseStructure multiResponseStructure);
        void data(List<Question> questions);
        void state(ViewResponseSate viewResponseSate);
    }

}
