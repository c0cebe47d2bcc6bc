/*
 * Opens the post or question named by a notification. The "action" extra chooses PostFragment or
 * QuestionFragment, and the "content" extra gives the numeric id. Only the id is set on the model,
 * which Gson turns into the fragment's argument string. Any other action closes the activity at
 * once.
 */
package com.zenvotor.mesaail.ui.notifications;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.Post;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.ui.posts.Single_post.PostFragment;
import com.zenvotor.mesaail.ui.questions.singleQuestion.QuestionFragment;

public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        String content = getIntent().getStringExtra("content");

        String action = getIntent().getStringExtra("action");

        if ("SHOW_POST_INFO".equals(action)) {

            PostFragment f = new PostFragment();

            Bundle bundle = new Bundle();
            // Anonymous subclass whose initializer sets only the id; content must be decimal
            // digits, or Long.parseLong throws.
            Post content_model = new Post() {
                {
                    setId(Long.parseLong(content));
                }
            };

            // Passing Post.class makes Gson write the object as a Post rather than by its
            // anonymous runtime class.
            bundle.putString("postString", new Gson().toJson(content_model, Post.class));
            f.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.resultContaniner, f).addToBackStack(null).commit();

        } else if ("SHOW_QUESTION_INFO".equals(action)) {


            QuestionFragment f = new QuestionFragment();

            Bundle bundle = new Bundle();
            Question question = new Question() {
                {
                    setId(Long.parseLong(content));
                }
            };

            // Same id-only pattern, stored under the "questionString" argument key.
            bundle.putString("questionString", new Gson().toJson(question, Question.class));
            f.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.resultContaniner, f).addToBackStack(null).commit();

        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super pops the fragment added with addToBackStack, then finish closes the activity, so
        // Back never shows an empty container.
        finish();
    }
}
