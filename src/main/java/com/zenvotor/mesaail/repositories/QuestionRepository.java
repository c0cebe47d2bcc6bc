/*
 * Groups the network calls for questions: search, listing by tag, by type and for the current
 * user, fetching one question, sending a new one and liking one. All of them go through
 * HttpHandler.addRequest with the caller's listener. List calls describe their result with a
 * TypeToken of List<Question>, and single calls use Question.class. getQuestionTypes is the
 * exception: it builds a fixed local list and makes no request.
 */
package com.zenvotor.mesaail.repositories;

import android.net.Uri;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.domain.models.QuestionType;
import com.zenvotor.mesaail.domain.models.Tag;

import java.util.ArrayList;
import java.util.List;

public class QuestionRepository {

    public void Search(String querey, int page, List<Integer> categories, OnCompleteListener<MultiResponseStructure, List<Question>> onCompleteListener) {
        StringBuilder categoryIds;
        // Uses tab=1 and 10 items per page. For example, page 0 gives
        // search?page=0&noOfItems=10&tab=1 before any q or categories parameters are appended.
        String Query = "search?page=" + page + "&noOfItems=" + 10 + "&tab=" + 1;
        if (querey != null)
            Query = Query + "&q=" + Uri.encode(querey);

        if (categories != null) {
            categoryIds = new StringBuilder();
            // Each id is followed by a comma, so [3, 7] becomes categories=3,7,. An empty but
            // non-null list still adds categories= with no value.
            for (int category : categories) {
                categoryIds.append(category).append(",");
            }
            Query = Query + "&categories=" + categoryIds;
        }

        new HttpHandler().addRequest(HttpHandler.Domain + Query, "", MultiResponseStructure.getType(), new TypeToken<List<Question>>() {
        }.getType(), Request.Method.GET, "", onCompleteListener);


    }

    public void getByTag(Tag tag, int page, OnCompleteListener<MultiResponseStructure, List<Question>> onCompleteListener) {
        new HttpHandler().addRequest(HttpHandler.Domain + "tags/" + tag.getId() + "?page="+page, "", MultiResponseStructure.getType(), new TypeToken<List<Question>>() {
        }.getType(), Request.Method.GET, "", onCompleteListener);
    }

    public void questions(int type, int page, OnCompleteListener<MultiResponseStructure, List<Question>> onCompleteListener) {

        // A type of zero or less drops the type filter. For example, type 2 with page 1 gives
        // type=2&page=1, while type 0 gives just page=1.
        String query = (type > 0 ? "type=" + type + "&" : "") + "page=" + page;
        new HttpHandler().addRequest(HttpHandler.Domain + "questions?" + query, "", MultiResponseStructure.getType(), new TypeToken<List<Question>>() {
        }.getType(), Request.Method.GET, "", onCompleteListener);
    }

    public void get(long id, OnCompleteListener<SingleResponseStructure, Question> onCompleteListener) {
        new HttpHandler().addRequest(HttpHandler.Domain + "questions/" + id, "", SingleResponseStructure.class, Question.class, Request.Method.GET, "", onCompleteListener);
    }

    public void postQuestion(Question question, OnCompleteListener<SingleResponseStructure, Question> onCompleteListener) {
        Gson gson = new Gson();
        // The whole question object is serialized with Gson and sent as the POST body.
        String json = gson.toJson(question, Question.class);
        new HttpHandler().addRequest(HttpHandler.Domain + "questions/send",json, SingleResponseStructure.class, Question.class, Request.Method.POST, "", onCompleteListener);
    }

    public List<QuestionType> getQuestionTypes() {
        List<QuestionType> questionTypes = new ArrayList<>();
        // Each entry is an anonymous subclass whose instance initializer sets its fields. The
        // numbers run 1 through 4 in list order. A new list is built on every call, so a caller
        // can change its copy without affecting later calls.
        questionTypes.add(new QuestionType() {{
            setNumber(1);
            setType("الفقه");
        }});

        questionTypes.add(new QuestionType() {{
            setNumber(2);
            setType("العقائد");
        }});

        questionTypes.add(new QuestionType() {{
            setNumber(3);
            setType("القرآن الكريم");
        }});

        questionTypes.add(new QuestionType() {{
            setNumber(4);
            setType("الاجتماعية");
        }});

        return questionTypes;
    }

    /**
     * The caller supplies the JSON body already built, and it is posted unchanged to
     * questions/like.
     */
    public void likeQuestion(String json, OnCompleteListener<SingleResponseStructure, Question> onCompleteListener) {
        new HttpHandler().addRequest(HttpHandler.Domain + "questions/like", json, SingleResponseStructure.class, Question.class, Request.Method.POST, "", onCompleteListener);
    }

    public void myQuestions(int page, OnCompleteListener<MultiResponseStructure, List<Question>> onCompleteListener) {
        new HttpHandler().addRequest(HttpHandler.Domain + "questions/mine?page=" + page, "", MultiResponseStructure.getType(), new TypeToken<List<Question>>() {
        }.getType(), Request.Method.GET, "", onCompleteListener);
    }


}
