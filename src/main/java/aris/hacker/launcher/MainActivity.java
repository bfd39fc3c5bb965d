package aris.hacker.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/** The launcher's start: puts the cards on screen and runs the memory monitor while shown. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        setContentView(column);
    }
}
