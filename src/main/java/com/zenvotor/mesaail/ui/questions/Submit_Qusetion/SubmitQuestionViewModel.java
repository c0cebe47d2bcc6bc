/*
 * Holds the submit sheet's state. postQuestion sets posting to true and sends the Question through
 * QuestionRepository. The callback posts the response status to posted and false to posting, and
 * onError posts false to both. questionType is filled once, in the constructor, from
 * QuestionRepository.getQuestionTypes.
 */
package com.zenvotor.mesaail.ui.questions.Submit_Qusetion;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.domain.models.QuestionType;
import com.zenvotor.mesaail.repositories.QuestionRepository;

import java.util.List;

public class SubmitQuestionViewModel extends ViewModel {
    MutableLiveData<List<QuestionType>> questionType = new MutableLiveData<>();
    MutableLiveData<Boolean> posted = new MutableLiveData<>();
    MutableLiveData<Boolean> posting = new MutableLiveData<>();

    public MutableLiveData<Boolean> getPosted() {
        return posted;
    }

    public MutableLiveData<Boolean> getPosting() {
        return posting;
    }

    public SubmitQuestionViewModel() {
        questionType.setValue(new QuestionRepository().getQuestionTypes());
    }

    public void postQuestion(Question question) {
        // setValue has to run on the main thread, as it does when called from the fragment's Task
        // listeners. The callbacks use postValue, which works from any thread.
        posting.setValue(true);
        new QuestionRepository().postQuestion(question, new OnCompleteListener<SingleResponseStructure, Question>() {
            @Override
            public void onComplete(SingleResponseStructure singleResponseStructure) {
                // A null response leaves posted unchanged, so the sheet only hides its progress
                // bar and shows no toast.
                if (singleResponseStructure != null) {
                    posted.postValue(singleResponseStructure.getStatus());
                }
                posting.postValue(false);
            }

            @Override
            public void onDataUnwrapping(Question question) {

            }

            @Override
            public void onError(String error) {
                posted.postValue(false);
                posting.postValue(false);
            }
        });

    }

    public MutableLiveData<List<QuestionType>> getQuestionType() {
        return questionType;
    }
}
