/*
 * Loads one question by id as soon as it is constructed and exposes the result, its tags and any
 * error message as LiveData. likeQuestion sends a like or unlike request through
 * QuestionRepository and reports the server's status through an IQuestionLike callback that the
 * screen installs with setQuestionLike. Repository results are written with setValue, which
 * LiveData accepts only on the main thread.
 */
package com.zenvotor.mesaail.ui.questions.singleQuestion;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.domain.models.Tag;
import com.zenvotor.mesaail.repositories.QuestionRepository;

import java.util.List;

public class QuestionViewModel extends ViewModel {
  MutableLiveData<Question>questionMutableLiveData=new MutableLiveData<>();
  MutableLiveData<List<Tag>> tagsMutableLiveData=new MutableLiveData<>();
  MutableLiveData<String> errorMutableLiveData=new MutableLiveData<>();

    /**
     * Called on every successful like reply without a null check, so it must be installed before
     * likeQuestion is first used.
     */
    IQuestionLike questionLike;

    public void setQuestionLike(IQuestionLike questionLike) {
        this.questionLike = questionLike;
    }

    interface IQuestionLike{
      void onQuestionLiked(boolean status);
    }

    public void likeQuestion(Question question) {

        int like;
        // Sends 2 when the question is already liked and 1 when it is not; a liked question with
        // id 7 produces {"question":7,"like":2}.
        like = question.getLike() ? 2 : 1;

        String json = "{\n    \"question\":" + question.getId() + ",\n    \"like\":" + like + "\n}";

        new QuestionRepository().likeQuestion(json, new OnCompleteListener<SingleResponseStructure, Question>() {
            @Override
            public void onComplete(SingleResponseStructure results) {
                if (results != null) {
                    // The local copy takes the server's status, so the next tap sends the opposite
                    // request.
                    question.setLike(results.getStatus());
                    questionLike.onQuestionLiked(results.getStatus());
                }
            }

            @Override
            public void onDataUnwrapping(Question results) {

            }

            @Override
            public void onError(String message) {
                errorMutableLiveData.setValue(message);
            }
        });

    }

    public QuestionViewModel(Question question){
        getQuestionFromRepo(question);

    }

    private void getQuestionFromRepo(Question question) {

        // Only onDataUnwrapping carries the loaded question; the question is published before its
        // tags.
        new QuestionRepository().get(question.getId(), new OnCompleteListener<SingleResponseStructure, Question>() {
            @Override
            public void onComplete(SingleResponseStructure results) {

            }

            @Override
            public void onDataUnwrapping(Question results) {
                questionMutableLiveData.setValue(results);
                tagsMutableLiveData.setValue(results.getTags());

            }

            @Override
            public void onError(String message) {
                errorMutableLiveData.setValue(message);
            }
        });
    }

  public LiveData<List<Tag>> getTags(){
      return tagsMutableLiveData;
  }
    public LiveData<Question>getQuestion(){
        return questionMutableLiveData;
    }

    /**
     * The message of a failed load or like.
     */
    public LiveData<String> getError(){
        return errorMutableLiveData;
    }
}
