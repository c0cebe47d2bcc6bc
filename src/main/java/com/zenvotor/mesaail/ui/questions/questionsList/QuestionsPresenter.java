/*
 * Fetches a page of questions from QuestionRepository and reports the outcome to one registered
 * QuestionsCallBacks. setQuestionsCallBacks must be called before fetchMoreData, because
 * fetchMoreData calls the callbacks right away and again from the repository listener.
 */
package com.zenvotor.mesaail.ui.questions.questionsList;

import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.repositories.QuestionRepository;

import java.util.List;

public class QuestionsPresenter {
    public QuestionsCallBacks questionsCallBacks;
    public  void  setQuestionsCallBacks(QuestionsCallBacks q){
        this.questionsCallBacks=q;
    }
public QuestionsPresenter(){
    }
    private void init() {
        fetchMoreData("",1,null);
    }
    /**
     * Only a page-1 request shows the full-screen loader; later pages rely on the list's loading
     * row. Each call builds a new QuestionRepository.
     */
    public void fetchMoreData(String q,int page,List<Integer> categories) {
         questionsCallBacks.loading(page == 1);
        new QuestionRepository().Search(q,page,categories, new OnCompleteListener<MultiResponseStructure, List<Question>>() {
            @Override
            public void onComplete(MultiResponseStructure response) {
                // Hands over the response, whose current and total page numbers set the view's
                // paging state, and then hides the loader.
                questionsCallBacks.responseStructureMutableLiveData(response);
                questionsCallBacks.loading(false);
            }

            @Override
            public void onDataUnwrapping(List<Question> questionList) {
                // A null list is reported as no data with the message "No Questions"; an empty but
                // non-null list still goes to questions().
                if (questionList != null) {
                    questionsCallBacks.questions(questionList);
                } else {
                    questionsCallBacks.noData("No Questions");
                }
            }

            @Override
            public void onError(String message) {
                // loading(false) resets the view, so it runs before error shows the error layout.
                questionsCallBacks.loading(false);
                questionsCallBacks.error(message);
            }


        });
    }
    /**
     * Implemented by the view; fetchMoreData calls loading directly and the other methods from its
     * repository listener.
     */
    interface QuestionsCallBacks{
        void questions(List<Question> questions);
        void loading(boolean isLoading);
        void error(String errorMessage);
        void noData(String message);
        void responseStructureMutableLiveData(MultiResponseStructure multiResponseStructure);

    }
}
