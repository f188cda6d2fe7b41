package com.drabetro.dietkundli.fcm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;

/**
 * Screen that Home opens when it was started with extras, as from a notification tap. It shows the
 * notification's "title" and "message" extras when its intent carries them, else a plain
 * "No new notification".
 */
public class NotificationHelper extends AppCompatActivity {
    public ImageView ivBack;
    public TextView titleView, messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_helper);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        messageView = (TextView) findViewById(R.id.tvMessage);

        String title = getIntent().getStringExtra("title");
        String message = getIntent().getStringExtra("message");
        if (title == null && message == null) {
            messageView.setText("No new notification");
        } else {
            titleView.setText(title);
            messageView.setText(message);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
