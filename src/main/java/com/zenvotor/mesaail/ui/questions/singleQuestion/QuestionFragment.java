/*
 * Shows one question fetched by id, with its tags as centred chips, and lets the user like or
 * unlike it. onCreate parses the question passed as JSON, builds a QuestionViewModel that at once
 * asks the repository for the full question, and wires the tags LiveData to a TagsAdapter.
 * onViewCreated binds the views and observes the error and question LiveData. When the question
 * arrives it reveals the content, hides the progress bar and connects the like button to the view
 * model, whose reply comes back through a callback that shows a toast.
 */
package com.zenvotor.mesaail.ui.questions.singleQuestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.ui.tags.TagsAdapter;
import com.zenvotor.mesaail.utiles.Types;

public class QuestionFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Created in onCreate so the tags observer registered there has an adapter before any view
     * exists.
     */
    TagsAdapter tagsAdapter;

    QuestionViewModel questionViewModel;
    RecyclerView recyclerTags;
    TextView txtType,txtUserName,txtDate,txtContent,txtAnswer,txtLikes,txtShare;
    View likes_cv;
    LinearLayout defaultView;
    ProgressBar progress_bar;

    public QuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment QuestionFragment.
     */
    public static QuestionFragment newInstance(String param1, String param2) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
        tagsAdapter=new TagsAdapter(TagsAdapter.VIEWTYPE_ROUNDED);
        // Built with new rather than through a ViewModelProvider, so every onCreate makes a fresh
        // instance and a fresh fetch, and only the id of the parsed question drives that fetch.
        // The arguments are read here without the null check above, so the fragment must be
        // created with a JSON question under "questionString".
        questionViewModel=new QuestionViewModel(new Gson().fromJson(getArguments().getString("questionString"), Question.class));
        // Observed with the fragment itself as owner, so it stays registered across view
        // recreation and keeps filling the same adapter.
        questionViewModel.getTags().observe(this,tags -> {
            tagsAdapter.setTags(tags);
            tagsAdapter.notifyDataSetChanged();
        });


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        recyclerTags=view.findViewById(R.id.recyclerTags);
        txtType=view.findViewById(R.id.txtType);
        txtUserName=view.findViewById(R.id.txtTitle);
        txtDate=view.findViewById(R.id.txtDate);
        txtContent=view.findViewById(R.id.txtContent);
        txtAnswer=view.findViewById(R.id.txtAnswer);
        txtLikes=view.findViewById(R.id.txtLikes);
        likes_cv=view.findViewById(R.id.likes_cv);
        defaultView=view.findViewById(R.id.defaultView);
        progress_bar=view.findViewById(R.id.progress_bar);
        // Lays the tags out left to right, with each line centred horizontally.
        FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        recyclerTags.setLayoutManager(flexboxLayoutManager);
        recyclerTags.setAdapter(tagsAdapter);
        // The adapter calls this listener on every tap without a null check, so one must be set;
        // this one ignores the tap.
        tagsAdapter.setTagClickListener(tag ->{

        });

        // A failed load or like stops the progress bar and says so.
        questionViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(App.getInstance(), R.string.error_try_again, Toast.LENGTH_SHORT).show();
        });
        // Each new question value re-points the like button and the like callback at that
        // question, so a like always acts on the latest copy.
        questionViewModel.getQuestion().observe(getViewLifecycleOwner(),question ->{
            defaultView.setVisibility(View.VISIBLE);
            progress_bar.setVisibility(View.GONE);
            likes_cv.setOnClickListener( v-> questionViewModel.likeQuestion(question));
            // The view model reports the server's new like status here: true shows like_question,
            // false shows unlike_question.
            questionViewModel.setQuestionLike(status ->{
                if(status){
                    Toast.makeText(App.getInstance(),R.string.like_question,Toast.LENGTH_SHORT).show();
                }else
                {
                    Toast.makeText(App.getInstance(),R.string.unlike_question,Toast.LENGTH_SHORT).show();
                }
            });


            Types.types(App.getInstance(),question.getType()-1);
            txtUserName.setText(question.getUser());
            txtDate.setText(App.getTimeAgo( question.getTimestamp()));
            txtContent.setText(question.getContent());
            txtLikes.setText(question.getNoOfLikes().toString());
            txtAnswer.setText(question.getAnswer());

            // The category label is set only when the question has one; otherwise txtType keeps
            // what the layout gives it.
            if(question.getCategory()!=null){
                txtType.setText(question.getCategory().getName());
            }




        });

    }

    /**
     * Inflated without attaching; the fragment manager adds the returned view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_question, container, false);
    }
}
