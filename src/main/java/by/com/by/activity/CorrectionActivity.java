/*
 * Collects a feedback report about a video. Message 4 binds the views and starts an ErrorLoader.
 * The submit button builds a Correction from the optional "correction" extra, the user id, the
 * comment and errorId, and SubmitTask sends it after a delay. Message 2 shows the success toast
 * and finishes the screen, message 3 shows the failure toast, and message 1 does nothing.
 */
package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.R;
import by.com.by.po.Correction;
import by.com.by.po.VideoParm;
import by.com.by.util.AppGlobals;

import com.video.app.task.ErrorLoader;
import com.video.app.task.ScrollTouchListener;
import com.video.app.task.SubmitTask;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class CorrectionActivity extends AppCompatActivity {

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backBtn:
                    finish();
                    break;
                case R.id.submit:
                    submitFeedback();
                    break;
            }

        }
    };

    public EditText commentInput;
    public LinearLayout checkboxLayout;

    /**
     * The video id is set only when the "correction" extra is present and non-empty; otherwise the
     * report carries no video id.
     */
    private void submitFeedback() {
        Correction feedback = new Correction();

        String correction = getIntent().getStringExtra("correction");
        if (correction != null && !correction.equals("")) {
            VideoParm videoParm = JSON.parseObject(correction, VideoParm.class);
            feedback.setVideoid(videoParm.getVideoid());
        }

        // The limit counts characters, so a 201-character comment is rejected before any loading
        // indicator appears.
        if (commentInput.getText().toString().length() > 200) {
            Toast.makeText(this, "The problem description cannot exceed 200 words", Toast.LENGTH_SHORT).show();
            return;
        }
        // AppGlobals.user is dereferenced, so a user must be set before submitting.
        feedback.setUid(AppGlobals.user.getUid());
        feedback.setComment(commentInput.getText().toString());
        // errorId is read at submit time, so it must already hold the chosen error when submit is
        // pressed.
        feedback.setEid(errorId);

        AppGlobals.showLoading(this, "Submitting");

        // SubmitTask sends the report on the UI thread five seconds later.
        commentInput.postDelayed(new SubmitTask(CorrectionActivity.this, feedback), 5000);
    }

    public String errorId = "";
    public List<by.com.by.po.Error> errors = new ArrayList<>();

    /**
     * Codes 2 and 3 report the submission outcome, and code 4 performs the one-time view setup.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    Toast.makeText(CorrectionActivity.this, "Submitted successfully", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 3:
                    Toast.makeText(CorrectionActivity.this, "Submission Failed", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    TextView headerTitle = findViewById(R.id.headerTitle);
                    headerTitle.setText("Feedback");
                    findViewById(R.id.backBtn).setOnClickListener(clickListener);
                    checkboxLayout = findViewById(R.id.checkboxView);
                    commentInput = findViewById(R.id.add_content);
                    findViewById(R.id.submit).setOnClickListener(clickListener);
                    // The scroll view gets a touch listener built with this activity.
                    findViewById(R.id.scrollView).setOnTouchListener(new ScrollTouchListener(CorrectionActivity.this));
                    // The loader starts only after checkboxLayout and commentInput are assigned.
                    new ErrorLoader(CorrectionActivity.this).start();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction_layout);

        // Setup is posted rather than run inline, so it starts after onCreate returns.
        handler.sendEmptyMessage(4);
    }
}
